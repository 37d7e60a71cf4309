/*
 * Builds the single-value results screen from an intent and reads the horizontal bar chart that is
 * the first child of its content view. Values arrive as strings in the items_to_parse extra and
 * are charted last first. For "1", "2", "3", entry 0 is 3 and entry 2 is 1, with x indexes 0..2.
 * Without the extra, the chart still gets one data set, which is empty.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultsActivityTest extends AppTestBase {

    @Test
    public void theValuesAreChartedInReverseOrder() {
        Intent intent = new Intent().putStringArrayListExtra("items_to_parse", new ArrayList<>(Arrays.asList("1", "2", "3")));
        List<? extends Entry> entries = chartData(intent).getDataSets().get(0).getYVals();
        assertEquals(3, entries.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(3 - i, entries.get(i).getVal(), 0f);
            assertEquals(i, entries.get(i).getXIndex());
        }
    }

    @Test
    public void withoutExtrasTheChartOpensEmpty() {
        assertTrue(chartData(new Intent()).getDataSets().get(0).getYVals().isEmpty());
    }

    private static BarData chartData(Intent intent) {
        Activity results = Robolectric.buildActivity(resultsActivity.class, intent).setup().get();
        ViewGroup content = results.findViewById(android.R.id.content);
        // This cast assumes the chart is the content view's first child; any other first child
        // fails with ClassCastException.
        return ((HorizontalBarChart) content.getChildAt(0)).getData();
    }
}
