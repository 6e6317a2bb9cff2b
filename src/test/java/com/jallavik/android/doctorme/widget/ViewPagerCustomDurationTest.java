/*
 * A Robolectric test that ViewPagerCustomDuration's scroll duration factor lengthens the animated
 * move to the next page. It checks that the move is partway done at one point in time and complete
 * at a later one.
 */
package com.jallavik.android.doctorme.widget;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerCustomDurationTest {

    /**
     * Advances the main looper's clock and then calls computeScroll by hand, because no draw pass
     * in the test would move the scroller to its position for the new time.
     */
    private static void after(ViewPagerCustomDuration pager, int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        pager.computeScroll();
    }

    @Test
    public void theDurationFactorStretchesThePageScroll() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPagerCustomDuration pager = new ViewPagerCustomDuration(activity, null);
        pager.setAdapter(new PagesAdapter(3));
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // Once layout has run, one page is as wide as the pager, so a finished move to page 1 ends
        // at scrollX equal to width.
        int width = pager.getWidth();

        // ViewPager scrolls one page in 200 ms; four times that is 800 ms (the last 200 ms move the
        // page by less than a pixel).
        pager.setScrollDurationFactor(4);
        pager.setCurrentItem(1, true);
        // At 300 ms of the stretched 800 ms the page is neither still nor arrived, so scrollX lies
        // strictly between 0 and width.
        after(pager, 300);
        assertTrue(pager.getScrollX() > 0 && pager.getScrollX() < width);
        // 300 + 600 = 900 ms is past the 800 ms the scroll takes, so the page must sit exactly at
        // width.
        after(pager, 600);
        assertEquals(width, pager.getScrollX());
    }
}
