/*
 * Supplies a theme whose settings come from Firebase Remote Config and are persisted in
 * AppPreferences, so the last fetched event survives restarts. Construction loads any saved event
 * into the inherited fields and starts an asynchronous fetch. When the fetch brings a new version,
 * the values are written to preferences, the images are prefetched, the fields are reloaded, and
 * this object becomes ThemeManager.currentTheme. isActive combines the saved dates with a check
 * that the preference-held current theme equals the season name.
 */
package app.event.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;

import app.analytics.Analytics;
import app.core.AppPreferences;
import core.JsonUtils;

public class RemoteTheme extends ThemeConfig {

    /**
     * Used for preferences and, in loadImages, for Glide requests and the display density.
     */
    private Context context;
    private AppPreferences prefs;
    private FirebaseRemoteConfig remoteConfig;

    public RemoteTheme(Context context) {
       this.context = context;
       prefs = new AppPreferences(context);

        // Loading saved values first lets ThemeManager call isActive right after construction,
        // before the asynchronous fetch can finish; both branches still fetch.
        if (prefs.getEventName() == null) {
            fetchRemoteConfig();
        } else {
            loadFromPrefs();
            fetchRemoteConfig();
        }
    }

    // Active only while today is within the event dates and the current theme matches the season
    @Override
    public boolean isActive() {
        boolean active = false;
        if (startDate != null && endDate != null && prefs.getCurrentTheme() != null && prefs.getCurrentTheme().equals(prefs.getSeasonName())) {
            int diffToStart = (int) ((LocalDate.now().toDate().getTime() - startDate.toDate().getTime()) / (1000 * 60 * 60 * 24));
            int diffToEnd = (int) ((LocalDate.now().toDate().getTime() - endDate.toDate().getTime()) / (1000 * 60 * 60 * 24));

            if (diffToEnd <= 0 && diffToStart >= 0) {
                active = true;
            }
        }
        return active;
    }

    /**
     * Prefetches every URL in the saved image map. Each value is a template whose [event_name] and
     * [screen_scale] placeholders are filled from preferences and the display density.
     */
    public void loadImages() {
        if (prefs.getEventImage() != null) {
            try {
                themeImages = JsonUtils.parseMap(prefs.getEventImage());
                for (final Object key : themeImages.keySet()) {
                    String screenScale = "1x";
                    // A density of 3.0 or more gives "3x", 2.0 up to below 3.0 gives "2x" (2.625
                    // falls here), and anything lower gives "1x".
                    if (context.getResources().getDisplayMetrics().density >= 3.0) {
                        screenScale =  "3x";
                    } else if (context.getResources().getDisplayMetrics().density >= 2.0) {
                        screenScale =  "2x";
                    }

                    String eventName = prefs.getEventName();

                    String fullUrl = ((String) themeImages.get(key)).replaceAll("\\[event_name\\]", eventName);
                    fullUrl = fullUrl.replaceAll("\\[screen_scale\\]", screenScale);

                    // submit() starts a load bound to no view, and RESOURCE caching keeps the
                    // decoded result on disk for later display. Returning true on success tells
                    // Glide the listener handled it; returning false on failure lets normal
                    // failure handling run.
                    Glide.with(context)
                            .load(fullUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .dontAnimate()
                            .listener(new RequestListener<Drawable>(){
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.e("theme", "download name " + key + " success");
                                    return true;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .submit();

                }
            } catch (JSONException e) {
                // malformed image map is ignored
            }
        }
    }

    /**
     * Fetched values are cached for 3600 seconds, so a call within an hour of a successful fetch
     * reuses them instead of contacting the server. The handler acts only when both fetch and
     * activation succeeded and event_production_mode is true.
     */
    public void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);

        long cacheExpiration = 3600;
        // The values are read once the fetched ones are active.
        remoteConfig.fetch(cacheExpiration).onSuccessTask(fetched -> remoteConfig.activate()).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {

                if (task.isSuccessful()) {

                    if (!remoteConfig.getBoolean("event_production_mode")) {
                        return;
                    }

                    String newTheme = remoteConfig.getString("event_name");
                    // Nothing is rewritten when an event is saved and the remote event_version
                    // equals the saved one; a missing saved version counts as new.
                    if (prefs.getEventName() != null) {
                        String version = remoteConfig.getString("event_version");
                        String savedVersion = prefs.getEventVersion();
                        if (savedVersion != null && version.equals(savedVersion)) {
                            return;
                        }
                    }

                    // Preferences must be written first because loadImages and loadFromPrefs read
                    // only preferences, not remoteConfig.
                    prefs.setEventName(remoteConfig.getString("event_name"));
                    prefs.setEventStartDate(remoteConfig.getString("event_start_date"));
                    prefs.setEventEndDate(remoteConfig.getString("event_end_date"));
                    prefs.setEventSabaideeText(remoteConfig.getString("event_sabaidee_texts"));
                    prefs.setEventImage(remoteConfig.getString("event_images"));
                    prefs.setEventVersion(remoteConfig.getString("event_version"));

                    loadImages();
                    loadFromPrefs();
                    logSyncEvent();

                    // Replaces whatever theme ThemeManager chose at startup, including a bundled
                    // one, as soon as a new version is stored.
                    ThemeManager.currentTheme = RemoteTheme.this;
                    Log.e("doctorme-event", RemoteTheme.this.getName());
                }
            }
        });

    }

    public String getName() { return this.name; }

    public void logSyncEvent() {

        Bundle params = new Bundle();
        params.putString("item_id", prefs.getEventName());
        params.putString("item_name", prefs.getEventName());
        params.putString("item_brand", prefs.getEventVersion());

        Analytics.logEventEverywhere("sync_new_theme", params);
    }

    /**
     * Dates are parsed as ISO text and reduced to local dates; Joda treats a null argument as the
     * current instant, so a missing date becomes today. A missing or malformed text list or image
     * map leaves the previous field value in place.
     */
    public void loadFromPrefs() {
        name = prefs.getEventName();

        DateTime startDateTime = new DateTime(prefs.getEventStartDate());
        startDate = startDateTime.toLocalDate();

        DateTime endDateTime = new DateTime(prefs.getEventEndDate());
        endDate = endDateTime.toLocalDate();

        if (prefs.getEventSabaideeText() != null) {
            try {
                sabaideeTexts = JsonUtils.parseList(prefs.getEventSabaideeText());
            } catch (JSONException e) {
                // malformed text list is ignored
            }
        }

        if (prefs.getEventImage() != null) {
            try {
                themeImages = JsonUtils.parseMap(prefs.getEventImage());
            } catch (JSONException e) {
                // malformed image map is ignored
            }
        }
    }
}
