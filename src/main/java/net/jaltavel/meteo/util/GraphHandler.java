/*
 * Turns a LineChart into a bare trend line: touch, grid, axis lines, labels, legend and
 * description are switched off, and one smooth, filled data set is drawn from the entries. The
 * constructor does all the work, so creating an instance renders the chart at once. The two
 * constructors differ only in the fill, a plain colour or a Drawable. The field each leaves unset
 * stays null, and that is how drawGraph picks between them.
 */
package net.jaltavel.meteo.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.FillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class GraphHandler {
    private LineChart lineChart;
    private List<Entry> entryList;
    private boolean startAtZero;
    /**
     * Boxed so that null can mark a colour the constructor in use did not set.
     */
    private Integer valueColor;
    private Integer lineColor;
    private Integer fillColor;
    private Drawable colorDrawable;

    public GraphHandler(LineChart lineChart, List<Entry> entryList, boolean startAtZero, @ColorInt int valueColor, @ColorInt int lineColor, @ColorInt int fillColor) {
        this.lineChart = lineChart;
        this.entryList = entryList;
        this.startAtZero = startAtZero;
        this.valueColor = valueColor;
        this.lineColor = lineColor;
        this.fillColor = fillColor;

        drawGraph();
    }

    public GraphHandler(LineChart lineChart, List<Entry> entryList, boolean startAtZero, @ColorInt int valueColor, @ColorInt int lineColor, Drawable colorDrawable) {
        this.lineChart = lineChart;
        this.entryList = entryList;
        this.startAtZero = startAtZero;
        this.valueColor = valueColor;
        this.lineColor = lineColor;
        this.colorDrawable = colorDrawable;

        drawGraph();
    }

    private void drawGraph() {
        lineChart.setDescription("");
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false);

        lineChart.getAxisLeft().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getXAxis().setDrawAxisLine(false);

        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);

        lineChart.getAxisLeft().setDrawLabels(false);
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.getXAxis().setDrawLabels(false);

        lineChart.getLegend().setEnabled(false);

        // With startAtZero both axes begin at 0; otherwise they begin half the data range below
        // the lowest value. Example: values from 10 to 20 give 10 - (20 - 10) / 2 = 5. With an
        // empty list the bounds keep their start values and the computed minimum is positive
        // infinity.
        if (startAtZero) {
            lineChart.getAxisLeft().setAxisMinValue(0);
            lineChart.getAxisRight().setAxisMinValue(0);
        } else {
            float minY = Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            for (Entry entry : entryList) {
                if (entry.getY() < minY)
                    minY = entry.getY();
                if (entry.getY() > maxY)
                    maxY = entry.getY();
            }

            // leave room below the lowest value
            float y = minY - (maxY - minY) / 2;
            lineChart.getAxisLeft().setAxisMinValue(y);
            lineChart.getAxisRight().setAxisMinValue(y);
        }

        // Fixed offsets in pixels, 50 left and right and 10 top and bottom, used in place of the
        // chart's automatic offsets.
        lineChart.setViewPortOffsets(50, 10, 50, 10);

        LineDataSet lineDataSet = new LineDataSet(entryList, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        if (lineColor != null) {
            lineDataSet.setColor(lineColor);
        }
        lineDataSet.setLineWidth(2f);

        // fill drawable can bring TPY or alpha to the color
        if (colorDrawable != null) {
            lineDataSet.setFillDrawable(colorDrawable);
        } else if (fillColor != null) {
            lineDataSet.setFillColor(fillColor);
        }
        lineDataSet.setDrawFilled(true);
        // The fill runs from the line down to the fixed y value returned here, whatever the axis
        // minimum is.
        lineDataSet.setFillFormatter(new FillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return -1000;
            }
        });
        // The intensity applies to CUBIC_BEZIER mode, which is set next; 0.2 sets how far the
        // curve bends between points.
        lineDataSet.setCubicIntensity(0.2f);
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        lineDataSet.setValueTextColor(valueColor);
        lineDataSet.setValueTextSize(12);
        // Values are truncated toward zero: 12.7 becomes "12" and -0.5 becomes "0".
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        LineData lineData = new LineData(lineDataSet);

        // invalidate() asks the view to redraw with the new data and settings.
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
}
