package com.beldera.lift.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间帮助类
 * 服务器的时间格式为 yyyy-MM-dd HH:mm:ss, 查询区间为 [开始 00:00:00, 结束 00:00:00)
 */
public class DateUtils {

    /**
     * 毫秒时间戳(字符串) -> yyyy-MM-dd HH:mm:ss
     */
    public static String formatTime(String millis) {
        // Long.parseLong throws NumberFormatException on null or non-numeric text, and nothing
        // here catches it.
        return formatDate(new Date(Long.parseLong(millis)), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 毫秒时间戳(字符串) -> yyyy-MM-dd
     */
    public static String formatDate(String millis) {
        return formatDate(new Date(Long.parseLong(millis)), "yyyy-MM-dd");
    }

    public static String formatDate(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call makes its own; the device's default
        // time zone and locale apply.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按格式解析为毫秒时间戳, 解析失败返回0
     */
    public static long parseTime(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 is also the epoch instant, so callers cannot tell a failed parse from a real 1970
            // timestamp.
            return 0L;
        }
    }

    /**
     * 解析日期(只取 yyyy-MM-dd 部分), 解析失败返回null
     */
    public static Date parseDate(String date) {
        try {
            // parse does not have to consume the whole string, so trailing text such as "
            // 00:00:00" is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 二维码内容的字段解码
     */
    public static String decode(String text) {
        try {
            // A null text is not caught here and throws.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Malformed escapes, such as a lone "%", throw IllegalArgumentException, and the
            // undecoded text is returned instead.
            return text;
        }
    }

    /**
     * 两个时间的差值(end - start)
     *
     * @param unit 3: 天, 其他: 毫秒
     */
    public static long getTimeDiff(long start, long end, int unit) {
        long diff = end - start;
        if (unit == 3) {
            // Integer division truncates toward zero: 36 hours gives 1 day, and -36 hours gives
            // -1.
            return diff / (24L * 60 * 60 * 1000);
        }
        return diff;
    }

    /**
     * 今天 yyyy-MM-dd 00:00:00
     */
    public static String getToday() {
        return formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd") + " 00:00:00";
    }

    /**
     * 明天 yyyy-MM-dd 00:00:00
     */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over, so on the last day of a month this rolls into the next month,
        // or the next year.
        calendar.add(Calendar.DATE, 1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd") + " 00:00:00";
    }

    /**
     * 本月第一天 yyyy-MM-dd
     */
    public static String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 下月第一天 yyyy-MM-dd
     */
    public static String getEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The result is the exclusive end of the month, matching the half-open query interval in
        // the class comment.
        calendar.add(Calendar.MONTH, 1);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * 本月第一天 yyyy-MM-dd 00:00:00
     */
    public static String getStartTime() {
        return getStartDate() + " 00:00:00";
    }

    /**
     * 下月第一天 yyyy-MM-dd 00:00:00
     */
    public static String getEndTime() {
        return getEndDate() + " 00:00:00";
    }
}
