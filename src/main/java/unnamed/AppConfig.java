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
    // Credentials of the app for the bill-of-lading calls (TokenUser / TokenPass form fields),
    // placeholders like the app's other API credentials.
    public static String tokenUser = "YOUR_API_USERNAME";
    public static String tokenPass = "YOUR_API_PASSWORD";
    // The smart number of the driver's selected vehicle (MainActivity sets it from the Vehicle
    // table); a bill-of-lading request carries it.
    public static String vehicleSmartNumber;
    // The owner that RequestBillOfLadingFragment copies into a request; nothing sets them.
    public static Integer ownerType;
    public static Integer ownerId;
    public static String userCode;
    // Nothing writes a changelog file yet, so there is none to delete.
    public static String changelogPath = "";
    // The extra under which FacilityActivity tells OffenceActivity which lookup to show
    // (AppUtils.offenceType*).
    public static String offenceTypeExtra = "OFFENCE_TYPE";
    // The service key ReserveDialog copies into its ReserveRequest; nothing sets it, and the
    // reservation call does not send it.
    public static String serviceKey;
}
