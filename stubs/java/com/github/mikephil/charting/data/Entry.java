/*
 * Stand-in for the MPAndroidChart library, which is not served here (a renderer, not rebuilt):
 * it keeps what it is given and draws no chart. Only the rain and sun cards use it, and the
 * activity does not show those.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
