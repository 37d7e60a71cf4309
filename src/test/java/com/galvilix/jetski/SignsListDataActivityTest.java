/*
 * After startApp loads the sign table, opens the signs screen for topic position 1. It checks the
 * toolbar title and the three cardinal-mark rows, then taps a row and checks the dialog's title,
 * description and image.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignsListDataActivityTest extends AppTestBase {

    @Test
    public void aTopicListsItsSignsAndATapShowsTheSign() {
        startApp();
        SignsListDataActivity signs = Robolectric.buildActivity(SignsListDataActivity.class,
                new Intent().putExtra("sign_position", 1)).setup().get();
        // Position 1 takes its toolbar title from str_SignsInfo2, so resource names run one ahead
        // of the zero-based position.
        assertEquals(signs.getString(R.string.str_SignsInfo2),
                ((Toolbar) signs.findViewById(R.id.app_bar_signs_data)).getTitle().toString());
        assertEquals(3, ((RecyclerView) signs.findViewById(R.id.recycler_view_signs_data)).getAdapter().getItemCount());
        String[] titles = {"North cardinal mark", "East cardinal mark", "South cardinal mark"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(row(signs, R.id.recycler_view_signs_data, i), R.id.rvItemTitle));
        }

        // A row tap shows a dialog fragment tagged signViewDialog, which can only be found after
        // the main looper has idled.
        row(signs, R.id.recycler_view_signs_data, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) signs.getSupportFragmentManager().findFragmentByTag("signViewDialog");
        assertNotNull(dialog);
        View view = dialog.getView();
        assertEquals("South cardinal mark", text(view, R.id.signViewDialogTitle));
        assertEquals("Yellow above black with two cones pointing down. Pass to the south of this mark.",
                text(view, R.id.signViewDialogDescription));
        assertNotNull(((ImageView) view.findViewById(R.id.signViewDialogImage)).getDrawable());
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if no such view exists.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
