package com.eldevan.hongniang.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String input) {
        return input == null || input.trim().length() == 0;
    }

    /** The int in str, or def when str is null or not an int. */
    public static int toInt(String str, int def) {
        if (str == null) {
            return def;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "true" (any case) gives true; anything else, null included, false. */
    public static boolean toBool(String str) {
        return Boolean.parseBoolean(str);
    }

    /** True when str is non-empty and all digits. */
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+");
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    public static boolean isPhoneNumber(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    /** The first run of digits in content, or "" when there is none: "175CM" gives "175". */
    public static String getNumbers(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = DIGITS.matcher(content);
        return matcher.find() ? matcher.group(0) : "";
    }

    /**
     * A stored place "province-city-district" as shown in lists: province and city, "浙江 杭州".
     * Null gives "".
     */
    public static String changeAddress(String address) {
        if (address == null) {
            return "";
        }
        String[] parts = address.split("-");
        return parts.length > 1 ? parts[0].trim() + " " + parts[1].trim() : address.trim();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" gives "yyyy年M月d日 HH:mm", "yyyy-MM-dd" gives "yyyy年M月d日". Other text comes
     * back as it is, null as "".
     */
    public static String changeTimeStyle(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        Date date = parse(t, "yyyy-MM-dd HH:mm:ss");
        if (date != null) {
            return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(date);
        }
        date = parse(t, "yyyy-MM-dd");
        if (date != null) {
            return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(date);
        }
        return time;
    }

    private static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** str from start to end, both clamped to its length; null gives "". */
    public static String getSubString(int start, int end, String str) {
        if (str == null) {
            return "";
        }
        int e = Math.min(Math.max(end, 0), str.length());
        int s = Math.min(Math.max(start, 0), e);
        return str.substring(s, e);
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }
}
