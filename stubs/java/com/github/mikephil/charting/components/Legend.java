/*
 * Stand-in for the MPAndroidChart library, which is not served here (a renderer, not rebuilt):
 * it keeps what it is given and draws no chart. Only the rain and sun cards use it, and the
 * activity does not show those.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
