/*
 * Checks that OverflowRelativeLayout measures itself, and its MATCH_PARENT child, wider than the
 * exact width it is given. The extra width comes from the screen width.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OverflowRelativeLayoutTest {

    @Test
    public void itLaysOutWiderThanGivenByASeventhOfTheScreenLessBothMargins() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OverflowRelativeLayout layout = new OverflowRelativeLayout(activity, null);
        View child = new View(activity);
        // The child fills the parent's width, so its measured width shows the widening is also
        // passed down to children.
        layout.addView(child, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));

        // The layout is given exactly 200 px, and the 13 px extra makes 213.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // a 320 px wide screen at mdpi: 320 / 7 = 45, less two 16 dp margins = 13
        assertEquals(213, layout.getMeasuredWidth());
        assertEquals(213, child.getMeasuredWidth());
    }
}
