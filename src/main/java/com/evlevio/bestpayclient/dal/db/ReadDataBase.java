/*
 * Reads province and city lists from location1.db, which copy_file places in the app's databases
 * folder from the asset of the same name. copy_file has to run before the query methods. Each
 * query method opens the file read-only, runs one SELECT and decodes the name column from gb2312
 * bytes, then closes the cursor and the database. The query methods are synchronized on the
 * instance because they all share the db field, which openDatabase replaces and close releases.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evlevio.bestpayclient.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ReadDataBase {
    /**
     * Replaced by each openDatabase call; close and executeSQL need it set.
     */
    public SQLiteDatabase db = null;
    public static final String DBName = "location1.db";
    /**
     * Fixed path, not used for opening: openDatabase derives the path from the files directory as
     * copy_file does.
     */
    public static final String DBPath = "/data/data/com.evlevio.bestpayclient/databases/" + DBName;
    public Context ctx;

    public ReadDataBase(Context ctx) {
        this.ctx = ctx;
    }

    public void close() {
        SQLiteDatabase.releaseMemory();
        db.close();
    }

    /**
     * Copies the asset in 8 KB chunks, and only when the target file is missing or empty; an
     * existing non-empty file is kept as it is.
     */
    public void copy_file() {

        /* 在缺省的SQLite数据库目录下创建数据库文件 */
        String dbpath = ctx.getApplicationContext().getFilesDir().getAbsolutePath();
        // Strips the last segment of the files directory, so ".../bestpayclient/files" gives
        // ".../bestpayclient", and then appends "/databases".
        String parentPath = dbpath.substring(0, dbpath.lastIndexOf("/"));
        String subPath = parentPath + "/databases";
        String dbfile = subPath + "/" + DBName;
        File dirFile = new File(subPath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File file = new File(dbfile);
        if (!file.exists() || file.length() == 0) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                try {
                    is = ctx.getAssets().open(DBName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                /* 开始复制数据库 */
                fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
                closeQuietly(is);
                // The partial file is deleted so the missing-or-empty test copies again on the
                // next call.
                file.delete();
            }
        }
    }

    /**
     * Swallows an IOException so closing in the catch block cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Deletes the named file from the same databases folder that copy_file and openDatabase use; a
     * missing file is left alone.
     */
    public void delete_file(String file_name) {
        String dbpath = ctx.getApplicationContext().getFilesDir().getAbsolutePath();
        Log.e("zb", "DATABASE_PATH的详细地址是=========zb=========" + dbpath);
        String parentPath = dbpath.substring(0, dbpath.lastIndexOf("/"));
        String subPath = parentPath + "/databases";
        String dbfile = subPath + "/" + file_name;
        // 检查文件是否存在
        File file = new File(dbfile);
        if (file.exists()) {
            // 如果文件存在则删除
            file.delete();
        }

    }

    public void executeSQL(String sql) {
        db.execSQL(sql);
    }

    /**
     * str must have at least two characters, or substring throws. Those two become a LIKE prefix,
     * so "440300" queries codes matching "44%".
     */
    public synchronized ArrayList<City> getCity(String str) {
        // 截取str
        Log.d("substring", "substring:" + str.substring(0, 2));
        ArrayList<City> citysList = new ArrayList<City>();
        City origin = null;
        // 去数据库查询
        openDatabase();

        String sql = "select * from city where code like ?";
        Log.d("substring", "substring:" + sql);
        // The prefix goes in as a bound argument, so it is used as a pattern value and not parsed
        // as SQL text.
        Cursor cursor = db.rawQuery(sql, new String[] { str.substring(0, 2) + "%" });
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                try {
                    // Column 0 is the code and column 1 is the name stored as gb2312 bytes. A row
                    // that fails to decode still adds a null entry, so list positions stay aligned
                    // with rows.
                    origin = new City(cursor.getString(0), new String(cursor.getBlob(1), "gb2312"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    origin = null;
                }
                citysList.add(origin);
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return citysList;
    }
    
    public synchronized String[] getCitysName(String str){
        Log.d("substring", "substring:" + str.substring(0, 2));
        String[] citysName;
        openDatabase();
        String sql = "select * from city where code like ?";
        Log.d("substring", "substring:" + sql);
        Cursor cursor = db.rawQuery(sql, new String[] { str.substring(0, 2) + "%" });
        // Sized from the row count; a decode failure leaves null at that index.
        citysName = new String[cursor.getCount()];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                try {
                    citysName[i] = new String(cursor.getBlob(1), "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return citysName;
    }

    public synchronized ArrayList<Province> getProvinces() {
        ArrayList<Province> plist = new ArrayList<Province>();
        openDatabase();

        String sql = "select * from province";
        Log.d("substring", "substring:" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        // The list always starts with a "999999" entry, so province rows begin at index 1. With 3
        // rows the list has 4 entries.
        plist.add(new Province("999999", "全部"));
        if (cursor.moveToFirst()) {
            // Counting from 1 up to getCount() runs once per row, matching the offset left by the
            // fixed first entry.
            for (int i = 1; i < cursor.getCount() + 1; i++) {
                Province origin = null;
                try {
                    origin = new Province(cursor.getString(0), new String(cursor.getBlob(1), "gb2312"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    origin = null;
                }
                plist.add(origin);
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return plist;
    }

    public synchronized String[] getProvincesName() {
        String[] pName;
        openDatabase();
        String sql = "select * from province";
        Log.d("substring", "substring:" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        // One slot more than the row count for the fixed first name; rows fill indexes 1 to
        // getCount().
        pName = new String[cursor.getCount() + 1];
        pName[0] = "全部";
        if (cursor.moveToFirst()) {
            for (int i = 1; i < cursor.getCount() + 1; i++) {
                try {
                    pName[i] = new String(cursor.getBlob(1), "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return pName;
    }
    
    public synchronized String[] getProvincesNameOnly() {
        String[] pName;
        openDatabase();
        String sql = "select * from province";
        Log.d("substring", "substring:" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        // Same as getProvincesName without the fixed first entry, so index i holds row i.
        pName = new String[cursor.getCount()];
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                try {
                    pName[i] = new String(cursor.getBlob(1), "gb2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return pName;
    }
    
    /**
     * Same as getProvinces without the leading "999999" entry.
     */
    public synchronized ArrayList<Province> getProvincesOnly() {
        ArrayList<Province> plist = new ArrayList<Province>();
        openDatabase();
        String sql = "select * from province";
        Log.d("substring", "substring:" + sql);
        Cursor cursor = db.rawQuery(sql, null);
        
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                Province origin = null;
                try {
                    origin = new Province(cursor.getString(0), new String(cursor.getBlob(1), "gb2312"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    origin = null;
                }
                plist.add(origin);
                cursor.moveToNext();
            }
        }
        cursor.close();
        this.close();
        return plist;
    }

    public void openDatabase() {
        String dbpath = ctx.getApplicationContext().getFilesDir().getAbsolutePath();
        // Builds the same databases path that copy_file writes to and opens it read-only, so the
        // file must already exist.
        String dbfile = dbpath.substring(0, dbpath.lastIndexOf("/")) + "/databases/" + DBName;
        this.db = SQLiteDatabase.openDatabase(dbfile, null, SQLiteDatabase.OPEN_READONLY);
    }

}
