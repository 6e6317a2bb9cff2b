/*
 * Drives ThemeManager from a Remote Config file that the test writes and names in a system
 * property, then idles the main looper so the fetched values are applied. ThemeManager keeps
 * currentTheme and remoteTheme in static fields and stores event data through AppPreferences, so
 * each test clears currentTheme first and drops the property afterwards.
 */
package app.event.theme;

import android.app.Application;
import android.os.Looper;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);
    private final LocalDate today = LocalDate.now();

    @Before
    public void noTheme() {
        // currentTheme is static, so without this a theme left by an earlier test would carry into
        // the next one.
        ThemeManager.currentTheme = null;
    }

    @After
    public void defaultConsole() {
        // The third test writes no console, so the property must not still point at an earlier
        // test's file.
        System.clearProperty("doctorme.remote_config");
    }

    /** The Remote Config console holds the event "healthweek", version 1, from start to end. */
    private void console(LocalDate start, LocalDate end) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), ("{\"event_production_mode\": \"true\", \"event_name\": \"healthweek\","
                + " \"event_version\": \"1\", \"event_start_date\": \"" + start + "\", \"event_end_date\": \"" + end + "\","
                + " \"event_sabaidee_texts\": [\"ออกกำลังกายกันนะ\"], \"event_images\": {\"onboarding-goodluck\": \"a.png\"}}")
                .getBytes(StandardCharsets.UTF_8));
        // Each test calls this before it builds the ThemeManager that reads the file.
        System.setProperty("doctorme.remote_config", file.getPath());
    }

    /**
     * Gives a one-day window, e.g. starting today gives an end date of tomorrow.
     */
    private static BundledTheme bundled(String name, LocalDate start) {
        BundledTheme theme = new BundledTheme(name);
        theme.startDate = start;
        theme.endDate = start.plusDays(1);
        return theme;
    }

    @Test
    public void aFetchedEventBecomesCurrentAndIsActiveInItsWindowOnceItsSeasonIsApplied() throws Exception {
        console(today.minusDays(1), today.plusDays(1));
        new ThemeManager(app);
        // The fetch result is applied on the main looper, so the assertions below only see it
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(ThemeManager.remoteTheme, ThemeManager.currentTheme);
        assertEquals("healthweek", ThemeManager.currentTheme.name);
        assertEquals("1", prefs.getEventVersion());
        assertEquals(Arrays.asList("ออกกำลังกายกันนะ"), ThemeManager.getSabaideeTexts());
        assertEquals("a.png", ThemeManager.getThemeImages().get("onboarding-goodluck"));
        // Being current inside its dates is not enough: the theme becomes active only once the
        // season and current-theme preferences are set below.
        assertFalse(ThemeManager.isThemeActive());

        prefs.setSeasonName("rainy");
        prefs.setCurrentTheme("rainy");
        assertTrue(ThemeManager.isThemeActive());
    }

    @Test
    public void outsideItsWindowTheCachedEventGivesWayToABundledThemeAndPastWindowsMoveOnAYear() throws Exception {
        // The window ended nine days ago, so the event is fetched and cached but is no longer in
        // force.
        console(today.minusDays(10), today.minusDays(9));
        ThemeManager first = new ThemeManager(app);
        shadowOf(Looper.getMainLooper()).idle();
        prefs.setEventImage("{\"onboarding-goodluck\": \"b.png\"}");
        assertEquals("[]", first.serializeThemes(new ArrayList()));
        BundledTheme past = bundled("birthday", today.minusDays(5));
        // Stores two bundled themes: one whose window ended days ago, and one that starts today.
        prefs.setEventRandom(first.serializeThemes(new ArrayList(Arrays.asList(past, bundled("healthCheck", today)))));

        // The second manager reads the stored themes and the cached event back from preferences.
        new ThemeManager(app);
        shadowOf(Looper.getMainLooper()).idle();

        BundledTheme current = (BundledTheme) ThemeManager.currentTheme;
        assertEquals("healthCheck", current.name);
        assertEquals(new BundledTheme("x").sabaideeTexts, current.sabaideeTexts);
        assertTrue(ThemeManager.isThemeActive());
        // The images come from the event-image preference written above, b.png, not from the
        // console's a.png.
        assertEquals("b.png", ThemeManager.remoteTheme.themeImages.get("onboarding-goodluck"));
        BundledTheme stored = (BundledTheme) first.parseThemes(prefs.getEventRandom()).get(0);
        // A window in the past moves on 365 days and keeps its length: a start five days ago
        // becomes one 360 days ahead.
        assertEquals(past.startDate.plusDays(365), stored.startDate);
        assertEquals(past.startDate.plusDays(366), stored.endDate);
    }

    /** Saved text that gives no theme, such as a cut-off list, is replaced by the bundled defaults. */
    @Test
    public void storedThemesThatDoNotParseAreBuiltAfresh() {
        // The closing bracket is missing, so the text is not a complete list.
        prefs.setEventRandom("[{\"name\": \"birthday\"}");
        ThemeManager manager = new ThemeManager(app);

        ArrayList stored = manager.parseThemes(prefs.getEventRandom());
        assertEquals(2, stored.size());
        assertEquals("healthCheck", ((BundledTheme) stored.get(1)).name);
    }
}
