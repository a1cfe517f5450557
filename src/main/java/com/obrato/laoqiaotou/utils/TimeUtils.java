package com.obrato.laoqiaotou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//时间工具类
public class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Reads a server time such as "2018-06-01 12:30:00"; null when the text has another form.
     */
    public static Date string2Date(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
