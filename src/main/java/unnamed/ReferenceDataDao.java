/*
 * Reads reference lookups for cities, states and vehicle types from AppConfig.database into lists
 * of GoodsSortItem, each holding an integer id and a name. Every method runs one raw query, maps
 * each row in cursor order, closes the cursor and returns the list, which is empty when no rows
 * match. Any exception is printed and turns the result into null, so callers must handle both null
 * and empty. getStatesSortedBy additionally checks a caller-supplied ORDER BY clause against the
 * table's real column names before running it.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ReferenceDataDao {

	public List<GoodsSortItem> getMainCitiesByState(String stateCode) {
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			// Matches cities whose id text starts with stateCode and ends in four zeros; with
			// stateCode "12", CityXID 120000 matches and 121234 does not.
			cursor = AppConfig.database.rawQuery("SELECT * FROM City WHERE SUBSTR(CityXID, 1, 2) = ? AND SUBSTR(CityXID, -4, 4) = '0000' ORDER BY CityName ASC", new String[]{String.valueOf(stateCode)});
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("CityXID")));
				model.setName(cursor.getString(cursor.getColumnIndex("CityName")));
				returnList.add(model);
			}
			// Closed here on success; the catch block closes it on failure.
			cursor.close();
			return returnList;

		} catch (Exception e) {
			// The cursor is null when rawQuery itself threw, so the check avoids a second
			// exception inside the handler.
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}

	public List<GoodsSortItem> getAllCities() {
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			// No filter and no bound arguments, so the second rawQuery argument is null.
			cursor = AppConfig.database.rawQuery("SELECT * FROM City ORDER BY CityName ASC", null);
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("CityXID")));
				model.setName(cursor.getString(cursor.getColumnIndex("CityName")));
				returnList.add(model);
			}
			cursor.close();
			return returnList;

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}

	public List<GoodsSortItem> getCitiesByState(String stateCode) {
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			// Same prefix test as getMainCitiesByState without the trailing-zeros test, so 121234
			// is included for stateCode "12".
			cursor = AppConfig.database.rawQuery("SELECT * FROM City WHERE SUBSTR(CityXID, 1, 2) = ? ORDER BY CityName ASC", new String[]{String.valueOf(stateCode)});
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("CityXID")));
				model.setName(cursor.getString(cursor.getColumnIndex("CityName")));
				returnList.add(model);
			}
			cursor.close();
			return returnList;

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}

	public List<GoodsSortItem> getAllStates() { // asc
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			// State rows use StateXID and StateName in place of the city columns.
			cursor = AppConfig.database.rawQuery("SELECT * FROM State ORDER BY  StateName ASC", null);
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("StateXID")));
				model.setName(cursor.getString(cursor.getColumnIndex("StateName")));
				returnList.add(model);
			}
			cursor.close();
			return returnList;

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}

	public List<GoodsSortItem> getStatesSortedBy(String sortName) {
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			String[] columns;
			// LIMIT 0 returns no rows but still reports the table's column names, which the sort
			// check needs.
			cursor = AppConfig.database.rawQuery("SELECT * FROM State LIMIT 0", null);
			try {
				columns = cursor.getColumnNames();
			} finally {
				cursor.close();
				// Nulled so that, if a later step throws, the catch block does not close this
				// cursor a second time.
				cursor = null;
			}
			// The IllegalArgumentException is caught below like any other failure, so an unknown
			// sort order also returns null.
			if (!isSortOrderOf(sortName, columns))
				throw new IllegalArgumentException("Unknown sort order: " + sortName);
			cursor = AppConfig.database.rawQuery("SELECT * FROM State Order By " + sortName, null);
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("StateXID")));
				model.setName(cursor.getString(cursor.getColumnIndex("StateName")));
				returnList.add(model);
			}
			cursor.close();
			return returnList;

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}

	private static boolean isSortOrderOf(String sortName, String[] columns) {
		// Each comma-separated term must be a column name, matched case-insensitively, with an
		// optional ASC or DESC; "StateName desc, StateXID" passes, "StateName DOWN" fails, and an
		// empty string yields one empty term that matches no column.
		for (String term : sortName.trim().split(",")) {
			String[] parts = term.trim().split("\\s+");
			if (parts.length < 1 || parts.length > 2)
				return false;
			if (parts.length == 2 && !parts[1].equalsIgnoreCase("ASC") && !parts[1].equalsIgnoreCase("DESC"))
				return false;
			boolean known = false;
			for (String column : columns) {
				if (column.equalsIgnoreCase(parts[0])) {
					known = true;
					break;
				}
			}
			if (!known)
				return false;
		}
		return true;
	}

	public List<GoodsSortItem> getVehicleTypes() { // asc
		Cursor cursor = null;
		try {

			List<GoodsSortItem> returnList = new ArrayList<>();
			// Rows come from VehicleTransformation, with vehicleTypeCode as the id and
			// vehicleTypeName as the name.
			cursor = AppConfig.database.rawQuery("SELECT * FROM VehicleTransformation ORDER BY  VehicleTypeName ASC", null);
			while (cursor.moveToNext()) {
				GoodsSortItem model = new GoodsSortItem();
				model.setId(cursor.getInt(cursor.getColumnIndex("vehicleTypeCode")));
				model.setName(cursor.getString(cursor.getColumnIndex("vehicleTypeName")));
				returnList.add(model);
			}
			cursor.close();
			return returnList;

		} catch (Exception e) {
			if (cursor != null)
				cursor.close();

			e.printStackTrace();
			return null;
		}

	}
}
