/*
 * Keeps a bank card table available by copying a bundled SQLite asset into the app's databases
 * folder and querying it there. The first getInstance call builds the single shared instance and
 * runs the version check. When the version saved in default preferences differs from the built-in
 * one, the old file is deleted, the asset is copied again, and the new version is saved once the
 * file has content. Each query opens the file, reads rows into BankCard objects and closes it
 * again, so openDatabase and closeDatabase surround every use of the database field.
 */
package com.evlevio.bestpayclient.account.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.evlevio.bestpayclient.account.bank.BankCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CardListDatabase {
	public SQLiteDatabase database = null;
	public Context context = null;
	private static final String CONFIG_CARD_LIST_VERSION = "version";
	/**
	 * Comparing against this string is what forces a fresh copy. Changing it makes each install
	 * whose saved value differs delete and recopy the file on its first getInstance call.
	 */
	private static final String CURRENT_CARD_LIST_VERSION = "4";

	private static CardListDatabase instance = null;

	private CardListDatabase(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call builds the instance and runs checkVersion. Later calls return it
	 * unchanged and fill in the context only if it has become null.
	 */
	public static CardListDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new CardListDatabase(context);
			instance.checkVersion();
		}
		if (instance.context == null) {
			instance.context = context;

		}

		return instance;
	}

	// 获取数据库文件所在的目录
	private String getDatabaseDirectory(Context context) {
		Context appContext = context.getApplicationContext();
		String filePath = appContext.getFilesDir().getAbsolutePath();
		// Takes the parent of the files directory and adds databases, e.g. /x/files becomes
		// /x/databases.
		filePath = filePath.substring(0, filePath.lastIndexOf("/")) + "/databases";
		return filePath;
	}
	
	/**
	 * Preferences give "0" when no version was ever saved, so a first run always differs from the
	 * current version and copies the asset.
	 */
	private void checkVersion() {
		SharedPreferences defSharePrf = PreferenceManager.getDefaultSharedPreferences(context);
		String cardListVersion = defSharePrf.getString(CONFIG_CARD_LIST_VERSION, "0");

		// 判断cardListVersion是否与CURRENT_CARD_LIST_VERSION一致,不一致则删除数据库文件，在重新拷贝文件
		if (!cardListVersion.equals(CURRENT_CARD_LIST_VERSION)) {
			// Deleting first matters, because copyDatabaseFromAssets skips the copy when a
			// non-empty file is already there.
			deleteOldDatabase();
			copyDatabaseFromAssets();

			// Written only when the copied file is present; copy errors are caught and printed
			// inside copyDatabaseFromAssets, which removes a partial file.
			if (new File(getDatabasePath()).length() > 0) {
				SharedPreferences.Editor editor = defSharePrf.edit();
				editor.putString(CONFIG_CARD_LIST_VERSION, CURRENT_CARD_LIST_VERSION);
				editor.commit();
			}
		}
	}

	private void deleteOldDatabase() {
		String databasePath = getDatabasePath();
		File destFile = new File(databasePath);
		if (destFile.exists()) {
			destFile.delete();
		}
	}

	/**
	 * Streams the asset to the database path in 8192-byte chunks. The databases folder is created
	 * with mkdir, which makes only the last directory level.
	 */
	private void copyDatabaseFromAssets() {
		String databasePath = getDatabasePath();

		InputStream elecSpecOfferStream = null;
		String databaseName = "CardList.sqlite";
		File dbpath = new File(getDatabaseDirectory(context));
		if (!dbpath.exists()) {
			dbpath.mkdir();
		}
		File destFile = new File(databasePath);

		// 判断该文件是否存在
		if (!destFile.exists() || destFile.length() == 0) {

			try {
				elecSpecOfferStream = context.getAssets().open(databaseName);
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(databasePath);
				byte[] buffer = new byte[8192];
				int count = 0;
				while ((count = elecSpecOfferStream.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
				out.close();
				elecSpecOfferStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Removing the partial file keeps the size check in checkVersion from saving the
				// new version.
				destFile.delete();
			} finally {
				// These closes cover the exception path; on success both streams were already
				// closed above.
				try {
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					if (elecSpecOfferStream != null) {
						elecSpecOfferStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Always the databases folder plus CardList_public.db, a different name from the asset it is
	 * copied from.
	 */
	private String getDatabasePath() {
		StringBuffer path = new StringBuffer();
		path.append(getDatabaseDirectory(context)).append("/").append("CardList_public.db");
		return path.toString();
	}

	/**
	 * Columns are looked up by name for each row; card_bit is spelled in lower case, unlike the
	 * other columns.
	 */
	private BankCard readCard(Cursor cursor) {
		BankCard bankcard = null;
		String bankName = cursor.getString(cursor.getColumnIndex("BANK_NAME"));
		int cardType = cursor.getInt(cursor.getColumnIndex("CARD_TYPE"));
		String cardBin = cursor.getString(cursor.getColumnIndex("CARD_BIN"));
		int cardBit = cursor.getInt(cursor.getColumnIndex("card_bit"));
		bankcard = new BankCard(bankName, cardType, cardBin, cardBit);
		return bankcard;

	}

	/**
	 * Returns null, not an empty list, when no row has the given type. For example, type 1 builds
	 * the selection CARD_TYPE = '1'.
	 */
	public ArrayList<BankCard> queryBanksByType(int cardType) {
		ArrayList<BankCard> bankCards = null;
		openDatabase();
		Cursor cursor = database.query("t_bank", null, "CARD_TYPE = '" + cardType + "'", null, null, null, null);

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				bankCards = new ArrayList<BankCard>(cursor.getCount());
				while (cursor.moveToNext()) {
					bankCards.add(readCard(cursor));
				}
			}

		}
		cursor.close();
		closeDatabase();
		return bankCards;
	}

	/**
	 * Opens the file again on every call and replaces the database field, so callers must run this
	 * before touching database.
	 */
	public void openDatabase() {
		database = SQLiteDatabase.openDatabase(getDatabasePath().toString(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	/**
	 * Frees SQLite cache memory, then closes the connection made by openDatabase.
	 */
	public void closeDatabase() {
		SQLiteDatabase.releaseMemory();
		database.close();
	}
}
