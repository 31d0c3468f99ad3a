package unnamed;

import androidx.room.Dao;

/**
 * Room DAO of the inspection_status table (the driver's inspection requests). No query of it is
 * made by the code built so far, so it declares none.
 */
@Dao
public interface InspectionStatusDao {
}
