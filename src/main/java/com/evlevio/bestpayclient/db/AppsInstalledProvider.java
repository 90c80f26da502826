package com.evlevio.bestpayclient.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.evlevio.bestpayclient.util.Logger;

/**
 * Provider for the "app_installed" table under authority com.galtaria.appinstalled. Code 1 is the
 * whole table; code 2 is one row, addressed by a numeric trailing segment.
 */
public class AppsInstalledProvider extends ContentProvider {
	
	private static final UriMatcher  uriMatcher;
   
	private SQLiteOpenHelper dbHelper = null;
   
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.galtaria.appinstalled", "appinstalled", 1);
		uriMatcher.addURI("com.galtaria.appinstalled", "appinstalled/#", 2);
	}
	
    /**
     * Column names here must match those used by callers, e.g. app_package_name, app_state and
     * app_flag, which the package receiver updates. AUTOINCREMENT keeps _id values from being
     * reused after deletes. A failure is logged and rethrown, so table creation cannot silently
     * leave the database without the table.
     */
    static final void createTable(SQLiteDatabase db) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ");
        stringBuilder.append("app_installed");
        stringBuilder.append("(");
		stringBuilder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		stringBuilder.append("app_id").append(" INTEGER,");
        stringBuilder.append("app_name").append(" TEXT,");
        stringBuilder.append("app_url").append(" TEXT,");
        stringBuilder.append("app_icon").append(" TEXT,");
        stringBuilder.append("app_introduction").append(" TEXT,");
        stringBuilder.append("app_provider").append(" TEXT,");
        stringBuilder.append("app_version").append(" TEXT,");
        stringBuilder.append("app_img_url").append(" TEXT,");
        stringBuilder.append("app_class_id").append(" INTEGER,");	
        stringBuilder.append("app_class_name").append(" TEXT,");
        stringBuilder.append("app_upload_time").append(" TEXT,");
        stringBuilder.append("app_new_version").append(" TEXT,");
        stringBuilder.append("app_new_url").append(" TEXT,");
        stringBuilder.append("app_state").append(" INTEGER,");
        stringBuilder.append("app_package_name").append(" TEXT,");
        stringBuilder.append("app_sign_md5").append(" TEXT ,");
        stringBuilder.append("app_flag").append(" INTEGER");
        stringBuilder.append(");");
        String createdb = stringBuilder.toString();
        try {
        	db.execSQL(createdb);
        } catch (SQLException ex) {
        	Logger.error("", "couldn't create table in downloads database");
            throw ex;
        }
    }
    
	   @Override
	   public int delete(Uri uri, String where, String[] whereArgs) {
		   final SQLiteDatabase db = dbHelper.getWritableDatabase();
		   int count;
		   switch (uriMatcher.match(uri)) {
		   case 1:
			   count = db.delete("app_installed", where, whereArgs);  
			   break;
			   
           // Item delete and update match the segment against app_id, but item query matches it
           // against _id. The same URI can therefore reach different rows.
           case 2:             
              String segment = uri.getPathSegments().get(1);  
              // The caller's where clause is dropped for item URIs, while whereArgs are still
              // bound. Pass null with item URIs.
              count =  db.delete("app_installed", "app_id" + "=" +  
              Long.parseLong(segment), whereArgs);
              break; 
                 
           default:
               throw new IllegalArgumentException("Unknown URI: " + uri);
		   }
		      
		   if(count > 0) {
			   // Observers of the given URI are told to requery. Update below only logs and does
			   // not notify.
			   getContext().getContentResolver().notifyChange(uri, null);
			   Logger.info("bestpay", "bestpay_download_delete");
		   }
		   return count;	   
	    }
	 
	    @Override
	    public String getType(Uri uri) {
	       String ret = null;
	       switch (uriMatcher.match(uri)) {
	           case 1:
	             ret = "vnd.android.cursor.dir/app_installed";
	             break;
	             
	           case 2:
	             ret = "vnd.android.cursor.item/app_installed";
	             break;
	             
	           default:
	             throw new IllegalArgumentException("Unknown URI: " + uri);
	       }
	      
	       return ret;
	    }
    
	    @Override
	    public Uri insert(Uri uri, ContentValues valuesIn) {
              
           final SQLiteDatabase db = dbHelper.getWritableDatabase();      
           if (uriMatcher.match(uri) != 1) {
               throw new IllegalArgumentException(
                   "Unknown/Invalid URI " + uri);
           }
           
           // db.insert returns -1 on failure. In that case null is returned instead of a row URI.
           long rowId = db.insert("app_installed", null, valuesIn);
      
           if (rowId != -1) {
             // The returned URI ends in the new _id, e.g. row 5 gives ".../5". That addresses this
             // row through query, but delete and update read the segment as app_id.
             Uri ret = Uri.parse(AppRecord.CONTENT_URI + "/" + rowId);
             getContext().getContentResolver().notifyChange(uri, null);
             Logger.info("bestpay", "bestpay_download_insert");
             return ret;
           } else {
        	   Logger.info("", "couldn't insert into downloads database");
           }
           return null;
	     }


	    @Override
	    public boolean onCreate() {
        this.dbHelper = new AppInstalledDbHelper(this, getContext());
        return true;        	
	    }
	
	    @Override
	     public Cursor query(Uri uri, String[] projectionIn, String selection,  
	      String[] selectionArgs, String sortOrder) {
	            
           final SQLiteDatabase db = dbHelper.getReadableDatabase();       
           SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
           
           switch (uriMatcher.match(uri)) {
                case 1:
                  qb.setTables("app_installed");
                  break;
                  
                case 2:
                  qb.setTables("app_installed");
                  qb.appendWhere("_id" + "=");
                  // The matcher admits only digits here, so the segment is appended without
                  // quoting.
                  qb.appendWhere(uri.getPathSegments().get(1));
                  break;
                  
                default:
                    throw new IllegalArgumentException("Unknown URI: " + uri);
           }
           
                  
           // The caller's sortOrder is used unchanged; with null, SQLite gives no fixed row order.
           Cursor ret = qb.query(db, projectionIn, selection,
             selectionArgs, null, null, sortOrder);
                
           return ret;               
	    }

	    @Override
	    public int update(Uri uri, ContentValues values, String where, 
	      String[] whereArgs) {
           final SQLiteDatabase db = dbHelper.getWritableDatabase();  
           int count;
           switch (uriMatcher.match(uri)) {
              case 1:
                count = db.update("app_installed", values, where, whereArgs);
                break;
                
              case 2:  
                count = db.update("app_installed", values, "app_id" + "=" +  
                  Long.parseLong(uri.getPathSegments().get(1)), whereArgs);                
                break;
                
              default:
                  throw new IllegalArgumentException("Unknown URI: " + uri);
           }
      
           if (count > 0) {
             Logger.info("bestpay", "bestpay_download_update");
           }
           
           return count;  
	    }
}
