/*
 * Hosts a three-page pager of browse sections with a tab strip of text buttons and a circle
 * indicator, and keeps all three in step. Pager scroll callbacks slide the tab strip through
 * scrollNavigation, and page selection runs selectTab, which recolours the tabs and records
 * currentPage. Tab touches and clicks move the pager themselves and call selectTab directly.
 * currentPage gates the tab handlers and drives onBackPressed, which steps one page left until the
 * first page. The child fragments, tab list and adapter are built in onCreateView after binding,
 * and the handlers depend on them.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.CenterCirclePageIndicator;
import com.jallavik.android.doctorme.widget.CenterViewPager;

import java.util.Arrays;
import java.util.List;

import navigation.BackPressHandler;
import app.title.TitleProvider;

public class BrowseFragment extends Fragment implements TitleProvider, BackPressHandler {

    @BindView(R.id.mCirclePageIndicator)
    CenterCirclePageIndicator mCirclePageIndicator;

    @BindView(R.id.mPager)
    CenterViewPager mPager;

    @BindView(R.id.navigation_title)
    View navigationTitle;

    @BindView(R.id.diagnose_button)
    TextView diagnoseButton;

    @BindView(R.id.short_cut_button)
    TextView shortCutButton;

    @BindView(R.id.back_to_shortcut_button)
    ImageView backToShortCutButton;

    @BindView(R.id.other_button)
    TextView otherButton;

    /**
     * These are the tab buttons in page order, so index i is the tab for page i; scrollNavigation
     * reads their widths.
     */
    private List tabViews;

    private BrowseDiagnoseFragment diagnoseFragment;
    private BrowseShortcutFragment shortCutFragment;
    private BrowseOtherFragment otherFragment;

    /**
     * This is the index of the highlighted page, and only selectTab assigns it.
     */
    int currentPage = 0;


    /**
     * Serves the three child fragments built in onCreateView and gives each page a width as a
     * fraction of the pager.
     */
    private class BrowsePagerAdapter extends FragmentStatePagerAdapter {

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public float getPageWidth(int position) {

            // For the 3 pages the widths are 0.9, 0.8 and 1.01: the first page gets 0.9, the last
            // page gets 1.01 and the middle page gets 0.8.
            if (position == 0) {
                return 0.9f;
            }

            if (position == getCount() - 1) {
                return 1.01f;
            }

            return 0.8f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        public BrowsePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in onCreateView; positions outside 0 to 2 give null.
            switch (position) {
                case 0:
                    return diagnoseFragment;
                case 1:
                    return shortCutFragment;
                case 2:
                    return otherFragment;
            }
            return null;
        }

    }

    private PagerAdapter pagerAdapter;


    public BrowseFragment() {
    }

    @OnClick(R.id.other_button)
    public void onOtherButtonClick() {
        // Tapping the tab that is already current does nothing.
        if (currentPage == 2) return;
        mPager.setCurrentItem(2);
        selectTab(2);
    }

    public void highlightTab(TextView button) {
        button.setTextColor(Color.BLACK);
    }

    public void dimTab(TextView button) {
        button.setTextColor(Color.LTGRAY);
    }

    /**
     * Slides the tab strip left by the full widths of the tabs before position plus positionOffset
     * of the tab at position. For example, with tab widths 200, 300 and 250 px, position 1 and
     * offset 0.5 give 200 + 150 = 350, so the strip's left edge is set to -350.
     */
    public void scrollNavigation(int position, float positionOffset) {

        int left = 0;

        for (int i = 0; i <= position; i++) {

            int width = ((TextView)tabViews.get(i)).getWidth();

            if (i == position) {

                // The compound assignment truncates the float product back to int, so 301 * 0.5
                // gives 150.
                width *= positionOffset;

            }

            left += width;
        }

        // setLeft moves the view without a layout pass, so the next layout of the strip can put it
        // back.
        navigationTitle.setLeft(-left);

    }

    /**
     * Dims every tab and hides the back arrow, then highlights only the tab for position. An index
     * outside 0 to 2 leaves all tabs dimmed but is still stored in currentPage.
     */
    public void selectTab(int position) {
        dimTab(diagnoseButton);
        dimTab(shortCutButton);
        dimTab(otherButton);

        backToShortCutButton.setColorFilter(Color.LTGRAY);
        backToShortCutButton.setVisibility(View.GONE);

        switch (position) {
            case 0:
                highlightTab(diagnoseButton);
                break;
            case 1:
                highlightTab(shortCutButton);
                break;
            case 2:
                highlightTab(otherButton);
                // The back arrow is shown only on the last page, where touching it goes back to
                // the shortcut page.
                backToShortCutButton.setVisibility(View.VISIBLE);
                backToShortCutButton.setColorFilter(Color.BLACK);
                break;
        }
        currentPage = position;
    }



    @OnTouch(R.id.diagnose_button)
    public boolean onDiagnoseButtonClick(View button, MotionEvent event) {
        // On the current tab the touch is not consumed and the page stays as it is.
        if (currentPage == 0) return false;
        // The page changes only when the finger lifts; handleTouch consumes the down event so the
        // later events of the gesture keep reaching this listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mPager.setCurrentItem(0);
            selectTab(0);
        }
        return handleTouch(event);
    }

    @OnTouch(R.id.short_cut_button)
    public boolean onShortCutButtonClick(View button, MotionEvent event) {
        if (currentPage == 1) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mPager.setCurrentItem(1);
            selectTab(1);
        }
        return handleTouch(event);
    }

    /**
     * Consumes down and up events and declines move and every other action, such as cancel.
     */
    public boolean handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            return true;
        }

        return false;
    }

    @OnTouch(R.id.back_to_shortcut_button)
    public boolean onBackToShortCutButtonClick(View button, MotionEvent event) {
        // Reuses the shortcut tab handler, so a touch on the arrow from the last page moves to
        // page 1.
        return onShortCutButtonClick(button, event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browse, container, false);
        ButterKnife.bind(this, view);

        // New child fragments are created each time the view is built, and the adapter serves
        // exactly these instances by position.
        diagnoseFragment = new BrowseDiagnoseFragment();
        shortCutFragment = new BrowseShortcutFragment();
        otherFragment = new BrowseOtherFragment();

        // The order must match the page order, because scrollNavigation indexes this list by page
        // position.
        tabViews = Arrays.asList(diagnoseButton, shortCutButton, otherButton);

        // Pages are hosted by this fragment's child manager, so they go with its view.
        pagerAdapter = new BrowsePagerAdapter(getChildFragmentManager());

        mPager.setAdapter(pagerAdapter);

        mCirclePageIndicator.setViewPager(mPager);
        mPager.addOnPageChangeListener(new CenterViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs repeatedly during a swipe, keeping the tab strip aligned with the pager's
                // fractional position.
                scrollNavigation(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Reports a zero offset at the selected item so the indicator settles on that
                // page.
                mCirclePageIndicator.onPageScrolled(mPager.getCurrentItem(), 0, 0);
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitle(Context context) {
        // This screen supplies no title text.
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Steps one page left, so from page 2 it shows page 1 and returns true. On page 0 it
        // returns false, leaving the back press to the caller.
        int previousPage = currentPage - 1;
        if (previousPage < 0) {
            return false;
        }
        mPager.setCurrentItem(previousPage);
        selectTab(previousPage);
        return true;
    }
}
