package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages may be narrower (or a little wider) than itself, as the adapter's
 * getPageWidth gives them: the current page is shifted to the middle, so its neighbours show at
 * both sides. While scrolling, the shift moves from the current page's to the next page's.
 */
public class CenterViewPager extends ViewPager {

    private int scrolledPosition;
    private float scrolledOffset;

    public CenterViewPager(Context context) {
        super(context);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        scrolledPosition = position;
        scrolledOffset = offset;
        centerPages();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pages added since the last scroll get the same shift.
        centerPages();
    }

    private void centerPages() {
        if (getAdapter() == null) {
            return;
        }
        float shift = centerShift(scrolledPosition) * (1 - scrolledOffset)
                + centerShift(scrolledPosition + 1) * scrolledOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(shift);
        }
    }

    /**
     * How far right a page must move to stand in the middle: half of the width it leaves free.
     */
    private float centerShift(int position) {
        if (position >= getAdapter().getCount()) {
            return 0;
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        return (1 - getAdapter().getPageWidth(position)) * width / 2;
    }

    /**
     * The page listener that callers of this pager implement.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
