/*
 * Wraps one Wi-Fi scan entry (BSSID, signal level, SSID) as an immutable value. It can be built
 * from an Android ScanResult or from raw fields. Entries sort strongest signal first, and two
 * entries are equal when both BSSID and level match. toJson emits the BSSID, the level and a
 * constant 0 under keys taken from the static string table, and it leaves the SSID out.
 */
package cn.jpush.android.location;

import android.net.wifi.ScanResult;

import cn.jpush.android.util.Logger;

import org.json.JSONObject;

public final class WifiAccessPoint implements Comparable {
	/**
	 * Filled once by the static block below; toJson reads indexes 0 to 2 as JSON keys.
	 */
	private static final String[] strings;
    public final String bssid;
    public final int level;
    public final String ssid;
    final WifiHelper scanner;

    // Decodes the obfuscated string table
    static
    {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for(int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for(int pos = 0; pos < chars.length; pos++)
            {
                int key;
                switch(pos % 5)
                {
                case 0:
                    key = 78;
                    break;

                case 1:
                    key = 70;
                    break;

                case 2:
                    key = 53;
                    break;

                case 3:
                    key = 71;
                    break;

                default:
                    key = 6;
                    break;
                }
                // Each character is XORed with a key that repeats every five positions, so the
                // same pass restores the stored form.
                chars[pos] = (char)(key ^ chars[pos]);
            }
            decoded[n] = (new String(chars)).intern();
        }
        strings = decoded;
    }

    public WifiAccessPoint(WifiHelper wifihelper, ScanResult scanresult)
    {
        scanner = wifihelper;
        bssid = scanresult.BSSID;
        level = scanresult.level;
        ssid = scanresult.SSID;
    }

    public WifiAccessPoint(WifiHelper wifihelper, String bssid, int level, String ssid)
    {
        scanner = wifihelper;
        this.bssid = bssid;
        this.level = level;
        this.ssid = ssid;
    }

    public final JSONObject toJson()
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            // The key order here has to stay in step with the table's index order.
            jsonobject.put(strings[2], bssid);
            jsonobject.put(strings[0], level);
            jsonobject.put(strings[1], 0);
        }
        catch(Exception exception)
        {
            Logger.logException();
        }
        return jsonobject;
    }

    @Override
    public final int compareTo(Object obj)
    {
        // This gives descending order by level: with this at -40 and obj at -70 the result is -70
        // - (-40) = -30, so this entry sorts first.
        return ((WifiAccessPoint)obj).level - level;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag = true;
        if(obj != this)
            if(obj instanceof WifiAccessPoint)
            {
                obj = (WifiAccessPoint)obj;
                // Equality uses level and bssid and ignores ssid, which matches hashCode; bssid
                // must be non-null here.
                if(((WifiAccessPoint) (obj)).level != level || !((WifiAccessPoint) (obj)).bssid.equals(bssid))
                    flag = false;
            } else
            {
                flag = false;
            }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        // Uses the same two fields as equals, so equal entries hash alike.
        return bssid.hashCode() ^ level;
    }

}
