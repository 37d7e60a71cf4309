/*
 * Saves finished tests through the base class, then opens the results chart screen and checks both
 * of its charts. The bar chart holds score, errors and disqualifying errors per test, labelled
 * from 0, with a limit line at 90. The pie chart counts failed, disqualified and passed tests, and
 * drops any slice with a zero count.
 */
package com.galvilix.jetski;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class ResultsChartActivityTest extends AppTestBase {

    /**
     * Pie labels begin with a right-to-left mark character, so the expected strings must include
     * it.
     */
    private static final String FAILED = "\u200fFailed";

    @Test
    public void theBarsShowEachTestAndThePieCountsFailDisqualifiedAndPass() {
        // score, errors, disqualifying errors: pass, fail, fail (under 90 whatever the errors), disqualified, pass
        int[][] rows = {{95, 1, 0}, {80, 4, 0}, {85, 3, 2}, {92, 1, 1}, {100, 0, 0}};
        // Row i is saved as test id i+1 with its score, errors and disqualifying errors as
        // strings, and done flag "1".
        for (int i = 0; i < rows.length; i++) {
            saveTest(String.valueOf(i + 1), "" + rows[i][0], "" + rows[i][1], "" + rows[i][2], "00:00", "1");
        }
        resultsChartActivity chart = Robolectric.buildActivity(resultsChartActivity.class).setup().get();

        BarChart bars = chart.findViewById(R.id.chart1);
        BarData barData = bars.getData();
        assertEquals(asList("0", "1", "2", "3", "4"), barData.getXVals());
        assertEquals(3, barData.getDataSets().size());
        for (int set = 0; set < 3; set++) {
            List<? extends Entry> entries = barData.getDataSets().get(set).getYVals();
            assertEquals(rows.length, entries.size());
            for (int i = 0; i < rows.length; i++) {
                // Data set number set holds column set of the rows: 0 scores, 1 errors, 2
                // disqualifying errors.
                assertEquals(rows[i][set], entries.get(i).getVal(), 0f);
                assertEquals(i, entries.get(i).getXIndex());
            }
        }
        assertEquals(90f, bars.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        PieData pie = ((PieChart) chart.findViewById(R.id.chart2)).getData();
        assertEquals(asList(FAILED, "\u200fDisqualifying errors", "\u200fPassed"), pie.getXVals());
        // Tracing the rows: 80 and 85 fail, 92 with one disqualifying error is disqualified, and
        // 95 and 100 pass, giving 2, 1 and 2. The 85 row with two disqualifying errors counts only
        // as failed.
        assertEquals(asList("2.0@0", "1.0@1", "2.0@2"), slices(pie));
    }

    @Test
    public void withOnlyFailsThePieHasOnlyTheFailSlice() {
        saveTest("1", "80", "4", "0", "00:00", "1");
        saveTest("2", "60", "5", "3", "00:00", "1");
        resultsChartActivity chart = Robolectric.buildActivity(resultsChartActivity.class).setup().get();
        PieData pie = ((PieChart) chart.findViewById(R.id.chart2)).getData();
        // Both tests are under 90, so both count as failed even though one has disqualifying
        // errors. The empty slices are dropped, and the fail slice keeps x index 0.
        assertEquals(asList(FAILED), pie.getXVals());
        assertEquals(asList("2.0@0"), slices(pie));
    }

    /**
     * Each slice is written as value@xIndex so that count and position are compared in one list.
     */
    private static List<String> slices(PieData pie) {
        List<String> slices = new ArrayList<>();
        for (Entry e : pie.getDataSets().get(0).getYVals()) {
            slices.add(e.getVal() + "@" + e.getXIndex());
        }
        return slices;
    }
}
