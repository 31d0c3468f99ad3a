package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * The driver's profile in the app's database: the single row of the UserInfo table (DataProvider
 * is the same class under another name).
 */
public class AllocationPresenterFactory {

    public interface RegistrationCallback {
        void onResult(boolean success);
    }

    public DriverInfo getUserInfo() {
        Cursor cursor = AppConfig.database.rawQuery("SELECT * FROM UserInfo LIMIT 1", null);
        try {
            if (!cursor.moveToFirst()) {
                return new DriverInfo();
            }
            DriverInfo driverInfo = new DriverInfo(cursor.getString(cursor.getColumnIndex("ID")), cursor.getString(cursor.getColumnIndex("Image")));
            driverInfo.setMelliCode(cursor.getString(cursor.getColumnIndex("MelliCode")));
            driverInfo.setMobile(cursor.getString(cursor.getColumnIndex("Mobile")));
            driverInfo.setFirstName(cursor.getString(cursor.getColumnIndex("Name")));
            driverInfo.setLastName(cursor.getString(cursor.getColumnIndex("Family")));
            driverInfo.setToken(cursor.getString(cursor.getColumnIndex("Token")));
            driverInfo.setFatherName(cursor.getString(cursor.getColumnIndex("FatherName")));
            driverInfo.setLastPhoneNumber(cursor.getString(cursor.getColumnIndex("MobileORG")));
            return driverInfo;
        } finally {
            cursor.close();
        }
    }

    /**
     * The same profile row (the name the allocation and residual-goods screens use).
     */
    public DriverInfo getDriverInfo() {
        return getUserInfo();
    }

    public void insertUserInfo(ContentValues values, RegistrationCallback callback) {
        callback.onResult(AppConfig.database.insert("UserInfo", null, values) != -1);
    }

    public void updateUserInfo(String mobile, ContentValues values) {
        AppConfig.database.update("UserInfo", values, "Mobile = ?", new String[]{mobile});
    }

    /**
     * Updates the profile row of the given national code.
     */
    public void saveRegistration(String melliCode, ContentValues values) {
        AppConfig.database.update("UserInfo", values, "MelliCode = ?", new String[]{melliCode});
    }

    /**
     * Makes a token kept in the profile the session token of the running app.
     */
    public void saveToken(String token) {
        AppConfig.token = token;
    }

    public void deleteData() {
        AppConfig.database.delete("UserInfo", null, null);
    }
}
