package com.evlevio.bestpayclient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date strings of notices to milliseconds.
 */
public class DateUtil {

    private static final String[] PATTERNS = {"yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyyMMdd", "yyyy-MM-dd"};

    /**
     * One value per date, in the given order; a null or unreadable date gives 0.
     */
    public static long[] parser(String... dates) {
        long[] ret = new long[dates.length];
        for (int i = 0; i < dates.length; i++) {
            ret[i] = parse(dates[i]);
        }
        return ret;
    }

    private static long parse(String date) {
        if (date == null) {
            return 0;
        }
        String value = date.trim();
        for (String pattern : PATTERNS) {
            if (value.length() != pattern.replace("'", "").length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(value).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return 0;
    }
}
