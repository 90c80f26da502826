/*
 * Stores a read state and a delete state for each message id in a local SQLite table. Every
 * wrapper shares one static helper and one static database handle. Each getReadedStateDatabase
 * call builds a new wrapper, but the constructor opens the helper and the writable database only
 * while those static fields are null, so all wrappers use one connection until close() clears
 * both. The synchronized methods lock on the wrapper instance, so two wrappers do not exclude each
 * other. Rows are written by insertData or insertValuesToTable, changed by updateData or
 * updateDeleteFlagByMsgId, and read by the query methods.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlevio.bestpayclient.dal.bean.ActivityInfoGroup;

import java.util.ArrayList;
import java.util.List;

public class ReadedStateDatabase {
	
	private Context context;
	private static final String DBNAME = "readed.db";
	/**
	 * Passed to the helper; raising it makes SQLiteOpenHelper run onUpgrade on an existing
	 * database.
	 */
	private static final int VERSION = 3;
	
	/**
	 * Public so callers can pass it as the column name to getMsgState and updateData.
	 */
	public static final String KEY_STATE = "_state";
	public static final String KEY_DELETE_STATE ="_delete_state";
	
	private static final String DB_TABLE = "readed_tab";
	private static final String KEY_ID = "_id";//primary_key
	private static final String KEY_MSGID = "_msgid";
	
	/**
	 * Shared by every wrapper; it is reset to null by close() and reopened by the next constructor
	 * call.
	 */
	private static SQLiteDatabase mSQLiteDatabase;
	private static ReadedOpenHelper mDatabaseHelper;
	
	private ReadedStateDatabase(Context context) {
		if (mDatabaseHelper == null) {
			mDatabaseHelper = new ReadedOpenHelper(context);
		} 
		if (mSQLiteDatabase == null) {
			mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
		}
		this.context = context;
	}
	
	/**
	 * Returns a fresh wrapper each time, while the connection behind it stays shared.
	 */
	public static ReadedStateDatabase getReadedStateDatabase(Context context) {
		ReadedStateDatabase readedDatabase = new ReadedStateDatabase(context);
		return readedDatabase;
	}
	
	
	/**
	 * Nulls both statics so the next getReadedStateDatabase call opens a new helper and
	 * connection.
	 */
	public static void close() {
		if (mSQLiteDatabase != null) {
			if (mSQLiteDatabase.isOpen()) {
				mSQLiteDatabase.close();
				mSQLiteDatabase = null;
			} 
		}
		if (mDatabaseHelper != null) {
			mDatabaseHelper.close();
			mDatabaseHelper = null;
		}
	}
	
	/*
	 * table data of query
	 */
	public synchronized int getMsgState(String key_state, String _id) {
		// Stays 0 when the id is null or no row matches, so a missing row reads the same as a
		// stored 0.
		int returnState = 0;
		if (_id != null) {
			// key_state is used directly as the column name, and only the first matching row is
			// read.
			Cursor cursor = mSQLiteDatabase.query(DB_TABLE, new String[] { key_state }, KEY_MSGID + " = ?", new String[] { _id }, null, null, null);
			if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				returnState = cursor.getInt(cursor.getColumnIndex(key_state));
			}
			cursor.close();
		}
		return returnState;
	}
	
	
	public synchronized int deleteData(String id) {
		// a null id matches no row
		if (id == null) {
			return 0;
		}
		// Returns how many rows were removed; every row with that message id goes.
		return mSQLiteDatabase.delete(DB_TABLE, KEY_MSGID + " = ?", new String[] { id });
	}
	
	
	/**
	 * All deletes run in one transaction: if any delete throws, endTransaction runs without
	 * success, the whole batch rolls back, and 0 is returned. For example, ids {"a","b"}, where
	 * "a" has two rows and "b" has one, returns 3.
	 */
	public synchronized int deleteData(String[] ids) {
		int flag = 0;
		mSQLiteDatabase.beginTransaction();
		try{
		    for (String str:ids) {
			    flag += mSQLiteDatabase.delete(DB_TABLE, KEY_MSGID + " = ?", new String[] { str });
		    }
		    mSQLiteDatabase.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
			flag = 0;
		}finally{
			mSQLiteDatabase.endTransaction();
		}
		return flag;
	}

	
	/**
	 * Leaves _delete_state unset and does not check for an existing row, so a second call for the
	 * same id adds another row; the result is the new row id or -1.
	 */
	public synchronized long insertData(String msgId, int state) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_MSGID, msgId);
		cv.put(KEY_STATE, state);
		return mSQLiteDatabase.insert(DB_TABLE, null, cv);
	}
	
	
	/**
	 * check insert data?
	 * 
	 * @param id
	 * @param datas
	 * @return
	 */
	public synchronized boolean isExistData(String id, List<ActivityInfoGroup> datas) {

		boolean flag = false;
		if (id != null) {
			Cursor cursor = mSQLiteDatabase.query(DB_TABLE,
					new String[] { KEY_MSGID }, KEY_MSGID + " = ? ", 
					new String[]{id}, null, null, null);
             
			// The query already filters on equality, so any returned row sets the flag to true.
			while (cursor.moveToNext()) {
				String queryID = cursor.getString(cursor.getColumnIndex(KEY_MSGID));
				flag = (queryID.equals(id)) ? true : false;
			}
			cursor.close();
		}
		return flag;
	}
	
	
	/*
	 * counts unread rows with delete state 2 whose msg id equals queryid
	 * 
	 * @param queryid
	 * @return
	 */
	public synchronized int queryCount(String queryid) {
		int count=0;
		// SQL keeps only rows with delete state 2 and state 0, and the loop counts those whose msg
		// id equals queryid. For example, three such rows with two matching ids gives 2.
		Cursor cursor = mSQLiteDatabase.query(DB_TABLE, new String[] { KEY_MSGID }, KEY_DELETE_STATE + " = 2 and " + KEY_STATE + "=0", null, null, null, null);
		
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				if (cursor.getString(cursor.getColumnIndex(KEY_MSGID)).equals(queryid)) {
				    count++;	
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		return count;
	}
	
	
	/*
	 * query msg count; returns 1 if any row has the given state, else 0
	 */
	public synchronized int getStateMsgCount(int state) {
		int count=0;
		// The int state is concatenated straight into the selection; moveToNext on a fresh cursor
		// is true only if a row exists.
		Cursor cursor = mSQLiteDatabase.query(DB_TABLE, new String[]{KEY_MSGID}, KEY_STATE+" = "+state, null, null, null, null);
		if (cursor!=null && cursor.moveToNext()) {
			count++;
		}
		cursor.close();
		return count;
	}

	/**
	 * query the msg ids with the given delete_state
	 * @param state
	 */
	public synchronized  String[] queryDeleteState(int state) {
		String[] resultArr = null;
		List<String> list = new ArrayList<String>();
		Cursor cursorAll = mSQLiteDatabase.query(DB_TABLE, new String[] {KEY_MSGID},KEY_DELETE_STATE+" = "+state,
				null,null, null, null);
		if (cursorAll != null) {
			// Sized from the cursor count, so no matches gives an empty array.
			resultArr = new String[cursorAll.getCount()];
		
			if (cursorAll.moveToFirst()) {
				do {
					String per = cursorAll.getString(cursorAll.getColumnIndexOrThrow(KEY_MSGID));
					list.add(per);
				} while (cursorAll.moveToNext());
			}
			for (int i = 0; i < list.size(); i++) {
				resultArr[i] =list.get(i); 
			}		
		}
		cursorAll.close();
		return resultArr;		
	}
	
	/**
	 * query delete_state by msg id
	 * @return delete_state, -1 if not found
	 */
	public int searchDeleteFlagByMsgId(String id) {
		int delete_status = -1;
		if (id != null) {
			Cursor cursor=mSQLiteDatabase.rawQuery("select "+KEY_DELETE_STATE+" from "+DB_TABLE+" where "+
			KEY_MSGID+" = ?", new String[]{id});
			if(cursor.getCount()>0){
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					delete_status =cursor.getInt(cursor.getColumnIndex(KEY_DELETE_STATE));
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return delete_status;		
	}
	
	
	/**
	 * key is used as the column to set, and the return is the number of rows changed.
	 */
	public synchronized int updateData(String id, String key, int status) {
		ContentValues cv = new ContentValues();
		cv.put(key, status);
		// a null id matches no row
		if (id == null) {
			return 0;
		}
		return mSQLiteDatabase.update(DB_TABLE, cv, KEY_MSGID + " = ?", new String[] { id });
	}
	
	
	/**
	 * update KEY_DELETE_STATE 
	 * @param id
	 * @param status
	 */
	public void updateDeleteFlagByMsgId(String id,int status){
		ContentValues values=new ContentValues();
		values.put(KEY_DELETE_STATE, status);
		mSQLiteDatabase.update(DB_TABLE, values, KEY_MSGID+"=?", new String[]{id});
	}
	
	
	/**
	 * insert value
	 * 
	 */
	public void insertValuesToTable(String id, int status,int deleted){
		ContentValues values=new ContentValues();
		values.put(KEY_MSGID,id);
		values.put(KEY_STATE, status);
		values.put(KEY_DELETE_STATE, deleted);
		mSQLiteDatabase.insert(DB_TABLE, null, values);
	}

	/**
	 * Every convenience constructor chains down to DBNAME and VERSION with the default cursor
	 * factory.
	 */
	static class ReadedOpenHelper extends SQLiteOpenHelper {

		private static final String DB_CREAT = 
	        "CREATE TABLE readed_tab ("
		  + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
		  + "_msgid TEXT,"
		  + "_state INTEGER,"
	      + "_delete_state INTEGER"
	      +")";

		public ReadedOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		
		public ReadedOpenHelper(Context context, String name, int version) {
			this(context, name, null, version);
		}

		
		public ReadedOpenHelper(Context context, String name) {
			this(context, name, VERSION);
		}

		public ReadedOpenHelper(Context context, int version) {
			this(context, DBNAME, version);
		}

		public ReadedOpenHelper(Context context) {
			this(context, VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DB_CREAT);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		    // A LIMIT 0 query returns no rows but still exposes the column names, which shows
		    // whether _delete_state exists. It is added only when missing, so repeated upgrades
		    // leave the table as is, and old rows get NULL in the new column.
		    Cursor cursor = db.rawQuery("SELECT * FROM readed_tab LIMIT 0", null);
		    boolean hasDeleteState = cursor.getColumnIndex(KEY_DELETE_STATE) != -1;
		    cursor.close();
		    if (!hasDeleteState) {
		        db.execSQL("ALTER TABLE readed_tab ADD _delete_state "+"INTEGER");
		    }
		}

	}

}
