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
            return new DriverInfo(cursor.getString(cursor.getColumnIndex("ID")), cursor.getString(cursor.getColumnIndex("Image")));
        } finally {
            cursor.close();
        }
    }

    public void insertUserInfo(ContentValues values, RegistrationCallback callback) {
        callback.onResult(AppConfig.database.insert("UserInfo", null, values) != -1);
    }

    public void updateUserInfo(String mobile, ContentValues values) {
        AppConfig.database.update("UserInfo", values, "Mobile = ?", new String[]{mobile});
    }

    public void deleteData() {
        AppConfig.database.delete("UserInfo", null, null);
    }
}
