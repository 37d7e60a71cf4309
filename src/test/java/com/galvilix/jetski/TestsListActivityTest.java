/*
 * Checks the saved-tests list. The @Before method loads the bank, saves one done test and two
 * unfinished ones, and opens the list. The tests tap rows, long-press to select, and use the
 * action mode menu. tap returns the intent a click started, or null when the click only changed
 * the selection. actionMode reads the activity's private action mode, where null means selection
 * has ended.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvilix.jetski.model.Test;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class TestsListActivityTest extends AppTestBase {

    private TestsListActivity list;

    @Before
    public void saveThreeTests() {
        startApp();
        // The trailing numbers are pairs of question number and user answer, one pair per data
        // row. Test 1 holds question 5 answered 2 and question 12 answered 3.
        saveTest("1", "95", "1", "0", "00:00", "1", 5, 2, 12, 3);
        saveTest("2", "0", "0", "0", "42:10", "0", 7, 1);
        saveTest("3", "0", "0", "0", "60:00", "0", 8, 0);
        list = Robolectric.buildActivity(TestsListActivity.class).setup().get();
    }

    @org.junit.Test
    public void aTapReopensADoneTestForReviewAndAnUnfinishedOneWhereItStopped() {
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
        assertEquals("Test 1", ((TextView) row(list, R.id.recycler_view2, 0).findViewById(R.id.rvItemTitle)).getText().toString());

        Intent done = tap(0);
        assertEquals(ScreenSlideActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("LoadSaveTest", done.getStringExtra("saveMode"));
        assertEquals(1, done.getIntExtra("test_id", -1));
        // tests_size counts the test's saved data rows, not the bank.
        assertEquals(2, done.getIntExtra("tests_size", -1));
        // Question n travels in an extra named bundle n, which holds a parcelable named TestItem
        // n, both numbered from 1.
        assertQuestion(done, 1, 5, 2);
        assertQuestion(done, 2, 12, 3);

        Intent open = tap(1);
        // An unfinished test, with done flag "0", reopens in ContinueTest mode with its saved time
        // left.
        assertEquals("ContinueTest", open.getStringExtra("saveMode"));
        assertEquals("42:10", open.getStringExtra("timeLeft"));
        assertEquals(2, open.getIntExtra("test_id", -1));
        assertEquals(1, open.getIntExtra("tests_size", -1));
        assertQuestion(open, 1, 7, 1);
    }

    @org.junit.Test
    public void whileSelectingATapSelectsAndDeleteRemovesOnlyTheSelectedTests() throws Exception {
        // A long press starts selection with row 1, so the tap on row 2 adds it to the selection
        // and starts no screen.
        row(list, R.id.recycler_view2, 1).performLongClick();
        assertNull(tap(2));
        ActionMode mode = actionMode();
        assertEquals("2 tests selected", mode.getTitle().toString());

        // Delete removes the list rows and data rows of tests 2 and 3, then ends the action mode.
        // Test 1 keeps both of its data rows.
        mode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        assertNull(actionMode());
        db.open();
        assertEquals(1, db.findAll_testslist().size());
        assertEquals("1", db.findAll_testslist().get(0).getTest_id());
        assertEquals(2, db.findTestData("1").size());
        assertTrue(db.findTestData("2").isEmpty());
        assertTrue(db.findTestData("3").isEmpty());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
    }

    @org.junit.Test
    public void selectAllSelectsEveryRowAndDeselectingTheLastEndsSelection() throws Exception {
        row(list, R.id.recycler_view2, 0).performLongClick();
        actionMode().getMenu().performIdentifierAction(R.id.action_select_all, 0);
        assertEquals("3 tests selected", actionMode().getTitle().toString());
        // With all three rows selected, these taps deselect rows 0 and 1, leaving one and a
        // singular title.
        tap(0);
        tap(1);
        assertEquals("1 test selected", actionMode().getTitle().toString());
        // Deselecting the last row ends the action mode, after which a tap opens the test again.
        assertNull(tap(2));
        assertNull(actionMode());
        assertEquals("LoadSaveTest", tap(0).getStringExtra("saveMode"));
    }

    private Intent tap(int position) {
        row(list, R.id.recycler_view2, position).performClick();
        // Returns null when the click started no activity.
        return shadowOf(list).getNextStartedActivity();
    }

    private ActionMode actionMode() throws Exception {
        // The field is private to the activity, so reflection with setAccessible is needed to read
        // it.
        Field mode = TestsListActivity.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        return (ActionMode) mode.get(list);
    }

    private static void assertQuestion(Intent intent, int item, int question, int userAnswer) {
        Test test = intent.getBundleExtra("bundle" + item).getParcelable("TestItem" + item);
        assertEquals(question, (int) test.getQuestion());
        assertEquals(userAnswer, test.getUser_answer_index());
    }
}
