package com.jallavik.android.doctorme.widget;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CenterViewPagerTest {
    private final View[] pages = new View[3];

    /** Where a page starts on the screen, as a fraction of the pager's width. */
    private float left(CenterViewPager pager, int page) {
        return (pages[page].getLeft() + pages[page].getTranslationX() - pager.getScrollX()) / pager.getWidth();
    }

    @Test
    public void currentPageStandsInTheMiddle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CenterViewPager pager = new CenterViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public float getPageWidth(int position) {
                return new float[] {0.9f, 0.8f, 1.01f}[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = new View(container.getContext());
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0.05f, left(pager, 0), 0.01f);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.1f, left(pager, 1), 0.01f);
        assertEquals(-0.8f, left(pager, 0), 0.01f);
        assertEquals(0.9f, left(pager, 2), 0.01f);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-0.005f, left(pager, 2), 0.01f);
    }
}
