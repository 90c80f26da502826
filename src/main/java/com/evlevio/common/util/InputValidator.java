package com.evlevio.common.util;

import com.evlevio.util.DeviceInfo;

/** Form checks; the rules are DeviceInfo's. */
public final class InputValidator {

    private InputValidator() {
    }

    /** An 18-character resident ID number with a real birth date and a right check character. */
    public static boolean isIdCardNumber(String id) {
        return DeviceInfo.isValidIdCard(id);
    }

    /** Eleven digits starting 13 to 19, the form of a mainland mobile number. */
    public static boolean isMobileNumber(String str) {
        return DeviceInfo.isMobileNumber(str);
    }
}
