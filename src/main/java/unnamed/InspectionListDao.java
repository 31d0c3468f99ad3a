package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room DAO of the inspection_list table: the technical components of a vehicle inspection, as the
 * inspection service lists them.
 */
@Dao
public interface InspectionListDao {

    /**
     * A component that is already stored (same id) is replaced by the new copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TechnicalComponent> items);

    @Query("SELECT * FROM inspection_list")
    List<TechnicalComponent> getAll();
}
