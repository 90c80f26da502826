/*
 * Wraps ContentResolver calls on YiCardNum.CONTENT_URI so callers can add, list, look up and
 * delete stored card numbers. Every read fetches the whole table and scans it in Java. The methods
 * are synchronized on the manager instance, so separate managers are not serialized against each
 * other.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class YiCardNumManager {
	private Context ctx = null;
	public YiCardNumManager(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * this method is synchronous
	 * @param yiCardNum
	 */
	public synchronized boolean insertYiCardNum(YiCardNum yiCardNum) {
		boolean flag = false;
		if (!isExit(yiCardNum.yicard_number)) {
			ContentValues values = new ContentValues();
			values.put(YiCardNum.YICARD_NUMBER, yiCardNum.yicard_number);
			values.put(YiCardNum.YICARD_PASSWORD, yiCardNum.yicard_password);
			Uri url = ctx.getContentResolver().insert(YiCardNum.CONTENT_URI,
					values);
			if (url != null) {
				flag = true;
			}
		}
		return flag;

	}

	/**
	 * query all records from yiCadNum DataBase
	 * @return
	 */
	public synchronized List<YiCardNum> getYicardNumList() {
		List<YiCardNum> list = new ArrayList<YiCardNum>();
		// The provider forces descending _id order, so the list is newest first.
		Cursor c = ctx.getContentResolver().query(YiCardNum.CONTENT_URI, null, null, null, null);
		if (c.moveToFirst()) {
			int count = c.getCount();
			for (int i=0; i < count; i++) {
				list.add(new YiCardNum(c.getString(c.getColumnIndex(YiCardNum.YICARD_NUMBER)), 
						c.getString(c.getColumnIndex(YiCardNum.YICARD_PASSWORD))));
				c.moveToNext();
			}
		}
		c.close();
		return list;

	}
	
	/**
	 * Returns null rather than an empty array when the table has no rows.
	 */
	public synchronized String[] getYicardNumsList() {
		String[] arr = null;
		Cursor c = ctx.getContentResolver().query(YiCardNum.CONTENT_URI, null, null, null, null);
		if (c.moveToFirst()) {
			int count = c.getCount();
			arr = new String[count];
			for (int i=0; i < count; i++) {
				arr[i] = c.getString(c.getColumnIndex(YiCardNum.YICARD_NUMBER));
				c.moveToNext();
			}
		}
		c.close();
		return arr;

	}

	public synchronized int deleteYiCardNumById(int msgId) {
		int ret = 0;
		// The id is concatenated into the selection; the provider accepts deletes only on the
		// table URI, not an item URI.
		ret = ctx.getContentResolver().delete(YiCardNum.CONTENT_URI,
				YiCardNum._ID + " =" + msgId, null);
		return ret;
	}
	
	public synchronized int deleteYiCardNumByYiCardNum(String yiCardNum) {
		int ret = 0;
		ret = ctx.getContentResolver().delete(YiCardNum.CONTENT_URI,
				YiCardNum.YICARD_NUMBER  + " =?", new String[] { String.valueOf(yiCardNum) });
		return ret;
	}
	

	public synchronized Boolean isExit(String yiCard_number) {
		Boolean flag = false;
		Cursor c = ctx.getContentResolver().query(YiCardNum.CONTENT_URI, null, null, null, null);
		if (c.moveToFirst()) {
			int count = c.getCount();
			// Stops at the first row whose number equals the argument.
			for (int i=0; i < count; i++) {
			  if (yiCard_number.equals(c.getString(c.getColumnIndex(YiCardNum.YICARD_NUMBER)))) {
				  flag = true;
				  break;
			  }
				c.moveToNext();
			}
		}
		c.close();
		return flag;
	}
	

}
