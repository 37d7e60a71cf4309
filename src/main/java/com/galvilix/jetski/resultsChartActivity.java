package com.galvilix.jetski;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;

import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.TestSave;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class resultsChartActivity extends Activity implements OnChartValueSelectedListener {
    public static final String LOGTAG = "GalviLix";
    /**
     * Slice colors taken first, in this order, by the pie chart; setDataPieChart appends the holo
     * blue as a sixth.
     */
    public static final int[] MY_COLORS = {
            Color.rgb(255, 208, 140),       // Pale Orange.
            Color.rgb(255, 247, 140),       // Pale Yellow.
            Color.rgb(192, 255, 140),       // Light-Green.
            Color.rgb(140, 234, 255),       // Light-Blue.
            Color.rgb(255, 140, 157),       // Pale Red.
    };
    BarChart chart1;
    PieChart chart2;
    private Typeface tf;
    // MARKER: DATABASE.
    TestsDataSource datasource;
    /**
     * Filled once in onCreate before any chart data is built; the three helper methods expect it
     * to be set already.
     */
    private List<TestSave> testslist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // INITIATE CHART.
        chart1 = findViewById(R.id.chart1);
        chart2 = findViewById(R.id.chart2);

        // Initiate the Database.
        datasource = new TestsDataSource(this);
        datasource.open();
        testslist = datasource.findAll_testslist();
        datasource.close();

        // The labels and data sets both come from testslist, so the database must be read first;
        // each has one position per saved test.
        BarData data = new BarData(getXAxisValues(), getDataSet());
        chart1.setData(data);

        YAxis leftAxis = chart1.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // Both axes are pinned to 0 through 100 rather than scaled to the data.
        leftAxis.setAxisMaxValue(100);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setStartAtZero(true);
        leftAxis.disableGridDashedLine();
        leftAxis.setValueFormatter(new MyValueFormatter());

        // create a new limit line and enable it to draw it.
        LimitLine ll1 = new LimitLine(90, getResources().getString(R.string.str_for_pass));
        // The pass line drawn at 90 matches the threshold setDataPieChart uses to count a test as
        // passed.
        ll1.setTextColor(getResources().getColor(R.color.md_green_A700));
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        // Turning the dash off right after setting it leaves the line solid.
        ll1.disableDashedLine();
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
        ll1.setTextSize(10f);

        // then add the limit line to the left axis.
        leftAxis.addLimitLine(ll1);

        // draw limit lines behind the data.
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = chart1.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setAxisMaxValue(100);
        rightAxis.setAxisMinValue(0f);
        rightAxis.setStartAtZero(true);
        rightAxis.disableGridDashedLine();
        rightAxis.setValueFormatter(new MyValueFormatter());

        // draw limit lines behind the data.
        rightAxis.setDrawLimitLinesBehindData(true);

        // set the description to nothing.
        chart1.setDescription(" ");

        // animate the bar graph.
        chart1.animateXY(2000, 2000);
        chart1.invalidate();

        //chart2
        chart2.setUsePercentValues(true);
        chart2.setDescription(" ");
        chart2.setDragDecelerationFrictionCoef(0.95f);

        // setDataPieChart reads tf when it sets the value typeface, so tf has to be loaded before
        // that call.
        tf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");

        chart2.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf"));
        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColorTransparent(true);
        chart2.setTransparentCircleColor(Color.WHITE);
        chart2.setTransparentCircleAlpha(110);
        chart2.setHoleRadius(58f);
        chart2.setTransparentCircleRadius(61f);
        chart2.setDrawCenterText(true);
        chart2.setRotationAngle(0);
        // ENABLE ROTATION OF THE CHART BY TOUCH.
        chart2.setRotationEnabled(true);
        // set a chart value selected listener.
        chart2.setOnChartValueSelectedListener(this);
        chart2.setCenterText("\u200f" + getResources().getString(R.string.app_name));
        setDataPieChart();
        chart2.animateY(1500, Easing.EasingOption.EaseInOutQuad);
    }

    private ArrayList<BarDataSet> getDataSet() {
        ArrayList<BarDataSet> dataSets = null;
        ArrayList<BarEntry> valueSet1 = new ArrayList<>();

        for (int i = 0; i < testslist.size(); i++) {
            // Scores, error counts and disqualifying-error counts are stored as strings. Each must
            // parse as an int or Integer.valueOf throws NumberFormatException. The same index i
            // puts all three values of test i in one group.
            int vScore = Integer.valueOf(testslist.get(i).getTest_score());
            BarEntry v1e = new BarEntry(vScore, i);
            valueSet1.add(v1e);
        }
        ArrayList<BarEntry> valueSet2 = new ArrayList<>();
        for (int i = 0; i < testslist.size(); i++) {
            int vNumerr = Integer.valueOf(testslist.get(i).getTest_numerr());
            BarEntry v1e = new BarEntry(vNumerr, i);
            valueSet2.add(v1e);
        }
        ArrayList<BarEntry> valueSet3 = new ArrayList<>();
        for (int i = 0; i < testslist.size(); i++) {
            int vNumderr = Integer.valueOf(testslist.get(i).getTest_numderr());
            BarEntry v1e = new BarEntry(vNumderr, i);
            valueSet3.add(v1e);
        }
        // Three data sets with fixed green, red and blue colors; with two tests the chart shows
        // two groups of three bars at x labels 0 and 1.
        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "\u200f" + getResources().getString(R.string.str_results));
        barDataSet1.setColor(Color.rgb(0, 155, 0));
        barDataSet1.setValueFormatter(new MyValueFormatter());
        BarDataSet barDataSet2 = new BarDataSet(valueSet2, "\u200f" + getResources().getString(R.string.questions_errors));
        barDataSet2.setColor(Color.rgb(155, 0, 0));
        barDataSet2.setValueFormatter(new MyValueFormatter());
        BarDataSet barDataSet3 = new BarDataSet(valueSet3, "\u200f" + getResources().getString(R.string.questions_disqualify));
        barDataSet3.setColor(Color.rgb(0, 0, 155));
        barDataSet3.setValueFormatter(new MyValueFormatter());
        dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet3);
        return dataSets;
    }

    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        for (int i = 0; i < testslist.size(); i++) {
            // Labels are just the zero-based positions, so five tests give 0 to 4.
            xAxis.add(String.valueOf(i));
        }
        return xAxis;
    }

    //PIE CHART.
    private void setDataPieChart() {
        int test_pass = 0;
        int test_fail = 0;
        int test_fail_disqualify = 0;
        for (int i = 0; i < testslist.size(); i++) {
            int score = Integer.valueOf(testslist.get(i).getTest_score());
            int numderr = Integer.valueOf(testslist.get(i).getTest_numderr());
            // A test passes only with a score of at least 90 and no disqualifying errors. Below 90
            // it fails whatever the errors, and a score of 90 or more with any disqualifying error
            // counts as disqualified. For example, 95 with one such error is disqualified and 80
            // with none is failed.
            if (score >= 90 && numderr == 0) {
                test_pass += 1;
            } else if (score < 90) {
                test_fail += 1;
            } else {
                test_fail_disqualify += 1;
            }
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        int i = 0;
        // The failed slice is always added, even at zero, while the other two appear only when
        // non-zero. i advances only when a slice is added, so x indices stay contiguous and match
        // xVals. With 2 fails, no disqualified tests and 3 passes: fail at 0, pass at 1.
        yVals1.add(new Entry(test_fail, i));
        xVals.add("\u200f" + getResources().getString(R.string.tv_failresults));
        i++;
        if (test_fail_disqualify > 0) {
            yVals1.add(new Entry(test_fail_disqualify, i));
            xVals.add("\u200f" + getResources().getString(R.string.questions_disqualify));
            i++;
        }
        if (test_pass > 0) {
            yVals1.add(new Entry(test_pass, i));
            xVals.add("\u200f" + getResources().getString(R.string.tv_passresults));
            i++;
        }
        // handle dataSet.
        PieDataSet dataSet = new PieDataSet(yVals1, " ");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        // add all colors that are defined.
        for (int c : MY_COLORS) {
            colors.add(c);
        }
        // add a color that has been taken from ColorTemplate.
        colors.add(ColorTemplate.getHoloBlue());
        // Six colors in all, assigned to slices in order, so the always-present fail slice gets
        // pale orange.
        dataSet.setColors(colors);
        Log.i(LOGTAG, "colors = " + colors.size());
        Log.i(LOGTAG, "yVals1 = " + yVals1.size());
        Log.i(LOGTAG, "xVals = " + xVals.size());
        PieData data = new PieData(xVals, dataSet);
        // setUsePercentValues on the chart makes slice values shares of the total, and
        // PercentFormatter shows them as percentages.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        data.setValueTypeface(tf);
        chart2.setData(data);

        // undo all highlights.
        chart2.highlightValues(null);
        // Highlights were cleared just before, so the redraw shows the new data with no slice
        // selected.
        chart2.invalidate();
    }

    @Override
    public void	onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // A null entry is ignored; otherwise the selection is only logged.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getVal() + ", xIndex: " + e.getXIndex()
                + ", DataSet index: " + dataSetIndex);
    }

    @Override
    public void	onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Rounds to the nearest whole number for axis and bar labels: 89.6 shows as 90, 12.4 as 12.
     */
    public class MyValueFormatter implements ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return "" + Math.round(value);
        }
    }
}
