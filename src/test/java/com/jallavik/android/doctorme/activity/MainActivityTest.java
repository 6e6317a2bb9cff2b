/*
 * Robolectric tests for MainActivity's fragment stack, toolbar and intents. A test Page fragment
 * gives a title, a toolbar action, a choice to keep Back, and counters for switchView and refresh
 * calls. The tests push, replace and pop pages and check the title bar, the menu items, how a
 * reported date reaches the page, and what a notification's extras start.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.page.ContentPage;
import app.title.TitleProvider;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.fragment.HomeFragment;

import listener.RefreshListener;
import navigation.BackPressHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A pushed page with a title, a page action, its own Back and a refresh. */
    public static class Page extends Fragment implements TitleProvider, ContentPage, BackPressHandler, RefreshListener {
        String title = "page";
        /**
         * When true, the page takes Back and the activity keeps the page on top.
         */
        boolean keepBack;
        /**
         * Counts calls, so the tests can check the activity called each method exactly once.
         */
        int switched, refreshed;

        @Override
        public String getTitle(Context context) {
            return title;
        }

        @Override
        public void switchView(MainActivity activity) {
            switched++;
        }

        @Override
        public int getNavigationItemId() {
            // The page's action is navigation_save, which the toolbar then shows in place of
            // search.
            return R.id.navigation_save;
        }

        @Override
        public boolean onBackPressed() {
            return keepBack;
        }

        @Override
        public void refresh() {
            refreshed++;
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        // Each test starts from a set-up MainActivity with the home page on top.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment top() {
        // Idling first lets pending fragment transactions commit before the top fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String title() {
        return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.appbar_title_textview)).getText().toString();
    }

    @Test
    public void pagesArePushedReplacedAndTakenOffWithBack() {
        Page first = new Page();
        first.title = "first";
        activity.pushFragment(first);
        assertSame(first, top());
        assertEquals("first", title());

        Page second = new Page();
        // A null title makes the bar show the logo instead of a text title.
        second.title = null;
        activity.pushFragment(second);
        assertSame(second, top());
        assertEquals(View.VISIBLE, activity.getSupportActionBar().getCustomView().findViewById(R.id.appbar_logo).getVisibility());
        // Pushing hides the page below but keeps it added, so Back can show it again.
        assertTrue(first.isHidden() && first.isAdded());
        Page map = new Page();
        map.title = "map";
        // replaceTopFragment swaps the top page without adding a back-stack entry, so two entries
        // remain: first and map.
        activity.replaceTopFragment(map);
        assertSame(map, top());
        assertEquals("map", title());
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());

        map.keepBack = true;
        activity.onBackPressed();
        assertSame(map, top());

        map.keepBack = false;
        activity.onBackPressed();
        assertSame(first, top());
        assertEquals("first", title());
        // After the pop the page below is resumed and visible again.
        assertTrue(first.isResumed() && !first.isHidden());
        activity.onBackPressed();
        // The last pop leaves the home page; only the next Back finishes the activity.
        assertTrue(top() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchOpensTheSearchScreenAndATopPagesActionTakesItsPlace() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        top();
        // With only the home page, search is the visible toolbar action.
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Page page = new Page();
        activity.pushFragment(page);
        top();
        assertTrue(toolbar.getMenu().findItem(R.id.navigation_save).isVisible());
        assertFalse(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        // The hospital item is also hidden while the page's action shows.
        assertFalse(toolbar.getMenu().findItem(R.id.navigation_hospital).isVisible());

        shadowOf(activity).clickMenuItem(R.id.navigation_save);
        // Clicking the page's action calls its switchView once.
        assertEquals(1, page.switched);
    }

    @Test
    public void aReportedDateBecomesTheSelectedDayAndRefreshesThePage() throws Exception {
        Page page = new Page();
        activity.pushFragment(page);
        top();
        // ErrorActivity is only a target for the intent; the request code is 2.
        Intent report = new Intent(activity, ErrorActivity.class);
        page.startActivityForResult(report, 2);

        // The result code is 2 and the date comes from "selectedDate", the same pair
        // FineReportActivity returns.
        shadowOf(activity).receiveResult(report, 2, new Intent().putExtra("selectedDate", "2024-03-05T08:00:00.000+0700"));

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        assertEquals(format.parse("2024-03-05T08:00:00.000+0700"), activity.lastSelectedDate);
        // The page on top is refreshed once for the new date.
        assertEquals(1, page.refreshed);
    }

    private Intent openedFrom(String... extras) {
        // isFCM marks the start as coming from a notification; the remaining arguments are key,
        // value pairs.
        Intent intent = new Intent(activity, MainActivity.class).putExtra("isFCM", true);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Returns the first activity this MainActivity started while it was set up.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aNotificationsVideoOrLinkOpensThePlayerOrTheBrowser() {
        // contentType "video" starts VDOViewActivity with contentId as its "CONTENT_ID".
        Intent video = openedFrom("contentType", "video", "contentId", "54rWj7M2XUU");
        assertEquals(VDOViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("54rWj7M2XUU", video.getStringExtra("CONTENT_ID"));

        // contentType "url" with an empty contentId opens contentUrl in an ACTION_VIEW intent.
        Intent link = openedFrom("contentType", "url", "contentId", "", "contentUrl", "https://learning.example/a");
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://learning.example/a", link.getDataString());
    }
}
