/*
 * Holds one app download record as public mutable fields and declares the content URI, column
 * names and status codes used to store it. The manager maps each field to one column by name and
 * builds objects from a cursor row with the full constructor. The no-argument constructor gives
 * the not-found value, with app_id -1 and an empty path. Status codes are plain ints kept in
 * app_download_state.
 */
package com.evlevio.bestpayclient.dal.db;

import android.net.Uri;

public class AppsDownload {
    
    
    public AppsDownload() {
        
    }
    
    /**
     * The first parameter, named _id, fills app_id, not the _ID column. Arguments must come in
     * this exact order, because neighbours that share a type, such as app_current_bytes and
     * app_file_bytes, are not told apart by the compiler.
     */
    public AppsDownload(int _id, String app_name, String app_url,
            String app_icon, String app_introduction, String app_provider,
            String app_version, String app_img_url, int app_class_id,
            String app_class_name, String app_upload_time, int app_file_size, 
            String app_package_name, String app_sign_md5, int app_download_state, 
            String app_file_path, int app_current_bytes, int app_file_bytes) {
        this.app_id = _id;
        this.app_name = app_name;
        this.app_url = app_url;
        this.app_icon = app_icon;
        this.app_introduction = app_introduction;
        this.app_provider = app_provider;
        this.app_version = app_version;
        this.app_img_url = app_img_url;
        this.app_class_id = app_class_id;
        this.app_class_name = app_class_name;
        this.app_upload_time = app_upload_time;
        this.app_file_size = app_file_size;
        this.app_package_name = app_package_name;
        this.app_sign_md5 = app_sign_md5;
        this.app_download_state = app_download_state;
        // app_file_path defaults to an empty string, but this constructor overwrites it with
        // whatever the cursor gives, null included.
        this.app_file_path = app_file_path;
        // Both byte counters are ints, so sizes above Integer.MAX_VALUE, about 2 GiB, cannot be
        // held.
        this.app_current_bytes = app_current_bytes;
        this.app_file_bytes = app_file_bytes;
    }
    
    /**
     * app ID
     */
    public int app_id = -1;
    /**
     * app名称
     */
    public String app_name;
    /**
     * app下载url
     */
    public String app_url;
    /**
     * app图标地址
     */
    public String app_icon;
    /**
     * app介绍
     */
    public String app_introduction;
    /**
     * app提供者
     */
    public String app_provider;
    /**
     * app版本
     */
    public String app_version;
    /**
     * app预览图
     */
    public String app_img_url;
    /**
     * app类型ID
     */
    public int app_class_id;
    /**
     * app类型名称
     */
    public String app_class_name;
    /**
     *app上传时间 
     */
    public String app_upload_time;
    /**
     * app size
     */
    public int app_file_size;
    
    /**
     * app包名
     */
    public String app_package_name;
    
    /**
     * app 签名md5
     */
    public String app_sign_md5;
    
    /**
     * app下载状态  1:下载完成，2：暂停，3：取消下载，4：正在执行，5：等待执行，6：已安装,801：下载失败,901：校验失败
     */
    public int app_download_state;
    
    /**
     * app存放路径
     */
    public String app_file_path = "";
    
    /**
     * 下载进度
     */
    public int app_current_bytes;
    
    /**
     * 文件实际大小
     */
    public int app_file_bytes;
    
    
    /**
     * CONTENT_URI is built from this authority, so changing it changes the target of every query,
     * insert and delete in the manager.
     */
    public static final String AUTHORITIES = "com.galtaria.appdownload";
    /**
     * Joins the authority with the path segment download under the content scheme; every manager
     * operation uses this one URI.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITIES + "/" + "download");

    /**
     * 数据库字段 _id
     */
    public static final String _ID = "_id";
    /**
     * Holds the app's own id, separate from the _ID row key; every manager lookup and delete by id
     * uses this column, not _ID.
     */
    public static final String APP_ID = "app_id";
    /**
     * app名称
     */
    public static final String APP_NAME = "app_name";
    /**
     * app下载url
     */
    public static final String APP_URL = "app_url";
    /**
     * app图标地址
     */
    public static final String APP_ICON = "app_icon";
    /**
     * APP介绍
     */
    public static final String APP_INTRODUCTION = "app_introduction";
    /**
     * APP提供者
     */
    public static final String APP_PROVIDER = "app_provider";
    /**
     * app版本号
     */
    public static final String APP_VERSION = "app_version";
    /**
     * app预览图
     */
    public static final String APP_IMG_URL = "app_img_url";
    /**
     * app类型ID
     */
    public static final String APP_CLASS_ID = "app_class_id";
    /**
     * app类型名称
     */
    public static final String APP_CLASS_NAME = "app_class_name";
    /**
     * app上传时间
     */
    public static final String APP_UPLOAD_TIME = "app_upload_time";
    /**
     * app大小
     */
    public static final String APP_FILE_SIZE = "app_file_size";
    /**
     * app包名 package name
     */
    public static final String APP_PACKAGE_NAME = "app_package_name";
    /**
     * app签名md5值
     */
    public static final String APP_SIGN_MD5 = "app_sign_md5";
    /**
     * app 下载状态
     */
    public static final String APP_DOWN_LOAD_STATE = "app_download_state";
    /**
     * app文件存放路径
     */
    public static final String APP_FILE_PATH = "app_file_path";
    /**
     * app文件已下载大小
     */
    public static final String APP_CURRENT_BYTES = "app_current_bytes";
    /**
     * app 文件实际大小
     */
    public static final String APP_FILE_SIZE_BYTES = "app_file_size_bytes";
    
    /**
     * app默认排序方式
     */
    public static final String DEFAULT_SORT_ORDER = "_id DESC";
    
    /**
     * 512000 bytes is 500 × 1024, that is 500 KiB.
     */
    public static final int APP_PER_BLOCK = 512000;//每块的大小是512k
    
    
    /**
     * Values stored in app_download_state; the manager's insert always writes STATUS_LOADING, so
     * it never stores any of the other states.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_LOADING = 4;
    public static final int STATUS_WAITING = 5;
    public static final int STATUS_INSTALL = 6;
    public static final int STATUS_UNLOAD = 201;
    public static final int STATUS_FAIL = 801;
    public static final int STATUS_VERIFY_FAIL = 901;
}
