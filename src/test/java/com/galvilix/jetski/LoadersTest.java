/*
 * Checks the parsers and the two asset loaders against the assets: one topic file, the raw XML,
 * and the full sets of questions and signs. Each test runs on AppTestBase's fresh database with
 * AsyncTask work run in line, so execute().get() returns without waiting on another thread.
 */
package com.galvilix.jetski;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvilix.jetski.model.Sign;
import com.galvilix.jetski.model.Test;
import com.galvilix.jetski.xml.SignsJSONPullParserAsyncTask;
import com.galvilix.jetski.xml.TestsJSONPullParser;
import com.galvilix.jetski.xml.TestsJSONPullParserAsyncTask;
import com.galvilix.jetski.xml.TestsPullParser;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class LoadersTest extends AppTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @org.junit.Test
    public void aTopicFileGivesItsQuestionsWithTheCorrectAnswerAmongTheFour() {
        List<Test> tests = new TestsJSONPullParser().parseJSON(context, "1.json");
        assertEquals(3, tests.size());
        for (int i = 0; i < 3; i++) {
            Test test = tests.get(i);
            // Question numbers in the file run 1 to 3 and all belong to topic 1.
            assertEquals(i + 1, (int) test.getQuestion());
            assertEquals(1, (int) test.getTopic());
            assertTrue(asList(test.getAnswer1(), test.getAnswer2(), test.getAnswer3(), test.getAnswer4())
                    .contains(test.getCorrect_answer()));
        }
        assertEquals("Both alter course to starboard", tests.get(0).getAnswer2());
        // A file that can't be found yields an empty list rather than an exception.
        assertTrue(new TestsJSONPullParser().parseJSON(context, "missing.json").isEmpty());
    }

    @org.junit.Test
    public void theRawXmlGivesTheThreeTests() {
        List<Test> tests = new TestsPullParser().parseXML(context);
        assertEquals(3, tests.size());
        // These ids come from the XML itself, so the third entry has id 3.
        assertEquals(3, tests.get(2).getId());
        assertEquals("Weather", tests.get(2).getTitle());
        assertEquals(9, (int) tests.get(2).getTopic());
    }

    @org.junit.Test
    @SuppressWarnings("unchecked")
    public void theLoadersReadEveryFile() throws Exception {
        List<Test> tests = new TestsJSONPullParserAsyncTask(context).execute().get();
        assertEquals(33, tests.size());
        for (int i = 0; i < 33; i++) {
            assertEquals(i + 1, (int) tests.get(i).getQuestion());
            // There are three questions per topic, so i / 3 + 1 gives the topic. For example, i =
            // 5 (question 6) gives topic 2, and i = 32 (question 33) gives topic 11.
            assertEquals(i / 3 + 1, (int) tests.get(i).getTopic());
        }
        List<Sign> signs = new SignsJSONPullParserAsyncTask(context).execute().get();
        assertEquals(12, signs.size());
        for (int i = 0; i < 12; i++) {
            assertEquals(i + 1, (int) signs.get(i).getQuestion());
            // Signs follow the same three-per-topic rule but start at 100. For example, i = 6
            // (sign 7) gives 100 + 2 = topic 102.
            assertEquals(100 + i / 3, (int) signs.get(i).getTopic());
        }
    }
}
