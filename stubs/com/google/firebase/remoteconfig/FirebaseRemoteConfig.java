// Stand-in for Firebase Remote Config. Its server is the properties file named by the system
// property remoteconfig.file: fetch fails when none is set or it can't be read.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public Task<Void> fetch() {
        String file = System.getProperty("remoteconfig.file");
        if (file == null) return new Task<>(false, null);
        // The file is read at once on the calling thread, where the SDK fetches in the background.
        try (Reader reader = new FileReader(file)) {
            Properties values = new Properties();
            values.load(reader);
            fetched = values;
            return new Task<>(true, null);
        } catch (IOException e) {
            Log.w(TAG, "Fetch failed", e);
            return new Task<>(false, null);
        }
    }

    /** Activates what was fetched; false when nothing was. */
    public boolean a() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value of the key, else its default, as a String. */
    public String a(String key) {
        Object fallback = defaults.get(key);
        return active.getProperty(key, fallback == null ? "" : String.valueOf(fallback));
    }
}
