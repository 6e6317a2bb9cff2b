/*
 * Holds the state every theme shares, in public fields that ThemeManager's static getters read
 * directly, while each subclass decides from its own rules whether it is active.
 */
package app.event.theme;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.LocalDate;

public abstract class ThemeConfig {

    public String name = "default";

    public LocalDate startDate;

    public LocalDate endDate;

    public HashMap themeImages;

    public ArrayList sabaideeTexts;

    public void setName(String name) {
        this.name = name;
    }

    public void setSabaideeTexts(ArrayList sabaideeTexts) {
        this.sabaideeTexts = sabaideeTexts;
    }

    public void setThemeImages(HashMap themeImages) {
        this.themeImages = themeImages;
    }

    public abstract boolean isActive();
}
