/*
 * Loads the signs once, in the constructor, by querying the database for topic 100 + sign_index,
 * and keeps that list. Binding reads rows only from the list. Rows reuse rvAdapterTestsList's
 * layout and ViewHolder, so a tap reaches the ClickListener with the adapter position.
 */
package com.galvilix.jetski.RecyclerView2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvilix.jetski.Dialogs.imageViewDialog;
import com.galvilix.jetski.R;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Sign;

import java.util.List;

/**
 * The signs of topic 100 + sign_index, each with its image and title, in the order of the query
 * that SignsListDataActivity.onItemClicked indexes by the tapped position.
 */
public class rvAdapterSignsData extends RecyclerView.Adapter<rvAdapterSignsData.ViewHolder> {

    private final ViewHolder.ClickListener clickListener;
    private final List<Sign> signslist;

    public rvAdapterSignsData(Context context, ViewHolder.ClickListener clickListener, int sign_index) {
        this.clickListener = clickListener;
        TestsDataSource datasource = new TestsDataSource(context);
        datasource.open();
        // For sign_index 2, the filter reads "sign_topic = 102" and the second argument is "102".
        signslist = datasource.findFiltered_Sign("sign_topic = "
                + String.valueOf(sign_index + 100), String.valueOf(sign_index + 100));
        // The list is fixed after construction, so signs added to the database later appear only
        // in a new adapter.
        datasource.close();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item, parent, false);
        return new ViewHolder(row, clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Sign sign = signslist.get(position);
        // The image name from the sign is loaded from "img/". An asset that can't be opened hides
        // the image view.
        imageViewDialog.showAssetImage(holder.image, sign.getImage());
        holder.title.setText(sign.getTitle());
        // Sign rows have no second line, so the subtitle is hidden.
        holder.subtitle.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return signslist.size();
    }

    /**
     * The row of rvAdapterTestsList, image and title shown.
     */
    public static class ViewHolder extends rvAdapterTestsList.ViewHolder {
        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView, listener);
        }
    }
}
