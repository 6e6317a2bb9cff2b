/*
 * A process-wide singleton that holds one mutable map reference. Readers get the map itself, not a
 * copy, and must handle null.
 */
package theme;

import java.util.HashMap;

/**
 * The season theme the user has applied: its images by view key, as URL templates with
 * [theme_name] and [screen_scale]. ThemeHelper sets them; null while no season is applied.
 */
public class SeasonTheme {

    public static final SeasonTheme INSTANCE = new SeasonTheme();

    /**
     * Set as a whole by setThemeImages. The previous map is replaced, not merged.
     */
    private HashMap<String, String> themeImages;

    public HashMap<String, String> getThemeImages() {
        return themeImages;
    }

    public void setThemeImages(HashMap<String, String> themeImages) {
        this.themeImages = themeImages;
    }
}
