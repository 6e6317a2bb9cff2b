/*
 * Builds the home tab: a horizontal bookmark strip, a two-column video grid, a line showing
 * whether today's report exists, a seasonal theme promotion, and buttons that open other screens
 * or web pages. onCreate prepares the preferences, the content store and a local broadcast
 * receiver. onCreateView inflates and binds the layout, fills the bookmark strip, sizes the main
 * area from the screen height and resets the scroll position. onResume refreshes the today line
 * and the promotion. The receiver keeps the strip in step with "bookmark" broadcasts by inserting
 * or removing views tagged with a content id.
 */
package com.jallavik.android.doctorme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.ErtigoActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.ThemeOnBoardingViewActivity;
import com.jallavik.android.doctorme.activity.VDOViewActivity;
import com.jallavik.android.doctorme.model.Content;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.widget.ExpandGridView;
import com.jallavik.android.doctorme.widget.SearchInput;
import com.jallavik.android.doctorme.widget.ThemeImageView;

import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

import app.tabs.ScrollableTab;
import app.tabs.TimelinePage;

import app.analytics.Analytics;
import app.analytics.ContentFactory;
import app.content.fragments.VideoListFragment;
import app.core.AppPreferences;
import app.data.ReportRepository;
import app.hospital.WishlistFragment;
import app.theme.ThemeHelper;

public class HomeFragment extends Fragment implements TimelinePage, ScrollableTab {

    @BindView(R.id.main)
    RelativeLayout mainView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.search_input)
    SearchInput searchInput;

    @BindView(R.id.title)
    ImageView title;

    @BindView(R.id.theme_thumbnail)
    ImageView themeThumbnail;

    @BindView(R.id.layout_promote)
    RelativeLayout layoutPromote;

    @BindView(R.id.theme_title)
    TextView themeTitle;

    @BindView(R.id.message_box)
    RelativeLayout messageBox;

    @BindView(R.id.mayom_head)
    ThemeImageView mayomHead;

    @BindView(R.id.today)
    TextView todayView;

    @BindView(R.id.bookmark_list)
    LinearLayout bookmarkListView;

    @BindView(R.id.video_list_button)
    TextView vdoListButton;

    @BindView(R.id.bookmark_list_wrapper)
    View bookmarkListWrapperView;

    @BindView(R.id.bookmark_more)
    View bookmarkMoreView;

    /**
     * Filled when the view is created; later broadcasts change the strip's views but not this
     * list.
     */
    ArrayList<Content> bookmarks;


    @BindView(R.id.bookmark_list_scroll_view)
    HorizontalScrollView bookmarkListScrollView;

    @BindView(R.id.bookmark_star_icon)
    View bookmarkStarIconView;

    private ExpandGridView videoGrid;

    /**
     * Used by bookmark clicks to look content up by id; created in onCreate.
     */
    ContentFactory bookmarkStore;

    private AppPreferences settings;

    @OnClick(R.id.bookmark_more)
    void onBookmarkMoreClick() {
        Analytics.logEventEverywhere("wishlist_more_btn_click", null);
        Fragment newFragment = new WishlistFragment();
        ((MainActivity) getActivity()).pushFragment(newFragment);
    }

    /**
     * Appends one view per stored bookmark in list order, then shows or hides the strip.
     */
    private void loadBookmarks() {
        bookmarks = new ContentFactory(getContext()).getBookmarks();

        for (Content content : bookmarks) {
            addBookmarkView(content.contentId, content.title, -1);
        }

        updateBookmarkVisibility();
    }

    /**
     * Saved in onCreateView; addBookmarkView inflates with it, so bookmark views can be added only
     * after the view exists.
     */
    LayoutInflater inflater;

    /**
     * Registered for both "bookmark" and "user" actions in onCreate, but it acts only on
     * "bookmark" intents.
     */
    private BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("bookmark")) {
                Content content = (Content)intent.getSerializableExtra("content");
                // Active content is inserted at index 0, ahead of the loaded bookmarks; inactive
                // content is removed by finding the child whose tag equals its content id.
                if (content.active) {
                    addBookmarkView(content.contentId, content.title, 0);
                } else {
                    View view = bookmarkListView.findViewWithTag(content.contentId);
                    bookmarkListView.removeView(view);
                }
                updateBookmarkVisibility();
            }
        }
    };


    /**
     * With no children the whole wrapper is hidden; otherwise the wrapper and the more button are
     * both shown, and this method never hides the more button.
     */
    private void updateBookmarkVisibility() {
        if (bookmarkListView.getChildCount() == 0) {
            bookmarkListWrapperView.setVisibility(View.GONE);
        } else {
            bookmarkListWrapperView.setVisibility(View.VISIBLE);
            bookmarkMoreView.setVisibility(View.VISIBLE);
        }
    }

    private void addBookmarkView(String contentId, String title, int atIndex) {
        // Inflated without a parent, so the view is not attached until addView below.
        View view = inflater.inflate(R.layout.item_inline_bookmark_box, null);
        ((TextView)view.findViewById(R.id.titleView)).setText(title);

        // The content id tag lets the receiver find this view for removal and lets the click
        // handler look up the content.
        view.setTag(contentId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                // Content is fetched by id when clicked rather than captured here, so the click
                // uses whatever the store holds at that moment.
                Content content = bookmarkStore.getContent(id);

                Bundle params = new Bundle();
                params.putString("item_id", content.contentId);
                params.putString("item_name", content.title);
                params.putString("content_type", content.type);
                Analytics.logEventEverywhere("select_inline_wishlist_content", params);

                Intent intent = new Intent(getContext(), ContentActivity.class);
                intent.putExtra("CONTENT_ID", content.contentId);
                getContext().startActivity(intent);
            }
        });

        // A negative index appends at the end; 0 puts the view first.
        if (atIndex < 0) {
            bookmarkListView.addView(view);
        } else {
            bookmarkListView.addView(view, atIndex);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {

        // Kept for addBookmarkView, which also runs later from the broadcast receiver.
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);

        // Must follow the inflater assignment and the binding above, because loadBookmarks
        // inflates views and adds them to the bound list.
        loadBookmarks();

        videoGrid = (ExpandGridView) view.findViewById(R.id.videoGrid);
        VideoListFragment.VideoAdapter videoAdapter = new VideoListFragment.VideoAdapter(getContext(), 2);
        videoGrid.setAdapter(videoAdapter);
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent = new Intent(getContext(), VDOViewActivity.class);
                // The grid position indexes directly into the adapter's static id array.
                intent.putExtra("CONTENT_ID", VideoListFragment.VideoAdapter.youtubeIds[position]);
                getContext().startActivity(intent);
            }
        });


        vdoListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logEventEverywhere("see_all_video", null);

                Fragment newFragment = new VideoListFragment();
                ((MainActivity) getActivity()).pushFragment(newFragment);
            }
        });

        // The main area's height is the screen height minus a padding chosen by screen size: a
        // 1920-pixel-tall screen uses 750 and gets 1170, while a 1280-pixel screen uses 500 and
        // gets 780; a minimum height of 650 is also set on the view.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;

        int padding = 500;
        if (screenHeight > 1280) padding = 750;

        int minHalfHeight = 650;
        mainView.setMinimumHeight(minHalfHeight);

        int mHeight = screenHeight - padding;

        mainView.getLayoutParams().height = mHeight;
        mainView.requestLayout();

        Log.e("height", "" + mHeight);

        // The scroll reset runs 100 ms later on the main thread, after this method has returned
        // the new view.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 100);

        ReportRepository reportRepository = new ReportRepository(getContext());
        // Looks up the user's own id, not the currently selected user, for today's date taken at
        // local start of day.
        Report report = reportRepository.findTodayReport(settings.getMyUserId(), new DateTime().toLocalDate().toDate());
        if (report == null) todayView.setText(getString(R.string.home_today_not_select));
        else todayView.setText(getString(R.string.home_today_already_select));

        updateThemePromotion();

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations in onCreate; a single unregister removes this receiver from
        // both filters.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bookmarkReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeats the check from onCreateView so the text updates when the user comes back from
        // another screen.
        ReportRepository reportRepository = new ReportRepository(getContext());
        Report report = reportRepository.findTodayReport(settings.getMyUserId(), new DateTime().toLocalDate().toDate());
        if (report == null) todayView.setText(getString(R.string.home_today_not_select));
        else todayView.setText(getString(R.string.home_today_already_select));

        updateThemePromotion();

    }

    @OnClick(R.id.ertigo)
    void onErtigoClick() {
        Analytics.logEventEverywhere("see_ertigo_page", null);

        Intent intent = new Intent(getContext(), ErtigoActivity.class);
        getContext().startActivity(intent);
    }

    @OnClick(R.id.ncds_school)
    void onNcdsSchoolClick() {
        Analytics.logEventEverywhere("see_ncds_school_page", null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://learning.example"));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.doctor_ncd)
    void onDoctorNcdClick() {
        Analytics.logEventEverywhere("see_doctor_ncd_school_page", null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://clinic.example"));
        getContext().startActivity(intent);
    }

    @OnClick(R.id.empowerliving)
    void onEmpowerlivingClick() {
        Analytics.logEventEverywhere("see_empowering_page", null);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://wellness.example"));
        getContext().startActivity(intent);
    }

    /**
     * Switches the current user back to the user's own id, sets today as the last selected date
     * and moves to the main tab with an animated transition.
     */
    @OnClick(R.id.message_box)
    void onMessageClick() {
        settings.setCurrentUserId(settings.getMyUserId());
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.lastSelectedDate = new Date();
        mainActivity.setAnimateNextTransition();
        mainActivity.selectTab(R.id.nav_main);
    }

    public void updateThemePromotion() {
        // The promotion is shown only when a season name exists and the current theme is flagged
        // as updated; otherwise its visibility is left unchanged.
        if (settings.getSeasonName() == null) return;
        if (!settings.isCurrentThemeUpdated()) return;

        layoutPromote.setVisibility(View.VISIBLE);
        layoutPromote.setBackgroundColor(Color.parseColor(settings.getSeasonPromoteColor()));

        themeTitle.setText(settings.getSeasonPromoteTitle());

        String screenScale = "1x";
        // Density 3 or more gives "3x", 2 or more gives "2x", and anything lower gives "1x"; for
        // example, density 2.625 gives "2x".
        if (this.getResources().getDisplayMetrics().density >= 3) screenScale = "3x";
        else if (this.getResources().getDisplayMetrics().density >= 2) screenScale = "2x";

        String seasonName = settings.getSeasonName();
        // Fills the [theme_name] and [screen_scale] placeholders in the thumbnail template; the
        // brackets are escaped because replaceAll takes a regular expression.
        String url = settings.getSeasonPromoteThumbnail().replaceAll("\\[theme_name\\]", seasonName).replaceAll("\\[screen_scale\\]", screenScale);
        // Loads the image at its original size, caches the decoded resource on disk and skips the
        // fade animation.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).dontAnimate().into(themeThumbnail);
    }

    @OnClick(R.id.setup_theme_button)
    public void onClickSetUpThemeButton() {
        // Applies the season theme and refreshes the head image, then hides the promotion and
        // clears the updated flag so onResume does not show it again, and finally opens the theme
        // onboarding screen.
        settings.setCurrentTheme(settings.getSeasonName());
        new ThemeHelper(getContext());
        mayomHead.refresh();

        layoutPromote.setVisibility(View.GONE);
        settings.setCurrentThemeUpdated(false);

        Intent intent = new Intent(getContext(), ThemeOnBoardingViewActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void scrollToTop() {
        // Same scroll reset as in onCreateView, with only a 10 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        }, 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields are set here because onCreateView, which runs later, already reads settings.
        bookmarkStore = new ContentFactory(getContext());

        settings = new AppPreferences(
                getContext());

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bookmarkReceiver, new IntentFilter("bookmark"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bookmarkReceiver, new IntentFilter("user"));
    }
}
