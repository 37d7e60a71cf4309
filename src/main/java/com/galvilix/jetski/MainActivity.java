package com.galvilix.jetski;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Sign;
import com.galvilix.jetski.model.Test;
import com.galvilix.jetski.model.TestDataSave;
import com.galvilix.jetski.model.TestSave;
import com.galvilix.jetski.xml.SignsJSONPullParserAsyncTask;
import com.galvilix.jetski.xml.TestsJSONPullParserAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The start of the app. On the first run it loads the question bank and the signs from the JSON
 * assets into the database, then it opens practice, a new timed test, the saved tests, the sign
 * topics and the results chart, and sets the auto-advance preference.
 */
public class MainActivity extends AppCompatActivity {
    public static final String LOGTAG = "GalviLix";
    TestsDataSource datasource;

    private static final int[] SIGN_BUTTONS = {R.id.buttonSigns1, R.id.buttonSigns2, R.id.buttonSigns3, R.id.buttonSigns4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        datasource = new TestsDataSource(this);
        datasource.open();
        boolean firstRun = datasource.findAll().isEmpty();
        datasource.close();
        if (firstRun) {
            loadAssets();
        }

        findViewById(R.id.buttonPractice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datasource.open();
                List<Test> tests = datasource.findAll();
                datasource.close();
                startTest(tests, new Intent(MainActivity.this, ScreenSlideActivity.class)
                        .putExtra("appMode", "Practice")
                        .putExtra("saveMode", "NewTest"));
            }
        });
        findViewById(R.id.buttonNewTest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTest();
            }
        });
        findViewById(R.id.buttonSavedTests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TestsListActivity.class));
            }
        });
        for (int i = 0; i < SIGN_BUTTONS.length; i++) {
            final int sign_position = i;
            findViewById(SIGN_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, SignsListDataActivity.class)
                            .putExtra("sign_position", sign_position));
                }
            });
        }
        findViewById(R.id.buttonResultsChart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, resultsChartActivity.class));
            }
        });

        CheckBox autoNext = findViewById(R.id.checkBoxAutoNext);
        autoNext.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(ScreenSlideActivity.AUTONEXT, false));
        autoNext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                        .putBoolean(ScreenSlideActivity.AUTONEXT, isChecked).apply();
            }
        });
    }

    // The loaders' onPostExecute only dismisses their progress dialog, so the results are stored
    // here, after it.
    @SuppressWarnings("unchecked")
    private void loadAssets() {
        new TestsJSONPullParserAsyncTask(this) {
            @Override
            protected void onPostExecute(List<Test> tests) {
                super.onPostExecute(tests);
                datasource.open();
                for (Test test : tests) {
                    datasource.create(test);
                }
                datasource.close();
            }
        }.execute();
        new SignsJSONPullParserAsyncTask(this) {
            @Override
            protected void onPostExecute(List<Sign> signs) {
                super.onPostExecute(signs);
                datasource.open();
                for (Sign sign : signs) {
                    datasource.createSign(sign);
                }
                datasource.close();
            }
        }.execute();
    }

    /**
     * Draws up to 20 questions at random, saves the test with one testdata row a question, and
     * starts it with the full time.
     */
    private void newTest() {
        datasource.open();
        List<Test> tests = datasource.RandomFiltered(null, "20");
        // Every later update and delete finds the test by this id, so it must be new. Disagree on
        // leaving a new test keeps its testdata rows, so an id that has some is taken too.
        int test_id = datasource.getLastId() + 1;
        while (!datasource.findTestListData(String.valueOf(test_id)).isEmpty()
                || !datasource.findTestData(String.valueOf(test_id)).isEmpty()) {
            test_id++;
        }
        TestSave testSave = new TestSave();
        testSave.setTest_id(String.valueOf(test_id));
        testSave.setTest_title(getString(R.string.bt_new_test) + " " + test_id);
        testSave.setTest_date(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        testSave.setTest_score("0");
        testSave.setTest_numerr("0");
        testSave.setTest_numderr("0");
        testSave.setTest_timeleft("60:00");
        testSave.setTest_testdone("0");
        datasource.createTestID(testSave);
        for (Test test : tests) {
            TestDataSave testData = new TestDataSave();
            testData.setTest_id(String.valueOf(test_id));
            // Written as ScreenSlidePageFragment's updateTestData looks it up.
            testData.setQuestion_id(String.format("%s", (int) test.getQuestion()));
            testData.setTest_user_answer(0);
            datasource.createTestData(testData);
        }
        datasource.close();
        startTest(tests, new Intent(this, ScreenSlideActivity.class)
                .putExtra("appMode", "RunTest")
                .putExtra("saveMode", "NewTest")
                .putExtra("test_id", test_id));
    }

    // The questions go in extras "bundle1".."bundleN", each holding "TestItem1".."TestItemN".
    private void startTest(List<Test> tests, Intent intent) {
        intent.putExtra("tests_size", tests.size());
        for (int s = 1; s <= tests.size(); s++) {
            Bundle b = new Bundle();
            b.putParcelable("TestItem" + s, tests.get(s - 1));
            intent.putExtra("bundle" + s, b);
        }
        startActivity(intent);
    }
}
