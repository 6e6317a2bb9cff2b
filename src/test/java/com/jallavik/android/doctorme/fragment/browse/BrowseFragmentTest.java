/*
 * Drives the main activity under Robolectric through the Browse tab and the pages it opens. Each
 * test checks the app-bar title, the rows of the list on top and the screens started from them.
 * Every helper that acts ends by calling top(), which idles the main looper so queued fragment
 * commits and posted work finish before the next assertion reads the screen. setUp builds a fresh
 * activity for each test, so back stacks never carry from one test to the next.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.fragment.HomeFragment;
import com.jallavik.android.doctorme.widget.CenterViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idles before reading the container so a commit left pending by the last click or Back is
     * applied; without it the lookup could still return the page that was shown before.
     */
    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.appbar_title_textview)).getText().toString();
    }

    /** The top page's rows as shown: a featured card's title, else the row's title. */
    private List<String> rows() {
        // Rows are read through view holders by adapter position, so every item must be laid out:
        // findViewHolderForAdapterPosition gives null for an item that is not, and the lists
        // checked here stay short enough for that.
        RecyclerView list = top().getView().findViewById(R.id.recyclerview1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row holds both a card and a plain title; the card's visibility decides which of
            // the two texts is the one on screen.
            boolean card = row.findViewById(R.id.card_view).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(card ? R.id.image_title : R.id.text1)).getText().toString());
        }
        return rows;
    }

    /**
     * Clicks through the view's own listener, then settles the looper so the page it opened is on
     * top before the caller asserts.
     */
    private void click(int button) {
        activity.findViewById(button).performClick();
        top();
    }

    @Test
    public void diagnosePageOpensEachBodyPartsSymptoms() {
        activity.pushFragment(new BrowseDiagnoseFragment());
        top();

        // Back between the two buttons returns to the diagnose page, so the second button is found
        // on that page again.
        click(R.id.browse_head_button);
        assertEquals("อาการบริเวณศีรษะ", title());
        assertEquals(List.of("ปวดศีรษะ"), rows());
        activity.onBackPressed();
        click(R.id.other_button);
        assertEquals("อาการอื่น ๆ", title());
        assertEquals(List.of("มีไข้"), rows());

        ((RecyclerView) activity.findViewById(R.id.recyclerview1)).getChildAt(0).performClick();
        assertEquals("S004", shadowOf(activity).getNextStartedActivity().getStringExtra("CONTENT_ID"));
    }

    @Test
    public void otherPageOpensEachCategorysList() {
        activity.pushFragment(new BrowseOtherFragment());
        top();

        int[] buttons = {R.id.symptom_button, R.id.accident_button, R.id.herb_button, R.id.medicine_button, R.id.massage_button};
        String[][] lists = {
                {"โรค", "ไข้หวัด", "ท้องเสีย"},
                {"อุบัติเหตุ", "ของมีคมบาด", "น้ำร้อนลวก"},
                {"สมุนไพร", "ฟ้าทะลายโจร", "ว่านหางจระเข้"},
                {"ยาสามัญ", "ผงเกลือแร่", "พาราเซตามอล"},
                {"กดจุดนวดเท้า", "กดจุดคลายปวดศีรษะ", "นวดเท้าคลายเมื่อย"}};
        // Each pass opens one category, checks lists[i][0] as the title and the next two entries
        // as the rows, then steps Back so the next button is found on the category page again.
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(lists[i][0], title());
            assertEquals(List.of(lists[i][1], lists[i][2]), rows());
            // Only the accident list, index 1, has its header icon checked, by the drawable
            // resource it was created from.
            if (i == 1) {
                ImageView icon = activity.findViewById(R.id.image);
                assertEquals(R.drawable.ic_injured, shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
            activity.onBackPressed();
            top();
        }
    }

    /**
     * Sends a raw down and up at (1, 1) instead of performClick, so the button's touch handling
     * runs rather than only its click listener; both events share one timestamp.
     */
    private void touch(int button) {
        View view = activity.findViewById(button);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        top();
    }

    /** A page button opens its list on top; Back shows the Browse pages again. */
    private void opensAndComesBack(int button, String title, BrowseFragment browse) {
        click(button);
        assertEquals(title, title());
        activity.onBackPressed();
        // assertSame requires Back to bring back the very same BrowseFragment instance, not a
        // rebuilt one, with the button shown again.
        assertSame(browse, top());
        assertTrue(activity.findViewById(button).isShown());
    }

    @Test
    public void browseTabsPagesOpenTheirListsAndBackStepsThePagerBack() {
        // The pager starts at page 0; the shortcut touch moves it to page 1 and the other button
        // to page 2. Each Back then steps it one page back, and only a Back at page 0 finishes the
        // activity.
        activity.findViewById(R.id.nav_browse).performClick();
        BrowseFragment browse = (BrowseFragment) top();
        CenterViewPager pager = activity.findViewById(R.id.mPager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appbar_logo).getVisibility());
        assertEquals(0, pager.getCurrentItem());
        opensAndComesBack(R.id.browse_head_button, "อาการบริเวณศีรษะ", browse);

        touch(R.id.short_cut_button);
        assertEquals(1, pager.getCurrentItem());
        opensAndComesBack(R.id.first_aid_button, "ปฐมพยาบาล", browse);
        opensAndComesBack(R.id.hospital_button, "โรงพยาบาล", browse);

        // On page 1 the other button is clicked, not touched, and the pager moves to page 2, where
        // the back-to-shortcut button becomes shown.
        activity.findViewById(R.id.other_button).performClick();
        top();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.back_to_shortcut_button).isShown());
        opensAndComesBack(R.id.herb_button, "สมุนไพร", browse);

        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The pages go with the Browse tab: another tab leaves none of them behind. */
    @Test
    public void leftForAnotherTabBrowseLeavesNoPagesBehind() {
        activity.findViewById(R.id.nav_browse).performClick();
        top();
        activity.findViewById(R.id.nav_home).performClick();

        assertTrue(top() instanceof HomeFragment);
        // A count of one means the Browse fragment and all of its pager's pages were removed by
        // the tab switch.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
