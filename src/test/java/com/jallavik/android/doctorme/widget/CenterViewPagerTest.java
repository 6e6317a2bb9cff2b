/*
 * Checks that CenterViewPager centres the current page horizontally for pages narrower and wider
 * than the pager. On-screen positions are given as fractions of the pager width, so each expected
 * value is worked out from the page widths.
 */
package com.jallavik.android.doctorme.widget;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CenterViewPagerTest {
    private View[] pages;

    /** Where a page starts on the screen, as a fraction of the pager's width. */
    private float left(CenterViewPager pager, int page) {
        // The child's left edge plus any translation, minus the pager's scroll, gives where the
        // page starts on screen. Dividing by the width gives a fraction, where 0 is the pager's
        // left edge.
        return (pages[page].getLeft() + pages[page].getTranslationX() - pager.getScrollX()) / pager.getWidth();
    }

    @Test
    public void currentPageStandsInTheMiddle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CenterViewPager pager = new CenterViewPager(activity);
        PagesAdapter adapter = new PagesAdapter(3) {
            @Override
            public float getPageWidth(int position) {
                // Page widths are fractions of the pager. The third is slightly wider than the
                // pager, to test the overflow case.
                return new float[] {0.9f, 0.8f, 1.01f}[position];
            }
        };
        pages = adapter.pages;
        pager.setAdapter(adapter);
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();

        // Page 0 is 0.9 wide, so centring leaves (1 - 0.9) / 2 = 0.05 on each side.
        assertEquals(0.05f, left(pager, 0), 0.01f);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 1 is 0.8 wide and starts at 0.1. Page 0 sits right before it at 0.1 - 0.9 = -0.8,
        // and page 2 right after at 0.1 + 0.8 = 0.9.
        assertEquals(0.1f, left(pager, 1), 0.01f);
        assertEquals(-0.8f, left(pager, 0), 0.01f);
        assertEquals(0.9f, left(pager, 2), 0.01f);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A 1.01 page centred starts at (1 - 1.01) / 2 = -0.005, just off the left edge.
        assertEquals(-0.005f, left(pager, 2), 0.01f);
    }
}
