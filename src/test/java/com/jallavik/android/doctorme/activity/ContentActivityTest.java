/*
 * Robolectric tests for ContentActivity, which opens content by id or by a link and fills its
 * title, tabs, HTML body and related list. AsyncTask work runs inline, so one main-looper idle
 * after setup leaves each activity fully loaded. The tests also follow body links to other content
 * and the dialler, open hospital rows with a map intent, show empty screens for unknown ids, and
 * toggle bookmarks through preferences, a toast and a local broadcast.
 */
package com.jallavik.android.doctorme.activity;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.analytics.ContentFactory;
import app.content.fragments.HtmlContentFragment;
import app.core.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loadOnThisThread() {
        // Loading runs inline on the calling thread, so the tests see loaded content without
        // waiting on another thread.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    private ContentActivity open(Intent intent) {
        // setup() runs create to resume; the idle that follows runs what loading posted back to
        // the main looper.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ContentActivity open(String id) {
        // The id goes in the "CONTENT_ID" extra, the same key the related list puts on the
        // activities it starts.
        return open(new Intent(app, ContentActivity.class).putExtra("CONTENT_ID", id));
    }

    private static String text(ContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tab pager's pages: the body page first. */
    private static List<Fragment> pages(ContentActivity activity) {
        // content_container holds the tab fragment; its child fragments are the pages, in tab
        // order.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        return tabs.getChildFragmentManager().getFragments();
    }

    private static WebView webView(Fragment htmlPage) {
        // The page's WebView is the first child of the fragment's root view.
        return (WebView) ((ViewGroup) htmlPage.getView()).getChildAt(0);
    }

    @Test
    public void herbShowsItsBodyTabsAndRelatedItems() {
        ContentActivity activity = open("H001");

        assertEquals("ฟ้าทะลายโจร", text(activity, R.id.title));
        assertEquals("ยาใช้ภายใน", text(activity, R.id.content_address));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("เรื่องที่เกี่ยวข้อง", tabs.getTabAt(1).getText().toString());

        // The HTML is read from the last loadDataWithBaseURL call, so it is the markup after the
        // activity has processed it.
        String html = shadowOf(webView(pages(activity).get(0))).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body class=\"content-type-herb\">"));
        assertTrue(html.contains("ใบมีรสขม"));
        // Image paths are rewritten to the "contents/images/" folder.
        assertTrue(html.contains("src=\"contents/images/herb-leaf.png\""));

        // The related tab's view is itself the RecyclerView; its two items are the herb's related
        // entries.
        RecyclerView related = (RecyclerView) pages(activity).get(1).getView();
        assertEquals(2, related.getAdapter().getItemCount());
        View first = related.getChildAt(0);
        assertEquals("ไข้หวัด", ((TextView) first.findViewById(R.id.titleView)).getText().toString());
        assertEquals("โรค", ((TextView) first.findViewById(R.id.subtitleView)).getText().toString());
        first.performClick();
        // A click on a related item starts ContentActivity with that item's id.
        assertEquals("D001", shadowOf(app).getNextStartedActivity().getStringExtra("CONTENT_ID"));

        // Opening content records it as the most recent one in preferences.
        String recent = (String) new AppPreferences(app).getRecentContents().first().getContentId();
        assertEquals("H001", recent);

        // Only image paths lose their underscores, not the text between two of them.
        String body = "<img src=\"contents/images/a.png\"> snake_case <img src=\"contents/images/b_c.png\">";
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, HtmlContentFragment.newInstance(body, "", new Content("H001", "x"))).commitNow();
        html = shadowOf(webView(activity.getSupportFragmentManager().findFragmentById(R.id.content_container))).getLastLoadDataWithBaseURL().data;
        // b_c.png becomes b-c.png while snake_case keeps its underscore; the HTML is the failure
        // message.
        assertTrue(html, html.contains("<img src=\"contents/images/a.png\"> snake_case <img src=\"contents/images/b-c.png\">"));
    }

    @Test
    public void diseaseHasOneTabPerField() {
        ContentActivity activity = open("D001");

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // A disease gets five tabs, one per field, with self-care as the fourth.
        assertEquals(5, tabs.getTabCount());
        assertEquals("การดูแลตัวเอง", tabs.getTabAt(3).getText().toString());
        String html = shadowOf(webView(pages(activity).get(0))).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("คัดจมูก"));
    }

    @Test
    public void linksInTheBodyOpenTheItemOrTheDialler() {
        ContentActivity activity = open("F002");
        WebView body = webView(pages(activity).get(0));

        // true means the WebView does not load the URL; the last path segment is read as a content
        // id and opened in a new ContentActivity.
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "https://doctorme.example/S004"));
        Intent next = shadowOf(app).getNextStartedActivity();
        ContentActivity linked = open(next);
        assertEquals("มีไข้", text(linked, R.id.title));
        // The linked item's category name is shown in the app bar.
        assertEquals("อาการอื่น ๆ", text(linked, R.id.appbar_title_textview));

        // The dialler link is checked with CALL_PHONE granted, so the result is ACTION_CALL rather
        // than some other intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "tel:1669"));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:1669"), call.getData());
    }

    @Test
    public void linkToAHospitalPageShowsItsRowFromTheTable() throws Exception {
        // The id is taken from the link's file name without ".html", and a HOSP id opens the
        // hospital layout.
        ContentActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://doctorme.example/HOSP002.html")));

        assertEquals("โรงพยาบาลรักษ์สุขภาพ", text(activity, R.id.title));
        assertEquals("โทร. 02-000-2001", text(activity, R.id.content_address));
        assertEquals("โรงพยาบาลเอกชน", text(activity, R.id.hospital_type));
        assertEquals("120", text(activity, R.id.bed_count));
        // A hospital has no tab bar.
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());

        // The map opens at the hospital whatever the device's decimal separator.
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        // An activity that handles geo: VIEW intents is registered, so the map button has
        // something to resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
        Locale locale = Locale.getDefault();
        // In the German locale the comma is the decimal separator, so the expected "13.756000"
        // shows the coordinates are formatted without the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            activity.findViewById(R.id.map_button).performClick();
        } finally {
            // The default locale is restored in finally, so a failed click cannot leave it changed
            // for later tests.
            Locale.setDefault(locale);
        }
        // The coordinates keep six decimals and the query is the hospital's name.
        assertEquals("geo:13.756000,100.569000?q=โรงพยาบาลรักษ์สุขภาพ", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownOrMissingIdShowsNothing() {
        ContentActivity activity = open("X999");

        // An unknown id leaves the title empty and adds no fragment.
        assertEquals("", text(activity, R.id.title));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_container));
        // A bookmark broadcast reaching an activity with no content must not throw.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("bookmark").putExtra("content", new Content("M001", "x")));
        shadowOf(Looper.getMainLooper()).idle();

        // An intent without an extra and a link with an empty path both give an empty screen.
        for (Intent noId : new Intent[]{new Intent(app, ContentActivity.class),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://doctorme.example/"))}) {
            assertEquals("", text(open(noId), R.id.title));
        }
    }

    @Test
    public void bookmarkToggleStoresTellsAndBroadcasts() {
        final List<Content> sent = new ArrayList<>();
        // Catches every bookmark broadcast, in order, so the test can check each toggle.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add((Content) intent.getSerializableExtra("content"));
            }
        }, new IntentFilter("bookmark"));
        ContentActivity activity = open("M001");
        View button = activity.findViewById(R.id.bookmarkButton);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new AppPreferences(app).getBookmarks().contains("M001"));
        assertEquals("เพิ่มในรายการลัดแล้ว", ShadowToast.getTextOfLatestToast());
        // The first click stores the bookmark and broadcasts content with active true.
        assertTrue(sent.get(0).active);
        assertEquals("M001", sent.get(0).contentId);
        // The bookmark is also visible through ContentFactory.
        assertEquals(1, new ContentFactory(app).getBookmarks().size());

        // A second click removes the bookmark, broadcasts active false and shows the removal
        // toast.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new AppPreferences(app).getBookmarks().contains("M001"));
        assertEquals("ลบออกจากรายการลัดแล้ว", ShadowToast.getTextOfLatestToast());
        assertFalse(sent.get(1).active);
        assertTrue(new ContentFactory(app).getBookmarks().isEmpty());
    }
}
