/*
 * Keeps download task records and HTML install records in a local SQLite database named
 * "downloadFile" through OrmLite, creating both tables when the file is first made. Callers
 * usually take the shared helper from getInstance, and each method then fetches a DAO and runs one
 * query or write keyed by a string id, the url for DownloadInfo and the name for HtmlInstall.
 * Every SQLException is caught and printed, so a failure shows only as a null result or a write
 * that did not happen.
 */
package com.evlevio.bestpayclient.bll.mananger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evlevio.bestpayclient.dal.bean.DownloadInfo;
import com.evlevio.bestpayclient.dal.bean.HtmlInstall;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.List;

public class DownloadManager extends OrmLiteSqliteOpenHelper{

    /**
     * Shared helper, built lazily by getInstance and never cleared.
     */
    private static DownloadManager instance;
	/**
	 * 保存下载状态任务数据库
	 */
	public DownloadManager(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
	}

	public DownloadManager(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, File configFile) {
		super(context, databaseName, factory, databaseVersion, configFile);
	}

	public DownloadManager(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
		super(context, databaseName, factory, databaseVersion, configFileId);
	}

	public DownloadManager(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, InputStream stream) {
		super(context, databaseName, factory, databaseVersion, stream);
	}

	/**
	 * The Context from the first call is the one kept; later calls ignore their argument and
	 * return the same helper.
	 */
	public static DownloadManager getInstance(Context context) {
		if(instance == null){

			instance = new DownloadManager(context);
		}
		return instance;
	}
	public DownloadManager(Context context) {
		// Database version 1 with the default cursor factory; onUpgrade is empty, so raising this
		// number leaves existing tables as they are.
		super(context, "downloadFile", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		// Both tables share one try, so if the first createTable throws, the second table is not
		// created.
		try {
			TableUtils.createTable(connectionSource, DownloadInfo.class);
			TableUtils.createTable(connectionSource, HtmlInstall.class);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * 插入或更新一个实体
	 * 
	 * @param info
	 */
	 public void insertOrUpdate(DownloadInfo info) {
		 
		  // createOrUpdate inserts when no row has this entity's id and updates that row
		  // otherwise.
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		   dao.createOrUpdate(info);
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
	 }

	 public void insertOrUpdate(List<DownloadInfo> infos) {
		  try {
		   // Items are written one by one with no transaction, so an exception stops the loop and
		   // keeps the items already saved.
		   for (DownloadInfo info : infos) {
		    @SuppressWarnings("unchecked")
		    Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		    dao.createOrUpdate(info);
		   }
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
	 }

	 public void deleteTask(DownloadInfo info) {
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		   // The url is used as the id of the DownloadInfo table.
		   dao.deleteById(info.getUrl());
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
	 }
	 public void deleteTask(String  url) {
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		   dao.deleteById(url);
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
	 }

	 public DownloadInfo getTask(String url) {
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		   return dao.queryForId(url);
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
		  // Null here means the query failed; queryForId also gives null when no row has this url.
		  return null;
	 }

	 public List<DownloadInfo> findAllTask() {
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<DownloadInfo, String> dao = getDao(DownloadInfo.class);
		   return dao.queryForAll();
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
		  return null;
	 }

	 public DownloadInfo getDownloadInfo(String id) {
		 DownloadInfo downloadInfo = null;
		 // A null or empty id returns null without opening the database.
		 if(TextUtils.isEmpty(id)){
			 return  downloadInfo;
		 }
		  Dao<DownloadInfo, String> dao;
		try {
			dao = getDao(DownloadInfo.class);
			downloadInfo = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		 
		 return downloadInfo;
	 }

	 public void removeHtmlInstallByName(String name) {
		Dao<HtmlInstall, String> dao;
		

		try {
			dao = getDao(HtmlInstall.class);
			// The name is used as the id of the HtmlInstall table.
			dao.deleteById(name);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	 
	 public HtmlInstall getHtmlInstallByName(String name) {
		Dao<HtmlInstall, String> dao;
		HtmlInstall hinstall = null;
		
		try {
			dao = getDao(HtmlInstall.class);
			hinstall = dao.queryForId(name);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Null when no record has this name or the query failed.
		return hinstall;
	}
	 
	 
	 public void insterOrUpdateInstallHtml(HtmlInstall htmlInstall ) {
		 
		  try {
		   @SuppressWarnings("unchecked")
		   Dao<HtmlInstall, String> dao = getDao(HtmlInstall.class);
		   // Inserts a new record or replaces the one with the same name.
		   dao.createOrUpdate(htmlInstall);
		  } catch (java.sql.SQLException e) {
		   e.printStackTrace();
		  }
	}
}
