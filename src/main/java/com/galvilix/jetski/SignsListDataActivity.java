/*
 * Shows one category of signs as a three-column grid and opens a dialog with a sign's details when
 * a cell is tapped. The category index comes from the launching intent's extras. It picks the
 * toolbar title and is handed to the adapter. On each tap the same index is used to re-query the
 * signs from the database, and the tapped position picks the entry shown in the dialog.
 */
package com.galvilix.jetski;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.galvilix.jetski.Dialogs.signViewDialog;
import com.galvilix.jetski.RecyclerView2.rvAdapterSignsData;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Sign;

import java.util.List;

public class SignsListDataActivity extends AppCompatActivity
        implements rvAdapterSignsData.ViewHolder.ClickListener {
    public static final String LOGTAG = "GalviLix";
    TestsDataSource datasource;
    /**
     * Category index from the sign_position extra; set once in onCreate and reused by
     * onItemClicked to build the database filter.
     */
    int sign_index;
    private rvAdapterSignsData adapter;
    private Toolbar toolbar;
    private List<Sign> signslist;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signslistdata);

        // Get new sign position.
        sign_index = getIntent().getExtras().getInt("sign_position");

        toolbar = findViewById(R.id.app_bar_signs_data);
        // The default label sits with case 0, so any index other than 1, 2 or 3, negative ones
        // included, gets the first title.
        switch (sign_index) {
            default:
            case 0:
                toolbar.setTitle(this.getResources().getString(R.string.str_SignsInfo1));
                break;
            case 1:
                toolbar.setTitle(this.getResources().getString(R.string.str_SignsInfo2));
                break;
            case 2:
                toolbar.setTitle(this.getResources().getString(R.string.str_SignsInfo3));
                break;
            case 3:
                toolbar.setTitle(this.getResources().getString(R.string.str_SignsInfo4));
                break;
        }
        toolbarStatusBar();
        navigationBarStatusBar();

        // Both this activity and the category index go to the adapter; taps on items come back
        // through onItemClicked and onItemLongClicked.
        adapter = new rvAdapterSignsData(this, this, sign_index);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_signs_data);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    public void toolbarStatusBar() {
        // INITIATE A TOOLBAR.
        toolbar = findViewById(R.id.app_bar_signs_data);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Tints the status bar with md_blue_900 only on Lollipop or later, because setStatusBarColor
     * does not exist before that; older devices keep the theme color.
     */
    public void navigationBarStatusBar() {
        // INITIATE A NAVIGATION AND STATUS BAR COLOR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.md_blue_900));
        }
    }

    // MARKER: ITEM CLICK.
    @Override
    public void onItemClicked(int position) {
        // Initiate the Database.
        datasource = new TestsDataSource(this);
        datasource.open();
        // Re-reads the signs on every tap with topic sign_index + 100 (category 2 queries
        // sign_topic = 102), passing the same number as a separate argument. The tapped position
        // indexes this fresh list directly, so it must match the adapter's row order and count.
        signslist = datasource.findFiltered_Sign("sign_topic = "
                + String.valueOf(sign_index + 100), String.valueOf(sign_index + 100));
        datasource.close();
        // FRAGMENTS.
        FragmentManager fm = getSupportFragmentManager();
        signViewDialog signViewDialog =
                com.galvilix.jetski.Dialogs.signViewDialog.newInstance(
                        signslist.get(position).getTitle(),
                        signslist.get(position).getDescription(),
                        signslist.get(position).getImage()
                );
        signViewDialog.show(fm, "signViewDialog");
    }

    // MARKER: ITEM LONG CLICK.
    @Override
    public boolean onItemLongClicked(int position) {
        // HANDLE LONG PRESS
        return true;
    }

    // MARKER: ON RESUME.
    @Override
    protected void onResume() {
        super.onResume();
    }

    // MARKER: ON PAUSE.
    @Override
    protected void onPause() {
        super.onPause();
    }

    // MARKER: ON DESTROY.
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
