// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

    /** A palette of soft blues and greens. */
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 235, 240),
            Color.rgb(150, 210, 220),
            Color.rgb(110, 180, 190),
            Color.rgb(80, 150, 160),
            Color.rgb(50, 120, 130),
    };

    private ColorTemplate() {
    }

    /** Android's holo blue, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
