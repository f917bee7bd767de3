/*
 * SQLite helper for a local store holding the signed-in user and downloaded-file records. The
 * nested interfaces give each table's name, column names and DROP/CREATE statements. onCreate runs
 * both CREATE statements, and onUpgrade adds the columns that older schema versions lack before
 * running them again. The user table is kept at one row: insertUser deletes all rows before
 * inserting, getUser returns the last row read, and delelteUser clears it. insertUser and
 * delelteUser close the database when done.
 */
package com.pridavo.baseapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.utils.L;

public class BaseDB extends SQLiteOpenHelper {

	private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";
	private static final String CREATE_TABLE = "CREATE table IF NOT EXISTS ";
	private static final String DELETE_TABLE = "DELETE FROM ";

	private static final String DATABASE_NAME = "wjtjj.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that hold a lower version.
	 */
	private static final int DATABASE_VERSION = 11;
	private Context mContext;

	public interface UserTable {
		String TABLE_NAME = "userinfo";
		String useId = "userId";
		String loginName = "loginName";
		String pass = "pass";
		String name = "name";
		String nickname = "nickname";
		String address = "address";
		String profession = "profession";
		String sessionid = "sessionid";
		String photo = "photo";
		String DROP_TABLE_SQL = DROP_TABLE + TABLE_NAME;
		/**
		 * Column order here differs from the field order above, which is harmless since inserts
		 * and reads go by column name.
		 */
		String CREATE_TABLE_SQL = CREATE_TABLE + TABLE_NAME + "(" + useId + " TEXT," + loginName + " TEXT," + pass
				+ " TEXT," + name + " TEXT," + address + " TEXT," + profession + " TEXT," + nickname + " TEXT," + photo
				+ " TEXT," + sessionid + " TEXT)";
	}

	public interface FileInfoTable {
		String TABLE_NAME = "fileinfo";
		String fileDownUrl = "fileDownUrl";
		String fileNameInServer = "fileNameInServer";
		String fileNameInClient = "fileNameInClient";
		String fileOrginalNameInClient = "fileOrginalNameInClient";
		String fileSavePath = "fileSavePath";

		String DROP_TABLE_SQL = DROP_TABLE + TABLE_NAME;
		String CREATE_TABLE_SQL = CREATE_TABLE + TABLE_NAME + "(" + fileDownUrl + " TEXT," + fileNameInServer
				+ " TEXT," + fileNameInClient + " TEXT," + fileOrginalNameInClient + " TEXT," + fileSavePath + " TEXT)";
	}

	public BaseDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.mContext = context;
		L.i(this, "new一个DB");
		// Opens the database right away, so onCreate or onUpgrade runs inside the constructor.
		this.getReadableDatabase();
	}

	/**
	 * 只有在第一次获取数据库时才调用onCreate函数
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		L.i(this, "DB数据库onCreate,创建部分表");
		db.execSQL(UserTable.CREATE_TABLE_SQL);
		db.execSQL(FileInfoTable.CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		L.i(this, "DB数据库版本升级,调用onUpgrade");

		// Steps are cumulative. A version-8 database runs all three blocks, while a version-10 one
		// runs only the last.
		if (oldVersion <= 8) {
			db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN " + UserTable.nickname + " TEXT");
		}
		if (oldVersion <= 9) {
			db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN " + UserTable.profession + " TEXT");
			db.execSQL("ALTER TABLE " + UserTable.TABLE_NAME + " ADD COLUMN " + UserTable.address + " TEXT");
		}
		if (oldVersion <= 10) {
			db.execSQL("ALTER TABLE " + FileInfoTable.TABLE_NAME + " ADD COLUMN " + FileInfoTable.fileOrginalNameInClient
					+ " TEXT");
		}

		// Both CREATE statements use IF NOT EXISTS, so this adds only missing tables and leaves
		// existing rows alone.
		onCreate(db);
	}

	public void insertUser(User item) {
		SQLiteDatabase db = getWritableDatabase();
		// Clearing first keeps at most one user row.
		db.delete(UserTable.TABLE_NAME, null, null);

		ContentValues values = new ContentValues();
		values.put(UserTable.useId, item.getId());
		values.put(UserTable.loginName, item.getLoginName());
		values.put(UserTable.pass, item.getPass());
		values.put(UserTable.name, item.getName());
		values.put(UserTable.nickname, item.getNickName());
		values.put(UserTable.address, item.getAddress());
		values.put(UserTable.profession, item.getProfession());

		values.put(UserTable.sessionid, item.getSessionid());
		values.put(UserTable.photo, item.getPhoto());
		db.insert(UserTable.TABLE_NAME, null, values);
		db.close();
	}

	public void delelteUser() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(UserTable.TABLE_NAME, null, null);
		db.close();
	}

	public User getUser() {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(UserTable.TABLE_NAME, null, null, null, null, null, null, null);
		User item = null;
		// If several rows exist, the last one read wins; with no rows, null is returned.
		while (cursor.moveToNext()) {
			item = new User();
			item.setId(cursor.getString(cursor.getColumnIndex(UserTable.useId)));
			item.setLoginName(cursor.getString(cursor.getColumnIndex(UserTable.loginName)));
			item.setPass(cursor.getString(cursor.getColumnIndex(UserTable.pass)));
			item.setName(cursor.getString(cursor.getColumnIndex(UserTable.name)));
			item.setNickName(cursor.getString(cursor.getColumnIndex(UserTable.nickname)));

			item.setAddress(cursor.getString(cursor.getColumnIndex(UserTable.address)));
			item.setProfession(cursor.getString(cursor.getColumnIndex(UserTable.profession)));

			item.setSessionid(cursor.getString(cursor.getColumnIndex(UserTable.sessionid)));
			item.setPhoto(cursor.getString(cursor.getColumnIndex(UserTable.photo)));
		}
		if (cursor != null) {
			cursor.close();
		}
		return item;
	}
}
