/*
 * Chooses the theme the app shows and exposes it through static accessors. Construction tries the
 * remote theme first. If that is not active, bundled themes are restored from preferences or built
 * fresh, and the first active one is chosen. Expired ones checked before it are moved forward a
 * year, and the list is saved back. currentTheme is shared static state that a later remote fetch
 * can replace.
 */
package app.event.theme;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import app.core.AppPreferences;
import core.JsonUtils;

public class ThemeManager {

    /**
     * Stays null until a theme is chosen; since construction never resets it, a value set earlier
     * remains when no theme is active.
     */
    public static ThemeConfig currentTheme;
    public static RemoteTheme remoteTheme;
    private AppPreferences prefs;

    public ThemeManager(Context context) {
        prefs = new AppPreferences(context);

        remoteTheme = new RemoteTheme(context);

        if (!remoteTheme.isActive()) {

            // get from prefs, or fall back to the bundled defaults
            ArrayList<BundledTheme> mTheme = new ArrayList();
            // Holds the output of serializeThemes from an earlier launch. Null or empty means
            // nothing was saved yet, so defaults with new random dates are built, as they are
            // when the saved text gives no theme.
            String lastTheme = prefs.getEventRandom();
            if (lastTheme != null && !lastTheme.equals("")) {
                mTheme = parseThemes(lastTheme);
            }
            // A failed parse yields an empty or partial list, and only an empty one triggers the
            // defaults.
            if (mTheme.isEmpty()) {
                mTheme = defaultThemes();
            }


            // evaluate
            for (BundledTheme bundleTheme : mTheme) {
                if (bundleTheme.isActive()) {
                    currentTheme = bundleTheme;
                   break;
                }
                bundleTheme.advanceYear();
            }
            // Saving after the loop keeps any advanced dates, so the next launch reuses these
            // windows instead of drawing new random ones.
            prefs.setEventRandom(serializeThemes(mTheme));
        } else {
            currentTheme = remoteTheme;
        }

    }

    /**
     * Re-evaluates against today's date on each call rather than caching a result.
     */
    public static boolean isThemeActive() {
        if (currentTheme == null) {
            return false;
        }

        return currentTheme.isActive();
    }

    /**
     * Returns the current theme's own list, or null when no theme has been chosen.
     */
    public static ArrayList getSabaideeTexts() {
        if (currentTheme == null) {
            return null;
        }

        return currentTheme.sabaideeTexts;
    }

    public static HashMap getThemeImages() {
        if (currentTheme == null) {
            return null;
        }

        return currentTheme.themeImages;
    }

    /**
     * Expects a JSON array of strings, each the output of BundledTheme.toJson; on a JSONException
     * the themes built so far are returned, possibly none.
     */
    public ArrayList parseThemes(String json) {
        ArrayList themes = new ArrayList();
        try {
            ArrayList themeJsons = JsonUtils.parseList(json);
            for (Object object : themeJsons) {
                BundledTheme theme = new BundledTheme(true, (String)object);
                themes.add(theme);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return themes;
    }

    public ArrayList defaultThemes() {
        ArrayList<BundledTheme> themes = new ArrayList<>();

        // Each constructor call draws its own random window, so the two defaults usually get
        // different dates. The setters then replace the image map and texts the constructor set.
        BundledTheme birthday = new BundledTheme("birthday");
        HashMap mBirthdayImage = new HashMap();
        mBirthdayImage.put("onboarding-goodluck", "file:///android_asset/images/mayom-hbd.png");
        ArrayList mBirthdaySabaideeText = new ArrayList();
        mBirthdaySabaideeText.add("\u0e2d\u0e32\u0e22\u0e38\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e02\u0e36\u0e49\u0e19\u0e40\u0e40\u0e15\u0e48\u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e40\u0e40\u0e02\u0e47\u0e07\u0e40\u0e40\u0e23\u0e07\u0e44\u0e21\u0e48\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e25\u0e22!");
        mBirthdaySabaideeText.add("\u0e40\u0e1b\u0e47\u0e19\u0e1c\u0e39\u0e49\u0e43\u0e2b\u0e0d\u0e48\u0e02\u0e36\u0e49\u0e19\u0e2d\u0e35\u0e01\u0e1b\u0e35 \u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e40\u0e40\u0e02\u0e47\u0e07\u0e40\u0e40\u0e23\u0e07\u0e40\u0e2b\u0e21\u0e37\u0e2d\u0e19\u0e40\u0e14\u0e34\u0e21");
        mBirthdaySabaideeText.add("\u0e40\u0e15\u0e34\u0e1a\u0e42\u0e15\u0e02\u0e36\u0e49\u0e19\u0e2d\u0e35\u0e01\u0e1b\u0e35 \u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e14\u0e35\u0e15\u0e25\u0e2d\u0e14\u0e44\u0e1b");
        mBirthdaySabaideeText.add("\u0e2d\u0e32\u0e22\u0e38\u0e40\u0e1b\u0e47\u0e19\u0e40\u0e1e\u0e35\u0e22\u0e07\u0e15\u0e31\u0e27\u0e40\u0e25\u0e02 \u0e44\u0e21\u0e48\u0e2a\u0e33\u0e04\u0e31\u0e0d\u0e40\u0e17\u0e48\u0e32\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e17\u0e35\u0e48\u0e14\u0e35\u0e2b\u0e23\u0e2d\u0e01\u0e19\u0e30 ^^");
        birthday.setThemeImages(mBirthdayImage);
        birthday.setSabaideeTexts(mBirthdaySabaideeText);

        BundledTheme healthCheck = new BundledTheme("healthCheck");
        HashMap mHealthCheckImage = new HashMap();
        mHealthCheckImage.put("onboarding-goodluck", "file:///android_asset/images/mayom-healthcheck.png");
        ArrayList mHealthCheckSabaideeText = new ArrayList();
        mHealthCheckSabaideeText.add("\u0e04\u0e23\u0e1a\u0e1b\u0e35\u0e40\u0e40\u0e25\u0e49\u0e27 \u0e44\u0e1b\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e1b\u0e35\u0e01\u0e31\u0e19\u0e40\u0e16\u0e2d\u0e30");
        mHealthCheckSabaideeText.add("\u0e1b\u0e35\u0e19\u0e35\u0e49\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e01\u0e31\u0e19\u0e23\u0e36\u0e22\u0e31\u0e07");
        mHealthCheckSabaideeText.add("\u0e40\u0e40\u0e02\u0e47\u0e07\u0e40\u0e40\u0e23\u0e07\u0e14\u0e35\u0e40\u0e40\u0e25\u0e49\u0e27 \u0e40\u0e40\u0e15\u0e48\u0e2d\u0e22\u0e48\u0e32\u0e25\u0e37\u0e21\u0e44\u0e1b\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e1b\u0e23\u0e30\u0e08\u0e33\u0e1b\u0e35\u0e14\u0e49\u0e27\u0e22\u0e2b\u0e25\u0e30");
        healthCheck.setThemeImages(mHealthCheckImage);
        healthCheck.setSabaideeTexts(mHealthCheckSabaideeText);

        themes.add(birthday);
        themes.add(healthCheck);

        return themes;
    }

    /**
     * Wraps each theme's escaped toJson text in plain quotes so each element is a JSON string: two
     * themes give ["{...}","{...}"]. Any element that is not a BundledTheme makes the cast throw
     * ClassCastException.
     */
    public String serializeThemes(ArrayList themes) {
        String json = "[";

        for (int i = 0; i < themes.size(); i++) {
            json += "\"" +  ((BundledTheme)themes.get(i)).toJson() + "\",";
        }

        // Drops the comma after the last element; with no themes the text is just "[", so the
        // result is "[]".
        json = (json.endsWith(",") ? json.substring(0, json.length() - 1) : json) + "]";

        return json;
    }
}
