/*
 * Displays one content item: onCreate takes its ID from the CONTENT_ID extra or from the first
 * path segment of a link, then loadContent fetches it from ContentFactory, fills the title and
 * usage label, shows the fragment built by ContentViewFactory and adds the ID to recent content.
 * The bookmark button flips the item's active flag and stores or removes the bookmark, while a
 * local "bookmark" broadcast keeps the icon in step with changes made elsewhere. readTimer runs
 * while the activity is resumed, and its reading goes to analytics on back press. Because
 * loadContent may run on a background thread, view updates fall back to runOnUiThread.
 */
package com.jallavik.android.doctorme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Content;

import app.core.AppPreferences;
import app.core.Stopwatch;

import java.util.List;

import app.analytics.Analytics;
import app.analytics.ContentFactory;
import app.analytics.ContentViewFactory;

public class ContentActivity extends BaseActivity {

    ImageView bookmarkButton;
    TextView titleView;
    TextView addressView;
    Content content;
    Stopwatch readTimer = new Stopwatch();
    ContentFactory bookmarkStore;

    private ContentViewFactory contentRenderer;
    
    private AppPreferences historyStore;

    /**
     * Only a broadcast whose content ID matches the loaded item is applied: its active flag is
     * copied and the icon redrawn. Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("bookmark")) {
                Content otherContent = (Content)intent.getSerializableExtra("content");

                if (content != null && content.contentId.equals(otherContent.contentId)) {

                    content.active = otherContent.active;

                    updateBookmarkIcon();
                }
            }
        }
    };

    /**
     * Sets the icon directly and, if that throws, as touching a view from a background thread
     * does, posts the same update to the UI thread; a second failure is ignored.
     */
    private void updateBookmarkIcon() {
        try {
            bookmarkButton.setImageResource(content.active ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark);
        } catch (Exception exception) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bookmarkButton.setImageResource(content.active ? R.drawable.ic_bookmark_selected : R.drawable.ic_bookmark);;
                    }
                });
            } catch (Exception lastSaveException) {
            }
        }
    }

    private class LoadContentTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... args) {
            // Only the first argument is read; it is null when onCreate found no ID.
            String contentId = args[0];
            
            loadContent(contentId);

            return null;
        }
    }

    private void loadContent(final String contentId) {
        // A null result leaves the title, label and container empty and skips the recent-content
        // entry.
        content = bookmarkStore.getContent(contentId);

        if (content == null) {
            return;
        }

        updateBookmarkIcon();
        showTitle(content.title);
        // LoadContentTask calls this off the UI thread, and showAddress has no fallback.
        final String usageLabel = content.getUsageLabel(this);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAddress(usageLabel);
            }
        });

        Fragment fragment = contentRenderer.createFragment(content);
        String title = contentRenderer.getTitle(content);

        // A RuntimeException here, such as from touching the title off the UI thread, is logged
        // and loading carries on.
        try {
            setTitle(title);
        } catch (RuntimeException e) {
            Log.d("ContentActivity", "error set title");
        }

        // When the factory returns null no fragment is shown, though the title has already been
        // set.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_container, fragment)
                    .commit();
        }

        // Add to recent content.
        historyStore.addRecentContent(contentId);
    }

    /**
     * The flag is set before storing so the icon update at the end shows the new state; the same
     * item_id, item_name and content_type bundle is logged under add_to_wishlist or
     * remove_from_wishlist.
     */
    private void setBookmarked(boolean active) {
        Bundle firebaseData = new Bundle();
        firebaseData.putString("item_id", content.contentId);
        firebaseData.putString("item_name", content.title);
        firebaseData.putString("content_type", content.type);

        content.active = active;

        final String firebaseEventName;
        if (active) {
            bookmarkStore.addBookmark(content.contentId);

            Toast.makeText(this, getString(R.string.content_activity_add_bookmark_success), Toast.LENGTH_SHORT)
                    .show();
            firebaseEventName = "add_to_wishlist";
        } else {
            bookmarkStore.removeBookmark(content.contentId);

            Toast.makeText(this, getString(R.string.content_activity_remove_bookmark_success), Toast.LENGTH_SHORT)
                    .show();
            firebaseEventName = "remove_from_wishlist";
        }

        Analytics.logEventEverywhere(firebaseEventName, firebaseData);

        updateBookmarkIcon();
    }

    private void showAddress(String usageLabel) {
        // An empty label keeps addressView hidden, as onCreate left it; otherwise the title text
        // is copied into a SpannableStringBuilder and set back, and the label is made visible.
        if (!usageLabel.isEmpty()) {

            SpannableStringBuilder builder = new SpannableStringBuilder(titleView.getText());
            titleView.setText(builder);

            addressView.setVisibility(View.VISIBLE);
            addressView.setText(usageLabel);
        }
    }

    /**
     * Same fallback as updateBookmarkIcon: a direct set, then a posted one if that throws.
     */
    private void showTitle(final String title) {
        try {
            titleView.setText(title);
        } catch (Exception exception) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleView.setText(title);
                    }
                });
            } catch (Exception lastSaveException) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The value returned by stop is sent as spend_time. If no content was loaded, reading its
        // fields throws, the event is skipped and back navigation still happens.
        long readTime = readTimer.stop();
        try {
            Bundle firebaseParams = new Bundle();
            firebaseParams.putString("item_id", content.contentId);
            firebaseParams.putString("item_name", content.title);
            firebaseParams.putString("content_type", content.type);
            firebaseParams.putLong("spend_time", readTime);
            Analytics.logEventEverywhere("read_content", firebaseParams);
        } catch (Exception error) {
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content);

        bookmarkStore = new ContentFactory(this);
        contentRenderer = new ContentViewFactory(this);

        titleView = (TextView) findViewById(R.id.title);
        // Views start empty and the address line hidden, so an ID that finds nothing leaves them
        // blank.
        titleView.setText("");
        
        addressView = (TextView) findViewById(R.id.content_address);
        addressView.setVisibility(View.GONE);
        addressView.setText("");
        
        bookmarkButton = (ImageView) findViewById(R.id.bookmarkButton);
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until content has loaded.
                if (content != null) {
                    setBookmarked(!content.active);
                }
            }
        });

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator);
        final NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int y) {
                Log.d("ContentActivity", String.format("y: %d", y));

                // Offsets can arrive before loading ends, so nothing happens while content is
                // null.
                if (content == null) {
                    return;
                }

                if (content.type.equals("hospital")) {
                    // Fits the scroll view to the space the app bar leaves. The offset y is zero
                    // when expanded and negative as the bar collapses, so a coordinator of 1000,
                    // an app bar of 300 and y of -100 give a height of 800.
                    scrollView.getLayoutParams().height = coordinatorLayout.getHeight() - appBarLayout.getHeight() - y;
                    scrollView.requestLayout();
                }
            }
        });

        // Created before any loadContent call, which ends by writing to it.
        historyStore = new AppPreferences(getApplicationContext());
        
        String contentId = getIntent().getStringExtra("CONTENT_ID");
        final Uri data = getIntent().getData();
        if (data != null) {
            List<String> params = data.getPathSegments();

            try {
                // A link path such as /abc.html gives the ID abc and overrides any CONTENT_ID
                // extra; with no path segments get throws and the extra is kept.
                String idSlug = params.get(0);
                String id = idSlug.replace(".html", "");

                contentId = id;
            } catch (Exception exception) {
                // Do nothing if the serialized content ID isn't valid.
            }
        }

        // Hospital content is loaded directly on the main thread. With neither an extra nor a
        // path segment the ID stays null and the task finds nothing, as for an unknown ID.
        if (contentId != null && contentId.startsWith("HOSP")) {
            loadContent(contentId);
        } else {
            new LoadContentTask().execute(contentId);
        }

        // Registered after loading starts, so a broadcast sent before this point is not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(bookmarkReceiver, new IntentFilter("bookmark"));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bookmarkReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // readTimer is stopped whenever the activity pauses and started again in onResume,
        // including the first resume after onCreate.
        readTimer.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        readTimer.start();
    }

}
