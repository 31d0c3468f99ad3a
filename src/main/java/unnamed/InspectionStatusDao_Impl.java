/*
 * Persists VehicleInfo inspection processes in the inspection_status table. Insert and update
 * share one binder for the thirteen columns. The binder turns the check list into comma-joined
 * ids, the step into its enum name and the price into plain decimal text. getById and getAll both
 * read through __query, which reverses those conversions. Every write runs inside a Room
 * transaction, and every read closes its cursor and releases its statement in a finally block.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * InspectionStatusDao over Room, in the shape room-compiler gives it. The check list is kept as
 * its ids joined by commas, the step by its name and the price as plain text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectionStatusDao_Impl implements InspectionStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleInfo> __insertionAdapterOfVehicleInfo;

  private final EntityDeletionOrUpdateAdapter<VehicleInfo> __updateAdapterOfVehicleInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public InspectionStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleInfo = new EntityInsertionAdapter<VehicleInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns id 0 into NULL, so SQLite assigns the next row id; addProcess passes
        // 0 for a new process. OR ABORT makes a conflicting row throw instead of being replaced.
        return "INSERT OR ABORT INTO `inspection_status` (`id`,`status`,`vehicle_name`,`check_list`,`vehicle_smart_number`,`vehicle_plaque_first`,`vehicle_plaque_alphabet`,`vehicle_plaque_second`,`vehicle_plaque_serial`,`vehicle_capacity_id`,`vehicle_load_type`,`technical_component_id`,`price`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VehicleInfo entity) {
        __bindVehicleInfo(statement, entity);
      }
    };
    this.__updateAdapterOfVehicleInfo = new EntityDeletionOrUpdateAdapter<VehicleInfo>(__db) {
      @Override
      protected String createQuery() {
        // The thirteen SET values use the shared binder; the WHERE id is the fourteenth parameter.
        return "UPDATE OR ABORT `inspection_status` SET `id` = ?,`status` = ?,`vehicle_name` = ?,`check_list` = ?,`vehicle_smart_number` = ?,`vehicle_plaque_first` = ?,`vehicle_plaque_alphabet` = ?,`vehicle_plaque_second` = ?,`vehicle_plaque_serial` = ?,`vehicle_capacity_id` = ?,`vehicle_load_type` = ?,`technical_component_id` = ?,`price` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, VehicleInfo entity) {
        __bindVehicleInfo(statement, entity);
        // The id is bound twice, as the value to write and as the key to match, so an update never
        // moves a row to another id.
        statement.bindLong(14, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM inspection_status WHERE id = ?";
      }
    };
  }

  // None of the strings or the price has a null branch. A VehicleInfo written here needs them all
  // set, and a null price fails at toPlainString.
  private static void __bindVehicleInfo(SupportSQLiteStatement statement, VehicleInfo entity) {
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getStatus().name());
    statement.bindString(3, entity.getVehicleName());
    // A list [3, 7, 12] becomes "3,7,12" and an empty list becomes "", which __query reads back as
    // an empty list.
    StringBuilder checkList = new StringBuilder();
    for (Integer id : entity.getInspectionChecks()) {
      if (checkList.length() > 0) {
        checkList.append(',');
      }
      checkList.append(id);
    }
    statement.bindString(4, checkList.toString());
    statement.bindString(5, entity.getSmartNumber());
    statement.bindString(6, entity.getPlaqueFirst());
    statement.bindString(7, entity.getPlaqueAlphabet());
    statement.bindString(8, entity.getPlaqueSecond());
    statement.bindString(9, entity.getPlaqueSerial());
    statement.bindString(10, entity.getCapacityId());
    statement.bindString(11, entity.getLoadType());
    statement.bindLong(12, entity.getTechnicalComponentId());
    // toPlainString never uses exponent notation: a price of 1E+6 is stored as "1000000", and new
    // BigDecimal in __query reads it back.
    statement.bindString(13, entity.getPrice().toPlainString());
  }

  @Override
  public long insert(final VehicleInfo process) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row's id, which addProcess passes back to its caller.
      final long _result = __insertionAdapterOfVehicleInfo.insertAndReturnId(process);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final VehicleInfo process) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, 0 when no row has the process's id.
      _total += __updateAdapterOfVehicleInfo.handle(process);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared between calls, so it is released in the outer finally even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public VehicleInfo getById(final int id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inspection_status WHERE id = ?", 1);
    _statement.bindLong(1, id);
    List<VehicleInfo> _result = __query(_statement);
    // The id is the key, so at most one row comes back; null means no such process.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<VehicleInfo> getAll() {
    // There is no ORDER BY, so the rows come back in whatever order SQLite returns them.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM inspection_status", 0));
  }

  private List<VehicleInfo> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
      final int _cursorIndexOfCheckList = CursorUtil.getColumnIndexOrThrow(_cursor, "check_list");
      final int _cursorIndexOfSmartNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_smart_number");
      final int _cursorIndexOfPlaqueFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plaque_first");
      final int _cursorIndexOfPlaqueAlphabet = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plaque_alphabet");
      final int _cursorIndexOfPlaqueSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plaque_second");
      final int _cursorIndexOfPlaqueSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_plaque_serial");
      final int _cursorIndexOfCapacityId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_capacity_id");
      final int _cursorIndexOfLoadType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_load_type");
      final int _cursorIndexOfTechnicalComponentId = CursorUtil.getColumnIndexOrThrow(_cursor, "technical_component_id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final List<VehicleInfo> _result = new ArrayList<VehicleInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final List<Integer> _checkList = new ArrayList<Integer>();
        // split on "" yields one empty string, which the isEmpty check skips; "3,7,12" yields [3,
        // 7, 12]. Text that is not a number makes Integer.valueOf throw.
        for (String id : _cursor.getString(_cursorIndexOfCheckList).split(",")) {
          if (!id.isEmpty()) {
            _checkList.add(Integer.valueOf(id));
          }
        }
        // ListingStep.valueOf throws when the stored name is not one of its constants, for example
        // after a constant is renamed.
        _result.add(new VehicleInfo(ListingStep.valueOf(_cursor.getString(_cursorIndexOfStatus)),
            _cursor.getString(_cursorIndexOfVehicleName), _cursor.getInt(_cursorIndexOfId), _checkList,
            _cursor.getString(_cursorIndexOfSmartNumber), _cursor.getString(_cursorIndexOfPlaqueFirst),
            _cursor.getString(_cursorIndexOfPlaqueAlphabet), _cursor.getString(_cursorIndexOfPlaqueSecond),
            _cursor.getString(_cursorIndexOfPlaqueSerial), _cursor.getString(_cursorIndexOfCapacityId),
            _cursor.getString(_cursorIndexOfLoadType), _cursor.getInt(_cursorIndexOfTechnicalComponentId),
            new BigDecimal(_cursor.getString(_cursorIndexOfPrice))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
