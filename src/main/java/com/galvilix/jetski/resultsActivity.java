/*
 * Draws a horizontal bar chart with one bar per string in the items_to_parse list passed in the
 * intent, set against seven fixed text labels. The values and the labels are both reversed before
 * use. Value i therefore still lines up with label i, while their order along the axis is flipped.
 */
package com.galvilix.jetski;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.Collections;

public class resultsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ArrayList<BarEntry> entries = new ArrayList<>();
        float sum = 0;
        float max = 0;
        float x = 0;
        // Without extras no entries are added and the chart is built with an empty data set.
        if (getIntent().getExtras() != null) {
            ArrayList<String> testslist = getIntent().getExtras().getStringArrayList("items_to_parse");
            Collections.reverse(testslist);
            for (String testEntry : testslist) {
                // Each string must parse as a float or parseFloat throws; the running x gives the
                // bar's index, so the third value goes to index 2.
                float y = Float.parseFloat(testEntry);
                entries.add(new BarEntry(y, (int) x));
                x++;
                sum += y;
                if (max < y) {
                    max = y;
                }
            }
            float mean = sum / x;
        }
        BarDataSet dataset = new BarDataSet(entries, "# of Votes");

        ArrayList<String> labels = new ArrayList<>();
        labels.add("Smart IIOT Controller");
        labels.add("IIOT Cloud-Based Fuel-Tracker");
        labels.add("Enhanced Data Subsystem Architecture");
        labels.add("Watchapp Tetra");
        labels.add("New Concepts for Dispatcher UI/UX");
        labels.add("Virtualized Site Server: Site Manager");
        labels.add("MTIA - Multi Technolgy Interoperability Application");
        Collections.reverse(labels);
        // Creating an empty chart
        HorizontalBarChart barChart = new HorizontalBarChart(this);
        barChart.setDrawValueAboveBar(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setDescription("");
        XAxis xl = barChart.getXAxis();
        xl.setSpaceBetweenLabels(0);
        xl.disableGridDashedLine();
        xl.setDrawGridLines(false);
        xl.setTextColor(Color.BLUE);
        // The chart built in code is the whole content view; no layout file is used.
        setContentView(barChart);
        dataset.setColors(ColorTemplate.LIBERTY_COLORS);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        BarData barData = new BarData(labels, dataset);
        barData.setDrawValues(false);
        barChart.setData(barData);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The value axis is pinned to 0 through 6 instead of scaling to the data.
        leftAxis.setAxisMaxValue(6f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setDrawLimitLinesBehindData(true);
        // Bars grow along the value axis over five seconds.
        barChart.animateY(5000);
    }
}
