/*
 * Lists saved tests in a three-column grid, lets the user reopen one in the test screen, and
 * supports deleting several at once through a contextual action mode. A plain tap loads the chosen
 * test's questions and saved answers from the database and passes them to ScreenSlideActivity as
 * intent extras. A long tap starts the action mode, after which taps toggle selection instead. The
 * actionMode field is the shared state that switches tap behaviour. onDestroyActionMode resets it,
 * clears the selection and restores the status bar color saved when the mode began.
 */
package com.galvilix.jetski;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.galvilix.jetski.RecyclerView2.rvAdapterTestsList;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Test;
import com.galvilix.jetski.model.TestDataSave;
import com.galvilix.jetski.model.TestSave;

import java.util.List;

public class TestsListActivity extends AppCompatActivity
        implements rvAdapterTestsList.ViewHolder.ClickListener,
        ActionMode.Callback {
    public static final String LOGTAG = "GalviLix";
    TestsDataSource datasource;
    private rvAdapterTestsList adapter;
    /**
     * Status bar color saved in onCreateActionMode and put back in onDestroyActionMode.
     */
    private int statusBarColor;
    /**
     * Non-null only while the selection mode is active; onItemClicked checks it to decide between
     * toggling and opening a test.
     */
    private ActionMode actionMode;
    private Toolbar toolbar;
    private List<Test> tests;
    // MARKER: DATABASE.
    private List<TestSave> testslist;
    private List<TestDataSave> testData;

    //ACTIVITY CREATE.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testslist2);
        // INITIATE A TOOLBAR & STATUS BAR.
        toolbarStatusBar();
        // INITIATE STATUS BAR.
        navigationBarStatusBar();
        // SET UP THE ADAPTER.
        adapter = new rvAdapterTestsList(this, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view2);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    // INITIATE A TOOLBAR.
    public void toolbarStatusBar() {
        toolbar = findViewById(R.id.app_barTL);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // INITIATE STATUS BAR.
    public void navigationBarStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.md_blue_900));
        }
    }

    // MARKER: ON RESUME.
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, the first start included, so the adapter's
        // updateData is called whenever the list becomes visible again, for example after leaving
        // the test screen.
        adapter.updateData(this);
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

    // MARKER: ITEM CLICK.
    @Override
    public void onItemClicked(int position) {
        // While selecting, a tap only toggles that row and never opens the test.
        if (actionMode != null) {
            toggleSelection(position);
            return;
        }
        datasource = new TestsDataSource(this);
        datasource.open();
        //GET THE TEST ID BY USER_RESULTS.
        String user_results_test_id = datasource.findTestID(position);
        // The stored ID is a string; Integer.valueOf turns it into the int extra and throws
        // NumberFormatException if it is not numeric.
        int test_id = Integer.valueOf(user_results_test_id);
        // GET THE TEST DATA.
        testData = datasource.findTestData(user_results_test_id);
        testslist = datasource.findTestListData(user_results_test_id);
        // Only the first row of the list data is read, and at least one row must exist for this ID
        // or get(0) throws.
        String test_testdone = testslist.get(0).getTest_testdone();
        String test_timeleft = testslist.get(0).getTest_timeleft();
        Test[] test_array = new Test[testData.size()];
        for (int p = 0; p < testData.size(); p++) {
            test_array[p] = datasource.findTest(testData.get(p).getQuestion_id());
            // Each question is fetched by its ID and given the answer the user had stored, so the
            // array keeps the order of testData.
            test_array[p].setUser_answer_index(testData.get(p).getTest_user_answer());
        }
        datasource.close();
        // START THE TEST SCREEN.
        Intent intent = new Intent(this, ScreenSlideActivity.class);
        intent.putExtra("appMode", "RunTest");
        intent.putExtra("tests_size", testData.size());
        intent.putExtra("test_id", test_id);
        // A testdone value of "1" reopens a finished test for review (LoadSaveTest); any other
        // value resumes it (ContinueTest).
        if (test_testdone.equals("1")) {
            intent.putExtra("saveMode", "LoadSaveTest");
        } else {
            intent.putExtra("saveMode", "ContinueTest");
        }
        intent.putExtra("timeLeft", test_timeleft);
        // Extras are numbered from 1: with three questions the loop writes bundle1 to bundle3.
        // Each holds a TestItem key of the same number carrying test_array[0] to test_array[2],
        // and tests_size tells the receiver how many to read.
        for (int s = 1; s < (testData.size() + 1); s++) {
            String strTemp = "bundle" + s;
            String strTemp2 = "TestItem" + s;
            Bundle b = new Bundle();
            b.putParcelable(strTemp2, test_array[s - 1]);
            intent.putExtra(strTemp, b);
        }
        startActivity(intent);
    }

    // MARKER: ITEM LONG CLICK.
    @Override
    public boolean onItemLongClicked(int position) {
        if (actionMode == null) {
            // Only the first long press starts the mode; later ones just toggle, because the
            // existing actionMode is kept.
            actionMode = startSupportActionMode(this);
        }
        toggleSelection(position);
        return true;
    }

    private void toggleSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedItemCount();
        setContextTitle(count);
        // Deselecting the last row ends the mode, which runs onDestroyActionMode; otherwise
        // invalidate makes the framework call onPrepareActionMode again.
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.invalidate();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.selected_menu, menu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The current color is saved before switching to accentM so onDestroyActionMode can
            // put it back.
            statusBarColor = getWindow().getStatusBarColor();
            getWindow().setStatusBarColor(getResources().getColor(R.color.accentM));
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean boolTemp = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                //DELETE THE SELECTED TESTS.
                adapter.removeItems(adapter.getSelectedItems());
                // Finishing after deletion runs onDestroyActionMode, which clears the selection
                // and restores the status bar.
                mode.finish();
                boolTemp = true;
                break;
            case R.id.action_select_all:
                // Select all keeps the mode open and only refreshes the count in the title.
                adapter.selectAll();
                setContextTitle(adapter.getSelectedItemCount());
                boolTemp = true;
                break;
        }
        return boolTemp;
    }

    private void setContextTitle(int count) {
        // Only a count of exactly 1 takes the singular string; 0 and 2 or more take the plural,
        // e.g. "3 " followed by action_selected_many.
        boolean hasPlural = count != 1;
        actionMode.setTitle(
                String.valueOf(count)
                        + " "
                        + (hasPlural
                        ? this.getString(R.string.action_selected_many)
                        : this.getString(R.string.action_selected_one)));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.clearSelection();
        actionMode = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }
}
