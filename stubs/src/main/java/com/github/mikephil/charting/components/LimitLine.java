// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class LimitLine {

    public enum LimitLabelPosition {
        POS_LEFT,
        POS_RIGHT
    }

    private final float limit;
    private final String label;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private float lineWidth = 2f;
    private boolean dashed;
    private LimitLabelPosition labelPosition = LimitLabelPosition.POS_RIGHT;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    /**
     * Only the flag is kept; the lengths and phase are ignored, while the library builds a dash
     * effect from them.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashed = true;
    }

    public void disableDashedLine() {
        this.dashed = false;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }
}
