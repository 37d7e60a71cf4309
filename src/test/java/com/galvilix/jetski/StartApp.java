package com.galvilix.jetski;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app as its host does (mvn -q test -Dtest=StartApp): the launcher activity, whose
 * first run loads the question bank, then prints what its screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        MainActivity main = startApp();
        db.open();
        System.out.println(main.getTitle() + ": " + db.findAll().size() + " questions, "
                + db.findAll_Signs().size() + " signs loaded");
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
