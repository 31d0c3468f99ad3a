package unnamed;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The app's globals, set by App.onCreate and the startup checks (ApiConstants and AppGlobals are
 * the same class under other names).
 */
public class AppConfig {
    public static SharedPreferences preferences;
    public static SQLiteDatabase database;
    public static Typeface typeface;
    public static Typeface mosalasTypeface;
    public static String baseUrl;
    public static String token;
    public static String link;
    public static String apkPath;
    public static String moviesPath;
    public static String packageName;
    // Prefix of the app's own broadcast actions (CountDownServiceSMS).
    public static String actionPrefix = "ir.vallavia.driver";
    // Credentials of the app for the TransportApi calls (TokenUser / TokenPass form fields).
    public static String tokenUser;
    public static String tokenPass;
    // The driver's vehicle and owner, sent with a bill-of-lading request.
    public static String vehicleSmartNumber;
    public static Integer ownerType;
    public static Integer ownerId;
    public static String appVersion;
    public static String userCode;
    // Nothing writes a changelog file yet, so there is none to delete.
    public static String changelogPath = "";
}
