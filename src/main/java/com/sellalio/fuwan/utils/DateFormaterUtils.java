package com.sellalio.fuwan.utils;

import com.sellalio.fuwan.entity.CalculateCountTimeEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times travel as "yyyy-MM-dd HH:mm:ss".
 */
public class DateFormaterUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** The time, or null when it does not parse. */
    public static Date toDate(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    public static String longToDataStr(long time) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(time));
    }

    /**
     * 开场的小时数
     */
    public static int getHH(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(toDate(time));
            return calendar.get(Calendar.HOUR_OF_DAY);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * State of a session at currentTime, with the seconds to count down:
     * type 0 = starts later today (to the start), 3 = starts on a later day (to the start),
     * 1 = running (to the end), 2 = ended (0).
     */
    public static CalculateCountTimeEntity getCalculateCountTime(String startTime, String endTime, String currentTime) {
        CalculateCountTimeEntity entity = new CalculateCountTimeEntity();
        try {
            long start = toDate(startTime).getTime();
            long end = toDate(endTime).getTime();
            long now = toDate(currentTime).getTime();
            if (now < start) {
                entity.type = startTime.substring(0, 10).equals(currentTime.substring(0, 10)) ? 0 : 3;
                entity.countTime = (start - now) / 1000;
            } else if (now < end) {
                entity.type = 1;
                entity.countTime = (end - now) / 1000;
            } else {
                entity.type = 2;
            }
        } catch (Exception e) {
            entity.type = 2;
        }
        return entity;
    }

    /**
     * 拍品详情的倒计时，与场次的规则相同
     */
    public static CalculateCountTimeEntity getGoodCalculateCountTime(String startTime, String endTime, String currentTime) {
        return getCalculateCountTime(startTime, endTime, currentTime);
    }
}
