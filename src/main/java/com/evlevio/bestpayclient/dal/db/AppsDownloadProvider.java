/*
 * Exposes a SQLite table of app download records through a content provider. It answers a list
 * path "download" and an item path "download/<number>". onCreate builds a DatabaseHelper, which
 * opens the database lazily: it calls back into createTable on first creation and into onUpgrade
 * when DB_VERSION rises. query, insert, update and delete each match the URI first and then work
 * on the same helper. The three that change data notify observers of the passed URI only when at
 * least one row changed, and update alone runs inside a transaction.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evlevio.bestpayclient.util.Log;
import com.evlevio.bestpayclient.util.Util;

import java.util.HashSet;

/**
 * 下载任务表
 * 
 */
public class AppsDownloadProvider extends ContentProvider {

    // 表操作 URI
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    // 表权限
    private static final String AUTHORITY = "com.galtaria.appdownload";
    private static final String DB_NAME = "com.evlevio.bestpayclient.downloads.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions. A fresh
     * install goes straight to createTable, which already declares every column up to version 2.
     */
    private static final int DB_VERSION = 2;
    private static final String DB_TABLE = "downloads";
    // URI标识，表操作
    private static final int DOWNLOADS = 1;
    private static final int DOWNLOADS_ID = 2;
    private static final String DOWNLOAD_LIST_TYPE = "vnd.android.cursor.dir/download";
    private static final String DOWNLOAD_TYPE = "vnd.android.cursor.item/download";
    // 创建 URI
    static {
        // Unmatched URIs give NO_MATCH, which every entry method below rejects with an
        // IllegalArgumentException.
        sURIMatcher.addURI(AUTHORITY, "download", DOWNLOADS);
        // '#' matches only a run of digits, so path segment 1 of an item URI parses with
        // Long.parseLong unless it has too many digits to fit in a long.
        sURIMatcher.addURI(AUTHORITY, "download/#", DOWNLOADS_ID);
    }
    /**
     * Null until onCreate runs; every data method dereferences it.
     */
    private SQLiteOpenHelper mOpenHelper = null;
    // 字段
    private final static String[] sAppReadableColumnsArray = new String[] {
            "_id", // 0
            "app_id", // 1
            "app_name", // 2
            "app_url", // 3
            "app_icon", // 4
            "app_introduction", // 5
            "app_provider", // 6
            "app_version", // 7
            "app_img_url", // 8
            "app_class_id", // 9
            "app_class_name", // 10
            "app_upload_time", // 11
            "app_file_size", // 12
            "app_package_name", // 13
            "app_sign_md5", // 14
            "app_download_state", // 15
            "app_file_path", // 16
            "app_current_bytes", // 17
            "app_file_size_bytes" // 18
    };
    /**
     * Holds the same 19 column names as the array above, in the order createTable declares them,
     * as a set filled once by the static block below.
     */
    private static HashSet<String> sAppReadableColumnsSet;
    static {
        sAppReadableColumnsSet = new HashSet<String>();
        for (int i = 0; i < sAppReadableColumnsArray.length; ++i) {
            sAppReadableColumnsSet.add(sAppReadableColumnsArray[i]);
        }
    }

    /**
     * Creates and updated database on demand when opening it. Helper class to
     * create database the first time the provider is initialized and upgrade it
     * when a new provider version is released.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Back reference so the helper's onCreate can reuse the provider's createTable.
         */
        AppsDownloadProvider provider;

        public DatabaseHelper(AppsDownloadProvider provider, final Context context) {
            super(context, DB_NAME, null, DB_VERSION);
            this.provider = provider;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Runs only when the database has no schema yet, so a new install gets all 19 columns
            // at once and onUpgrade is not called.
            provider.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
            // Example: a database stored at version 1 and opened at version 2 skips this branch
            // and only runs the ALTER below, which adds app_file_size_bytes.
            if (oldV < 1) {
                db.execSQL("DROP TABLE IF EXISTS " + DB_TABLE);
            }
            if (oldV < 2) {
                try {
                    // An SQLiteException here is logged and swallowed, so onUpgrade still returns
                    // normally and the helper records version 2 without retrying the ALTER.
                    db.execSQL("ALTER TABLE " + DB_TABLE + " ADD " + "app_file_size_bytes"
                            + " INTEGER");
                } catch (SQLiteException e) {
                    Log.e("appcache", "Upgrade fail... maybe a crappy rom...", e);
                }
            }
        }
    }

    /**
     * Declares the 19 columns, with _id as an autoincrement key. Rethrowing after the log lets the
     * exception reach SQLiteOpenHelper, so a failed creation is not committed and the next open
     * tries again.
     */
    void createTable(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE " + DB_TABLE + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "app_id" + " INTEGER, " + "app_name" + " TEXT, " + "app_url"
                    + " TEXT, " + "app_icon" + " TEXT, " + "app_introduction" + " TEXT, "
                    + "app_provider" + " TEXT, " + "app_version" + " TEXT, "
                    + "app_img_url" + " TEXT, " + "app_class_id" + " INTEGER, "
                    + "app_class_name" + " TEXT, " + "app_upload_time" + " TEXT, "
                    + "app_file_size" + " INTEGER, " + "app_package_name" + " TEXT, "
                    + "app_sign_md5" + " TEXT, " + "app_download_state" + " INTEGER, "
                    + "app_file_path" + " TEXT, " + "app_current_bytes" + " INTEGER, "
                    + "app_file_size_bytes" + " INTEGER " + ");");
        } catch (SQLException ex) {
            Log.e("", "couldn't create table in downloads database");
            throw ex;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The writable database is fetched before the URI is matched, so even an unknown URI opens
        // or creates the database before the exception.
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        int count;
        int match = sURIMatcher.match(uri);
        // SQL注入的正则过滤
        selection = Util.TransactSQLInjection(selection);
        if (null != selectionArgs && selectionArgs.length > 0) {
            for (int i = 0; i < selectionArgs.length; i++) {
                // The filtered values are written back into the caller's own selectionArgs array,
                // so the caller sees them changed after the call.
                selectionArgs[i] = Util.TransactSQLInjection(selectionArgs[i]);
            }
        }
        switch (match) {
            case DOWNLOADS_ID:
                String segment = uri.getPathSegments().get(1);
                // The path number is compared with app_id rather than _id, and the passed
                // selection is not used. For example, download/42 deletes every row whose app_id
                // is 42.
                count = db.delete(DB_TABLE, "app_id=" + Long.parseLong(segment), null);
                break;
            case DOWNLOADS:
                count = db.delete(DB_TABLE, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Observers of the exact URI passed in are told only when at least one row was removed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            Log.d("bestpay", "bestpay_download_delete");
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the directory MIME type for the list path and the single-item type for
        // download/<number>.
        int match = sURIMatcher.match(uri);
        switch (match) {
            case DOWNLOADS:
                return DOWNLOAD_LIST_TYPE;
            case DOWNLOADS_ID:
                return DOWNLOAD_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        
        // Only the list URI accepts inserts. An item URI is rejected, though the writable database
        // has already been opened.
        if (sURIMatcher.match(uri) != DOWNLOADS) {
            throw new IllegalArgumentException("Unknown/Invalid URI " + uri);
        }
        
        // db.insert returns -1 on failure rather than throwing, which is what the branch below
        // tests.
        long rowID = db.insert(DB_TABLE, null, initialValues);

        Uri rowUri = null;
        if (rowID != -1) {
            String rowId = "" + rowID;
            // The row URI is AppsDownload.CONTENT_URI plus the new _id, so rowID 7 gives
            // CONTENT_URI + "/7". The notification, by contrast, goes to the URI that was passed
            // in.
            rowUri = Uri.parse(AppsDownload.CONTENT_URI + "/" + rowId);
            getContext().getContentResolver().notifyChange(uri, null);
            Log.d("bestpay", "bestpay_download_insert");
            
        } else {
            Log.d("", "couldn't insert into downloads database");
        }
        // Null when the insert failed.
        return rowUri;
    }

    @Override
    public boolean onCreate() {
        // Only constructs the helper; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        this.mOpenHelper = new DatabaseHelper(this, this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = this.mOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (sURIMatcher.match(uri)) {
            case DOWNLOADS:
                qb.setTables(DB_TABLE);
                break;
            case DOWNLOADS_ID:
                qb.setTables(DB_TABLE);
                // Unlike delete and update, the item path here filters on _id. SQLiteQueryBuilder
                // ANDs this WHERE part with any selection given.
                qb.appendWhere("_id=");
                qb.appendWhere(String.valueOf(Long.parseLong(uri.getPathSegments().get(1))));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // SQL注入的正则过滤
        selection = Util.TransactSQLInjection(selection);
        if (null != selectionArgs && selectionArgs.length > 0) {
            for (int i = 0; i < selectionArgs.length; i++) {
                selectionArgs[i] = Util.TransactSQLInjection(selectionArgs[i]);
            }
        }
        // Rows are ordered by _id descending, newest first, with no grouping.
        Cursor ret = qb.query(db, projection, selection, selectionArgs, null, null, "_id DESC");
        // When there is a row, the cursor is returned already on its first row, so a caller that
        // loops only with moveToNext starts at the second row.
        ret.moveToFirst();
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = this.mOpenHelper.getWritableDatabase();
        // Everything up to endTransaction in the finally block runs as one transaction.
        db.beginTransaction();
        int count;
        try {
        int match = sURIMatcher.match(uri);

        // SQL注入的正则过滤
        selection = Util.TransactSQLInjection(selection);
        if (null != selectionArgs && selectionArgs.length > 0) {
            for (int i = 0; i < selectionArgs.length; i++) {
                selectionArgs[i] = Util.TransactSQLInjection(selectionArgs[i]);
            }
        }

        switch (match) {
            case DOWNLOADS:
                count = db.update(DB_TABLE, values, selection, selectionArgs);
                break;
            case DOWNLOADS_ID:

                String segment = uri.getPathSegments().get(1);
                // As in delete, the path number is matched against app_id and the passed selection
                // is not used. Calling this with download/42 updates every row whose app_id is 42.
                count = db.update(DB_TABLE, values, "app_id=" + Long.parseLong(segment), null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        if (count > 0) {
            // The transaction is marked successful only when rows changed. With zero rows, or if
            // the switch throws, endTransaction in the finally rolls it back.
            db.setTransactionSuccessful();
            getContext().getContentResolver().notifyChange(uri, null);
            Log.d("bestpay", "bestpay_download_update");

        }
        } finally {
            // Runs on every path, including the IllegalArgumentException thrown for an unknown
            // URI.
            db.endTransaction();
        }
        return count;
    }

}
