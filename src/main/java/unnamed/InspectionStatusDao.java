package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room DAO of the inspection_status table: the driver's inspection processes (VehicleInfo rows),
 * each at the step it reached.
 */
@Dao
public interface InspectionStatusDao {

    /**
     * A new process gets the next id; the id is returned.
     */
    @Insert
    long insert(VehicleInfo process);

    /**
     * Replaces the row with the process's id; returns the number of rows changed.
     */
    @Update
    int update(VehicleInfo process);

    @Query("DELETE FROM inspection_status WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM inspection_status WHERE id = :id")
    VehicleInfo getById(int id);

    @Query("SELECT * FROM inspection_status")
    List<VehicleInfo> getAll();
}
