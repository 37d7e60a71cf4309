package com.galvilix.jetski;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvilix.jetski.db.TestsDBOpenHelper;
import com.galvilix.jetski.db.TestsDataSource;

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
}
