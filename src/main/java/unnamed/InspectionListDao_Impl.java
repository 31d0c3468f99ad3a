/*
 * Stores and reads TechnicalComponent rows in the inspection_list table. insertAll writes a whole
 * list in one transaction with INSERT OR REPLACE, and getAll reads every row back into new
 * TechnicalComponent objects by column name. Both methods work through the RoomDatabase passed to
 * the constructor.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * InspectionListDao over Room, in the shape room-compiler gives it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectionListDao_Impl implements InspectionListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TechnicalComponent> __insertionAdapterOfTechnicalComponent;

  public InspectionListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTechnicalComponent = new EntityInsertionAdapter<TechnicalComponent>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE gives the REPLACE conflict strategy; the five columns are listed in the order
        // of bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `inspection_list` (`id`,`type`,`type_en`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TechnicalComponent entity) {
        // The id is always bound as a number; each text field is bound as SQL NULL when it is
        // null, so rows may hold NULL text.
        statement.bindLong(1, entity.getId());
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTypeEn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTypeEn());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCreatedAt());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUpdatedAt());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<TechnicalComponent> items) {
    // Fails at once if this thread is inside a suspending Room transaction, where a blocking call
    // would not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTechnicalComponent.insert(items);
      // Only reached when every item was inserted; if one insert throws, endTransaction rolls the
      // whole list back, so a batch is stored entirely or not at all.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TechnicalComponent> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM inspection_list", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws when the column is missing, so a schema without one of these five
      // columns fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTypeEn = CursorUtil.getColumnIndexOrThrow(_cursor, "type_en");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<TechnicalComponent> _result = new ArrayList<TechnicalComponent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TechnicalComponent(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfTypeEn), _cursor.getString(_cursorIndexOfCreatedAt),
            _cursor.getString(_cursorIndexOfUpdatedAt)));
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed and the pooled query is returned
      // every time.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The table uses only built-in column types, so no type converters are needed.
    return Collections.emptyList();
  }
}
