/*
 * Stand-in for the MPAndroidChart library, which is not served here (a renderer, not rebuilt):
 * it keeps what it is given and draws no chart. Only the rain and sun cards use it, and the
 * activity does not show those.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private String description;
    private boolean drawGridBackground = true;
    private boolean touchEnabled = true;
    private float[] viewPortOffsets;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
    }

    public void setData(LineData data) {
        this.data = data;
    }
}
