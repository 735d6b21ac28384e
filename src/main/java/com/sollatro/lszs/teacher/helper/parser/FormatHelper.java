/*
 * Static formatting and parsing helpers for money, dates, file sizes and place names. Money
 * helpers take cents or yuan, round to cents with Math.round and format through
 * formatMoneyWithScale, and some first apply the fixed service rate or a tax rate read from
 * SpOnlineConfig. Date helpers format with fixed patterns, pick a pattern through a type code in
 * formatByType, or build relative labels from boundaries worked out with Calendar. Most failures
 * are caught and logged and then replaced by "-", an empty string or Date(0).
 */
package com.sollatro.lszs.teacher.helper.parser;

import android.text.format.DateUtils;

import com.sollatro.im.common.utils.NumUtils;
import com.sollatro.lszs.teacher.constant.Settings;
import com.apkfuns.logutils.LogUtils;
import com.quavinex.jjrzj.data.sp.SpOnlineConfig;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FormatHelper {
    /**
     * These are the codes for formatByType, and any value without a case there, including
     * FORMAT_DEFAULT and FORMAT_DATE_SIX, gets the "yyyy-MM-dd HH:mm" pattern.
     */
    public static final int FORMAT_DEFAULT = 0x1;
    public static final int FORMAT_MINUTE = 0x2;
    public static final int FORMAT_DATE = 0x3;

    public static final int FORMAT_DATE_ALT = 0x4;
    public static final int FORMAT_DATE_SIX = 0x6;
    public static final int FORMAT_DATE_SEVEN = 0x7;
    public static final int FORMAT_RELATIVE = 0x8;
    public static final int FORMAT_FULL = 0x9;

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
    public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    /**
     * A day is 86,400,000 ms, which still fits in an int.
     */
    public static final int MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;

    public static final int THRESHOLD_TIMESTAMP = 1471228928;

    public static final Locale LOCALE = Locale.CHINA;

    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE);
    public static final SimpleDateFormat FULL_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LOCALE);
    public static final SimpleDateFormat MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", LOCALE);
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", LOCALE);
    private static final int DAY_OF_MONTH_FIELD = Calendar.DAY_OF_MONTH;
    public static final SimpleDateFormat DATE_FORMAT_ALT = new SimpleDateFormat("yyyy-MM-dd", LOCALE);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", LOCALE);
    public static final SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("MM-dd", LOCALE);
    public static final SimpleDateFormat DATE_FORMAT_SHORT = new SimpleDateFormat("yyyy-MM-dd", LOCALE);

    /**
     * @return "0.00"
     */
    public static String formatMoney(double money) {
        return formatMoneyWithScale(money, true);
    }

    /**
     * The amount is first rounded to cents and then formatted: 3.456 gives round(345.6)=346, which
     * is "3.46". With isForce false, trailing zeros are dropped, so 2.5 gives "2.5" instead of
     * "2.50".
     */
    public static String formatMoneyWithScale(double money, boolean isForce) {
        if (isForce)
            return new DecimalFormat("0.00").format((Math.round(money * 100) / 100.0));
        else
            return new DecimalFormat("0.##").format((Math.round(money * 100) / 100.0));
    }

    public static String formatMonthDayTime(long mills) {
        return formatMillis(mills, "M月d日 HH:mm");
    }

    public static String formatByType(long mills, int type) {
        return formatByType(new Date(mills), type);
    }

    public static String formatRangeByType(long start, long end, int type) {
        // The two formatted ends are joined with "至", and both use the same type code.
        return formatByType(start, type) + "至" + formatByType(end, type);
    }

    public static String formatRange(long start, long end, String type) {
        return formatMillis(start, type) + "至" + formatMillis(end, type);
    }

    public static String formatMillis(long mills, String type) {
        return formatDate(new Date(mills), type);
    }

    public static String formatMillis(long mills, SimpleDateFormat type) {
        return formatDate(new Date(mills), type);
    }

    public static double getTaxRate() {
        HashMap<String, Object> map = SpOnlineConfig.getConfig();
        Object rawRate = map != null && map.containsKey("taxRate") ? map.get("taxRate") : null;
        // The config value is read as a whole number of ten-thousandths, so 600 gives 0.06. A
        // missing map or key passes the text "null" to NumUtils.parseLong.
        double rate = NumUtils.parseLong(String.valueOf(rawRate)) * 1.0 / 10000.0;
        LogUtils.e("sample.rate =" + rate);
        return rate;
    }

    /**
     * 分转元，四舍五入到两位小数
     *
     * @return "0.00"
     */
    public static String formatCents(long cents, boolean withScale) {
        // Cents become yuan before rounding, so 12345 gives "123.45".
        return formatMoneyWithScale(cents / 100.0, withScale);
    }

    public static String formatCity(String content) {
        content = StringParser.parse(content);
        // Only a trailing "市" is removed, and a lone "市" is kept because the length must be above
        // 1.
        if (content.length() > 1 && content.endsWith("市")) {
            content = content.substring(0, content.length() - 1);
        }
        return content;
    }

    public static String formatMillisPattern(String pattern, long mills) {
        // This formatter uses the default locale, not LOCALE, and it is built before formatDate's
        // try block, so a malformed pattern throws to the caller.
        return formatDate(new Date(mills), new SimpleDateFormat(pattern));
    }

    public static String formatMonthDayTime(Date date) {
        return formatDate(date, "M月d日 HH:mm");
    }

    public static String formatByType(Date date, int type) {
        try {
            // Codes 3 and 5 both use DATE_FORMAT, and codes 4 and 7 use DATE_FORMAT_ALT, which has
            // the same pattern. A null date throws inside format and is turned into "-".
            switch (type) {
                case FORMAT_MINUTE:
                    return MINUTE_FORMAT.format(date);
                case FORMAT_DATE:
                case 5:
                    return DATE_FORMAT.format(date);
                case FORMAT_DATE_ALT:
                case FORMAT_DATE_SEVEN:
                    return DATE_FORMAT_ALT.format(date);
                case FORMAT_RELATIVE:
                    return formatSmartDate(date);
                case FORMAT_FULL:
                    return FULL_FORMAT.format(date);
                default:
                    return DEFAULT_FORMAT.format(date);
            }
        } catch (Throwable e) {
            LogUtils.e(e);
            return "-";
        }
    }

    public static String formatTwoDecimals(double rate, boolean withScale) {
        // The result always has two decimals, so 0.1234 gives "0.12".
        return new DecimalFormat("0.00").format((Math.round(rate * 100) / 100.0));
    }

    /**
     * 按服务费率扣减
     */
    public static double deductFee(long money) {
        // The service rate is a fixed 1.5%, so 10000 gives 9850.0.
        return money * (1 - getServiceRate());
    }

    public static double parseDefaultRate(String defRate) {
        return 0.00;
    }

    public static double getServiceRate() {
        return 0.015;
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatMoneyPlain(long cent) {
        return formatMoney(cent / 100.0);
    }

    public static String formatAfterFee(long cent) {
        // The fee is taken off before cents become yuan, so 10000 cents gives 9850, which is
        // "98.50".
        return formatMoneyWithScale(deductFee(cent) / 100.0, true);
    }

    /**
     * 扣除服务费后保留两位小数
     */
    public static String formatAfterTax(double money) {
        return formatMoneyWithScale(money * (1 - getServiceRate()), true);
    }

    public static String formatMoneyTrimmed(long amount) {
        // Trailing zeros are dropped, so 1200 cents gives "12".
        return formatMoneyWithScale(amount / 100.0, false);
    }

    public static String formatWithSymbol(long amount, String symbol) {
        // The symbol is placed before two-decimal yuan, so formatWithYuan(1999) gives "￥19.99".
        return symbol + formatMoneyPlain(amount);
    }

    public static long getCargoInsured() {
        HashMap<String, Object> map = SpOnlineConfig.getConfig();
        Object rawValue = map != null && map.containsKey("cargoInsured") ? map.get("cargoInsured") : null;
        // Unlike the tax rate, this value is returned as parsed, with no scaling.
        long cargoInsured = NumUtils.parseLong(String.valueOf(rawValue));
        LogUtils.e("sample.cargoInsured =" + cargoInsured);
        return cargoInsured;
    }

    public static String formatOneDecimal(String weight) {
        float num = NumUtils.parseFloat(weight);
        // The value is rounded to one decimal and a trailing zero is dropped, so "2.46" gives
        // "2.5" and "3.0" gives "3".
        return new DecimalFormat("0.#").format((Math.round(num * 10.0) / 10.0));
    }

    public static String getWeekdayName(Date date) {
        String weekday = "";
        // Date.getDay returns 0 for Sunday through 6 for Saturday, which matches the cases below.
        int day = date.getDay();
        switch (day) {
            case 0:
                weekday = "日";
                break;
            case 1:
                weekday = "一";
                break;
            case 2:
                weekday = "二";
                break;
            case 3:
                weekday = "三";
                break;
            case 4:
                weekday = "四";
                break;
            case 5:
                weekday = "五";
                break;
            case 6:
                weekday = "六";
                break;
        }
        return weekday;
    }

    public static String formatFileSize(long size) {
        // "0.00" keeps two decimals, so 1536 bytes gives "1.50K". The unit thresholds are 1024,
        // 1024² and 1024³.
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 今天显示时间，昨天显示“昨天”，更早显示日期，其余显示"-"
     */
    private static String formatSmartDate(Date date) {
        String ret;
        try {
            // The order of the checks matters. Anything after 23:59:59.999 today gives "-" first,
            // then today shows HH:mm, then yesterday shows "昨天", and older dates show MM-dd within
            // the current year or yyyy-MM-dd otherwise.
            if (date.getTime() > endOfToday().getTime()) {
                ret = "-";
            } else if (isToday(date)) {
                ret = TIME_FORMAT.format(date);
            } else if (DateUtils.isToday(date.getTime() + MILLIS_PER_DAY)) {
                ret = "昨天";
            } else if (isBeforeToday(date)) {
                if (isSameYear(date)) {
                    ret = MONTH_DAY_FORMAT.format(date);
                } else {
                    ret = DATE_FORMAT_SHORT.format(date);
                }
            } else {
                ret = "-";
            }
        } catch (Throwable e) {
            LogUtils.e(e);
            ret = "-";
        }
        return ret;
    }

    public static boolean isBeforeToday(Date date) {
        // The date must fall strictly before 00:00:00.000 of yesterday, so any time yesterday
        // gives false.
        return date.getTime() < startOfYesterday().getTime();
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    public static boolean isYesterday(Date date) {
        return DateUtils.isToday(date.getTime() + MILLIS_PER_DAY);
    }

    public static boolean isSameYear(Date date) {
        Calendar calendar = Calendar.getInstance(Settings.CHINA_LOCALE);
        calendar.setTime(new Date());
        int currentYear = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        // Only the calendar years are compared, so dates late in one year and early in the next
        // count as different years.
        return currentYear == calendar.get(Calendar.YEAR);
    }

    public static Date endOfToday() {
        Calendar calendar = Calendar.getInstance(Settings.CHINA_LOCALE);
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The calendar uses the default time zone, so "today" is the device's local day.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    public static Date startOfYesterday() {
        Calendar calendar = Calendar.getInstance(Settings.CHINA_LOCALE);
        calendar.setTime(new Date());
        // Calendar.add moves across month and year boundaries, so on the first of a month this
        // lands on the last day of the month before.
        calendar.add(DAY_OF_MONTH_FIELD, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date parseDate(String date, SimpleDateFormat format) {
        Date value;
        try {
            value = format.parse(date);
        } catch (Throwable e) {
            LogUtils.e(e);
            // Unparsable text gives the epoch, and formatDate(Date, String) renders an epoch date
            // as "", so a failed parse formats back to empty text.
            value = new Date(0);
        }
        return value;
    }

    public static long roundToCents(double amount) {
        return Math.round(amount * 100);
    }

    public static String toCentsString(double price) {
        return String.valueOf(roundToCents(price));
    }

    public static long parseToCents(String price) {
        // The value is scaled to cents before rounding, so "12.3" gives 1230.
        double p = NumUtils.parseDouble(price) * 100.0;
        long l = Math.round(p);
        LogUtils.e(Arrays.asList(new Serializable[]{"test-yuanfen", price, p, l}));
        return l;
    }

    public static String formatDate(Date date, String pattern) {
        String value;
        try {
            // A null date or a date at the epoch gives "", and a new formatter built with LOCALE
            // is made on each call.
            value = date == null || date.getTime() == 0 ? "" : new SimpleDateFormat(pattern, LOCALE).format(date);
        } catch (Throwable e) {
            LogUtils.e(e);
            value = "";
        }
        return value;
    }

    public static String formatDate(Date date, SimpleDateFormat format) {
        String value;
        try {
            // A null date or a null format throws inside format and is turned into "".
            value = format.format(date);
        } catch (Throwable e) {
            LogUtils.e(e);
            value = "";
        }
        return value;
    }

    /**
     * 格式化成含 ￥ 的价格
     */
    public static String formatWithYuan(long amount) {
        return formatWithSymbol(amount, "￥");
    }

    public static String formatWithTax(long cent) {
        // The tax rate is added before cents become yuan, so 10000 cents at rate 0.06 gives
        // "106.00".
        return formatMoneyWithScale(cent * (1 + getTaxRate()) / 100, true);
    }

    public static Date parseDateTime(String date) {
        Date value;
        try {
            // The text must match "yyyy-MM-dd HH:mm:ss", and anything else gives Date(0).
            value = FULL_FORMAT.parse(date);
        } catch (Throwable e) {
            LogUtils.e(e);
            value = new Date(0);
        }
        return value;
    }

    public static String stripProvince(String value) {
        // Null and empty input are returned unchanged.
        if (value == null || "".equalsIgnoreCase(value))
            return value;
        // Everything up to and including the first "市" is cut, and "省" is only used when there is
        // no "市", so "A省B市C" gives "C" and "A省B" gives "B".
        if (value.contains("市"))
            value = value.substring(value.indexOf("市") + 1);
        else if (value.contains("省"))
            value = value.substring(value.indexOf("省") + 1);
        return value;
    }


}
