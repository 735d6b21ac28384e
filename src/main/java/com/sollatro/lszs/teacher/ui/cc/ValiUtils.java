package com.sollatro.lszs.teacher.ui.cc;

/**
 * Form checks. Each returns true when the value is NOT valid.
 */
public class ValiUtils {

    /**
     * Valid: 11 digits starting with 1.
     */
    public static boolean isInvalidMobile(String mobile) {
        return !mobile.matches("1\\d{10}");
    }

    /**
     * Valid: 6 to 20 characters.
     */
    public static boolean isInvalidPwd(String pwd) {
        return pwd.length() < 6 || pwd.length() > 20;
    }

    /**
     * Valid: 15 digits, or 17 digits and a final digit or X.
     */
    public static boolean isInvalidIdCard(String idCard) {
        return !idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }
}
