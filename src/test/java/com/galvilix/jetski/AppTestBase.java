package com.galvilix.jetski;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvilix.jetski.db.TestsDBOpenHelper;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.TestDataSave;
import com.galvilix.jetski.model.TestSave;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/** Starts each test on a new database, with the asset loaders run in line. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected TestsDataSource db;

    @Before
    public void newDatabase() throws Exception {
        // The helper is a static singleton, and each test has a database of its own.
        Field instance = TestsDBOpenHelper.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        db = new TestsDataSource(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher as the host does, and lets its loaders finish. */
    protected MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Clicks the view and returns the intent that the click started. */
    protected static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Saves test id as the app does: a testslist row titled "Test id", then a testdata row per (question, answer) pair. */
    protected void saveTest(String id, String score, String numerr, String numderr, String timeleft, String done, int... questionAnswer) {
        db.open();
        TestSave test = new TestSave();
        test.setTest_id(id);
        test.setTest_title("Test " + id);
        test.setTest_date("2024-05-01 10:00");
        test.setTest_score(score);
        test.setTest_numerr(numerr);
        test.setTest_numderr(numderr);
        test.setTest_timeleft(timeleft);
        test.setTest_testdone(done);
        db.createTestID(test);
        for (int i = 0; i < questionAnswer.length; i += 2) {
            TestDataSave data = new TestDataSave();
            data.setTest_id(id);
            data.setQuestion_id(String.valueOf(questionAnswer[i]));
            data.setTest_user_answer(questionAnswer[i + 1]);
            db.createTestData(data);
        }
    }

    /** The laid-out row view at this position of the activity's RecyclerView. */
    protected static View row(Activity activity, int recyclerId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(recyclerId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
