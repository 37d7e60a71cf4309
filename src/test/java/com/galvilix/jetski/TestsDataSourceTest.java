/*
 * Exercises the data source directly. It covers saved tests and their per-question rows, updates
 * and deletes by test id, lookup and random drawing from the question bank, the my-tests list, and
 * the id the new-test button picks. Each trailing pair given to saveTest becomes one data row of
 * question number and user answer for that test.
 */
package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvilix.jetski.model.Test;
import com.galvilix.jetski.model.TestSave;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TestsDataSourceTest extends AppTestBase {

    @org.junit.Test
    public void updatesAndDeletesTouchOnlyTheirOwnTest() {
        saveTest("1", "0", "0", "0", "60:00", "0", 5, 0, 6, 0);
        saveTest("2", "0", "0", "0", "60:00", "0", 5, 0);

        // The arguments are test id, question number and answer, so this sets test 1's question 5
        // to answer 3. The call returns true when a row changed and false for question 9, which
        // the test does not hold.
        assertTrue(db.updateTestData(0, "1", "5", "3"));
        assertFalse(db.updateTestData(0, "1", "9", "3"));
        // Only that one row changes: test 1's question 6 row and test 2's row keep answer 0.
        assertEquals(3, db.findTestData("1").get(0).getTest_user_answer());
        assertEquals(0, db.findTestData("1").get(1).getTest_user_answer());
        assertEquals(0, db.findTestData("2").get(0).getTest_user_answer());

        assertTrue(db.updateTestsListData(0, "1", "95", "1", "0", "12:30", "1"));
        TestSave saved = db.findTestListData("1").get(0);
        // The fields are joined into one string so that a mismatch shows every value at once; the
        // title and date are not passed to the update and must survive it.
        assertEquals("95|1|0|12:30|1|Test 1|2024-05-01 10:00", saved.getTest_score() + "|" + saved.getTest_numerr() + "|"
                + saved.getTest_numderr() + "|" + saved.getTest_timeleft() + "|" + saved.getTest_testdone() + "|"
                + saved.getTest_title() + "|" + saved.getTest_date());
        assertEquals("0", db.findTestListData("2").get(0).getTest_score());

        assertTrue(db.deleteItemTESTSLIST("1"));
        assertTrue(db.deleteItemTESTDATA("1"));
        // A second delete finds no rows and returns false.
        assertFalse(db.deleteItemTESTDATA("1"));
        assertEquals(1, db.findAll_testslist().size());
        assertEquals("2", db.findAll_testslist().get(0).getTest_id());
        // toString renders a list row as its title, a newline and the id in parentheses, and a
        // data row as its question number with its test id.
        assertEquals("Test 2\n(2)", db.findAll_testslist().get(0).toString());
        assertEquals("5\n(2)", db.findTestData("2").get(0).toString());
        assertTrue(db.findTestData("1").isEmpty());
        assertEquals(1, db.findTestData("2").size());
    }

    @org.junit.Test
    public void questionsAreFoundByNumberAndDrawnWithoutRepeats() {
        startApp();
        db.open();
        assertEquals(12, (int) db.findTest("12").getQuestion());
        // A null filter with a count of "20" draws twenty questions, all with different numbers.
        List<Test> drawn = db.RandomFiltered(null, "20");
        Set<Double> distinct = new HashSet<>();
        for (Test test : drawn) {
            distinct.add(test.getQuestion());
        }
        assertEquals(20, drawn.size());
        assertEquals(20, distinct.size());

        Test first = db.findAll().get(0);
        assertTrue(db.addToMyTests(first));
        // Adding a question that is already in my tests returns false, so the list holds no
        // duplicates.
        assertFalse(db.addToMyTests(first));
        assertTrue(db.addToMyTests(db.findTest("7")));
        Set<Double> mine = new HashSet<>();
        for (Test test : db.findMyTests()) {
            mine.add(test.getQuestion());
        }
        assertEquals(new HashSet<>(Arrays.asList(1.0, 7.0)), mine);
    }

    @org.junit.Test
    public void aNewTestNeverReusesASavedTestsId() {
        MainActivity main = startApp();
        db.open();
        // With no saved tests, the last id is 0.
        assertEquals(0, db.getLastId());
        saveTest("1", "0", "0", "0", "60:00", "0");
        saveTest("2", "0", "0", "0", "60:00", "0", 5, 0);
        saveTest("3", "0", "0", "0", "60:00", "0");
        assertEquals(3, db.getLastId());
        assertEquals("2", db.findTestID2("2"));
        db.deleteItemTESTSLIST("1");
        // Disagree on leaving test 2 deletes its testslist row and leaves its testdata rows.
        db.deleteItemTESTSLIST("2");
        // One row is left, so getLastId() + 1 is 2, which test 2's testdata still holds, and 3 is saved.
        assertEquals(4, click(main, R.id.buttonNewTest).getIntExtra("test_id", -1));
        db.open();
        // The new test is stored with 20 data rows, one per drawn question, and its list row is
        // marked not done.
        assertEquals(20, db.findTestData("4").size());
        assertEquals("0", db.findTestListData("4").get(0).getTest_testdone());
    }
}
