/*
 * Keeps a bank card table as a SQLite file copied from the app's assets and reads its rows into
 * CreditCard objects. getCardDataBase creates one shared instance and runs checkVersion at that
 * moment, once per process. checkVersion compares a string stored in default shared preferences
 * with VERSION_NEW and, when they differ, deletes the file and copies it again. Each query opens
 * the file, reads table t_bank and then closes both the cursor and the database, so the db field
 * is open only during a query.
 */
package com.evlevio.bestpayclient.dal.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 银行卡数据库。保存的版本号不是新的版本号4时，删除旧库并从 assets 重新复制。
 */
public class CardDataBase {
    /**
     * Created on the first getCardDataBase call and kept for the life of the process.
     */
    private static CardDataBase cardDataBase;
    public Context context;
    private static final String DBName = "CardList_public.db";
    private static final String ASSETS_NAME = "CardList.sqlite";
    /**
     * Compared as a string with the value stored under key "version". Any other value, including
     * the default "0", triggers a fresh copy.
     */
    private static final String VERSION_NEW = "4";

    /**
     * Set by openDatabase and closed by close; close and executeSQL need openDatabase to have run
     * first.
     */
    public SQLiteDatabase db = null;

    private CardDataBase(Context ctx) {
        this.context = ctx;
    }

    /**
     * Gives, for example, "/data/data/com.evlevio.bestpayclient/databases/CardList_public.db" when
     * the files directory sits in that package folder.
     */
    private String appendDbPath() {

        StringBuffer sb = new StringBuffer();
        sb.append(getDatabasesPath(context)).append("/").append(DBName);

        return sb.toString();
    }

    private void checkVersion() {
        SharedPreferences perferences = PreferenceManager.getDefaultSharedPreferences(context);
        String version = perferences.getString("version", "0");
        if (!version.equals(VERSION_NEW)) {
            delete_CardList();
            copy_CardList();
            // The new version is saved only when the copy left a non-empty file, so a failed copy
            // is tried again the next time the check runs, which is when the singleton is next
            // created.
            if (new File(appendDbPath()).length() > 0) {
                SharedPreferences.Editor editor = perferences.edit();
                editor.putString("version", VERSION_NEW);
                editor.commit();
            }
        }
    }

    /**
     * Copies the asset in 8 KB chunks, and only when the target is missing or empty. checkVersion
     * deletes the file first, so a version change always takes this path.
     */
    private void copy_CardList() {

        /* 在缺省的SQLite数据库目录下创建数据库文件 */
        String dbfile = appendDbPath();
        File dirFile = new File(getDatabasesPath(context));
        if (!dirFile.exists()) {
            // mkdir creates only the last folder, which is enough because it shares a parent with
            // the files directory that getFilesDir has already made.
            dirFile.mkdir();
        }
        File file = new File(dbfile);
        if (!file.exists() || file.length() == 0) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                try {
                    is = context.getAssets().open(ASSETS_NAME);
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
                // The partly written file is removed so the missing-or-empty test copies again
                // next time. The finally block closes fos again, which has no effect on a
                // FileOutputStream that is already closed.
                file.delete();
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
            }
        }
    }

    /**
     * Logs an IOException instead of throwing it, so this can be called from catch and finally
     * blocks.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void delete_CardList() {
        String dbfile = appendDbPath();
        // 检查文件是否存在
        File file = new File(dbfile);
        if (file.exists()) {
            // 如果文件存在则删除
            file.delete();
        }
    }

    /**
     * Reads four columns by name from the cursor's current row. The constructor used leaves the
     * card's id, number, owner and reminder fields null.
     */
    private CreditCard fillCard(Cursor c) {
        CreditCard card;
        String bankName = c.getString(c.getColumnIndex("BANK_NAME"));
        int cardType = c.getInt(c.getColumnIndex("CARD_TYPE"));
        String cardBin = c.getString(c.getColumnIndex("CARD_BIN"));
        int cardBit = c.getInt(c.getColumnIndex("card_bit"));
        card = new CreditCard(bankName, cardType, cardBin, cardBit);
        return card;
    }

    /**
     * On later calls the context passed in is used only if the stored one is null.
     */
    public static CardDataBase getCardDataBase(Context ctx) {
        if (cardDataBase == null) {
            cardDataBase = new CardDataBase(ctx);
            cardDataBase.checkVersion();
        }
        if (cardDataBase.context == null) {
            cardDataBase.context = ctx;
        }
        return cardDataBase;
    }

    private String getDatabasesPath(Context context) {
        String filesDir = context.getApplicationContext().getFilesDir().getAbsolutePath();
        // Replaces the last path segment of the files directory with "databases", so
        // ".../bestpayclient/files" becomes ".../bestpayclient/databases".
        String str = filesDir.substring(0, filesDir.lastIndexOf("/")) + "/databases";
        return str;
    }

    public void close() {
        SQLiteDatabase.releaseMemory();
        db.close();
    }

    public void executeSQL(String sql) {
        db.execSQL(sql);
    }

    public void openDatabase() {
        // NO_LOCALIZED_COLLATORS skips setting up the locale collator. With no OPEN_READONLY flag
        // the file opens read-write.
        db = SQLiteDatabase.openDatabase(appendDbPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

    public ArrayList<CreditCard> queryAll() {
        // 开启数据库
        openDatabase();
        ArrayList<CreditCard> cards = null;
        String table = "t_bank";
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        // Returns null, not an empty list, when t_bank has no rows. The database is closed before
        // returning either way.
        if (c != null && c.getCount() > 0) {
            cards = new ArrayList<CreditCard>(c.getCount());
            while (c.moveToNext()) {
                CreditCard card = fillCard(c);
                cards.add(card);
            }
        }
        c.close();
        this.close();
        return cards;
    }

    public ArrayList<CreditCard> queryByType(int typeId) {
        // 开启数据库
        openDatabase();

        ArrayList<CreditCard> cards = null;
        String table = "t_bank";
        String[] columns = null;
        // For typeId 2 this builds CARD_TYPE = '2'. SQLite compares the quoted text with the
        // column according to the column's type affinity.
        String selection = "CARD_TYPE" + " = '" + typeId + "'";
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        if (c != null && c.getCount() > 0) {
            cards = new ArrayList<CreditCard>(c.getCount());
            while (c.moveToNext()) {
                CreditCard card = fillCard(c);
                cards.add(card);
            }
        }
        c.close();
        this.close();
        return cards;
    }
}
