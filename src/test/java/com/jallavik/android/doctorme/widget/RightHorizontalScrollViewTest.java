/*
 * A Robolectric test of RightHorizontalScrollView. With content wider than itself, the view first
 * opens scrolled to its right end. After that, a position set later survives further layout
 * passes.
 */
package com.jallavik.android.doctorme.widget;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RightHorizontalScrollViewTest {

    @Test
    public void itOpensAtTheRightEndOnceThenKeepsTheUsersPlace() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RightHorizontalScrollView scroll = new RightHorizontalScrollView(activity, null);
        // scrolls at once rather than animated over the frames' clock
        scroll.setSmoothScrollingEnabled(false);
        View row = new View(activity);
        row.setMinimumWidth(1000);
        scroll.addView(row);
        activity.setContentView(scroll, new FrameLayout.LayoutParams(300, 50));
        // Draining the main looper lets the layout pass run. A 1000 px row in a 300 px view has
        // its right end at 1000 − 300 = 700.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(700, scroll.getScrollX());

        scroll.scrollTo(100, 0);
        // A second layout pass must leave the user's 100 alone, so the jump to the right end can
        // only come from the first layout.
        scroll.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, scroll.getScrollX());
    }
}
