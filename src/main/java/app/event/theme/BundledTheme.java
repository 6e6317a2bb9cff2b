/*
 * Builds a locally defined seasonal theme whose two-day window starts at the first of the current
 * month plus a random 0 to 364 days. It also stores that theme as text. isActive checks today
 * against the window, and advanceYear pushes an expired window forward. toJson and the string
 * constructor round-trip the fields through saved preferences.
 */
package app.event.theme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.joda.time.LocalDate;
import org.json.JSONException;

import core.JsonUtils;

public class BundledTheme extends ThemeConfig {

    public BundledTheme(String name) {
        setName(name);

        // With today on 20 May and an offset of 40, the start is 10 June and the end is 11 June;
        // any offset below 18 puts the whole window before today.
        Random generator = new Random();
        int randomDayOffset = generator.nextInt(365);
        startDate = new LocalDate();

        startDate = startDate.withDayOfMonth(1).plusDays(randomDayOffset);
        endDate = startDate.plusDays(1);

        themeImages = new HashMap();
        themeImages.put("background-homepage", "ic_mayom_head");

        sabaideeTexts = new ArrayList();
        sabaideeTexts.add("\u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e23\u0e48\u0e32\u0e07\u0e01\u0e32\u0e22\u0e41\u0e02\u0e47\u0e07\u0e41\u0e23\u0e07\u0e19\u0e30\u0e08\u0e4a\u0e30 \u2764");
        sabaideeTexts.add("\u0e02\u0e2d\u0e43\u0e2b\u0e49\u0e2a\u0e14\u0e0a\u0e37\u0e48\u0e19 \u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e41\u0e02\u0e47\u0e07\u0e41\u0e23\u0e07 \n\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e19\u0e35\u0e49\u0e40\u0e23\u0e37\u0e48\u0e2d\u0e22\u0e46\u0e19\u0e30");
}

    @Override
    public boolean isActive() {
        boolean active = false;
        if (startDate != null && endDate != null) {
            // Day counts are millisecond gaps between local midnights, divided by 86,400,000 and
            // truncated. Both ends are inclusive, so a 10 to 11 June window is active on exactly
            // those two days.
            int diffToStart = (int) ((LocalDate.now().toDate().getTime() - startDate.toDate().getTime()) / (1000 * 60 * 60 * 24));
            int diffToEnd = (int) ((LocalDate.now().toDate().getTime() - endDate.toDate().getTime()) / (1000 * 60 * 60 * 24));

            if (diffToEnd <= 0 && diffToStart >= 0) {
                active = true;
            }
        }
        return active;
    }

    // Quotes are escaped so the object can itself be stored as a JSON string
    public String toJson() {
        // The keys written here must match the ones the string constructor reads back.
        String json = "{";
        json += "\\\"name\\\": \\\"" + name + "\\\",";
        json += "\\\"startDate\\\": \\\"" + startDate.toString() + "\\\",";
        json += "\\\"endDate\\\": \\\"" + endDate.toString() + "\\\",";
        json += "\\\"sabaideeText\\\": \\\"" + JsonUtils.toJsonArray(sabaideeTexts) + "\\\",";
        json += "\\\"themeImagesMap\\\": \\\"" + JsonUtils.toJsonMap(themeImages) + "\\\"";
        json += "}";
        return json;
    }

    /**
     * Moves both dates a year forward once today lies after endDate. endDate is then reset to
     * the day after the new start.
     */
    public void advanceYear() {
        // Each call moves the window at most one 365-day step, so a 29 February in between lands
        // the new start one calendar day earlier.
        int diffToEnd = (int) ((LocalDate.now().toDate().getTime() - endDate.toDate().getTime()) / (1000 * 60 * 60 * 24));

        if (diffToEnd > 0) {
            startDate = startDate.plusDays(365);
            endDate = startDate.plusDays(1);
        }
    }

    public BundledTheme(boolean unUsed, String json) {
        try {
            // Reads one element written by ThemeManager.serializeThemes, with dates in the text
            // LocalDate.toString produced. On a JSONException the stack trace is printed and any
            // field not yet set keeps its default, such as the name "default" and null dates.
            HashMap<String, Object> map = JsonUtils.parseMap(json);
            this.name = (String) map.get("name");
            this.startDate = new LocalDate(map.get("startDate"));
            this.endDate = new LocalDate(map.get("endDate"));
            this.sabaideeTexts = JsonUtils.parseList((String)map.get("sabaideeText"));
            this.themeImages = JsonUtils.parseMap((String) map.get("themeImagesMap"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
