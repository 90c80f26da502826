/*
 * Content provider over a SQLite table named yicardnum under com.galtaria.yicardnum. It matches
 * the table URI as code 1 and single-row URIs as code 2. Queries accept both shapes, sort by _id
 * descending and match a row URI's number against _id. Insert and delete accept only the table
 * URI, and other URIs throw IllegalArgumentException. No change notifications are sent.
 */
package com.evlevio.bestpayclient.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class YiCardNumProvider extends ContentProvider {
	/**
	 * -1 is UriMatcher.NO_MATCH, which unknown URIs return and which sends them to the default
	 * branches.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(-1);

	static {
		uriMatcher.addURI("com.galtaria.yicardnum", "yicardnum", 1);
		uriMatcher.addURI("com.galtaria.yicardnum", "yicardnum/#", 2);
	}

	private SQLiteOpenHelper dbHelper = null;

	@Override
	public int delete(Uri uri, String s, String[] as) {
		SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
		case 1:
			return sqlitedatabase.delete("yicardnum", s, as);
		default:
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case 1:
			return "vnd.android.cursor.dir/yicardnum";

		case 2:
			return "vnd.android.cursor.item/yicardnum";

		default:
			throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI: ").append(uri).toString());
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentvalues) {
		Uri uri1 = null;
		SQLiteDatabase sqlitedatabase = dbHelper.getWritableDatabase();
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException((new StringBuilder()).append("Unknown/Invalid URI ").append(uri).toString());
		}
		long l = sqlitedatabase.insert("yicardnum", null, contentvalues);
		if (l != -1) {
			uri1 = Uri.parse((new StringBuilder()).append(YiCardNumContract.CONTENT_URI).append("/").append(l).toString());
		} else {
			Log.d("", "couldn't insert into downloads database");
		}
		return uri1;
	}

	@Override
	public boolean onCreate() {
		// The helper is created here and gives every other method its readable or writable
		// database.
		dbHelper = new YiCardNumHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String args[], String s, String as[], String s1) {
		Cursor cursor = null;
		SQLiteDatabase sqlitedatabase = dbHelper.getReadableDatabase();
		SQLiteQueryBuilder sqlitequerybuilder = new SQLiteQueryBuilder();
		switch (uriMatcher.match(uri)) {
		case 1:
			sqlitequerybuilder.setTables("yicardnum");
			break;

		case 2:
			sqlitequerybuilder.setTables("yicardnum");
			sqlitequerybuilder.appendWhere("_id=");
			// The # match guarantees that only digits are appended after "_id=".
			sqlitequerybuilder.appendWhere((CharSequence)uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException((new StringBuilder()).append("Unknown URI: ").append(uri).toString());
		}
		// The cursor is placed on its first row before it is returned.
		cursor = sqlitequerybuilder.query(sqlitedatabase, args, s, as, null, null, "_id DESC");
		cursor.moveToFirst();
		if (null != cursor) {
			Log.d("", (new StringBuilder()).append("appcache_not_null2_:").append((String)uri.getPathSegments().get(0)).toString());
		}
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues contentvalues, String s, String as[]) {
		return 0;
	}
}
