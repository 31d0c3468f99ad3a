package unnamed;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * InspectionStatusDao over Room, in the shape room-compiler gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectionStatusDao_Impl implements InspectionStatusDao {
  private final RoomDatabase __db;

  public InspectionStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
