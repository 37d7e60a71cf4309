// Stand-in for MPAndroidChart's 2.0-era API (not served by any registry here): keeps what it is handed, draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<D extends DataSet<?>> {

    private final List<String> xVals;
    private final List<D> dataSets;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private boolean drawValues = true;

    protected ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals != null ? xVals : new ArrayList<>();
        this.dataSets = dataSets != null ? dataSets : new ArrayList<>();
    }

    protected static <D> List<D> listOf(D dataSet) {
        List<D> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    /**
     * Kept only on this object, while the library's value setters here instead pass the value on
     * to each data set.
     */
    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
