/*
 * Runs SQL sent as JSON requests against named SQLite databases and returns the outcome as a
 * PluginResult. exec picks one of three handlers by action name. Each handler gets its database
 * handle from the dbs map: openDatabase opens a missing one by file path, and createOrOpenDB opens
 * it through SQLiteOpenHelper and replaces any cached handle. executeSql sorts statements by their
 * leading keyword, and processResults turns select rows into a JSON array. onDestroy closes every
 * cached handle and empties the map.
 */
package com.evlevio.bestpayclient.plugin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evlevio.bestpayclient.plugin.PluginResult.Status;

import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户数据存储
 * 基于sqlite
 */
public class Storage extends Plugin {

	static final String TAG = Storage.class.getSimpleName();

	/**
	 * Lowercase prefixes that isDDL matches against the lowercased statement.
	 */
	private static final String DROP = "drop";
	private static final String CREATE = "create";
	private static final String ALTER = "alter";
	private static final String TRUNCATE = "truncate";

	String path = null;
	/**
	 * Maps a database name to its open SQLiteDatabase, so each name has at most one cached handle
	 * that later calls reuse.
	 */
	HashMap dbs = new HashMap();

	/**
	 * 批量插入记录
	 * @param args json数据格式
	 * {
	 * 		"dbName":"DBNAME",
	 * 		"tableName":"Table_Name",
	 * 		"columns":"name",
	 * 		"data":[
	 * 			{"name":1},
	 * 			{"name":2}
	 * 		]
	 * }
	 * @return
	 */
	private PluginResult batchInsert(JSONObject args){
		// All rows go into one transaction, so a single failing row undoes them all; for example,
		// if the second of three items lacks a listed column, getString throws and none of the
		// three rows is kept.
		try {
			String dbName = args.getString("dbName");
			String tableName = args.getString("tableName");
			String columns=args.getString("columns");
			JSONArray data = args.getJSONArray("data");
			SQLiteDatabase db = openDatabase(dbName);
			db.beginTransaction();
			try{
				for(int i=0;i<data.length();i++){
					JSONObject item = data.getJSONObject(i);
					// The column list is split on commas without trimming, so "name,age" gives the
					// keys "name" and "age" but "name, age" gives " age"; getString stores every
					// value as text, so {"name":1} is stored as "1".
					String[] colunmName=columns.split(",");
					ContentValues cv = new ContentValues();
					for (int j=0;j<colunmName.length;j++) {
						String val = item.getString(colunmName[j]);
						cv.put(colunmName[j], val);
					}
					db.insertOrThrow(tableName, null, cv);
				}
				// This is reached only after every row is inserted; endTransaction in finally then
				// commits, and on any earlier throw it rolls back.
				db.setTransactionSuccessful();
			}catch (Exception e) {
				return new PluginResult(e.getMessage(), Status.ERROR);
			}finally{
				db.endTransaction();
			}
			return new PluginResult("ok");
		} catch (JSONException e) {
			e.printStackTrace();
			return new PluginResult(e.getMessage(), Status.ERROR);
		}
	}

	private PluginResult createDatabase(JSONObject args){
		try {
			String dbName = args.getString("dbName");
			String createSQL = args.getString("createSQL");
			String upgradSQL = args.getString("upgradSQL");
			int version = args.getInt("version");
			createOrOpenDB(dbName, createSQL,upgradSQL,version);
			return new PluginResult("ok");
		} catch (Exception e) {
			e.printStackTrace();
			return new PluginResult(e.getMessage(), Status.ERROR);
		}
	}

	private void createOrOpenDB(String name, final String createSQL ,final String upgradeSQL, int version) {
		// SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when the stored
		// version is lower than version; each callback runs its SQL as a single execSQL statement.
		SQLiteOpenHelper helper = new SQLiteOpenHelper(this.context, name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(createSQL);
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
				db.execSQL(upgradeSQL);
			}
		};
		SQLiteDatabase db = helper.getWritableDatabase();
		// The new handle replaces any cached one for the name, and a different previous handle is
		// closed so the map never holds two handles for one name.
		SQLiteDatabase previous = (SQLiteDatabase) dbs.put(name, db);
		if (previous != null && previous != db) {
			previous.close();
		}
	}
	
	/**
	 * 执行ddl或者insert语句，建表，删表，插入记录
	 * 带两个参数 1 SQL statement
	 * 2 database name
	 * @param args SQLite语句，执行结果，data
	 * @return
	 */
	private PluginResult exeSql(JSONObject args) {
		return executeSql(args);
	}
	
	/**
	 * Only the start of the string is checked, and it is not trimmed: "CREATE TABLE t(a)" counts
	 * as DDL, but " create ..." falls through to the plain execSQL branch.
	 */
	private boolean isDDL(String sql){
		String key = sql.toLowerCase();
		if (key.startsWith(DROP) ||key.startsWith(CREATE)||key.startsWith(ALTER)||key.startsWith(TRUNCATE)){
			return true;
		}
		return false;
	}
	
	@Override
	public PluginResult exec(String action, JSONObject args)
			throws ActionNotFoundException {
		PluginResult returnValue = null;
		// Action names are matched exactly and are case-sensitive; any other name throws
		// ActionNotFoundException.
		if("exeSQL".equals(action)){
			returnValue=exeSql(args);
		}else if("createDatabase".equals(action)){
			returnValue=createDatabase(args);
		}else if("batchInsert".equals(action)){
			returnValue=batchInsert(args);
		}else{
			throw new ActionNotFoundException("Storage", action);
		}
		return returnValue;
	}
	
	public PluginResult executeSql(JSONObject args) {
		String query = "";
		try {
			query = args.getString("sql");
			SQLiteDatabase db = openDatabase(args.getString("dbName"));
			if (isDDL(query)){
				//drop, create, alter, truncate
				db.execSQL(query);
				return new PluginResult("exc sql ok");
			}
			String[] params = null;
			// Bind values are used only when "params" is a JSONArray, and each element is
			// converted with getString, so [5,"x"] becomes {"5","x"}.
			if(args.has("params") && args.get("params") instanceof JSONArray){
				JSONArray jsonParams = args.getJSONArray("params");
				int len = jsonParams.length();
				params = new String[len];

				for(int i=0;i<len;i++){
					params[i] = jsonParams.getString(i);
				}
			}
			// Unlike isDDL, this check trims before matching, so "  SELECT * FROM t" goes to
			// rawQuery.
			if (query.trim().toLowerCase().startsWith("select")) {
				Cursor cur = db.rawQuery(query,params);
				try {
					return processResults(cur);
				} finally {
					// The cursor is closed after processResults has built the JSON, even if
					// building it throws.
					cur.close();
				}
			}else{
				//insert, update
				if (params != null) {
					db.execSQL(query, params);
				} else {
					db.execSQL(query);
				}
				return new PluginResult("ok");
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
			return new PluginResult(e.getMessage(), Status.ERROR);
		} catch (JSONException e) {
			e.printStackTrace();
			return new PluginResult(e.getMessage(), Status.ERROR);
		}
	}
	
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		this.context = null;
		Collection<SQLiteDatabase> values = dbs.values();
		for (SQLiteDatabase db: values){
			db.close();
			Log.d(TAG, "db close :"+db.toString());
		}
		// The map is cleared so that no closed handles stay cached.
		this.dbs.clear();
	}
	
	/**
	 * If the name is cached, the same handle is returned; otherwise the file under the context's
	 * database path is opened or created without version handling, and the handle is cached until
	 * createOrOpenDB replaces it.
	 */
	public SQLiteDatabase openDatabase(String name) {
		SQLiteDatabase db;
		if (dbs.containsKey(name)){
			db = (SQLiteDatabase) dbs.get(name);
		}else {
			db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
			dbs.put(name, db);
		}
		return db;
	}

	public PluginResult processResults(Cursor cur) {
		// A query that returns no rows yields the string "[]".
		String jSON = "[]";
		// If query result has rows
		if (cur.moveToFirst()) {

			JSONArray fullResult = new JSONArray();
			String key = "";

			int colCount = cur.getColumnCount();

			// Build up JSON result object for each row
			do {
				JSONObject row = new JSONObject();
				try {
					for (int i = 0; i < colCount; ++i) {
						key = cur.getColumnName(i);

						// Every column is read as a string. A SQL NULL makes put remove the key,
						// so that column is left out of the row, and a repeated column name keeps
						// only the later value.
						row.put(key, cur.getString(i));
					}

					fullResult.put(row);

				} catch (JSONException e) {
					e.printStackTrace();
				}

			} while (cur.moveToNext());

			jSON = fullResult.toString();
		}

		return new PluginResult(jSON);
	}
	
	/**
	 * initialize storage a storage path based on the packageName
	 * @param packageName
	 */
	public void setStorage(String packageName) {
		// For example, "com.x" gives "/data/data/com.x/databases/".
		path = "/data/data/" + packageName + "/databases/";
	}

}
