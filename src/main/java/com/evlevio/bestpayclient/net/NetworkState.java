/*
 * Reads the device's active connection type and preferred APN, and switches the phone onto a
 * mobile APN whose user field starts with the wap prefix, adding such an APN to the carriers table
 * when none exists. ChangeNetToWap drives the switch: it records the current network type and APN
 * kind in the static oldnettype and oldapntype, turns Wi-Fi off and mobile data on as needed, then
 * makes the found or inserted APN the preferred one. retoreNetState reads those same statics to
 * turn Wi-Fi back on or reselect the matching APN, so it depends on ChangeNetToWap having run
 * first. Mobile data is read and switched on by calling ConnectivityManager methods looked up by
 * name through reflection.
 */
package com.evlevio.bestpayclient.net;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.evlevio.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 网络连接状态监控
 */
public class NetworkState {
    /**
     * Type codes returned by GetCurrentNetType and getState_Bestpay; isConnectForNet counts only
     * the positive ones as a usable network.
     */
    public static final int MOBILE = 1;
    public static final int WIFI = 2;
    public static final int UNKNOW_NET = 3;
    /**
     * GetCurrentNetType returns -1 for no manager, no active network or an unrecognised type;
     * getState_Bestpay returns -1 for no or unavailable network and -2 for a missing manager or
     * unmatched type name.
     */
    public static final int NONETWORK = -1;
    public static final int NONETWORK_ = -2;
    public static final int NOTCONNECT = -99;
    public static final int CONNETED = 99;
    /**
     * Prefixes matched against the APN user column by getApnType and IsCTWAPExisted.
     */
    public static String CTWAP = "ctwap";
    public static String CTNET = "ctnet";
    /**
     * Snapshot written by ChangeNetToWap and read by retoreNetState; being static and shared, a
     * second switch overwrites the first snapshot.
     */
    public static int oldnettype = -1;
    public static String oldapntype = "";
    /**
     * Single-row view of the preferred APN: writing apn_id selects an APN, querying it reads back
     * the current one.
     */
    private static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * 3g网络
     */
    private static final int NET_3G = 1;
    private static final int NET_OTHER = -1;
    private static final int NET_WIFI = 2;

    public final static int CMWAP = 10;
    public final static int WAP_3G = 9;
    public final static int CMNET = 11;
    public final static int UNIWAP = 6;
    public final static int UNINET = 7;


    /**
     * 为设备设置一个默认的APN
     * 
     * @param id
     * @param context
     * @return
     */
    public static boolean setDefaultApn(int id, Context context) {

        boolean res = false;
        // A negative id is what IsCTWAPExisted or AddApn yield when no APN was found or inserted,
        // so nothing is written and false is returned.
        if (id < 0) {
            return res;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("apn_id", id);
        try {
            resolver.update(PREFERRED_APN_URI, values, null, null);
            // Success means the preferred view now holds the requested row; e.g. after selecting
            // id 5, the _id=5 query returns one row and res becomes true.
            Cursor c = resolver.query(PREFERRED_APN_URI, new String[] {"name", "apn"}, "_id=" + id, null, null);
            if (c != null) {
                res = c.getCount() > 0;
                c.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 添加一个APN
     * 
     * @param context
     * @return
     */
    public static int AddApn(Context context) {
        // Stays -1 when the insert returns no URI or throws, which setDefaultApn then rejects.
        int id = -1;
        Uri uri = Uri.parse("content://telephony/carriers");
        String NAME = "ctwap_bestpay_china";
        String APN = "ctwap_bestpay_china";
        String USER = "ctwap@mycdma.cn";
        String PASSWORD = "vnet.mobi";
        String PROXY = "10.0.0.200";
        String PORT = "80";
        String MMSPROXY = "10.0.0.200";
        String MMSPORT = "80";
        String MCC = "460";
        String MNC = "03";
        String NUMERIC = "46003";
        String TYPE = "default,mms";
        String MMSC = "http://mmsc.vnet.mobi";
        String MMS_PROTOCOL = "80";
        String AUTH_TYPE = "-1";
        Cursor c = null;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("name", NAME);
        values.put("numeric", NUMERIC);
        values.put("mcc", MCC);
        values.put("mnc", MNC);
        values.put("apn", APN);
        values.put("user", USER);
        values.put("server", "");
        values.put("password", PASSWORD);
        values.put("proxy", PROXY);
        values.put("port", PORT);
        values.put("mmsproxy", MMSPROXY);
        values.put("mmsport", MMSPORT);
        values.put("mmsprotocol", MMS_PROTOCOL);
        values.put("mmsc", MMSC);
        values.put("authtype", AUTH_TYPE);
        values.put("type", TYPE);
        // Setting current puts the new row in the 'current is not null' scan that IsCTWAPExisted
        // runs first.
        values.put("current", "1"); // 设置默认apn
        try {
            Uri ret = null;
            ret = resolver.insert(uri, values);
            if (ret != null) {
                // The insert returns the new row's URI; querying it reads back the _id the
                // provider assigned.
                c = resolver.query(ret, null, null, null, null);
                int _id = c.getColumnIndex("_id");
                c.moveToFirst();
                id = c.getShort(_id);
            }
        } catch (SQLException e) {
            Logger.notice("", e.getMessage());
        }
        // Closed after the try so a cursor opened before a later exception is still released.
        if (c != null)
            c.close();
        return id;
    }

    /**
     * 关闭wifi网络
     * 
     * @param context
     */
    public static void closeWifiNetwork(Context context) {
        WifiManager wiffi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Only a fully enabled radio is switched off; enabling, disabling or unknown states are
        // left as they are.
        if (wiffi.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            wiffi.setWifiEnabled(false);
        }
    }

    protected static Uri APN_LIST_URI = Uri.parse("content://telephony/carriers");

    /**
     * 切换移动网络
     * 
     * @param context
     * @return
     */
    public static boolean ChangeNetToWap(Context context) {
        boolean succ = false;
        // Both snapshots are taken before anything changes, so retoreNetState can return to the
        // starting state.
        oldnettype = GetCurrentNetType(context);
        oldapntype = getApnType(context);
        int nettype = GetCurrentNetType(context);
        // Each case makes the wap APN preferred only if one exists and the current kind reads as
        // net; if it already reads as wap, succ stays false. With no wap APN, one is inserted and
        // selected. GetCurrentNetType only returns 1, 2 or -1, so every result has a case.
        switch (nettype) {
            case NONETWORK:
                // Mobile data is switched on before the APN is chosen.
                setMobileNetEnable(context);
                if (IsCTWAPExisted(CTWAP, context) != -1) {

                    if (getApnType(context).equalsIgnoreCase(CTNET)) {
                        // IsCTWAPExisted is called again to get the id, which rescans the carriers
                        // table.
                        succ = setDefaultApn(IsCTWAPExisted(CTWAP, context), context);// /将apn设置为wap
                    }
                } else {
                    succ = setDefaultApn(AddApn(context), context);
                }
                break;
            case MOBILE:
                if (IsCTWAPExisted(CTWAP, context) != -1) {

                    if (getApnType(context).equalsIgnoreCase(CTNET)) {
                        succ = setDefaultApn(IsCTWAPExisted(CTWAP, context), context);// /将apn设置为wap
                    }
                } else {
                    succ = setDefaultApn(AddApn(context), context);
                }
                break;
            case WIFI:

                // Wi-Fi goes off before mobile data is enabled, so traffic moves to the mobile APN
                // being selected.
                closeWifiNetwork(context);
                setMobileNetEnable(context);
                if (IsCTWAPExisted(CTWAP, context) != -1) {

                    if (getApnType(context).equalsIgnoreCase(CTNET)) {
                        succ = setDefaultApn(IsCTWAPExisted(CTWAP, context), context);// /将apn设置为wap
                    }
                } else {
                    succ = setDefaultApn(AddApn(context), context);
                }
                break;
        }
        return succ;
    }

    /**
     * 获得当前网络类型
     * 
     * @param context
     * @return
     */
    public static int GetCurrentNetType(Context context) {
        // Stays -1 (NONETWORK) when the manager or active network is missing and for active types
        // other than mobile and Wi-Fi.
        int type = -1;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return type;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            int netType = info.getType();

            netType = info.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {

                type = MOBILE;
            } else if (netType == ConnectivityManager.TYPE_WIFI) {

                type = WIFI;
            }

        }

        return type;
    }

    /**
     * 获得apn类型
     * 
     * @param context
     * @return
     */
    public static String getApnType(Context context) {
        // Defaults to uppercase CTNET; callers compare with equalsIgnoreCase, so an unreadable or
        // unmatched APN counts as the net kind.
        String properties = "CTNET";
        Cursor c = null;
        try {
            c = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
            // Any failure here, such as no cursor, no row or a null user, falls into the empty
            // catch and keeps the default.
            c.moveToFirst();
            String apntype = c.getString(c.getColumnIndex("user"));
            // Prefix match on the user name, e.g. a user beginning with ctwap yields CTWAP.
            if (apntype.startsWith(CTNET)) {
                properties = CTNET;
            } else if (apntype.startsWith(CTWAP)) {

                properties = CTWAP;
            }
        } catch (Exception e) {
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return properties;
    }

    /**
     * 查找现有移动网络wap
     */
    public static int IsCTWAPExisted(String apn, Context context) {
        // First scans only rows whose current column is set; if that gives no rows, the cursor is
        // closed and the whole table is scanned.
        Cursor c = context.getContentResolver().query(APN_LIST_URI, null, "current is not null", null, null);
        try {
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    String user = c.getString(c.getColumnIndex("user"));
                    if (user != null && !"".equals(user)) {
                        if (user.startsWith(apn)) {
                            String type = c.getString(c.getColumnIndex("type"));
                            // A match needs the given user prefix and a type list containing
                            // default, so MMS-only entries are skipped; the first match's _id is
                            // returned.
                            if (type.contains("default")) {
                                return Integer.valueOf(c.getString(c.getColumnIndex("_id")));
                            }
                        }
                    }
                }
            } else {
                if (c != null) {
                    c.close();
                }
                c = context.getContentResolver().query(APN_LIST_URI, null, null, null, null);
                while (c != null && c.moveToNext()) {
                    String user = c.getString(c.getColumnIndex("user"));
                    if (user != null && !"".equals(user)) {
                        if (user.startsWith(apn)) {
                            String type = c.getString(c.getColumnIndex("type"));
                            if (type.contains("default")) {
                                return Integer.valueOf(c.getString(c.getColumnIndex("_id")));
                            }
                        }
                    }
                }
            }
        } finally {
            // Closes whichever cursor is open, including on the early returns inside the loops.
            if (c != null) {
                c.close();
            }
        }
        // Nothing matched; setDefaultApn treats -1 as failure.
        return -1;
    }

    /**
     * <br>
     * 功能简述: 是否有可用网络 <br>
     * 
     * @param context
     * @return
     */
    public static boolean isConnectForNet(Context context) {

        // True for WIFI (2) or MOBILE (1) from getState_Bestpay; both negative codes mean no
        // usable network.
        return getState_Bestpay(context) > 0;
    }

    /**
     * Matches on the type name rather than the type constant, and requires only isAvailable, not a
     * live connection.
     */
    public static int  getState_Bestpay(Context context) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            NetworkInfo info = conManager.getActiveNetworkInfo();
            if (info == null || !info.isAvailable()) {
                return -1;
            }
            Logger.notice("State", "XYZ_NetInfo_netWork:" + info.getExtraInfo() + "|"
                    + info.getTypeName());

            if ("WIFI".equalsIgnoreCase(info.getTypeName())) {
                return WIFI;
            }
            if ("MOBILE".equalsIgnoreCase(info.getTypeName())) {
                return MOBILE;
            }
            // Also accepts names that merely contain MOBILE, in all-caps or all-lowercase form.
            if (info.getTypeName().contains("MOBILE") || info.getTypeName().contains("mobile")) {
                return MOBILE;
            }
        }
        return -2;
    }

    /**
     * Looks up a public method on the runtime ConnectivityManager class taking one primitive
     * boolean and calls it; lookup or call failures surface as the declared exceptions.
     */
    public static Object invokeBooleanArgMethod(String methodName, boolean value, Context context)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class[] argClasses = new Class[1];
        argClasses[0] = boolean.class;

        Method method;

        method = cm.getClass().getMethod(methodName, argClasses);

        return method.invoke(cm, value);
    }

    /**
     * invoke method return boolean
     * 
     * @param methodName
     * @param args
     * @param context
     * @return
     */
    public static boolean invokeMethod(String methodName, Object[] args, Context context) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // A null args selects a no-argument method; otherwise the one parameter type is the
        // array's own class, e.g. Object[].class, not its elements' types.
        Class[] argsClass = null;
        if (args != null) {
            argsClass = new Class[1];
            argsClass[0] = args.getClass();
        }
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Method method;
        method = connectManager.getClass().getMethod(methodName, argsClass);
        // The result is cast to Boolean, so the named method must return a boolean.
        return (Boolean) method.invoke(connectManager, args);
    }

    /**
     * 网络是否可用
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        // Unlike isConnectForNet, this requires the active network to be connected, not just
        // available.
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return (info == null ? false : info.isConnected());
    }

    /**
     * 恢复网络状态
     * 
     * @param context
     */
    public static void retoreNetState(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Returns without changes when the subscriber id is unreadable or starts with one of the
        // listed prefixes.
        String IMSI = telephonyManager.getSubscriberId();
        if (IMSI == null || IMSI.startsWith("46000") || IMSI.startsWith("46001") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
            return;
        }
        // A Wi-Fi snapshot re-enables Wi-Fi only when it is fully disabled; any other snapshot
        // reselects an APN whose user prefix matches the saved kind.
        if (oldnettype == WIFI) {
            WifiManager wiffi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wiffi.getWifiState() == WifiManager.WIFI_STATE_DISABLED) {
                wiffi.setWifiEnabled(true);
            }
        } else {
            if (oldapntype.equalsIgnoreCase(CTNET)) {

                // IsCTWAPExisted is reused with the net prefix, finding a default APN whose user
                // starts with ctnet.
                setDefaultApn(IsCTWAPExisted(CTNET, context), context);
            } else {

                setDefaultApn(IsCTWAPExisted(CTWAP, context), context);
            }
        }
    }

    /**
     * 打开移动网络
     */
    public static void setMobileNetEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Reads the mobile-data flag via a no-argument call and sets it to true only when it
            // is off; any reflection failure is printed and ignored.
            if (!invokeMethod("getMobileDataEnabled", null, context)) {
                invokeBooleanArgMethod("setMobileDataEnabled", true, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
