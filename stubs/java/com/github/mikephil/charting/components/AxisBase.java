/*
 * Stand-in for the MPAndroidChart library, which is not served here (a renderer, not rebuilt):
 * it keeps what it is given and draws no chart. Only the rain and sun cards use it, and the
 * activity does not show those.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setDrawAxisLine(boolean drawAxisLine) {
        this.drawAxisLine = drawAxisLine;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
