/*
 * Runs timed tests end to end. openNewTest builds the launcher, trims the bank and opens the new
 * test, and the other helpers tap answers, press Done or back, and read what the database stored.
 * The timed and controller fields are set inside runOnMainSync and read by every later helper, so
 * each test calls openNewTest first. The tests show the scoring rules: each wrong answer costs
 * five points, 90 passes with no disqualifying error, and one disqualifying error turns the
 * results header red even at 95.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.jetski.Fragments.ScreenSlidePageFragment;
import com.galvilix.jetski.db.TestsDBOpenHelper;
import com.galvilix.jetski.model.TestSave;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Timed tests from the launcher. The countdown reposts itself at once, so these run the main
 * looper on its own thread and drive the screens through runOnMainSync.
 */
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class TimedTestTest extends AppTestBase {

    /**
     * runOnMainSync blocks the test thread until its block has run on the main looper, so values
     * written there are visible afterwards.
     */
    private final Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    private ScreenSlideActivity timed;
    /**
     * The controller is kept so that the rotation test can save state and destroy the activity as
     * a configuration change would.
     */
    private org.robolectric.android.controller.ActivityController<ScreenSlideActivity> controller;
    /**
     * The new test's id as a string, taken from the test_id extra.
     */
    private String testId;

    /** Opens a new test from the launcher, on a bank of questions 1..20, so it holds all of them. */
    private void openNewTest() {
        // A one-element array lets the lambda hand back the intent, because a lambda can only
        // capture effectively final locals.
        final Intent[] intent = new Intent[1];
        instrumentation.runOnMainSync(() -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waits for the launcher's first-run load to finish so that the trim below runs on the
            // loaded bank.
            instrumentation.waitForIdleSync();
            // The trim runs on the helper's database directly, before the new-test button draws
            // its questions.
            TestsDBOpenHelper.getInstance(main).getWritableDatabase().delete("tests", "question > ?", new String[]{"20"});
            intent[0] = click(main, R.id.buttonNewTest);
            controller = Robolectric.buildActivity(ScreenSlideActivity.class, intent[0]).setup();
            timed = controller.get();
        });
        testId = String.valueOf(intent[0].getIntExtra("test_id", -1));
    }

    private TestSave savedTest() {
        db.open();
        // Returns null when the test has no list row left, which the disagree case relies on.
        return db.findTestListData(testId).isEmpty() ? null : db.findTestListData(testId).get(0);
    }

    /** Answer button index (1..4) on page, which it shows; on the main thread. */
    private View answerButton(int page, int index) {
        ((ViewPager) timed.findViewById(R.id.pager)).setCurrentItem(page, false);
        int[] ids = {R.id.answer1View_ss, R.id.answer2View_ss, R.id.answer3View_ss, R.id.answer4View_ss};
        for (Fragment f : timed.getSupportFragmentManager().getFragments()) {
            // Only attached fragments are searched, so the page is first made current to make sure
            // its fragment is present.
            if (f instanceof ScreenSlidePageFragment && ((ScreenSlidePageFragment) f).getPageNumber() == page) {
                return f.getView().findViewById(ids[index - 1]);
            }
        }
        throw new AssertionError("page " + page + " is not shown");
    }

    private void tap(final int page, final int index) {
        instrumentation.runOnMainSync(() -> answerButton(page, index).performClick());
    }

    /** Answers every question right but the given pages, which get a wrong answer, then Done. */
    private int finishWithWrong(List<Integer> wrongPages) {
        for (int page = 0; page < timed.test.length; page++) {
            int right = timed.test[page].getCurrect_answer_index();
            // For the right index r, r % 4 + 1 is another answer in 1..4, so each chosen page gets
            // exactly one wrong answer.
            tap(page, wrongPages.contains(page) ? right % 4 + 1 : right);
        }
        // Done runs in its own block so that the results dialog it shows exists before the next
        // block reads it.
        instrumentation.runOnMainSync(() -> timed.findViewById(R.id.doneSlideButton).performClick());
        final int[] header = new int[1];
        instrumentation.runOnMainSync(() -> {
            AlertDialog results = ShadowAlertDialog.getLatestAlertDialog();
            ListView rows = find(results.getWindow().getDecorView());
            // The results list has three rows beyond one per question, so 23 for 20 questions.
            assertEquals(3 + timed.test.length, rows.getAdapter().getCount());
            // The colour of row 0 is returned, and the tests compare it with Color.RED and
            // Color.GREEN.
            header[0] = ((ColorDrawable) rows.getAdapter().getView(0, null, rows).getBackground()).getColor();
        });
        return header[0];
    }

    private static ListView find(View view) {
        // A depth-first search of the dialog window that returns the first ListView found, or null
        // if there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pages whose question is (or is not) a disqualifying one, topic 1. */
    private List<Integer> pages(boolean disqualifying) {
        List<Integer> pages = new ArrayList<>();
        for (int page = 0; page < timed.test.length; page++) {
            // Topic 1 marks a disqualifying question here. Comparing the two booleans keeps the
            // pages whose kind matches the argument.
            if ((timed.test[page].getTopic() == 1.0) == disqualifying) pages.add(page);
        }
        return pages;
    }

    @Test
    public void aNewTestStoresEachTapAndDoneScoresAndSavesIt() {
        openNewTest();
        TestSave saved = savedTest();
        // A new test is saved at once as not done, with the full 60:00 left and one data row per
        // question.
        assertEquals("0", saved.getTest_testdone());
        assertEquals("60:00", saved.getTest_timeleft());
        db.open();
        assertEquals(20, db.findTestData(testId).size());

        int disqualifying = pages(true).get(0);
        // One wrong disqualifying answer gives score 95, one error and one disqualifying error,
        // and a red header although the score is above 90.
        assertEquals(Color.RED, finishWithWrong(pages(true).subList(0, 1)));
        // Question ids are stored as text, so the double is cast to int and formatted to match
        // values such as "7".
        String question = String.format("%s", (int) timed.test[disqualifying].getQuestion());
        db.open();
        for (com.galvilix.jetski.model.TestDataSave row : db.findTestData(testId)) {
            if (row.getQuestion_id().equals(question)) {
                // Every tap is written to the test's data rows, so this row holds the wrong index
                // that was tapped.
                assertEquals(timed.test[disqualifying].getCurrect_answer_index() % 4 + 1, row.getTest_user_answer());
            }
        }
        saved = savedTest();
        assertEquals("95", saved.getTest_score());
        assertEquals("1", saved.getTest_numerr());
        assertEquals("1", saved.getTest_numderr());
        assertEquals("1", saved.getTest_testdone());
        // Only the mm:ss shape of the time left is checked, since the exact value depends on the
        // running clock.
        assertTrue(saved.getTest_timeleft(), saved.getTest_timeleft().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void ninetyPercentWithNoDisqualifyingErrorPasses() {
        openNewTest();
        // Two wrong answers on other topics leave 18 of 20 right: a score of 90 with a green
        // header, so 90 is a pass.
        assertEquals(Color.GREEN, finishWithWrong(pages(false).subList(0, 2)));
        assertEquals("90", savedTest().getTest_score());
    }

    @Test
    public void aDoneTestReopensFromTheSavedTestsForReviewWithItsAnswersColoured() {
        openNewTest();
        final int wrong = pages(false).get(0);
        finishWithWrong(pages(false).subList(0, 1));
        // Read before timed is replaced by the review activity below.
        final int right = timed.test[wrong].getCurrect_answer_index();
        instrumentation.runOnMainSync(() -> {
            TestsListActivity list = Robolectric.buildActivity(TestsListActivity.class).setup().get();
            // Row 0 of the list is the test just finished; because it is done, a tap opens it in
            // LoadSaveTest mode.
            list.onItemClicked(0);
            Intent review = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals("LoadSaveTest", review.getStringExtra("saveMode"));
            timed = Robolectric.buildActivity(ScreenSlideActivity.class, review).setup().get();
        });
        int question = (int) timed.test[wrong].getQuestion();
        // Pages are matched by question number rather than by page index.
        for (int page = 0; page < timed.test.length; page++) {
            if ((int) timed.test[page].getQuestion() == question) {
                // In review, the tapped wrong answer shows red and the right one green.
                assertEquals(md(R.color.md_red_500), background(page, right % 4 + 1));
                assertEquals(md(R.color.md_green_500), background(page, right));
            }
        }
    }

    private int md(int colorId) {
        return timed.getResources().getColor(colorId);
    }

    /** The background colour of answer index (1..4) on page. */
    private int background(final int page, final int index) {
        final int[] color = new int[1];
        // The one-element array carries the colour out of the main-thread lambda.
        instrumentation.runOnMainSync(() -> color[0] = ((ColorDrawable) answerButton(page, index).getBackground()).getColor());
        return color[0];
    }

    @Test
    public void leavingBeforeDoneAgreeKeepsTheTestAndDisagreeDeletesIt() {
        openNewTest();
        // Agree keeps the test, still not done, with a mm:ss time left stored.
        leaveWith(R.id.buttonAgreeA);
        assertEquals("0", savedTest().getTest_testdone());
        assertTrue(savedTest().getTest_timeleft().matches("\\d\\d:\\d\\d"));

        openNewTest();
        leaveWith(R.id.buttonDisagreeA);
        // Disagree removes the list row, so savedTest finds nothing.
        assertEquals(null, savedTest());
    }

    private void leaveWith(final int buttonId) {
        instrumentation.runOnMainSync(() -> {
            // Back before Done shows a dialog with agree and disagree buttons, and either click
            // must finish the activity.
            timed.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttonId).performClick();
            assertTrue(timed.isFinishing());
        });
    }

    @Test
    public void turningTheScreenKeepsTheTimeLeftAndStopsTheOldCountdown() throws Exception {
        openNewTest();
        // The clock moves five minutes before the rotation, so the recreated screen must show 54
        // or 55 minutes from the 60:00 start, depending on the second boundary.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        final ScreenSlideActivity old = timed;
        instrumentation.runOnMainSync(() -> {
            Bundle state = new Bundle();
            // Saves state and destroys the old activity as a rotation would, then builds a new one
            // from the same intent and that state.
            controller.saveInstanceState(state).pause().stop().destroy();
            timed = Robolectric.buildActivity(ScreenSlideActivity.class, old.getIntent()).setup(state).get();
        });
        final String[] shown = new String[1];
        final boolean[] oldTicks = new boolean[1];
        // The handler and its runnable are private, so reflection reads them from the old
        // instance.
        final Field handler = ScreenSlideActivity.class.getDeclaredField("customHandler");
        final Field ticker = ScreenSlideActivity.class.getDeclaredField("updateTimerThread");
        handler.setAccessible(true);
        ticker.setAccessible(true);
        instrumentation.runOnMainSync(() -> {
            shown[0] = ((TextView) timed.findViewById(R.id.timerValue_ss)).getText().toString();
            try {
                // hasCallbacks reports whether the old runnable is still queued; false shows the
                // old countdown stopped when it was destroyed.
                oldTicks[0] = ((Handler) handler.get(old)).hasCallbacks((Runnable) ticker.get(old));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(shown[0], shown[0].matches("5[45]:\\d\\d")); // five minutes gone, not a new hour
        assertFalse(oldTicks[0]);
    }

    @Test
    public void autoAdvanceMovesToTheNextPageOnlyWhenOn() {
        openNewTest();
        tap(0, 1);
        // With auto-advance off, a tap leaves the pager on page 0.
        assertEquals(0, ((ViewPager) timed.findViewById(R.id.pager)).getCurrentItem());
        // commit writes the preference synchronously, so it is stored before the next tap reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(ScreenSlideActivity.AUTONEXT, true).commit();
        tap(0, 1);
        assertEquals(1, ((ViewPager) timed.findViewById(R.id.pager)).getCurrentItem());
    }
}
