// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.utils;

import java.util.Locale;

/** Formats a value as a percent with one decimal, e.g. 12.5f gives "12.5 %". */
public class PercentFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ROOT, "%.1f %%", value);
    }
}
