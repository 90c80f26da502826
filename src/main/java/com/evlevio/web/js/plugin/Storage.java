/*
 * Gives JavaScript access to SQLite databases cached in dbs by name, so each name is opened once
 * and reused. createDatabase opens a name through SQLiteOpenHelper with the caller's create and
 * upgrade SQL and version, while batchInsert and exeSQL open an uncached name directly. exeSQL
 * sorts statements into DDL, queries whose rows come back as a JSON array, and other statements.
 * onDestroy closes every cached database and empties the map.
 */
package com.evlevio.web.js.plugin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlevio.web.bestpayclient.utils.Log;
import com.evlevio.web.js.plugin.annotation.JSAction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Storage extends Plugin {

    final static String TAG = Storage.class.getSimpleName();

    String path = null;

    HashMap<String, SQLiteDatabase> dbs = new HashMap<String, SQLiteDatabase>();

    private final static String DROP = "drop";

    private final static String CREATE = "create";

    private final static String ALTER = "alter";

    private final static String TRUNCATE = "truncate";

    /**
     * Opening the writable database runs createSql for a new file and upgradSql when the stored
     * version is lower; a jump from 1 to 3 runs upgradSql once.
     */
    private void createOrOpenDB(final String dbName, final String createSql,
                                final String upgradSql, int version) {
        SQLiteOpenHelper sqliteOpenHelper = new SQLiteOpenHelper(
                context.getWebContext(), dbName, null, version) {

            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(createSql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
                db.execSQL(upgradSql);
            }
        };
        SQLiteDatabase db = sqliteOpenHelper.getWritableDatabase();
        // A different handle already cached under this name is closed, leaving one open handle per
        // name.
        SQLiteDatabase previous = dbs.put(dbName, db);
        if (previous != null && previous != db) {
            previous.close();
        }
    }

    /**
     * A prefix test on the lowercased text: "CREATE TABLE t" counts as DDL, but "  create table t"
     * with leading spaces takes the ordinary path.
     */
    private boolean isDDL(String sql) {
        String lowcase_sql = sql.toLowerCase();
        if (lowcase_sql.startsWith(DROP) || lowcase_sql.startsWith(CREATE)
                || lowcase_sql.startsWith(ALTER)
                || lowcase_sql.startsWith(TRUNCATE)) {
            return true;
        } else {
            return false;
        }
    }

    @JSAction("batchInsert")
    public PluginResult batchInsert(JSONObject args) {

        PluginResult result = null;
        try {
            String dbName = args.getString("dbName");
            String tableName = args.getString("tableName");
            String columns = args.getString("columns");
            JSONArray data = args.getJSONArray("data");

            SQLiteDatabase db = openDatabase(dbName);

            db.beginTransaction();
            boolean inserted = false;
            try {
                // 执行多条数据的插入
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonobj = data.getJSONObject(i);
                    // 拆分字段
                    String[] temp = columns.split(",");
                    ContentValues contentValue = new ContentValues();
                    for (int j = 0; j < temp.length; j++) {
                        contentValue.put(temp[j], jsonobj.getString(temp[j]));
                    }
                    db.insertOrThrow(tableName, null, contentValue);// 插入一行数据
                }
                db.setTransactionSuccessful();
                inserted = true;
            } catch (Exception e) {
                // The finally block still ends the transaction without the success mark, so no row
                // of the failed batch is kept.
                return new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
            } finally {
                db.endTransaction();
            }
            // An empty data array commits an empty transaction and still reports "ok".
            if (inserted) {
                result = new PluginResult("ok");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
        return result;

    }

    @JSAction("createDatabase")
    public PluginResult createDatabase(JSONObject args) {

        PluginResult result;
        try {
            String dbName = args.getString("dbName");
            String createSQL = args.getString("createSQL");
            String upgradSQL = args.getString("upgradSQL");
            int version = args.getInt("version");
            createOrOpenDB(dbName, createSQL, upgradSQL, version);
            result = new PluginResult("ok");
        } catch (Exception e) {
            e.printStackTrace();
            result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
        }
        return result;
    }

    @JSAction("exeSQL")
    public PluginResult exeSql(JSONObject args) {
        return executeSql(args);
    }

    public PluginResult executeSql(JSONObject args) {

        PluginResult result;
        String sql;
        String[] params = null;
        String dbName;

        try {
            try {
                sql = args.getString("sql");
                dbName = args.getString("dbName");
                SQLiteDatabase db = openDatabase(dbName);
                // DDL runs without bind parameters and answers "exc sql ok", unlike the "ok" of
                // other statements.
                if (isDDL(sql)) {
                    db.execSQL(sql);
                    result = new PluginResult("exc sql ok");
                    return result;
                }
                // Parameters bind only when "params" is a JSON array; elements are read as
                // strings, so 5 binds as "5".
                if (args.has("params")
                        && args.get("params") instanceof JSONArray) {
                    JSONArray ps = args.getJSONArray("params");
                    int length = ps.length();
                    params = new String[length];
                    for (int i = 0; i < length; i++) {
                        params[i] = ps.getString(i);
                    }
                }
                // Statements starting with "select" return rows through processResults, and the
                // cursor is closed even if that throws.
                if (sql.toLowerCase().startsWith("select")) {
                    Cursor c = db.rawQuery(sql, params);
                    try {
                        result = processResults(c);
                    } finally {
                        c.close();
                    }
                } else {
                    db.execSQL(sql, params == null ? new String[0] : params);
                    result = new PluginResult("ok");
                }

            } catch (SQLiteException e) {
                e.printStackTrace();
                result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
            } catch (JSONException e) {
                e.printStackTrace();
                result = new PluginResult(e.getMessage(), PluginResult.Status.ERROR);
            }
        } catch (Throwable th) {
            throw th;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        context = null;
        for (SQLiteDatabase db : dbs.values()) {
            db.close();
            Log.d(TAG, "db close :" + db.toString());
        }
        dbs.clear();
    }

    public SQLiteDatabase openDatabase(String dbName) {
        SQLiteDatabase db;

        if (dbs.containsKey(dbName)) {
            db = dbs.get(dbName);
        } else {
            // An uncached name is opened or created at the app's database path without version
            // handling, then cached.
            db = SQLiteDatabase.openOrCreateDatabase(
                    context.getWebContext().getDatabasePath(dbName), null);
            dbs.put(dbName, db);
        }
        return db;
    }

    public PluginResult processResults(Cursor cur) {
        String result = "[]";
        // If query result has rows
        if (cur.moveToFirst()) {
            JSONArray fullResult = new JSONArray();
            String key = "";
            String value = "";
            int colCount = cur.getColumnCount();
            do {
                JSONObject row = new JSONObject();
                try {
                    for (int i = 0; i < colCount; ++i) {
                        key = cur.getColumnName(i);
                        // Each column is read as a string; SQL NULL gives null, which org.json's
                        // put treats as removing the key, so that column is absent from the row.
                        // Two rows give e.g. [{"id":"1","name":"a"},{"id":"2","name":"b"}].
                        value = cur.getString(i);
                        row.put(key, value);
                    }
                    fullResult.put(row);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } while (cur.moveToNext());
            result = fullResult.toString();
        }
        return new PluginResult(result);
    }

    public void setStorage(String packageName) {
        // For package "com.x" this gives "/data/data/com.x/databases/".
        path = "/data/data/" + packageName + "/databases/";
    }
}
