/*
 * Replaces ViewPager's internal scroller at construction with a DurationScroller built from
 * ViewPager's own interpolator. setScrollDurationFactor then passes a factor on to that scroller.
 */
package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerCustomDuration extends ViewPager {
    private DurationScroller scroller = null;

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    // Swaps ViewPager's private scroller via reflection so the scroll duration can be scaled
    private void initScroller()  {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // sInterpolator is static, hence the get(null) below.
            Field interpolatorField  = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);


            scroller = new DurationScroller(getContext(),
                    (Interpolator)interpolatorField.get(null));
            // Any reflection failure lands in the empty catch and leaves scroller at null.
            scrollerField.set(this, scroller);
        }catch (Exception e){
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        // Without the swapped scroller (initScroller failed), ViewPager keeps its own duration.
        if (scroller != null) scroller.setScrollFactor(scrollFactor);
    }
}
