package com.evlevio.bestpayclient.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evlevio.bestpayclient.util.Logger;

/**
 * Provider for the "iconcache" table under authority com.galtaria.appiconcache. Code 1 is the whole
 * table; code 2 is one row, addressed by a trailing id segment.
 */
public class AppsCacheProvider extends ContentProvider {

	private static final UriMatcher uriMatcher;

	private SQLiteOpenHelper dbHelper = null;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.galtaria.appiconcache", "iconcache", 1);
		// "#" matches digits only, so the id segment is numeric. Long.parseLong still throws
		// NumberFormatException if it overflows a long.
		uriMatcher.addURI("com.galtaria.appiconcache", "iconcache/#", 2);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.delete("iconcache", where, whereArgs);
			break;

		case 2:
			String segment = uri.getPathSegments().get(1);
			// For item URIs the caller's where clause is replaced, but whereArgs are still passed.
			// With no placeholders left, callers should pass null.
			count = db.delete("iconcache", "_id="
					+ Long.parseLong(segment), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		if (count > 0) {
			Logger.info("bestpay", "bestpay_download_delete");
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String ret = null;
		switch (uriMatcher.match(uri)) {
		case 1:
			ret = "vnd.android.cursor.dir/iconcache";
			break;

		case 2:
			ret = "vnd.android.cursor.item/iconcache";
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		return ret;
	}

	@Override
	public Uri insert(Uri uri, ContentValues valuesIn) {

		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
		}

		long rowId = db.insert("iconcache", null, valuesIn);

		if (rowId != -1) {
			Uri ret = Uri.parse(AppListItem.CONTENT_URI + "/" + rowId);
			Logger.info("bestpay", "bestpay_download_insert");
			return ret;
		} else {
			Logger.info("", "couldn't insert into downloads database");
		}
		return null;
	}

	@Override
	public boolean onCreate() {
		this.dbHelper = new AppIconCacheDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projectionIn, String selection,
			String[] selectionArgs, String sortOrder) {

		final SQLiteDatabase db = dbHelper.getReadableDatabase();

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (uriMatcher.match(uri)) {
		case 1:
			qb.setTables("iconcache");
			Logger.info("", "appcache_not_null1_:" );
			break;

		// Item queries match the segment against app_id, while delete matches it against _id.
		case 2:
			qb.setTables("iconcache");
			qb.appendWhere("app_id=");
			qb.appendWhere(uri.getPathSegments().get(1));
			Logger.info("", "appcache_not_null2_:");
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// the caller's sort order is ignored; newest entries first
		sortOrder = "_id DESC";

		Cursor ret = qb.query(db, projectionIn, selection, selectionArgs, null,
				null, sortOrder);

		ret.moveToFirst();
		
		if(ret!=null) {
			Logger.info("", "appcache_not_null3_:");
		}
		
		return ret;

	}


	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		switch (uriMatcher.match(uri)) {
		case 1:
			count = db.update("iconcache", values, where, whereArgs);
			break;

		case 2:
			count = db.update("iconcache", values, "app_id="
					+ Long.parseLong(uri.getPathSegments().get(1)),
					whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		if (count > 0) {
			// Only update notifies observers here; insert and delete only log.
			getContext().getContentResolver().notifyChange(uri, null);
			Logger.info("bestpay", "bestpay_download_update");
		}
		return count;
	}
}
