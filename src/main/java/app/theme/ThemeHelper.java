package app.theme;

import android.content.Context;

import java.util.HashMap;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;

import app.core.AppPreferences;
import core.JsonUtils;
import theme.SeasonTheme;

/**
 * The season theme. On construction it puts the images of the applied season (current_theme equal
 * to season_name) into SeasonTheme, and fetches the season from Remote Config: a new season
 * version is written to the season_* preferences and flags the Home promotion
 * (current_theme_is_update).
 */
public class ThemeHelper {

    private AppPreferences prefs;

    public ThemeHelper(Context context) {
        prefs = new AppPreferences(context);

        applySeason();
        fetchSeason();
    }

    private void applySeason() {
        HashMap images = null;
        String seasonName = prefs.getSeasonName();
        if (seasonName != null && seasonName.equals(prefs.getCurrentTheme()) && prefs.getSeasonImage() != null) {
            try {
                images = JsonUtils.parseMap(prefs.getSeasonImage());
            } catch (JSONException e) {
                // a malformed image map applies no images
            }
        }
        SeasonTheme.INSTANCE.setThemeImages(images);
    }

    private void fetchSeason() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch(3600).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                if (!task.isSuccessful()) {
                    return;
                }
                remoteConfig.activate();

                String name = remoteConfig.getString("season_name");
                String version = remoteConfig.getString("season_version");
                if (name.equals("") || version.equals(prefs.getSeasonVersion())) {
                    return;
                }

                prefs.setSeasonName(name);
                prefs.setSeasonVersion(version);
                prefs.setSeasonImage(remoteConfig.getString("season_images"));
                prefs.setSeasonPromoteColor(remoteConfig.getString("season_promote_color"));
                prefs.setSeasonPromoteTitle(remoteConfig.getString("season_promote_title"));
                prefs.setSeasonPromoteThumbnail(remoteConfig.getString("season_promote_thumbnail"));
                prefs.setSeasonPromoteTeaser(remoteConfig.getString("season_promote_teaser"));
                prefs.setCurrentThemeUpdated(true);
                applySeason();
            }
        });
    }
}
