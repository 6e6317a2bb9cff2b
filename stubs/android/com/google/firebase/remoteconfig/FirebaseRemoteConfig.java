package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config (not served, and its console cannot be had here): a fetch
 * reads the console's parameters from a JSON file (the system property doctorme.remote_config,
 * default stubs/remote_config.json; a missing file fails the fetch as being offline would),
 * activate makes the fetched values the active ones, and the getters read those.
 */
public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> active = new TreeMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The app sets the default settings, which change nothing here. */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /** Each fetch reads the console file again. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored; Firebase returns cached values when the last fetch is younger
        // than that interval.
        String path = System.getProperty("doctorme.remote_config", "stubs/remote_config.json");
        try {
            JSONObject console = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            Map<String, String> values = new TreeMap<>();
            for (Iterator<String> keys = console.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, console.get(key).toString());
            }
            fetched = values;
            return Tasks.forResult(null);
        } catch (IOException | org.json.JSONException e) {
            // The task fails with the raw IOException or JSONException, where Firebase's fetch
            // fails with a FirebaseRemoteConfigException.
            return Tasks.forException(e);
        }
    }

    /** True when fetched values were made active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public synchronized boolean getBoolean(String key) {
        return TRUE.matcher(getString(key)).matches();
    }
}
