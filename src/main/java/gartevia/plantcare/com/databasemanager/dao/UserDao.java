package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import gartevia.plantcare.com.classes.User;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.UserSchema;

public class UserDao extends DbContentProvider implements UserSchema {

	private Cursor cursor;

	public UserDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Never returns null: a null cursor or an empty table gives a fresh User. With several rows,
	 * the "id ASC" order makes the lowest id win.
	 */
	public User getUser() {

		User user = new User();

		cursor = super.query("USER", COLUMNS_USER, null, null, null,
				null, "id ASC", null);

		if (cursor != null) {

			// An empty table leaves the default user
			if (cursor.moveToFirst()) {
				user = cursorToEntity(cursor);
			}

			cursor.close();

		}

		return user;
	}

	@Override
	protected User cursorToEntity(Cursor cursor2) {
		User user = new User();

		if (cursor2 != null) {

			if (cursor2.getColumnIndex("id") != -1)
				user.setStrId(cursor2.getString(cursor2
						.getColumnIndexOrThrow("id")));
			if (cursor2.getColumnIndex("USER") != -1)
				user.setStrUser(cursor2.getString(cursor2
						.getColumnIndexOrThrow("USER")));
			if (cursor2.getColumnIndex("NOM") != -1)
				user.setStrNom(cursor2.getString(cursor2
						.getColumnIndexOrThrow("NOM")));
			if (cursor2.getColumnIndex("PSW") != -1)
				user.setStrPsw(cursor2.getString(cursor2
						.getColumnIndexOrThrow("PSW")));
			if (cursor2.getColumnIndex("EMAIL") != -1)
				user.setStrEmail(cursor2.getString(cursor2
						.getColumnIndexOrThrow("EMAIL")));
			if (cursor2.getColumnIndex("ALTRES") != -1)
				user.setStrAltres(cursor2.getString(cursor2
						.getColumnIndexOrThrow("ALTRES")));
			if (cursor2.getColumnIndex("posLon") != -1)
				user.setStrLon(cursor2.getString(cursor2
						.getColumnIndexOrThrow("posLon")));
			if (cursor2.getColumnIndex("posLat") != -1)
				user.setStrLat(cursor2.getString(cursor2
						.getColumnIndexOrThrow("posLat")));
			if (cursor2.getColumnIndex("Token") != -1)
				user.setStrToken(cursor2.getString(cursor2
						.getColumnIndexOrThrow("Token")));
			if (cursor2.getColumnIndex("Data") != -1)
				user.setStrData(cursor2.getString(cursor2
						.getColumnIndexOrThrow("Data")));
			if (cursor2.getColumnIndex("activat") != -1)
				user.setStrActivat(cursor2.getString(cursor2
						.getColumnIndexOrThrow("activat")));

		}
		return user;
	}

	/**
	 * The delete runs before the insert, so a failing insert leaves the table with no user at all.
	 * Returns the insert's result.
	 */
	public long saveUser(User user){
		ContentValues initialValues = new ContentValues();
		initialValues.put("id", user.getStrId());
		initialValues.put("USER", user.getStrUser());
		initialValues.put("NOM", user.getStrNom());
		initialValues.put("PSW", user.getStrPsw());
		initialValues.put("EMAIL", user.getStrEmail());
		initialValues.put("ALTRES", user.getStrAltres());
		initialValues.put("posLon", user.getStrLon());
		initialValues.put("posLat", user.getStrLat());
		initialValues.put("Token", user.getStrToken());
		initialValues.put("Data", user.getStrData());
		initialValues.put("activat", user.getStrActivat());

		// Only one user is kept
		deleteAll();
		return super.insert("USER", initialValues);
	}

	public void deleteAll() {
		// A null where clause removes every row.
		super.delete("USER", null, null);
	}
}
