/*
 * A content provider backs YiCardNum.CONTENT_URI with one SQLite table, where the card number
 * column is UNIQUE. The URI matcher maps the table path to YICARD and table/<number> to YICARD_ID.
 * Insert and delete accept only the table path, and query accepts both. update changes nothing and
 * returns 0. onCreate only builds the helper, so the database opens lazily on the first insert,
 * query or delete.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evlevio.bestpayclient.util.Log;

public class YiCardNumProvider extends ContentProvider {

	private static final String DB_TABLE = "yicardnum";
	private static final String DB_NAME = "com.evlevio.bestpayclient.yicardnum.db";
	private static final int DB_VERSION = 1;
	/**
	 * UNIQUE on the number makes a second insert of the same number fail, and
	 * SQLiteDatabase.insert then returns -1.
	 */
	private static final String TABLE_YICARD_CREATE =
	        "CREATE TABLE IF NOT EXISTS " + DB_TABLE + " (" +
	        YiCardNum._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
	        YiCardNum.YICARD_NUMBER + " TEXT UNIQUE," +
	        YiCardNum.YICARD_PASSWORD + " TEXT" +
	        ");";
	private static final String YICARD_LIST_TYPE = "vnd.android.cursor.dir/" + DB_TABLE;
	private static final String YICARD_TYPE = "vnd.android.cursor.item/" + DB_TABLE;

	private static final int YICARD = 1;
	private static final int YICARD_ID = 2;

	private SQLiteOpenHelper mOpenHelper = null;

	private static final UriMatcher sURIMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	static {
		sURIMatcher.addURI(YiCardNum.AUTHORITIES, DB_TABLE, YICARD);
		// "#" matches only a numeric path segment.
		sURIMatcher.addURI(YiCardNum.AUTHORITIES, DB_TABLE + "/#", YICARD_ID);
	}

	/**
	 * 自定义的类，继承了SQLiteOpenHelper
	 */
	private final class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {
			db.execSQL(TABLE_YICARD_CREATE);
		}

		/**
		 * With DB_VERSION at 1 this never runs, and raising the version without code here leaves
		 * the schema unchanged.
		 */
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
	}

	/**
	 * delete has been defined
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count = 0;
		switch (sURIMatcher.match(uri)) {
		case YICARD:
			// The selection is passed through unchanged, so a null selection deletes every row.
			count = db.delete(DB_TABLE, selection, selectionArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
		return count;
	}

	/**
	 * getType has been defined
	 */
	@Override
	public String getType(Uri uri) {
		String type = null;
		switch (sURIMatcher.match(uri)) {
		case YICARD:
			type = YICARD_LIST_TYPE;
			break;

		case YICARD_ID:
			type = YICARD_TYPE;
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		return type;

	}

	/**
	 * insert has been defined
	 */
	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		Uri newUri = null;
		long rowId = 0;

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		if (sURIMatcher.match(uri) != YICARD) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}

		// A failed insert, such as a duplicate number, gives -1, so null is returned and the
		// manager reports false.
		rowId = db.insert(DB_TABLE, null, initialValues);
		if (rowId != -1) {
			newUri = Uri.parse(YiCardNum.CONTENT_URI + "/" + rowId);
		} else {
			Log.d("", "couldn't insert into downloads database");
		}

		return newUri;
	}

	/**
	 * onCreate has been defined
	 */
	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * query has been defined
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		switch (sURIMatcher.match(uri)) {
		case YICARD:
			qb.setTables(DB_TABLE);
			break;
		case YICARD_ID:
			qb.setTables(DB_TABLE);
			// Segment 0 is the table name and segment 1 is the numeric id, so .../yicardnum/7 adds
			// the condition _id=7.
			qb.appendWhere(YiCardNum._ID + "=");
			qb.appendWhere(uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// The caller's sortOrder is ignored, and DEFAULT_SORT_ORDER is always applied.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null,
				null, YiCardNum.DEFAULT_SORT_ORDER);
		c.moveToFirst();

		if (c != null) {
			Log.d("", "appcache_not_null2_:"	+ uri.getPathSegments().get(0));	
		} 

		return c;
	}

	/**
	 * update has been defined
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {

		return 0;
	}

}
