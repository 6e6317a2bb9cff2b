/*
 * A PagerAdapter for pager tests. It creates a plain View for each page on demand, adds it to the
 * container and records it in pages by position. The pager matches views to pages by identity.
 */
package com.jallavik.android.doctorme.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Test pages for the pagers: count plain views, kept in pages while they are in the pager.
 */
class PagesAdapter extends PagerAdapter {
    final View[] pages;

    PagesAdapter(int count) {
        pages = new View[count];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Overwrites any earlier view for this position, so pages always holds the most recently
        // created view for each slot.
        pages[position] = new View(container.getContext());
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container, but pages still refers to it until that position is
        // instantiated again.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
