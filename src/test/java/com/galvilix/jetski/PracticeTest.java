package com.galvilix.jetski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.jetski.Fragments.ScreenSlidePageFragment;
import com.galvilix.jetski.model.Test;

import org.robolectric.Robolectric;

/**
 * Opens practice mode from the launcher and checks its paged question screen: question images and
 * their enlarged dialog, the drawer jumping to a page, the title's page and topic, and how answer
 * taps are coloured on the page and in the drawer list. Each test must call openPractice first,
 * because title, answer and color all read the practice field it sets. answer only finds pages
 * whose fragments the pager has attached.
 */
public class PracticeTest extends AppTestBase {

    private ScreenSlideActivity practice;

    private ScreenSlideActivity openPractice() {
        // The practice button's intent carries the whole bank of 33 questions as tests_size.
        Intent intent = click(startApp(), R.id.buttonPractice);
        assertEquals(33, intent.getIntExtra("tests_size", 0));
        practice = Robolectric.buildActivity(ScreenSlideActivity.class, intent).setup().get();
        // Idling the main looper runs posted work, such as the pager attaching its page fragments,
        // before any view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return practice;
    }

    private String title() {
        return ((TextView) practice.findViewById(R.id.app_titleText_ss)).getText().toString();
    }

    /**
     * Returns the answer button with index 1..4 on a page by matching the fragment's page number.
     * An index of 0 or above 4 throws ArrayIndexOutOfBoundsException, and a page that is not
     * attached fails with an AssertionError.
     */
    private Button answer(int page, int index) {
        for (android.support.v4.app.Fragment f : practice.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScreenSlidePageFragment && ((ScreenSlidePageFragment) f).getPageNumber() == page) {
                int[] ids = {R.id.answer1View_ss, R.id.answer2View_ss, R.id.answer3View_ss, R.id.answer4View_ss};
                return f.getView().findViewById(ids[index - 1]);
            }
        }
        throw new AssertionError("page " + page + " is not shown");
    }

    private int color(int colorId) {
        return practice.getResources().getColor(colorId);
    }

    @org.junit.Test
    public void aQuestionsImageShowsAndATapOpensItLarge() {
        openPractice();
        assertEquals("q1.png", practice.test[0].getImage());
        // The image view sits beside the answer buttons, so it is reached through the first
        // button's parent.
        ImageView image = ((View) answer(0, 1).getParent()).findViewById(R.id.imageView1_ss);
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The enlarged image is a dialog fragment tagged imageViewDialog, which exists only after
        // the looper has run its transaction.
        DialogFragment large = (DialogFragment) practice.getSupportFragmentManager().findFragmentByTag("imageViewDialog");
        assertNotNull(((ImageView) large.getView().findViewById(R.id.imageViewDialogImage)).getDrawable());

        // The second question has an empty image name, so its image view is set to GONE rather
        // than left visible and empty.
        assertEquals("", practice.test[1].getImage());
        assertEquals(View.GONE, ((View) answer(1, 1).getParent()).findViewById(R.id.imageView1_ss).getVisibility());
    }

    @org.junit.Test
    public void theDrawerOpensAndATapOnAQuestionShowsItsPage() {
        openPractice();
        practice.findViewById(R.id.questionsListImageButton).performClick();
        // Advancing the main looper's clock by a second lets the drawer's opening slide use up its
        // time before the scroll is settled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.support.v4.widget.DrawerLayout drawer = practice.findViewById(R.id.drawer_layout);
        drawer.computeScroll(); // what a frame does: the slide has run its time
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        ListView drawerList = (ListView) practice.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        // A click on drawer list position 10 must move the pager to item 10, with no view needed
        // for the click.
        drawerList.performItemClick(null, 10, 10);
        assertEquals(10, ((ViewPager) practice.findViewById(R.id.pager)).getCurrentItem());
    }

    @org.junit.Test
    public void practiceShowsEachPagesTopicAndColoursTaps() {
        openPractice();
        // The title ends with the one-based page over the total and the page's topic: page 1 has
        // topic 1.0 and page 5 (index 4) has topic 2.0.
        assertTrue(title(), title().endsWith(":1/33 ," + practice.getString(R.string.str_topic) + ":1.0"));
        ViewPager pager = practice.findViewById(R.id.pager);
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title(), title().endsWith(":5/33 ," + practice.getString(R.string.str_topic) + ":2.0"));

        Test question = practice.test[4];
        Button right = answer(4, question.getCurrect_answer_index());
        // For a right index r, r % 4 + 1 is a different index in 1..4: r = 4 gives 1, and r = 2
        // gives 3.
        Button wrong = answer(4, question.getCurrect_answer_index() % 4 + 1);
        wrong.performClick();
        assertEquals(color(R.color.md_red_500), ((ColorDrawable) wrong.getBackground()).getColor());
        // In practice a wrong tap is coloured red but the question's stored user answer stays 0.
        assertEquals(0, question.getUser_answer_index());
        right.performClick();
        assertEquals(color(R.color.md_green_500), ((ColorDrawable) right.getBackground()).getColor());

        ListView drawerList = (ListView) practice.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        // Drawer rows are built afresh through getView: row 4, answered right, is green, while
        // untouched row 5 keeps white.
        assertEquals(color(R.color.md_green_500), ((ColorDrawable) drawerList.getAdapter().getView(4, null, drawerList).getBackground()).getColor());
        assertEquals(color(R.color.white), ((ColorDrawable) drawerList.getAdapter().getView(5, null, drawerList).getBackground()).getColor());

        // Done ends practice by finishing the activity.
        practice.findViewById(R.id.doneSlideButton).performClick();
        assertTrue(practice.isFinishing());
    }
}
