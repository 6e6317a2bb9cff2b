/*
 * Tests MainActivity's home tab and the pages it leads to: today's status, bookmarks, the external
 * link, the wishlist, the message box that opens the timeline, the video grid and player, the
 * Ertigo page and the promotion of a new season theme. Before each test the own member is created
 * and a remote config JSON is written to a temporary file, with an event running from yesterday to
 * tomorrow and a season "rainy"; the test hands the file's path through the doctorme.remote_config
 * system property. ThemeManager.currentTheme is static, so it is reset each time, and the property
 * is cleared afterwards so no other test reads this file.
 */
package com.jallavik.android.doctorme.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ContentActivity;
import com.jallavik.android.doctorme.activity.ErtigoActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.ThemeOnBoardingViewActivity;
import com.jallavik.android.doctorme.activity.VDOViewActivity;
import com.jallavik.android.doctorme.model.Report;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import app.content.fragments.VideoListFragment;
import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.UserRepository;
import app.hospital.WishlistFragment;
import app.event.theme.RemoteTheme;
import app.event.theme.ThemeManager;
import ertigo.ErtigoFragment;
import theme.SeasonTheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);
    private ActivityController<MainActivity> controller;

    /** The own member, and a console with an event around today and a new season "rainy". */
    @Before
    public void ownMemberAndConsole() throws Exception {
        prefs.setMyUserId(new UserRepository(app).ensureUser());
        LocalDate today = LocalDate.now();
        File console = folder.newFile();
        // LocalDate prints as yyyy-MM-dd, and a start of yesterday with an end of tomorrow makes
        // the event current on the day the test runs.
        Files.write(console.toPath(), ("{\"event_production_mode\": \"true\", \"event_name\": \"healthweek\", \"event_version\": \"1\","
                + " \"event_start_date\": \"" + today.minusDays(1) + "\", \"event_end_date\": \"" + today.plusDays(1) + "\","
                + " \"season_name\": \"rainy\", \"season_version\": \"1\", \"season_images\": {\"background-homepage\": \"h.png\"},"
                + " \"season_promote_color\": \"#E0F2F1\", \"season_promote_title\": \"ธีมหน้าฝน\","
                + " \"season_promote_thumbnail\": \"t.png\", \"season_promote_teaser\": \"หน้าฝนนี้\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("doctorme.remote_config", console.getPath());
        // Being static, the theme would otherwise carry over from an earlier test in the same
        // process.
        ThemeManager.currentTheme = null;
    }

    @After
    public void defaultConsole() {
        System.clearProperty("doctorme.remote_config");
    }

    private MainActivity open() {
        // Kept in a field so tests can pause and resume the activity to make it reload.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment top(MainActivity main) {
        // Idling first commits pending fragment transactions, so the container holds the fragment
        // just navigated to.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks, and lets the click's debounce pass. */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null if the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void homeIsTheFirstTabShowingTodaysStatusAndBookmarks() {
        // Added before opening, so the bookmark strip lists it.
        prefs.addBookmark("D001");
        MainActivity main = open();
        assertTrue(top(main) instanceof HomeFragment);
        assertEquals(app.getString(R.string.home_today_not_select), text(main, R.id.today));

        // A report created, started and modified now; pausing and resuming then makes Home reread
        // today's status and show it as already chosen.
        Report report = new Report(true, null, false, "", 1L);
        report.setCreatedAt(new Date());
        report.setStartedDate(new Date());
        report.setLastModified(new Date());
        new ReportRepository(app).insertReport(report);
        controller.pause().resume();
        assertEquals(app.getString(R.string.home_today_already_select), text(main, R.id.today));

        LinearLayout strip = main.findViewById(R.id.bookmark_list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bookmark_list_wrapper).getVisibility());
        assertEquals("ไข้หวัด", text(strip.getChildAt(0), R.id.titleView));
        // The first bookmark opens ContentActivity with its content id.
        strip.getChildAt(0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D001", opened.getStringExtra("CONTENT_ID"));

        // This button starts an ACTION_VIEW intent for an external page rather than an app screen.
        Intent link = click(main, R.id.ncds_school);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://learning.example", link.getDataString());

        click(main, R.id.bookmark_more);
        // More bookmarks replaces the top fragment with the wishlist.
        assertTrue(top(main) instanceof WishlistFragment);

        // back on Home, the message box opens the own member's timeline at today
        main.onBackPressed();
        // A different current user and an epoch selected date are set first, so the assertions
        // show that the message box resets both, back to the own member and to today.
        prefs.setCurrentUserId(5L);
        main.lastSelectedDate = new Date(0);
        click(main, R.id.message_box);
        assertEquals(prefs.getMyUserId(), prefs.getCurrentUserId());
        assertTrue(top(main) instanceof TimelineFragment);
        assertEquals(DateFormatter.format(new Date()), text(main, R.id.dayText));
    }

    @Test
    public void aVideoOpensThePlayerWithItsId() {
        MainActivity main = open();
        GridView videos = main.findViewById(R.id.videoGrid);
        // Home shows two videos, and item 1 starts with the second entry of
        // VideoAdapter.youtubeIds.
        assertEquals(2, videos.getAdapter().getCount());
        videos.performItemClick(null, 1, 1);
        assertEquals(VideoListFragment.VideoAdapter.youtubeIds[1], shadowOf(app).getNextStartedActivity().getStringExtra("CONTENT_ID"));

        main.findViewById(R.id.video_list_button).performClick();
        GridView all = top(main).getView().findViewById(R.id.grid);
        // The full list holds 13 videos; item 3 opens VDOViewActivity.
        assertEquals(13, all.getAdapter().getCount());
        assertEquals("กินช่วยชะลอความชรา", text(all.getAdapter().getView(9, null, all), R.id.text));
        all.performItemClick(null, 3, 3);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VDOViewActivity.class.getName(), play.getComponent().getClassName());

        VDOViewActivity player = Robolectric.buildActivity(VDOViewActivity.class, play).setup().get();
        WebView page = player.findViewById(R.id.vdo_webview);
        // The player loads inline HTML whose iframe points at the video's embed address.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("src=\"https://www.youtube.com/embed/54rWj7M2XUU\""));
    }

    @Test
    public void theErtigoPageOpensAndItsUpItemCloses() {
        Intent intent = click(open(), R.id.ertigo);
        ErtigoActivity ertigo = Robolectric.buildActivity(ErtigoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ertigo.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ErtigoFragment);
        assertEquals("Ertigo Virtual Therapy", text(ertigo, R.id.appbar_title_textview));
        // Clicking the menu item with id home finishes the Ertigo page.
        shadowOf(ertigo).clickMenuItem(R.id.home);
        assertTrue(ertigo.isFinishing());
    }

    @Test
    public void aNewSeasonIsPromotedAndApplyingItMakesTheRemoteThemeActive() {
        MainActivity main = open();
        // Pausing and resuming after opening is what makes the theme check run; the remote theme
        // it builds from the config is not yet active.
        controller.pause().resume();
        assertTrue(ThemeManager.currentTheme instanceof RemoteTheme);
        assertFalse(ThemeManager.isThemeActive());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_promote).getVisibility());
        assertEquals("ธีมหน้าฝน", text(main, R.id.theme_title));

        // Applying the season stores it as the current theme, clears the updated flag, hides the
        // promotion, loads the config's images into SeasonTheme and activates the theme; the click
        // also starts the onboarding page.
        Intent onboarding = click(main, R.id.setup_theme_button);
        assertEquals("rainy", prefs.getCurrentTheme());
        assertFalse(prefs.isCurrentThemeUpdated());
        assertEquals(View.GONE, main.findViewById(R.id.layout_promote).getVisibility());
        assertEquals("h.png", SeasonTheme.INSTANCE.getThemeImages().get("background-homepage"));
        assertTrue(ThemeManager.isThemeActive());

        ThemeOnBoardingViewActivity page = Robolectric.buildActivity(ThemeOnBoardingViewActivity.class, onboarding).setup().get();
        // The onboarding page shows the teaser from the config, and its start button closes it.
        assertEquals("หน้าฝนนี้", text(page, R.id.promote_teaser));
        click(page, R.id.start_button);
        assertTrue(page.isFinishing());
    }
}
