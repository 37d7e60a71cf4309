/*
 * Runs a paged quiz: each question arrives as a parcelable in the launching intent and is shown as
 * a page fragment in a ViewPager, with a navigation drawer listing the questions. Outside Practice
 * mode a Handler runnable counts down the time left. In RunTest mode, running out of time or
 * pressing Done calls testDonePRT, which grades every question, shows a results dialog and writes
 * the score to the tests table. saveMode decides where the clock starts and whether pages open for
 * review (viewMode 1). Back navigation stops the clock and then saves, deletes or leaves the test
 * row depending on mode and progress.
 */
package com.galvilix.jetski;

import android.animation.ArgbEvaluator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.jetski.Fragments.NavigationDrawerFragment;
import com.galvilix.jetski.Fragments.ScreenSlidePageFragment;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Test;

/**
 * Receives callbacks from the drawer fragment and from each page fragment through the two
 * interfaces.
 */
public class ScreenSlideActivity extends FragmentActivity implements NavigationDrawerFragment.TestCommunicator,
        ScreenSlidePageFragment.SlideCommunicator {

    private static final String LOGTAG = "GalviLix";

    // CONSTANTS
    public static final String AUTONEXT = "auto_next_slide";


    // VARIABLES
    private static int NUM_PAGES = 1;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Stays 0 here; it is only used to build the title for the first page before any scroll event.
     */
    private int test_index = 0;

    private Button questionsListImageButton;
    private Button doneSlideButton;
    private TextView timerValue;

    private SharedPreferences settings;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    NavigationDrawerFragment drawerFragment;

    //Colors for active and inactive doc indicators
    private int activeDotColor;
    private int inactiveDocsColor;
    /**
     * Holds the results dialog, so the list's item click listener can dismiss it.
     */
    private AlertDialog ad;
    private boolean isNextForceHidden;
    private boolean isBeforeForceHidden;
    /**
     * Set by hideDone and cleared by showDone; while true, reaching the last page does not fade
     * the Done button in.
     */
    private boolean isDoneForceHidden;
    private int currentPosition;

    // THE APP DATA VARIABLES
    int tests_size;
    /**
     * Questions in page order, rebuilt from intent extras in onCreate and passed to the drawer;
     * this class changes each Test (correct index, disqualify flag, answer status).
     */
    Test[] test = null;
    /**
     * uptimeMillis when the countdown started; elapsed time is measured from here.
     */
    private long startTime = 0L;
    /**
     * Created on the thread that constructs the activity, so the timer runnable runs on the main
     * thread and may touch views.
     */
    private Handler customHandler = new Handler();

    /**
     * Elapsed ms since startTime; it stops changing once the test is graded or in review mode,
     * which freezes the clock.
     */
    long timeInMilliseconds = 0L;
    /**
     * Total ms the countdown starts from: 60 minutes by default, replaced by the stored time left
     * for saved or continued tests.
     */
    long timeSwapBuff = 3600000L; // USED TO HANDLE CONTINUE TEST ...
    /**
     * Remaining ms (or, in the count-up runnable, total ms) last computed by a timer runnable.
     */
    long updatedTime = 0L;
    private String appMode = null;
    private String saveMode = null;
    private String timeLeft = null;
    /**
     * 0 while the test is being taken, 1 for review; passed to each new page fragment and stored
     * with the test row.
     */
    private int viewMode = 0;
    private Boolean testDone = false;
    /**
     * click_testDone and click_testDone_again are both set on the first grading in testDonePRT;
     * after that, Done only shows the stored results again.
     */
    private Boolean click_testDone = false;
    private int results = 0;
    /**
     * Percent of questions answered correctly, truncated to an integer by testDonePRT.
     */
    private int TestResult = 0;
    private int disqualify = 0;
    /**
     * regFalls counts every wrong or unanswered question; noneRegFalls is how many of those were
     * disqualifying.
     */
    private int regFalls = 0;
    private int noneRegFalls = 0;
    private boolean click_testDone_again = false;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int user_last_slide = 0; // USED TO RETURN TO RIGHT SLIDE AFTER CLICK CANCEL DIALOG PROMPT

    // USING WITH DATABASE
    long new_test_id; // used to update in database and check if this is new test or load saved test
    TestsDataSource datasource; // used in the database


    /**
     * Expects extras appMode, tests_size, test_id, saveMode and timeLeft, plus one bundle per
     * question; appMode and saveMode are dereferenced without null checks, so both must be
     * present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        questionsListImageButton = (Button)findViewById(R.id.questionsListImageButton);
        doneSlideButton = (Button)findViewById(R.id.doneSlideButton);

        //Settings for auto advance slides
        settings = PreferenceManager.getDefaultSharedPreferences(this);

        // GETTING THE BUNDLE OBJECTS:
        Bundle b_mode = getIntent().getExtras() ;
        appMode = b_mode.getString("appMode"); // 'appMode' -> can be 'Practice' or 'RunTest'

        Bundle b_size = getIntent().getExtras() ;
        tests_size  = b_size.getInt("tests_size"); // number of questions
        // Read with getInt, so the extra must be stored as an int; the value is widened to long.
        new_test_id = b_size.getInt("test_id"); // id of the test in the database

        saveMode = b_mode.getString("saveMode"); // 'saveMode' -> can be 'LoadSaveTest' or 'ContinueTest','NewTest'
        timeLeft = b_mode.getString("timeLeft"); // get the time left

        test = new Test[tests_size];
        int s;
        for (s=1; s<=tests_size; s++)
        {
            // Extras are numbered from 1 ('bundle1' holding 'TestItem1') while the array is
            // 0-based, hence s-1.
            String strTemp = "bundle" + s;
            String strTemp2 = "TestItem" + s;
            Bundle b = getIntent().getBundleExtra(strTemp) ;
            test[s-1] = b.getParcelable(strTemp2);
        }

        // NUM_PAGES is static, so it holds the question count of the most recently created
        // instance; the adapter reports it as its page count.
        NUM_PAGES = tests_size;

        // IS THIS LOADSAVETEST
        if (saveMode.equals("LoadSaveTest"))
        {
            // timeLeft is 'minutes:seconds': for example '12:30' gives (12*60+30)*1000 = 750000
            // ms. A value without ':' or with non-numeric parts throws here.
            String[] separated = timeLeft.split(":");
            int str_min = Integer.valueOf(separated[0].trim());
            int str_sec = Integer.valueOf(separated[1].trim());
            timeSwapBuff = ((str_min*60)+str_sec)*1000; // time left from load test saved in mSec
            // A loaded saved test opens for review: its pages get viewMode 1 and the countdown
            // never advances, so the stored time left stays on screen.
            viewMode = 1;
        }
        else
        {
            if (saveMode.equals("ContinueTest"))
            {
                String[] separated = timeLeft.split(":");
                int str_min = Integer.valueOf(separated[0].trim());
                int str_sec = Integer.valueOf(separated[1].trim());
                timeSwapBuff = ((str_min*60)+str_sec)*1000; // time left for continue test in mSec
                // A continued test keeps running from its stored time left.
                viewMode = 0;
            }
            else
            {
                // NewTest, or any other saveMode, starts from the default 60 minutes.
                viewMode = 0;
            }
        }

        // The saved value is the remaining ms at save time, and startTime is reset below, so the
        // countdown resumes where it stopped; e.g. 600000 ms elapsed of 3600000 restores 3000000,
        // shown as 50:00.
        if (savedInstanceState != null) // recreated, e.g. on rotation: keep the time left
            timeSwapBuff = savedInstanceState.getLong("timeLeftMs", timeSwapBuff);

        // Find the drawer fragment
        drawerFragment = (NavigationDrawerFragment)  getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), test);

        // set the correct answer index and mark answered questions in the drawer ------------------
        for (s=1; s<=tests_size; s++)
        {
            // Each answer text is compared with correct_answer. When several match, the highest
            // index wins because each match overwrites the one before; if none match, the setter
            // is not called.
            if (test[s-1].getCorrect_answer().equals(test[s-1].getAnswer1())){test[s-1].setCurrect_answer_index(1);}
            if (test[s-1].getCorrect_answer().equals(test[s-1].getAnswer2())){test[s-1].setCurrect_answer_index(2);}
            if (test[s-1].getCorrect_answer().equals(test[s-1].getAnswer3())){test[s-1].setCurrect_answer_index(3);}
            if (test[s-1].getCorrect_answer().equals(test[s-1].getAnswer4())){test[s-1].setCurrect_answer_index(4);}
            // Questions that already hold a user answer (index above 0) are marked in the drawer,
            // which matters for continued or loaded tests.
            if (test[s-1].getUser_answer_index()>0){drawerFragment.setItem(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), s-1);}
        }
        // topic value 1 marks disqualifying questions----------------------------------------------
        for(int t=0; t<test.length; t++)
        {
            // Every question gets the flag set explicitly, so any value carried in the parcel is
            // overwritten.
            if (1.0 == test[t].getTopic()){test[t].setDisqualify_question(true);}
            else {test[t].setDisqualify_question(false);}
        }
        // ------------------------------------------------------------------------------------------

        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position < (mPagerAdapter.getCount() -1))
                {
                    // Both ends are the same, so the background stays white while scrolling.
                    int color1 = Color.WHITE;
                    int color2 = Color.WHITE;

                    int c = (int) argbEvaluator.evaluate(positionOffset, color1, color2);
                    mPager.setBackgroundColor(c);
                }
                else
                {
                    mPager.setBackgroundColor(Color.WHITE);
                }
                if (appMode.equals("Practice"))
                    ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":" + (position + 1)+"/"+  test.length +" ," + getResources().getString(R.string.str_topic) + ":" + test[position].getTopic());
                else
                    ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":  " +(position +1)+" "+getResources().getString(R.string.str_from)+" "+test.length);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidateOptionsMenu();

                // Show the Done button if this is the last page
                if (position == NUM_PAGES - 1 && !isDoneForceHidden) {
                    // Reaching the last page fades the Done button in, unless hideDone forced it
                    // hidden.
                    doneSlideButton.setAlpha(1f);
                    fadeViewIn(doneSlideButton);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //-----------------------------------------------------------------------
        questionsListImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerFragment.openDrawerLayout();

            }
        });

        doneSlideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered so that cancelling the results dialog can return to this slide.
                user_last_slide = getCurrentSlide();
                testDonePRT(1);
            }
        });

        // UPDATE TITLE
        timerValue =(TextView)findViewById(R.id.timerValue_ss);
        // Practice mode never starts the countdown and shows a fixed label instead of a clock.
        if (appMode.equals("Practice")){
            ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":" + (test_index+1)+"/"+  test.length +" ," +getResources().getString(R.string.str_topic)+":" + test[test_index].getTopic());
            timerValue.setText(getResources().getString(R.string.bt_practice));
        }
        else {
            // startTime is set right before the first post, so the first tick shows almost the
            // full timeSwapBuff.
            startTime = SystemClock.uptimeMillis();
            customHandler.postDelayed(updateTimerThread, 0);
            ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":  " +(test_index +1)+" "+getResources().getString(R.string.str_from)+" "+test.length);
        }

        //Defaults - change with setter methodes
        activeDotColor = 0xffff0000;
        inactiveDocsColor = 0xff888888;

        // With more than one page, the Done button is visible from the first page, not only on the
        // last.
        if(NUM_PAGES > 1 && !isDoneForceHidden){
            doneSlideButton.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Drawer callback: jumps to the chosen question through setCurrentSlide, which also rebuilds
     * the pages.
     */
    public void onTestSelect(int testPage) {
        setCurrentSlide(testPage);
    }
    /**
     * Page callback after an answer button is clicked; buttonIndex is not used. With the
     * auto_next_slide preference on, and outside Practice, the pager advances one page.
     */
    public void onClickButton(int buttonIndex) {
        boolean autoNext = settings.getBoolean(AUTONEXT, false);

        if (autoNext && !appMode.equals("Practice"))
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }
    /**
     * Each page is a ScreenSlidePageFragment built from the question at its position. A state
     * pager adapter keeps only nearby fragments, so getItem can run again for a position and reads
     * viewMode as it is at that moment.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ScreenSlidePageFragment.newInstance(position, test[position],appMode,viewMode,new_test_id);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Countdown tick: remaining = timeSwapBuff - elapsed, split into minutes and seconds. Example:
     * 750000 with 65000 ms elapsed gives 685000 ms, 685 s, shown as 11:25.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            // Elapsed time advances only while the test runs; after grading, or in review
            // (viewMode 1), it stays fixed and the clock freezes.
            if (!click_testDone && !click_testDone_again && viewMode==0)
            {
                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            }

            updatedTime = timeSwapBuff - timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            // Minutes wrap at 60, so the display covers less than one hour.
            mins = mins % 60;

            // When the remaining time drops below zero, a RunTest is graded once: testDonePRT sets
            // testDone, so later ticks skip the call.
            if (updatedTime < 0) // THE TIME IS FINISHED
            {
                if (viewMode==0) // CANCEL THE SHOWING FACTOR IF THIS IS REVIEW MODE
                    timerValue.setText("00:00");

                if (!testDone && appMode.equals("RunTest")){
                    testDonePRT(1);
                }
            }
            else
            {
                if (appMode.equals("Practice"))
                {
                    timerValue.setText(getResources().getString(R.string.bt_practice));
                }
                else
                {
                    timerValue.setText(String.format("%02d", mins) + ":" + String.format("%02d", secs));

                    // In the last ten seconds while running, the text is white on even seconds and
                    // red on odd ones; in review it stays white.
                    if (mins == 0 && secs < 10) {
                        if (viewMode==0){
                            if (secs%2 == 0)
                            {
                                timerValue.setTextColor(getResources().getColor(R.color.white));
                            }
                            else
                            {
                                timerValue.setTextColor(getResources().getColor(R.color.md_red_500));
                            }
                        }else
                            timerValue.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }

            // The runnable reposts itself with no delay, so it runs continuously until
            // onBackPressed or onDestroy removes it.
            customHandler.postDelayed(this, 0);
        }

    };

    // counts the elapsed time up, capped at 60:00
    private Runnable updateTimer2Thread = new Runnable() {

        public void run() {

            if (!click_testDone && !click_testDone_again)
            {
                timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            }

            // Counts up: total = timeSwapBuff + elapsed. Example: 65000 + 60000 = 125000 ms, or
            // 125 s, shown as 02:05; above 3600000 ms the text is pinned at 60:00.
            updatedTime = timeSwapBuff + timeInMilliseconds;

            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            mins = mins % 60;

            if (updatedTime > 3600000L)
                timerValue.setText("60:00");
            else
                timerValue.setText(String.format("%02d", mins) + ":" + String.format("%02d", secs));

            customHandler.postDelayed(this, 0);
        }

    };

    public int getCurrentSlide() {
        return mPager.getCurrentItem();
    }

    /**
     * Notifying and then setting the same adapter again makes the pager drop its current pages and
     * request them from getItem, so they pick up the current viewMode (e.g. review after grading);
     * the pager then scrolls smoothly to position.
     */
    public void setCurrentSlide(int position) {
        mPagerAdapter.notifyDataSetChanged();
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(position,true);
    }

    public void setDoneText(String text){
        doneSlideButton.setText(text);
    }

    public void setDoneButtonTextColor(int color){
        doneSlideButton.setTextColor(color);
    }

    public void setActiveDotColor(int color){
        activeDotColor = color;
    }

    public void setInactiveDocsColor(int color){
        inactiveDocsColor = color;
    }

    /**
     * showDone and hideDone also set isDoneForceHidden, which onCreate and onPageSelected check
     * before showing Done.
     */
    public void showDone(){
        doneSlideButton.setVisibility(View.VISIBLE);
        doneSlideButton.setAlpha(1f);
        isDoneForceHidden = false;
    }

    public void hideDone(){
        doneSlideButton.setVisibility(View.INVISIBLE);
        isDoneForceHidden = true;
    }


    /**
     * Sets the view to INVISIBLE only when the animation ends, so it keeps its layout space.
     */
    private void fadeViewOut(final View view){
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_out);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });

        view.startAnimation(fadeOut);
    }

    /**
     * Visibility is set in onAnimationStart, so a view that was INVISIBLE appears as the fade
     * begins.
     */
    private void fadeViewIn(final View view){
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.fade_in);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {view.setVisibility(View.VISIBLE);}
            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationEnd(Animation animation) {

            }
        });

        view.startAnimation(fadeIn);
    }


    /**
     * Builds the results dialog: a title, three header rows (percent on tv_color, wrong count,
     * disqualifying count) and one row per question with a pass or fail icon from its answer
     * status. list_count must not exceed test.length; callers pass test.length.
     */
    private void promptDialog(int test_results, int tv_color ,int list_count, int regFalls, int noneRegFalls)
    {

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.promptdialoglayout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView title = new TextView(this);
        title.setText("\u200f" + getResources().getString(R.string.test_results_prompt));
        title.setBackgroundColor(Color.DKGRAY);
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setTextSize(30);
        builder.setCustomTitle(title);

        String[] web = new String[list_count];
        Integer[] imageId = new Integer[list_count];

        int test_s = 0;
        while (test_s < list_count){
            web[test_s] = test[test_s].getTitle();
            if (test[test_s].getAnswer_status())
                imageId[test_s] = R.drawable.radio_button_pass;
            else
                imageId[test_s] = R.drawable.radio_button_fail;

            test_s++;
        }

        ListView list;
        list = new ListView(this);

        // test results header
        TextView textView = new TextView(this);
        textView.setText(Integer.toString(test_results));

        textView.setText(getResources().getString(R.string.str_results) + " " + Integer.toString(test_results));
        textView.setBackgroundColor(tv_color);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(30);

        TextView textView_errors = new TextView(this);
        textView_errors.setText(getResources().getString(R.string.questions_errors)+" - "+ Integer.toString(regFalls));
        textView_errors.setBackgroundColor(Color.parseColor("#CDFFFF"));
        textView_errors.setGravity(Gravity.CENTER_HORIZONTAL);
        textView_errors.setTextSize(22);

        TextView textView_disqualify = new TextView(this);
        textView_disqualify.setText(getResources().getString(R.string.questions_disqualify)+" - "+ Integer.toString(noneRegFalls));
        textView_disqualify.setBackgroundColor(Color.parseColor("#CDFFFF"));
        textView_disqualify.setGravity(Gravity.CENTER_HORIZONTAL);
        textView_disqualify.setTextSize(22);


        // Header order matters: item click positions include these three headers, so question rows
        // start at position 3.
        list.addHeaderView(textView);
        list.addHeaderView(textView_errors);
        list.addHeaderView(textView_disqualify);
        // -------------------------------------
        ResultsListAdapter adapter = new ResultsListAdapter(this, web, imageId);

        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                if(ad.isShowing()){
                    ad.dismiss();
                }

                // Positions 0 to 2 are headers. Example: position 5 is question index 2, shown to
                // the user as question 3 (position - 2).
                if (position>2) // IF MORE THAN HEADERS
                {
                    setCurrentSlide(position - 3);

                    if (appMode.equals("Practice"))
                        ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":" + (position - 2) + "/" + test.length + " ," + getResources().getString(R.string.str_topic) +":"+ test[position - 3].getTopic());
                    else
                        ((TextView) findViewById(R.id.app_titleText_ss)).setText("\u200f" + getResources().getString(R.string.str_question) + ":  " + (position - 2) + " " + getResources().getString(R.string.str_from) + " " + test.length);
                }
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.cancel();
                // Returns to the slide saved in user_last_slide, which only the Done button sets;
                // setCurrentSlide also rebuilds the pages, now with the current viewMode.
                setCurrentSlide(user_last_slide);
            }
        });

        // Each setView call replaces the view set before it, so the list is the dialog's content.
        builder.setView(view);
        builder.setView(list);
        builder.setView(list);

        ad = builder.create();
        ad.show();
    }


    /**
     * Grades the test. In non-Practice modes, the first call computes and stores the counts, shows
     * the dialog and writes the row; later calls only show the stored results again.
     */
    private void testDonePRT(int promptFlag) {

        // exit if this is practice mode, otherwise:
        // set viewMode = 1 and testDone = true
        // calculate the test status
        // open the prompt (if prompt flag == 1)
        // on a repeated Done click, show the stored results again

        if (appMode.equals("Practice"))
        {
            finish(); // Close the activity
        }
        else // DO THE CHECK TEST
        {
            // testDone stops the timer from grading a second time; viewMode 1 freezes the clock
            // and makes pages built later into review pages.
            testDone = true;
            viewMode = 1;
            int s;
            for (s=1; s<=tests_size; s++) {
                // A question passes only when the user's index equals the correct index and is not
                // -1, the unanswered value.
                if (test[s-1].getUser_answer_index() == test[s - 1].getCurrect_answer_index() && test[s-1].getUser_answer_index() != -1)
                    test[s-1].setAnswer_status(true); // APPEAR OK
                else
                    test[s-1].setAnswer_status(false);

            }

            // Later calls skip the recount and show the percent and counts from the first grading,
            // even though the answer statuses were just recomputed.
            if (click_testDone_again) // IF BTDONE PRESSED AGAIN
            {
                if (click_testDone)
                {
                    if (TestResult >= 90 && disqualify == 0) // if pass the test
                        promptDialog(TestResult, Color.GREEN, test.length, regFalls, noneRegFalls);
                    else
                        promptDialog(TestResult, Color.RED, test.length, regFalls, noneRegFalls);
                }

            }
            else // IF DONE PRESSED
            {
                // testDone was set above, so this branch always sets click_testDone.
                if(testDone)
                    click_testDone = true;

                if (click_testDone) // IF BTDONE PRESSED
                {
                    // Set before the dialog, so the next Done press takes the show-again path.
                    click_testDone_again = true;

                    results = 0;
                    disqualify = 0;
                    // count passed questions and failed disqualifying questions
                    for (int index_rslt=0; index_rslt< test.length; index_rslt++)
                    {
                        // A failed question counts toward disqualify only if it is disqualifying;
                        // correctly answered disqualifying questions are not counted.
                        if(test[index_rslt].getAnswer_status())
                            results++;
                        else
                        if (test[index_rslt].getDisqualify_question())
                            disqualify++;
                    }

                    noneRegFalls = disqualify;
                    // regFalls includes failed disqualifying questions too. Example with 30
                    // questions and 27 passed: regFalls is 3 and the percent is 2700/30 = 90; with
                    // 26 passed, integer division gives 86.
                    regFalls = test.length - results;

                    // PERCENT:
                    TestResult = (results*100)/ test.length;


                    if (promptFlag == 1) // IS PROMPT RESULTS IS ENABLED (get the test results)
                    {
                        // Passing needs at least 90 percent and no failed disqualifying question;
                        // e.g. 90 percent with one disqualifying miss still shows red.
                        if (TestResult >= 90 && disqualify == 0) // if pass the test
                            promptDialog(TestResult, Color.GREEN, test.length, regFalls, noneRegFalls);
                        else
                            promptDialog(TestResult, Color.RED, test.length, regFalls, noneRegFalls);


                        // update the database ----------------------------------
                        if (!saveMode.equals("LoadSaveTest")){
                            // Loaded saved tests are not written back.
                            datasource = new TestsDataSource(this);
                            datasource.open();

                            // Stores the percent, the wrong count, the disqualifying count, the
                            // clock text as shown (frozen at grading) and viewMode '1'.
                            datasource.updateTestsListData(new_test_id,
                                    String.valueOf(new_test_id),
                                    String.valueOf(TestResult),
                                    String.valueOf(regFalls),
                                    String.valueOf(disqualify),
                                    (String) timerValue.getText(),
                                    "1"); // viewMode
                            datasource.close();
                        }



                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeLeftMs", timeSwapBuff - timeInMilliseconds); // for the recreated activity
    }

    @Override
    protected void onDestroy() {
        // The timer runnable reposts itself through this handler, so it must be removed here or it
        // keeps running after the activity is destroyed.
        customHandler.removeCallbacks(updateTimerThread);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // The clock stops before any dialog appears, so the time text saved below is the value
        // shown when back was pressed.
        if (!appMode.equals("Practice")) {
            customHandler.removeCallbacks(updateTimerThread);
        }

        if (appMode.equals("RunTest"))
        {
            // THIS NEW TEST AND NOT HAVE SAVED YET
            // STILL IN SNAPSHOT MODE
            if (saveMode.equals("NewTest") && viewMode == 0){
                // Non-cancelable dialog: one button saves the unfinished test, the other deletes
                // its row. Both then finish through super.onBackPressed, which this override would
                // otherwise intercept.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // prevent dismissing when pressing outside the box
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.alert_dialog);

                TextView txt = (TextView) dialog.findViewById(R.id.textViewAlertDialogTitle);
                txt.setText(getString(R.string.str_del_alert));
                Button buttonAgreeA = (Button) dialog.findViewById(R.id.buttonAgreeA);
                // if button is clicked, close the custom dialog
                buttonAgreeA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Update the list table
                        datasource = new TestsDataSource(ScreenSlideActivity.this);
                        datasource.open();

                        // viewMode is 0 in this branch, so the row is saved with viewMode 0 and
                        // the grading fields as they stand, ungraded.
                        datasource.updateTestsListData(
                                new_test_id,
                                String.valueOf(new_test_id),
                                String.valueOf(TestResult),
                                String.valueOf(regFalls),
                                String.valueOf(disqualify),
                                (String) timerValue.getText(),
                                String.valueOf(viewMode)); // viewMode
                        datasource.close();
                        ScreenSlideActivity.super.onBackPressed(); // FLAG TO CONTINUE TO FINISH THE CURRENT ACTIVITY
                    }

                });

                Button buttonDisagreeA = (Button) dialog.findViewById(R.id.buttonDisagreeA);
                // if button is clicked, close the custom dialog
                buttonDisagreeA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // delete the row
                        datasource = new TestsDataSource(ScreenSlideActivity.this);
                        datasource.open();
                        // Deletes the row by its id, passed as a string.
                        datasource.deleteItemTESTSLIST(String.valueOf(new_test_id));
                        datasource.close();

                        ScreenSlideActivity.super.onBackPressed(); // FLAG TO CONTINUE TO FINISH THE CURRENT ACTIVITY
                    }
                });

                dialog.show();


            }
            else // SAVED TEST OR LOADSAVEDTEST OR REVIEW..
            {
                // Other RunTest cases (continued, or already graded) save the current values,
                // except loaded saved tests; the stored viewMode is 0 or 1 depending on whether
                // grading happened.
                if (!saveMode.equals("LoadSaveTest")) {
                    // Update the list table
                    datasource = new TestsDataSource(this);
                    datasource.open();


                    datasource.updateTestsListData(
                            new_test_id,
                            String.valueOf(new_test_id),
                            String.valueOf(TestResult),
                            String.valueOf(regFalls),
                            String.valueOf(disqualify),
                            (String) timerValue.getText(),
                            String.valueOf(viewMode)); // viewMode

                    datasource.close();
                }

                viewMode = 1;
                super.onBackPressed();
            }
        }
        else
        {
            // Practice, or any appMode other than RunTest, just closes without saving.
            viewMode = 1;
            super.onBackPressed();
        }
    }
}
