/*
 * Reads, appends and empties crash reports in the DataLog table through AppConfig.database. Each
 * row maps to a DataLog by column position: version, model, trace, code.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The crash reports that CrashHandler wrote and StartupActivity offers to upload (the DataLog
 * table of the app's database).
 */
public class DataLogStore {

    public List<DataLog> getLogs() {
        List<DataLog> logs = new ArrayList<>();
        Cursor cursor = AppConfig.database.rawQuery("SELECT APIVersion, ModelPhone, Log, AppCode FROM DataLog", null);
        // The finally closes the cursor even when a read throws.
        try {
            while (cursor.moveToNext()) {
                logs.add(new DataLog(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    public void add(DataLog dataLog) {
        // Values go in as bound arguments, so a stack trace containing quotes is stored as it is.
        AppConfig.database.execSQL("INSERT INTO DataLog (APIVersion, ModelPhone, Log, AppCode) VALUES (?, ?, ?, ?)",
                new Object[]{dataLog.getApiVersion(), dataLog.getModelPhone(), dataLog.getLog(), dataLog.getAppCode()});
    }

    public void clear() {
        // A null where clause deletes every row of the table.
        AppConfig.database.delete("DataLog", null, null);
    }
}
