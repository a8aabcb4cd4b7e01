/*
 * Keeps a single user record in the USER table. saveUser clears the table and inserts the given
 * user, so a later getUser, which reads the first row the query returns, reads the user saved most
 * recently. cursorToEntity maps the named columns onto a User.
 */
package gartevia.plantcare.com.databasemanager.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import gartevia.plantcare.com.classes.User;
import gartevia.plantcare.com.databasemanager.DbContentProvider;
import gartevia.plantcare.com.databasemanager.schemas.UserSchema;

public class UserDao extends DbContentProvider implements UserSchema {

	/**
	 * Assigned by getUser and closed there before it returns.
	 */
	private Cursor cursor;

	public UserDao(SQLiteDatabase database) {
		super(database);
	}

	/**
	 * Never returns null: a missing cursor and an empty table both yield a freshly constructed
	 * User.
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
	protected User cursorToEntity(Cursor cursor) {
		User user = new User();

		if (cursor != null) {

			if (cursor.getColumnIndex("id") != -1)
				user.setStrId(cursor.getString(cursor
						.getColumnIndexOrThrow("id")));
			if (cursor.getColumnIndex("USER") != -1)
				user.setStrUser(cursor.getString(cursor
						.getColumnIndexOrThrow("USER")));
			if (cursor.getColumnIndex("NOM") != -1)
				user.setStrNom(cursor.getString(cursor
						.getColumnIndexOrThrow("NOM")));
			if (cursor.getColumnIndex("PSW") != -1)
				user.setStrPsw(cursor.getString(cursor
						.getColumnIndexOrThrow("PSW")));
			if (cursor.getColumnIndex("EMAIL") != -1)
				user.setStrEmail(cursor.getString(cursor
						.getColumnIndexOrThrow("EMAIL")));
			if (cursor.getColumnIndex("ALTRES") != -1)
				user.setStrAltres(cursor.getString(cursor
						.getColumnIndexOrThrow("ALTRES")));
			if (cursor.getColumnIndex("posLon") != -1)
				user.setStrLon(cursor.getString(cursor
						.getColumnIndexOrThrow("posLon")));
			if (cursor.getColumnIndex("posLat") != -1)
				user.setStrLat(cursor.getString(cursor
						.getColumnIndexOrThrow("posLat")));
			if (cursor.getColumnIndex("Token") != -1)
				user.setStrToken(cursor.getString(cursor
						.getColumnIndexOrThrow("Token")));
			if (cursor.getColumnIndex("Data") != -1)
				user.setStrData(cursor.getString(cursor
						.getColumnIndexOrThrow("Data")));
			if (cursor.getColumnIndex("activat") != -1)
				user.setStrActivat(cursor.getString(cursor
						.getColumnIndexOrThrow("activat")));

		}
		return user;
	}

	/**
	 * Returns the value from super.insert; the id is written from the entity rather than generated
	 * here.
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
		// With no selection, every row of USER is removed.
		super.delete("USER", null, null);
	}
}
