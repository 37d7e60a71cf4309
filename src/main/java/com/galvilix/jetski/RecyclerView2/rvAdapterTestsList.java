/*
 * Holds a list of saved tests that stays empty until updateData loads it from the database. It
 * also holds a set of selected positions, which the selection methods change and onBindViewHolder
 * uses to colour each row. removeItems takes positions such as those from getSelectedItems, drops
 * those rows from the list and deletes their rows from both tables. The nested ViewHolder is
 * shared with rvAdapterSignsData and passes taps and long presses, with their adapter position, to
 * the ClickListener.
 */
package com.galvilix.jetski.RecyclerView2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.jetski.R;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.TestSave;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The saved tests, in the order of TestsDataSource.findAll_testslist(), which TestsListActivity
 * indexes by the tapped position. Rows can be selected for the ActionMode of TestsListActivity.
 */
public class rvAdapterTestsList extends RecyclerView.Adapter<rvAdapterTestsList.ViewHolder> {

    private final ViewHolder.ClickListener clickListener;
    /**
     * Empty until the first updateData call, so getItemCount is 0 before then.
     */
    private List<TestSave> testslist = new ArrayList<TestSave>();
    /**
     * Keys are row positions. toggleSelection deletes entries rather than storing false, so only
     * true entries exist and size() equals the number of selected rows.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Kept for the adapter's whole life and opened only around each query or delete batch.
     */
    private final TestsDataSource datasource;

    public rvAdapterTestsList(Context context, ViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        datasource = new TestsDataSource(context);
    }

    /**
     * Reloads the rows from the testslist table; TestsListActivity calls it on every resume.
     */
    public void updateData(Context context) {
        datasource.open();
        testslist = datasource.findAll_testslist();
        datasource.close();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, parent, false);
        return new ViewHolder(row, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestSave test = testslist.get(position);
        holder.image.setVisibility(View.GONE);
        holder.title.setText(test.getTest_title());
        // For a test dated "2024-05-01 10:00" with score 80 and time left 12:30, the subtitle
        // shows "2024-05-01 10:00", then on a new line "80% / 12:30".
        holder.subtitle.setText(test.getTest_date() + "\n" + test.getTest_score() + "% / " + test.getTest_timeleft());
        holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(
                isSelected(position) ? R.color.md_blue_500 : R.color.md_blue_grey_100));
    }

    @Override
    public int getItemCount() {
        return testslist.size();
    }

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * A second toggle on the same position removes the entry, so selection flips each time. Only
     * that row is redrawn.
     */
    public void toggleSelection(int position) {
        if (isSelected(position)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public void selectAll() {
        // Every position from 0 to size - 1 is set, so afterwards getSelectedItemCount equals
        // getItemCount.
        for (int i = 0; i < testslist.size(); i++) {
            selectedItems.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys in ascending order, so the positions come out sorted
        // from lowest to highest.
        List<Integer> items = new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    /**
     * Deletes the tests at these positions from testslist and testdata, and from the list.
     */
    public void removeItems(List<Integer> positions) {
        // Removing from the highest position down keeps the lower positions valid. With five rows
        // and positions 1 and 3, removing 1 first would shift the old row 3 to index 2. Note that
        // the caller's list is sorted in place.
        Collections.sort(positions, Collections.<Integer>reverseOrder());
        for (int position : positions) {
            // The test id of the removed row is the key for both table deletes.
            String test_id = testslist.remove(position).getTest_id();
            datasource.deleteItemTESTSLIST(test_id);
            datasource.deleteItemTESTDATA(test_id);
            notifyItemRemoved(position);
        }
    }

    /**
     * One row: an image, a title and a line under it. Taps and long presses go to the
     * ClickListener with the row's position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The host implements this. The position is whatever getAdapterPosition returns at the
         * moment of the touch.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }

        final ImageView image;
        final TextView title;
        final TextView subtitle;
        private final ClickListener listener;

        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;
            image = itemView.findViewById(R.id.rvItemImage);
            title = itemView.findViewById(R.id.rvItemTitle);
            subtitle = itemView.findViewById(R.id.rvItemSubtitle);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The returned boolean tells Android whether the long press was consumed.
            return listener.onItemLongClicked(getAdapterPosition());
        }
    }
}
