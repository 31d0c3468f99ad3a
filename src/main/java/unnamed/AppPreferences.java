/*
 * Wraps one private SharedPreferences file, "app_preferences", behind a static instance. init must
 * run before getInstance, and a later init replaces the instance. Reads go straight to the file's
 * cached values, and each write commits a separate editor with apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state (token, mobile, isAuth, driverId, ...), kept in its own preferences file apart
 * from AppConfig.preferences. App.onCreate calls init before any screen reads it.
 */
public class AppPreferences {
    private static AppPreferences instance;
    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the instance from holding an activity that passes it in.
        instance = new AppPreferences(context.getApplicationContext());
    }

    public static AppPreferences getInstance() {
        // Null until init has run.
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes the file in the background; a
        // following getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void clear(String key) {
        preferences.edit().remove(key).apply();
    }
}
