/*
 * Pairs two parallel arrays by index: titles[i] is shown beside the drawable resource imageIds[i].
 * The row count comes from titles through the ArrayAdapter superclass, so imageIds needs at least
 * as many entries as titles.
 */
package com.galvilix.jetski;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The rows of the results dialog of ScreenSlideActivity: each question's title with its pass or
 * fail image.
 */
public class ResultsListAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final String[] titles;
    /**
     * These are drawable resource ids, passed to setImageResource.
     */
    private final Integer[] imageIds;

    public ResultsListAdapter(Activity context, String[] titles, Integer[] imageIds) {
        super(context, R.layout.results_list_row, titles);
        this.context = context;
        this.titles = titles;
        this.imageIds = imageIds;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, so a recycled view passed in is never reused.
        View row = context.getLayoutInflater().inflate(R.layout.results_list_row, parent, false);
        ((TextView) row.findViewById(R.id.resultsRowTitle)).setText(titles[position]);
        ((ImageView) row.findViewById(R.id.resultsRowImage)).setImageResource(imageIds[position]);
        return row;
    }
}
