/*
 * Base for tabbed content screens: onCreateView inflates a pager layout, ties its TabLayout to the
 * ViewPager, reads the Content from the arguments and installs a state-saving pager adapter. The
 * adapter holds no data of its own; it asks the subclass for the page count, the titles and each
 * page through three package-private hooks. Because the adapter is set only after the Content
 * check passes, every hook may read content.
 */
package app.content.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.analytics.ContentFactory;

import com.google.android.material.tabs.TabLayout;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Content;

public abstract class AbstractTabsFragment extends Fragment {

    /**
     * These are assigned in onCreateView and are null before it; subclasses read them directly.
     */
    protected ContentFactory contentFactory;
    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    protected Content content;

    /**
     * This class is inner, not static, so each callback reaches the enclosing fragment's hooks and
     * sees its current content.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles array is indexed directly, so getPageTitles must return at least
            // getPageCount entries.
            return getPageTitles()[position];
        }

        @Override
        public Fragment getItem(int position) {
            return createPage(position);
        }
    }

    abstract int getPageCount();

    abstract Fragment createPage(int position);

    abstract String[] getPageTitles();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_pager, container, false);

        contentFactory = new ContentFactory(getContext());
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tabs);
        // The TabLayout is linked before the pager has an adapter; it watches the pager and builds
        // its tabs when setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);

        // getArguments() must be non-null and hold a Content under "CONTENT". If either is missing, view
        // creation stops right here.
        if (getArguments() == null) {
            throw new RuntimeException("Arguments is required");
        }

        // Content
        content = (Content) getArguments().getSerializable("CONTENT");
        if (content == null) {
            throw new RuntimeException("Content is required");
        }

        // CREATE PAGER
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        return view;
    }

    @Override
    public void onDestroy() {
        // This uses the views assigned in onCreateView, and detaches the TabLayout from the pager
        // before the fragment goes.
        viewPager.removeAllViews();
        tabLayout.removeAllTabs();
        tabLayout.setupWithViewPager(null);
        super.onDestroy();
    }

    public Content getContent() {
        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
