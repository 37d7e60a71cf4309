// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.highlight;

/** Only passed around here; nothing reads it. */
public class Highlight {
}
