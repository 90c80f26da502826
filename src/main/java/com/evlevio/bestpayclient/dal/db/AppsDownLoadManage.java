/*
 * Reads, inserts and deletes app download records through the ContentResolver at
 * AppsDownload.CONTENT_URI, turning cursor rows into AppsDownload objects and objects into
 * ContentValues. Records are looked up or removed either by app id or by package name. The id
 * variants put the number straight into the selection text, while the package-name variants bind
 * it as a ? argument. Every method is synchronized on the manager, so calls through one instance
 * run one at a time, though separate instances do not block each other. Lookups that find nothing
 * return an empty AppsDownload whose app_id is -1.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用下载数据库操作
 */
public class AppsDownLoadManage {
	/**
	 * Its ContentResolver serves every query, insert and delete in this class.
	 */
	private Context ctx;

	public AppsDownLoadManage(Context c) {
		this.ctx = c;
	}

	/**
	 * 根据APPID删除APP
	 * 
	 * @param id
	 * @return
	 */
	public synchronized int deleteAppsDownload(int id) {
		// Returns the number of rows deleted, 0 when none match; the int is concatenated into the
		// text, so id 7 gives the selection app_id =7.
		return this.ctx.getContentResolver().delete(AppsDownload.CONTENT_URI,
				AppsDownload.APP_ID + " =" + id, null);
	}

	/**
	 * 根据App包名删除APP
	 * 
	 * @param packageName
	 * @return
	 */
	public synchronized int deleteAppsDownload(String packageName) {
		// The package name is bound to the ? placeholder rather than joined into the selection
		// text, so it needs no quoting.
		return this.ctx.getContentResolver().delete(AppsDownload.CONTENT_URI,
				AppsDownload.APP_PACKAGE_NAME + " =?", new String[] { packageName });
	}
	
	/**
	 * 通过APPID获取APP
	 * @param id
	 * @return
	 */
	public synchronized AppsDownload getAppsDownload(int id){
		// A null projection asks for all columns; only the first matching row is read, so further
		// rows with the same app_id are ignored.
		Cursor cur = ctx.getContentResolver().query(
				AppsDownload.CONTENT_URI, null,
				AppsDownload.APP_ID + " =" + id, null, null);
		// Default result when no row matches: app_id -1, app_file_path empty, other fields at Java
		// defaults.
		AppsDownload appsDownload = new AppsDownload();
		if (cur.moveToFirst()) {
			// Columns are found by name, so table column order does not matter, but the argument
			// order must follow the AppsDownload constructor; APP_FILE_SIZE_BYTES feeds
			// app_file_bytes.
			appsDownload = new AppsDownload(
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_ID)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_URL)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_ICON)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_INTRODUCTION)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_PROVIDER)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_VERSION)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_IMG_URL)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_CLASS_ID)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_CLASS_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_UPLOAD_TIME)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_PACKAGE_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_SIGN_MD5)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_DOWN_LOAD_STATE)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_FILE_PATH)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_CURRENT_BYTES)), 
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE_BYTES)));
		}
		// Closed after the row is copied, since the returned object holds no reference to the
		// cursor.
		cur.close();
		return appsDownload;
	}
	
	/**
	 * 通过APP包名获取APP
	 * @param packageName
	 * @return
	 */
	public synchronized AppsDownload getAppsDownload(String packageName){
		Cursor cur = ctx.getContentResolver().query(
				AppsDownload.CONTENT_URI, null,
				AppsDownload.APP_PACKAGE_NAME + " =?", new String[] { packageName }, null);
		AppsDownload appsDownload = new AppsDownload();
		// Same copy as the id lookup; if several rows share the package name, only the first is
		// returned.
		if (cur.moveToFirst()) {
			appsDownload = new AppsDownload(
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_ID)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_URL)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_ICON)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_INTRODUCTION)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_PROVIDER)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_VERSION)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_IMG_URL)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_CLASS_ID)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_CLASS_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_UPLOAD_TIME)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_PACKAGE_NAME)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_SIGN_MD5)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_DOWN_LOAD_STATE)),
					cur.getString(cur.getColumnIndex(AppsDownload.APP_FILE_PATH)),
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_CURRENT_BYTES)), 
					cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE_BYTES)));
		}
		cur.close();
		return appsDownload;
	}

	/**
	 * Returns every stored record; the sort order passed is null, so ordering is left to the
	 * provider, and a null cursor or an empty table gives an empty list.
	 */
	public synchronized List<AppsDownload> getAppsDownloadList() {
		List<AppsDownload> alb = new ArrayList<AppsDownload>();
		Cursor cur = ctx.getContentResolver().query(
				AppsDownload.CONTENT_URI, null, null, null, null);
		if (cur != null) {
			int len = cur.getCount();
			// The loop runs exactly getCount times from the first row, so it stops on the count
			// rather than on moveToNext's result; with 0 rows the body never runs.
			cur.moveToFirst();
			for (int i = 0; i < len; i++) {
				AppsDownload appsDownload = new AppsDownload(
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_ID)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_NAME)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_URL)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_ICON)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_INTRODUCTION)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_PROVIDER)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_VERSION)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_IMG_URL)),
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_CLASS_ID)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_CLASS_NAME)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_UPLOAD_TIME)),
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_PACKAGE_NAME)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_SIGN_MD5)),
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_DOWN_LOAD_STATE)),
						cur.getString(cur.getColumnIndex(AppsDownload.APP_FILE_PATH)),
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_CURRENT_BYTES)), 
						cur.getInt(cur.getColumnIndex(AppsDownload.APP_FILE_SIZE_BYTES)));
				alb.add(appsDownload);
				cur.moveToNext();
			}
		}
		if (cur != null) {
			cur.close();
		}

		return alb;
	}

	/**
	 * Returns true when the provider hands back a row Uri and false when insert returns null.
	 */
	public synchronized boolean instertAppsDownload(AppsDownload appsDownload) {

		// _ID is not put; app_id is written as given, so an object built with the no-argument
		// constructor stores -1.
		ContentValues values = new ContentValues();
		values.put(AppsDownload.APP_ID, appsDownload.app_id);
		values.put(AppsDownload.APP_NAME, appsDownload.app_name);
		values.put(AppsDownload.APP_URL, appsDownload.app_url);
		values.put(AppsDownload.APP_ICON, appsDownload.app_icon);
		values.put(AppsDownload.APP_INTRODUCTION, appsDownload.app_introduction);
		values.put(AppsDownload.APP_PROVIDER, appsDownload.app_provider);
		values.put(AppsDownload.APP_VERSION, appsDownload.app_version);
		values.put(AppsDownload.APP_IMG_URL, appsDownload.app_img_url);
		values.put(AppsDownload.APP_CLASS_ID, appsDownload.app_class_id);
		values.put(AppsDownload.APP_CLASS_NAME, appsDownload.app_class_name);
		values.put(AppsDownload.APP_UPLOAD_TIME, appsDownload.app_upload_time);
		values.put(AppsDownload.APP_FILE_SIZE, appsDownload.app_file_size);
		// The state is always written as STATUS_LOADING (4), whatever app_download_state holds on
		// the passed object.
		values.put(AppsDownload.APP_DOWN_LOAD_STATE, AppsDownload.STATUS_LOADING);
		// Package name, signature MD5 and the two byte counters are stored as given.
		values.put(AppsDownload.APP_PACKAGE_NAME, appsDownload.app_package_name);
		values.put(AppsDownload.APP_SIGN_MD5, appsDownload.app_sign_md5);
		values.put(AppsDownload.APP_CURRENT_BYTES, appsDownload.app_current_bytes);
		values.put(AppsDownload.APP_FILE_SIZE_BYTES, appsDownload.app_file_bytes);
		values.put(AppsDownload.APP_FILE_PATH, appsDownload.app_file_path);
	 
		Uri uri = ctx.getContentResolver().insert(
				AppsDownload.CONTENT_URI, values);
		
		if (uri == null) {
		    return false;
		}
		return true;
	}
}
