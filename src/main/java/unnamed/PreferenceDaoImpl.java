/*
 * Room data access for a Preference table that maps a string key to a long value. insertPreference
 * writes one row through an insertion adapter inside a try/finally, and getLongValue runs a
 * one-parameter select and reads the first column of the first row.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

public final class PreferenceDaoImpl implements PreferenceDao {
	private final RoomDatabase database;

	private final EntityInsertionAdapter<Preference> insertionAdapter;
	
	public PreferenceDaoImpl(RoomDatabase db) {
		this.database = db;
		this.insertionAdapter = new EntityInsertionAdapter<Preference>(db) {
			@Override
			public String createQuery() {
				// OR REPLACE makes SQLite replace a row that clashes on a unique constraint
				// instead of failing the insert.
				return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, Preference preference) {
				// Placeholder 1 is `key` and 2 is `long_value`, in the order the query lists them;
				// a null value is bound as SQL NULL.
				if (preference.a() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, preference.a());
				}
				if (preference.b() == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, preference.b());
				}
			}
		};
	}

	public static List<Class<?>> getRequiredConverters() {
		// The DAO needs no type converters, so the list is empty.
		return Collections.EMPTY_LIST;
	}

	@Override
	public void insertPreference(Preference preference) {
		this.database.d();
		this.database.e();
		try {
			this.insertionAdapter.j((Preference) preference);
			this.database.C();
		} finally {
			// Being in finally, this call runs whether the insert succeeds or throws.
			this.database.i();
		}
	}

	@Override
	public Long getLongValue(String key) {
		// The 1 is the number of arguments; the query object is released in the finally block.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
		if (key == null) {
			query.bindNull(1);
		} else {
			query.bindString(1, key);
		}
		this.database.d();
		Long longValue = null;
		Cursor cursor = DBUtil.query(database, query, false, null);
		try {
			// Null is returned both when no row matches and when the stored long_value is NULL, so
			// callers can't tell the two apart.
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				longValue = cursor.getLong(0);
			}
			return longValue;
		} finally {
			// The cursor is closed before the query is released, even if reading throws.
			cursor.close();
			query.release();
		}
	}
}
