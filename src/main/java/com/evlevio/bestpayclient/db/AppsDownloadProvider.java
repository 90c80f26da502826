/*
 * Content provider over a SQLite table named downloads. The table records app details, download
 * state, file path and byte progress. Two URI shapes under com.galtaria.appdownload are matched:
 * the whole table as code 1 and one row by number as code 2. Any other URI throws
 * IllegalArgumentException. Each insert, update or delete that changes rows notifies observers of
 * the URI given.
 */
package com.evlevio.bestpayclient.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evlevio.bestpayclient.util.AppLogger;

import java.util.HashSet;

/**
 * 注册一个app下载的ContentProvider
 * 
 */
public class AppsDownloadProvider extends ContentProvider {
	/**
	 * The # wildcard matches digits only, so for code 2 the second path segment always parses as a
	 * long.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.galtaria.appdownload", "download", 1);
		uriMatcher.addURI("com.galtaria.appdownload", "download/#", 2);
	}

	private SQLiteOpenHelper dbHelper = null;

	/**
	 * Column names of the downloads table, in the order createTable defines them. The static block
	 * below copies them into downloadColumnSet.
	 */
	private static final String[] downloadColumns = new String[] {
			"_id", "app_id",
			"app_name", "app_url",
			"app_icon", "app_introduction",
			"app_provider", "app_version",
			"app_img_url", "app_class_id",
			"app_class_name", "app_upload_time",
			"app_file_size", "app_package_name",
			"app_sign_md5", "app_download_state",
			"app_file_path", "app_current_bytes",
			"app_file_size_bytes" };

	private static HashSet downloadColumnSet = new HashSet();
	
	static {
		for (int i = 0; i < downloadColumns.length; i++) {
			downloadColumnSet.add(downloadColumns[i]);
		}
	}

	/**
	 * The exception is logged and then rethrown, so a failed table creation still reaches the
	 * caller.
	 */
	static void createTable(SQLiteDatabase db) {
		String s = "CREATE TABLE downloads(_id INTEGER PRIMARY KEY AUTOINCREMENT,app_id INTEGER, app_name TEXT, app_url TEXT, app_icon TEXT, app_introduction TEXT, app_provider TEXT, app_version TEXT, app_img_url TEXT, app_class_id INTEGER, app_class_name TEXT, app_upload_time TEXT, app_file_size INTEGER, app_package_name TEXT, app_sign_md5 TEXT, app_download_state INTEGER, app_file_path TEXT, app_current_bytes INTEGER, app_file_size_bytes INTEGER );";
		try {
			db.execSQL(s);
		} catch (SQLException sqlexception) {
			AppLogger.debug("", "couldn't create table in downloads database");
			throw sqlexception;
		}
	}

	@Override
	public int delete(Uri uri, String s, String[] as) {
		int i = 0;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case 2:
			i = database.delete("downloads", "app_id="
					+ Long.parseLong(uri.getPathSegments().get(1)), as);
			break;

		case 1:
			i = database.delete("downloads", s, as);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Observers are notified and a log line is written only when at least one row was removed.
		if (i > 0) {
			getContext().getContentResolver().notifyChange(uri, null);
			AppLogger.info("bestpay", "bestpay_download_delete");
		}
		return i;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/download";

		case 2:
			return "vnd.android.cursor.item/download";

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		if (uriMatcher.match(uri) != 1)
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		long l = database.insert("downloads", null, contentvalues);
		if (l != -1L) {
			Uri uri1 = Uri.parse(DownloadRecord.CONTENT_URI + "/" + l);
			getContext().getContentResolver().notifyChange(uri, null);
			AppLogger.info("bestpay", "bestpay_download_insert");
			return uri1;
		} else {
			AppLogger.info("", "couldn't insert into downloads database");
			return null;
		}
	}

	@Override
	public boolean onCreate() {
		dbHelper = new AppsDownloadHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] as, String s, String[] as1,
			String s1) {
		SQLiteDatabase sqlitedatabase = dbHelper.getReadableDatabase();
		SQLiteQueryBuilder sqlitequerybuilder = new SQLiteQueryBuilder();
		
		switch (uriMatcher.match(uri)) {
		case 1:
			sqlitequerybuilder.setTables("downloads");
			break;

		case 2:
			sqlitequerybuilder.setTables("downloads");
			sqlitequerybuilder.appendWhere("_id=");
			sqlitequerybuilder.appendWhere(uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		Cursor cursor = sqlitequerybuilder.query(sqlitedatabase, as, s, as1,
				null, null, "_id DESC");
		// The cursor is moved to its first row before it is returned.
		cursor.moveToFirst();
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentvalues, String s,
			String[] as) {
		SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
		int i = 0;
		// The transaction commits only when at least one row changed. With zero rows or an
		// exception, endTransaction in the finally block rolls the update back.
		sqlitedatabase.beginTransaction();
		try {
		switch (uriMatcher.match(uri)) {
		// A row URI selects by app_id, as delete does.
		case 2:
			i = sqlitedatabase.update("downloads",
					contentvalues,
					"app_id=" + Long.parseLong(uri.getPathSegments().get(1)),
					as);
			break;

		case 1:
			i = sqlitedatabase.update("downloads",
					contentvalues, s, as);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		if (i > 0) {
			sqlitedatabase.setTransactionSuccessful();
			getContext().getContentResolver().notifyChange(uri, null);
			AppLogger.info("bestpay", "bestpay_download_update");
		}

		} finally {
			sqlitedatabase.endTransaction();
		}
		return i;
	}

}
