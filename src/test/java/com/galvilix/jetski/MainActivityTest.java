/*
 * Drives the launcher screen under Robolectric. It checks that the first start fills the question
 * and sign tables, and that a second start leaves their counts at 33 and 12. It also checks that
 * the buttons start the expected screens with their extras, and that the auto-advance check box
 * writes the shared preference that ScreenSlideActivity reads.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void firstRunFillsTheTablesAndASecondStartAddsNothing() {
        startApp();
        db.open();
        assertEquals(33, db.findAll().size());
        assertEquals(12, db.findAll_Signs().size());
        // The second launch runs on the same database, so rows loaded again would raise both
        // counts above 33 and 12.
        startApp();
        db.open();
        assertEquals(33, db.findAll().size());
        assertEquals(12, db.findAll_Signs().size());
        db.close();
    }

    @Test
    public void entriesOpenTheirScreens() {
        MainActivity main = startApp();
        assertEquals(TestsListActivity.class.getName(), click(main, R.id.buttonSavedTests).getComponent().getClassName());
        assertEquals(resultsChartActivity.class.getName(), click(main, R.id.buttonResultsChart).getComponent().getClassName());
        Intent signs = click(main, R.id.buttonSigns3);
        assertEquals(SignsListDataActivity.class.getName(), signs.getComponent().getClassName());
        // The third signs button passes the zero-based topic position 2 to the signs screen.
        assertEquals(2, signs.getIntExtra("sign_position", -1));
    }

    @Test
    public void theCheckBoxSetsAutoAdvance() {
        MainActivity main = startApp();
        main.findViewById(R.id.checkBoxAutoNext).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean(ScreenSlideActivity.AUTONEXT, false));
    }
}
