/*
 * Tests the search screen. A typed query is debounced, then ranked results are listed, an
 * analytics event is logged and a clicked row opens its content. An empty query lists recently
 * viewed items, and a query with no match shows the no-result view. The Before method swaps
 * RxJava's schedulers: IO work runs at once on the calling thread, and the computation scheduler,
 * which drives the debounce, becomes a TestScheduler that pause moves by hand, so the debounce
 * fires at an exact time. The After method restores the defaults.
 */
package com.jallavik.android.doctorme.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SearchInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.AppPreferences;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** The debounce's clock, moved by hand. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void schedulers() {
        // trampoline runs IO work synchronously, so search results exist as soon as the debounce
        // fires.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Every computation scheduler request gets the same hand-moved clock, so no timer fires
        // until pause advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetSchedulers() {
        // Without this, later tests in the same process would keep the hand-moved clock and their
        // debounces would never fire.
        RxJavaPlugins.reset();
    }

    private static SearchActivity open() {
        // setup runs create, start and resume; idle then delivers work posted while opening, such
        // as the recent list.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(SearchActivity activity, String query) {
        ((SearchInput) activity.findViewById(R.id.search_input)).getSearchView().setQuery(query, false);
    }

    /** Lets ms pass without typing. */
    private void pause(long ms) {
        // Advancing the clock fires the debounce, and idling the looper delivers whatever that
        // emission posts to the main thread; both steps are needed.
        clock.advanceTimeBy(ms, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(SearchActivity activity) {
        return activity.findViewById(R.id.widget_pullrefresh_listview_content);
    }

    /**
     * Builds the row from the adapter with no recycled view, so it works even though the list is
     * never laid out.
     */
    private static String row(SearchActivity activity, int position, int id) {
        View row = list(activity).getAdapter().getView(position, null, list(activity));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The last analytics event that was logged. */
    private static String lastEvent() {
        // ShadowLog captures android.util.Log calls, and the analytics events are read from the
        // ones logged under this tag. The method throws if none was logged.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return events.get(events.size() - 1).msg;
    }

    private static boolean shown(SearchActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void typingAThaiQueryListsRankedResultsThatOpenAnItem() {
        SearchActivity activity = open();
        // With no recent items, the recent layout is visible.
        assertTrue(shown(activity, R.id.search_recent_layout));

        type(activity, "ท้องเสีย");
        // The debounce window is 800 ms: at 799 ms nothing is listed yet, and the one millisecond
        // more brings four results.
        pause(799);
        assertEquals(0, list(activity).getAdapter().getCount());
        pause(1);
        assertEquals(4, list(activity).getAdapter().getCount());
        assertEquals("ท้องเสีย", row(activity, 0, R.id.search_item_title));
        assertEquals("โรค", row(activity, 0, R.id.search_item_subtitle));
        assertEquals("ผงเกลือแร่", row(activity, 1, R.id.search_item_title));
        assertEquals("ยา", row(activity, 1, R.id.search_item_subtitle));
        // Passing the event as the message shows the logged line when the assertion fails.
        assertTrue(lastEvent(), lastEvent().startsWith("event search ") && lastEvent().contains("quantity=4"));

        // Position 1 is the second row, the one asserted above with the ยา subtitle, whose content
        // id is M002.
        list(activity).performItemClick(null, 1, 1);
        // The click's event also carries the result count, 4.
        assertTrue(lastEvent(), lastEvent().contains("quantity=4"));
        // The start is read from the application's record of started intents.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M002", started.getStringExtra("CONTENT_ID"));
    }

    @Test
    public void emptyQueryListsRecentItemsAndNoMatchShowsTheNoResultView() {
        // Added before opening, so the empty query lists one recent row and the recent layout is
        // hidden.
        new AppPreferences(app).addRecentContent("H001");
        SearchActivity activity = open();
        assertEquals(1, list(activity).getAdapter().getCount());
        assertEquals("ฟ้าทะลายโจร", row(activity, 0, R.id.search_item_title));
        assertEquals("ดูล่าสุด", row(activity, 0, R.id.search_item_subtitle));
        assertFalse(shown(activity, R.id.search_recent_layout));

        type(activity, "qqq");
        // Exactly 800 ms, the full debounce window, lets the query run.
        pause(800);
        assertEquals(0, list(activity).getAdapter().getCount());
        assertTrue(shown(activity, R.id.search_no_result_layout));

        // Clearing the query goes through the same debounce and brings the recent list back.
        type(activity, "");
        pause(800);
        assertEquals("ฟ้าทะลายโจร", row(activity, 0, R.id.search_item_title));
    }
}
