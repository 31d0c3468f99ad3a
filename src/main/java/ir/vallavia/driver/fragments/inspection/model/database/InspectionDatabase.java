/*
 * Declares the inspection Room database, offering one DAO accessor for inspection statuses and one
 * for inspection lists.
 */
package ir.vallavia.driver.fragments.inspection.model.database;

import unnamed.InspectionListDao;
import unnamed.InspectionStatusDao;
import androidx.room.RoomDatabase;

public abstract class InspectionDatabase extends RoomDatabase {
    public abstract InspectionStatusDao inspectionStatusDao();
    public abstract InspectionListDao inspectionListDao();
}
