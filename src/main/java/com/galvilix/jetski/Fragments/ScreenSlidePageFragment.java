/*
 * Shows one quiz question as a swipeable page: a title, an optional image loaded from the app's
 * assets, and four answer buttons. Everything it needs arrives through the arguments bundle
 * written by newInstance and read back in onCreate, before onCreateView builds the view. The
 * question object is shared by the setup code and the four click handlers. Setup works out which
 * button holds the correct answer and colours the buttons from the stored user answer, the app
 * mode and the use mode. A click records the choice, saves it to the database outside Practice
 * mode, and reports the button number to the host activity.
 */
package com.galvilix.jetski.Fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvilix.jetski.Dialogs.imageViewDialog;
import com.galvilix.jetski.R;
import com.galvilix.jetski.db.TestsDataSource;
import com.galvilix.jetski.model.Test;

import java.io.IOException;
import java.io.InputStream;

public class ScreenSlidePageFragment extends Fragment{

    /**
     * Callback the host activity must implement; onAttach casts the activity to this type, so a
     * host without it fails with a ClassCastException when the fragment attaches.
     */
    public interface SlideCommunicator{
        /**
         * Called at the end of every answer click with the 1-based number of the pressed button,
         * after the question's state has been updated and, outside Practice mode, saved.
         */
        public void onClickButton(int answer_index);
    }

    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";


    /**
     * Main image view: it is the only view that receives the decoded asset drawable, and a tap on
     * it opens the full-image dialog.
     */
    ImageView slideImageView;
    /**
     * Second image view: it never receives a drawable here; its visibility follows the main image
     * and a tap on it opens the same dialog.
     */
    ImageView slideImageView_resize;
    TextView slideTitleTextView;
    /**
     * The four answer buttons, numbered 1 to 4 to match the answer indexes stored on the question
     * and passed to onClickButton.
     */
    Button slideAnswer1TextView;
    Button slideAnswer2TextView;
    Button slideAnswer3TextView;
    Button slideAnswer4TextView;

    /**
     * The argument key for the test option this fragment represents.
     */
    private static final String ARG_TEST = "test";
    /**
     * Bundle keys for the app mode string, the use mode int and the test id long; each one is
     * written in newInstance and read back in onCreate under the same key.
     */
    private static final String ARG_APPMODE = "appmode";
    private static final String ARG_USEMODE = "usemode";
    private static final String ARG_TESTID = "testID";

    /**
     * Id of the test this page belongs to; it is converted to a string and passed to the data
     * source when an answer is saved.
     */
    private long testID;

    public static final String LOGTAG = "GalviLix";

    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int mPageNumber;
    /**
     * Question shown on this page; onCreateView sets its correct-answer index, and the click
     * handlers set its answer status and user answer index.
     */
    private Test testP;
    /**
     * Compared against "Practice": that mode gives instant green/red feedback and saves nothing,
     * while any other value saves each click.
     */
    private String appMode;
    /**
     * A value of 1 disables the answer buttons and turns on the right/wrong result colouring; any
     * other value leaves the buttons clickable.
     */
    private int useMode;

    /**
     * Created anew inside each saving click handler, then opened and closed around a single
     * update, so no connection is kept between clicks.
     */
    TestsDataSource datasource;

    /**
     * Factory method for this fragment class. Constructs a new fragment for the given page number.
     */
    public static ScreenSlidePageFragment newInstance(int pageNumber, Test testParam, String appmode, int usemode, long testID) {
        // Every value goes into the arguments bundle rather than into fields, so the framework can
        // hand them back in onCreate when it recreates the fragment. The Test must be Parcelable
        // to be stored this way.
        ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        args.putParcelable(ARG_TEST, testParam);
        args.putString(ARG_APPMODE, appmode);
        args.putInt(ARG_USEMODE, usemode);
        args.putLong(ARG_TESTID, testID);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment; callers
     * should use newInstance so that the arguments exist.
     */
    public ScreenSlidePageFragment() {
    }

    /**
     * Host activity seen as a SlideCommunicator; it is set in onAttach and used by every answer
     * click.
     */
    SlideCommunicator slide_communicator;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes implementing SlideCommunicator a requirement for any activity that hosts
        // this fragment.
        slide_communicator = (SlideCommunicator) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back everything newInstance stored; getArguments() is null if the fragment was
        // built without newInstance, so these reads need that factory.
        mPageNumber = getArguments().getInt(ARG_PAGE);
        testP = getArguments().getParcelable(ARG_TEST);
        appMode = getArguments().getString(ARG_APPMODE);
        useMode = getArguments().getInt(ARG_USEMODE);
        testID = getArguments().getLong(ARG_TESTID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the caller adds the returned view to the
        // container.
        final View rootView =  inflater.inflate(R.layout.fragment_screen_slide_page, container, false);

        // Looks up the navigation drawer fragment in the activity's fragment manager; the click
        // handlers capture it and call setItem on it with this page number.
        final NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
                getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

        // Setup View Components
        slideImageView = (ImageView) rootView.findViewById(R.id.imageView1_ss);
        slideImageView_resize = (ImageView) rootView.findViewById(R.id.imageView1_ss_resize);
        slideTitleTextView = (TextView) rootView.findViewById(R.id.titleText_ss);
        slideAnswer1TextView = (Button) rootView.findViewById(R.id.answer1View_ss);
        slideAnswer2TextView = (Button) rootView.findViewById(R.id.answer2View_ss);
        slideAnswer3TextView = (Button) rootView.findViewById(R.id.answer3View_ss);
        slideAnswer4TextView = (Button) rootView.findViewById(R.id.answer4View_ss);

        // Disable Click Event in result mode
        if(useMode == 1){
            slideAnswer1TextView.setEnabled(false);
            slideAnswer2TextView.setEnabled(false);
            slideAnswer3TextView.setEnabled(false);
            slideAnswer4TextView.setEnabled(false);
        } else {
            // Buttons are enabled explicitly in every other use mode, so their state never depends
            // on the layout's default.
            slideAnswer1TextView.setEnabled(true);
            slideAnswer2TextView.setEnabled(true);
            slideAnswer3TextView.setEnabled(true);
            slideAnswer4TextView.setEnabled(true);
        }

        /*
         * Set right answer index
         */

        if(testP.getCorrect_answer().equals(testP.getAnswer1())){
            // The correct answer text is compared with each answer in order 1 to 4. If two answers
            // match, the later one wins (answers 2 and 4 both matching gives index 4); if none
            // match, the index keeps whatever value it already had.
            testP.setCurrect_answer_index(1);
        }

        if(testP.getCorrect_answer().equals(testP.getAnswer2())){
            testP.setCurrect_answer_index(2);
        }

        if(testP.getCorrect_answer().equals(testP.getAnswer3())){
            testP.setCurrect_answer_index(3);
        }

        if(testP.getCorrect_answer().equals(testP.getAnswer4())){
            testP.setCurrect_answer_index(4);
        }

        try
        {
            // Loads the asset at "img/" plus the question's image name. A missing file or a null
            // name throws IOException, and the catch below then hides both image views.
            InputStream image = getActivity().getAssets().open("img/" + testP.getImage());
            Drawable d = Drawable.createFromStream(image, null);
            // The stream is closed only on success; if open throws, there is no stream to close.
            image.close();
            slideImageView.setVisibility(View.VISIBLE);
            slideImageView_resize.setVisibility(View.VISIBLE);
            slideImageView.setImageDrawable(d);
        } catch(IOException ex)
        {
            // Hides both views with GONE, not INVISIBLE, so a question without an image takes up
            // no space in the layout.
            slideImageView.setVisibility(View.GONE);
            slideImageView_resize.setVisibility(View.GONE);
        }

        // Set Texts To Components
        slideTitleTextView.setText(testP.getTitle());
        // Each answer is prefixed with U+200F, the Unicode right-to-left mark, to set the text
        // direction. The click handlers add the same prefix to the correct answer so that the
        // button text and the correct answer can be compared directly.
        slideAnswer1TextView.setText("\u200f" + testP.getAnswer1());
        slideAnswer2TextView.setText("\u200f" + testP.getAnswer2());
        slideAnswer3TextView.setText("\u200f" + testP.getAnswer3());
        slideAnswer4TextView.setText("\u200f" + testP.getAnswer4());

        // Default Colors
        slideTitleTextView.setTextColor(getResources().getColor(R.color.black));
        // Text colours and the grey backgrounds below are reset on every view creation, so the
        // answer switch that follows only has to paint the buttons that differ.
        slideAnswer1TextView.setTextColor(getResources().getColor(R.color.black));
        slideAnswer2TextView.setTextColor(getResources().getColor(R.color.black));
        slideAnswer3TextView.setTextColor(getResources().getColor(R.color.black));
        slideAnswer4TextView.setTextColor(getResources().getColor(R.color.black));

        // Default Backgrounds
        slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
        slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
        slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
        slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));

        // Image Click Events

        slideImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both taps open the dialog with the same image name and the same tag, so either
                // view gives the same full-size image.
                FragmentManager fm = getFragmentManager();
                imageViewDialog.newInstance(testP.getImage()).show(fm, "imageViewDialog");
            }
        });

        // Same behaviour as the main image, for taps that land on the second view.
        slideImageView_resize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                imageViewDialog.newInstance(testP.getImage()).show(fm, "imageViewDialog");

            }
        });

        /*
         * Set User Answers
         */
        switch (testP.getUser_answer_index()){
            // Colours the saved choice. In Practice mode the chosen button turns green. In result
            // mode (useMode 1) it turns green if the stored status is correct, or red plus a green
            // correct button if not. Otherwise the choice is only marked blue.
            case 1:
                if(appMode.equals("Practice")){
                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                } else {
                    if(useMode == 1){
                        if(testP.getAnswer_status()){
                            slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                        } else {
                            slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                            // Marks the correct button green. Example: user index 1, status false,
                            // correct index 3 gives button 1 red and button 3 green. If the
                            // correct index is also 1, green paints over the red.
                            switch (testP.getCurrect_answer_index()){
                                case 1:
                                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 2:
                                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 3:
                                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 4:
                                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                // Correct index outside 1 to 4, for example when no answer matched
                                // the correct text: only the chosen button stays red.
                                default:
                                        break;
                            }

                        }
                    } else {
                        slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    }
                }


                break;
            // Same three-way colouring for a saved choice of button 2; cases 3 and 4 repeat it for
            // their own buttons.
            case 2:
                if(appMode.equals("Practice")){
                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                } else {
                    if(useMode == 1){
                        if(testP.getAnswer_status()){
                            slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                        } else {
                            slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                            switch (testP.getCurrect_answer_index()){
                                case 1:
                                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 2:
                                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 3:
                                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 4:
                                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                default:
                                    break;
                            }

                        }
                    } else {
                        slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    }
                }


                break;
            case 3:
                if(appMode.equals("Practice")){
                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                } else {
                    if(useMode == 1){
                        if(testP.getAnswer_status()){
                            slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                        } else {
                            slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                            switch (testP.getCurrect_answer_index()){
                                case 1:
                                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 2:
                                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 3:
                                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 4:
                                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                default:
                                    break;
                            }

                        }
                    } else {
                        slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    }
                }


                break;
            case 4:
                if(appMode.equals("Practice")){
                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                } else{
                    if(useMode == 1){
                        if(testP.getAnswer_status()){
                            slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                        } else{
                            slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                            switch (testP.getCurrect_answer_index()){
                                case 1:
                                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 2:
                                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 3:
                                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                case 4:
                                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    }
                }

                break;
            default:
                // No choice saved (an index outside 1 to 4): every button keeps the same neutral
                // grey it got above.
                slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                break;
        }

        // Answer click handlers
        final String strCorrectAnswer = "\u200f" +  testP.getCorrect_answer();
        // strCorrectAnswer has the same U+200F prefix as the button texts, so equals() on a
        // button's text tells whether that button holds the correct answer. Button 1's handler is
        // shown here; the other three differ only in the button number.
        slideAnswer1TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the drawer fragment which page was answered. The DrawerLayout is looked up
                // inside this page's own view, not in the activity.
                drawerFragment.setItem(R.id.fragment_navigation_drawer, (DrawerLayout) rootView.findViewById(R.id.drawer_layout), mPageNumber);
                // The cast assumes getText() returns a String, which holds when the text was set
                // from a plain String as above.
                String itemValue = (String) slideAnswer1TextView.getText();
                boolean correct = itemValue.equals(strCorrectAnswer);
                // The status is set on every click, even in Practice mode when the index below is
                // not updated, so it always reflects the last button pressed.
                testP.setAnswer_status(correct);
                // In Practice mode only a correct click is stored as the user's answer; a wrong
                // click just turns red, and nothing is written to the database.
                if(appMode.equals("Practice")){
                    if(correct){
                        testP.setUser_answer_index(1);
                        slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                    } else {
                        slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                    }
                } else {
                    // Outside Practice mode any click becomes the answer. The other buttons are
                    // reset to grey so that only the latest choice shows blue.
                    testP.setUser_answer_index(1);
                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    // Opens a new data source for this single update and closes it right after.
                    datasource = new TestsDataSource(getActivity());
                    datasource.open();
                    // Saves the page number, the test id as text, the question value cast to int
                    // and then formatted as text, and the chosen index as text. Example: page 2,
                    // test 7, question 15.0 and button 1 give 2, "7", "15", "1".
                    datasource.updateTestData(mPageNumber, String.valueOf(testID), String.format("%s", (int)testP.getQuestion()), String.valueOf(testP.getUser_answer_index()));
                    datasource.close();
                }
                // The host is notified last, after the question's state and the database have been
                // updated.
                slide_communicator.onClickButton(1);
            }
        });

        // Same flow as button 1, using index 2 and painting button 2 blue or green/red.
        slideAnswer2TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerFragment.setItem(R.id.fragment_navigation_drawer, (DrawerLayout) rootView.findViewById(R.id.drawer_layout), mPageNumber);
                String itemValue = (String) slideAnswer2TextView.getText();
                boolean correct = itemValue.equals(strCorrectAnswer);
                testP.setAnswer_status(correct);
                if(appMode.equals("Practice")){
                    if(correct){
                        testP.setUser_answer_index(2);
                        slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                    } else {
                        slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                    }
                } else {
                    testP.setUser_answer_index(2);
                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    datasource = new TestsDataSource(getActivity());
                    datasource.open();
                    datasource.updateTestData(mPageNumber, String.valueOf(testID), String.format("%s", (int)testP.getQuestion()), String.valueOf(testP.getUser_answer_index()));
                    datasource.close();
                }
                slide_communicator.onClickButton(2);
            }
        });

        // Same flow as button 1, using index 3 and painting button 3 blue or green/red.
        slideAnswer3TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerFragment.setItem(R.id.fragment_navigation_drawer, (DrawerLayout) rootView.findViewById(R.id.drawer_layout), mPageNumber);
                String itemValue = (String) slideAnswer3TextView.getText();
                boolean correct = itemValue.equals(strCorrectAnswer);
                testP.setAnswer_status(correct);
                if(appMode.equals("Practice")){
                    if(correct){
                        testP.setUser_answer_index(3);
                        slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                    } else {
                        slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                    }
                } else {
                    testP.setUser_answer_index(3);
                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    datasource = new TestsDataSource(getActivity());
                    datasource.open();
                    datasource.updateTestData(mPageNumber, String.valueOf(testID), String.format("%s", (int)testP.getQuestion()), String.valueOf(testP.getUser_answer_index()));
                    datasource.close();
                }
                slide_communicator.onClickButton(3);
            }
        });

        // Same flow as button 1, using index 4 and painting button 4 blue or green/red.
        slideAnswer4TextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerFragment.setItem(R.id.fragment_navigation_drawer, (DrawerLayout) rootView.findViewById(R.id.drawer_layout), mPageNumber);
                String itemValue = (String) slideAnswer4TextView.getText();
                boolean correct = itemValue.equals(strCorrectAnswer);
                testP.setAnswer_status(correct);
                if(appMode.equals("Practice")){
                    if(correct){
                        testP.setUser_answer_index(4);
                        slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_green_500));
                    } else {
                        slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_red_500));
                    }
                } else {
                    testP.setUser_answer_index(4);
                    slideAnswer1TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer2TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer3TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_grey_100));
                    slideAnswer4TextView.setBackgroundColor(getResources().getColor(R.color.md_blue_500));
                    datasource = new TestsDataSource(getActivity());
                    datasource.open();
                    datasource.updateTestData(mPageNumber, String.valueOf(testID), String.format("%s", (int)testP.getQuestion()), String.valueOf(testP.getUser_answer_index()));
                    datasource.close();
                }
                slide_communicator.onClickButton(4);
            }
        });

        // The returned view holds the listeners, which capture this fragment's question, modes and
        // page number.
        return rootView;
    }

    /**
     * Page number read from the arguments in onCreate; before onCreate has run it is still 0.
     */
    public int getPageNumber() {
        return mPageNumber;
    }
}
