// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private boolean drawGridLines = true;
    private boolean gridDashed;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void disableGridDashedLine() {
        this.gridDashed = false;
    }
}
