/*
 * Holds storage paths and option lists for profile fields. Both paths are built once, when the
 * class loads, from the external storage root. The star arrays are lookup tables: one position
 * picks the matching entry in each of them.
 */
package com.eldevan.hongniang.utils;

import android.os.Environment;

import com.eldevan.hongniang.R;

public class Const {

    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/hongniang/download";
    /**
     * Ends with a slash, unlike DEFAULT_SAVE_FILE_PATH, so a file name can be appended directly,
     * as in BITMAP_DIR + "avatar.jpg".
     */
    public static final String BITMAP_DIR = Environment.getExternalStorageDirectory().getPath() + "/hongniang/image/";

    public static final String[] marrys = {"未婚", "离异", "丧偶"};
    public static final String[] graduates = {"高中及以下", "中专", "大专", "本科", "硕士", "博士"};
    public static final String[] in_come = {"2000元以下", "2000-5000元", "5000-10000元", "10000-20000元", "20000元以上"};
    public static final String[] work = {"学生", "IT/互联网", "教师", "医生", "公务员", "金融", "销售", "自由职业", "其他"};
    // 吸烟和饮酒共用
    public static final String[] drink = {"从不", "偶尔", "经常"};
    public static final String[] zodiac = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    public static final String[] starnames = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    /**
     * Twelve entries in the same order as starnames, so index 0 pairs "白羊座" with "3.21-4.19".
     */
    public static final String[] dates = {"3.21-4.19", "4.20-5.20", "5.21-6.21", "6.22-7.22", "7.23-8.22", "8.23-9.22", "9.23-10.23", "10.24-11.22", "11.23-12.21", "12.22-1.19", "1.20-2.18", "2.19-3.20"};
    public static final String[] bloodType = {"A型", "B型", "AB型", "O型", "其他"};
    // 以 onlinestatus 为下标
    public static final String[] yesOrOnline = {"离线", "在线"};

    // 与 starnames 一一对应
    public static final int[] starimages = {R.drawable.star_1, R.drawable.star_2, R.drawable.star_3, R.drawable.star_4, R.drawable.star_5, R.drawable.star_6,
            R.drawable.star_7, R.drawable.star_8, R.drawable.star_9, R.drawable.star_10, R.drawable.star_11, R.drawable.star_12};
    /**
     * Also twelve, in starnames order, like starimages.
     */
    public static final int[] images_nobackground = {R.drawable.star_nobg_1, R.drawable.star_nobg_2, R.drawable.star_nobg_3, R.drawable.star_nobg_4,
            R.drawable.star_nobg_5, R.drawable.star_nobg_6, R.drawable.star_nobg_7, R.drawable.star_nobg_8, R.drawable.star_nobg_9,
            R.drawable.star_nobg_10, R.drawable.star_nobg_11, R.drawable.star_nobg_12};
}
