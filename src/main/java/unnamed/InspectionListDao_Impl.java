package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        return "INSERT OR REPLACE INTO `inspection_list` (`id`,`type`,`type_en`,`created_at`,`updated_at`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, TechnicalComponent entity) {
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTechnicalComponent.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
