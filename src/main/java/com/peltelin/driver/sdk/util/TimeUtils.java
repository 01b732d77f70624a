/*
 * Static helpers that read device and server time, compare instants by calendar day or hour, and
 * turn millisecond timestamps into display strings and relative labels. Server time is device time
 * plus a seconds offset kept by ConfigFacade. The label methods build calendars in the fixed
 * GMT+08:00 zone, while format, daysBetween, compareDateTime and the day/hour getters use the
 * device default zone. formatTimeAgo and formatDateTimeLabel reuse formatTime and splitDateAndTime
 * for their final text.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ConfigFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public abstract class TimeUtils {

    //时间定义，分天小时分钟
    private static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Each unit is the previous one times its factor, giving 86,400,000 ms per day.
     */
    private static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    //定义不同的时间格式，作为类常量存在
    public static final String DATE_FORMAT = "yyyy-MM-dd";//日期
    public static final String DAY_FORMAT = "MM月dd日";//月日
    public static final String HOUR_MINUTE_FORMAT = "HH:mm";//小时分钟格式
    public static final String MINUTE_SECOND_FORMAT = "mm分ss秒";//分钟秒钟格式
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";//时间格式
    public static final String SHORT_DATE_TIME_FORMAT = "MM/dd HH:mm";
    public static final String MONTH_DAY_TIME_SECONDS_FORMAT = "MM-dd HH:mm:ss";//时间格式化
    public static final String DATE_TIME_CN_FORMAT = "MM月dd日 HH:mm";//月天小时分钟表示方法 x月x日
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";//显示毫秒的时间格式
    public static final String DATE_FORMAT_CN_FULL = "yyyy年MM月dd日";//年月日
    public static final String MONTH_DAY_HOUR_MINUTE_FORMAT = "MM-dd HH:mm";//月日小时分钟
    //区分秒与毫秒时间戳的门限
    private static final double MILLIS_THRESHOLD = 1E11;
    static public long cachedServerTime = 0L;

    /**
     * 获取当前时间的毫秒数
     *
     * @return 毫秒时间
     */
    public static long getNowMillis() {
        long timesTill=System.currentTimeMillis();
        // The threshold of 1E11 splits seconds from milliseconds: current epoch seconds sit far
        // below it and current epoch millis far above it, so the millisecond value from
        // System.currentTimeMillis passes through unchanged and only a seconds-sized value would
        // be scaled.
        return timesTill < MILLIS_THRESHOLD ? timesTill * 1000 : timesTill;
    }
    //当前系统时间，秒数
    public static long getNowSeconds() {
        long timesNow=System.currentTimeMillis();//得到的是毫秒为单位的本系统时间
        // The mirror of getNowMillis: a millisecond value above the threshold is divided by 1000
        // with truncation, so 1500 ms past a second still yields that second.
        return timesNow > MILLIS_THRESHOLD ? timesNow / 1000 : timesNow;//转化为秒的单位
    }
    //得到当前的服务器时间，秒单位
    public static long getServerTimeSeconds() {
        // The stored difference is added as seconds with no scaling.
        return getNowSeconds() + ConfigFacade.getInstance().getTimeDiff();//时间差是秒为单位
    }

    static public long getServerTimeMillis() {

        // The same offset as getServerTimeSeconds, scaled by 1000 so that the two methods agree on
        // server time.
        return getNowMillis() + ConfigFacade.getInstance().getTimeDiff() * 1000l;
    }
    //判断两个时间点在同一天里面，日历实现形式
    public static boolean isSameDay(long millis1, long millis2) {
        // Both instants are read in GMT+08:00, so the answer follows that zone's midnight rather
        // than the device's, and equal year plus day-of-year means the same day.
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(millis1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        tomorrow.setTimeInMillis(millis2);
        return today.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * auto judge time
     * @param context 上下文环境
     * @param time 毫秒时间状态
     * @return 返回格式字符串 时间表现集合
     */
    public static String formatSmartTime(Context context, long time) {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(time);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        tomorrow.setTimeInMillis(getNowMillis());
        if (today.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {//同一年内按相差天数显示
            // A day-of-year difference of 0 gives HH:mm, and 1 gives the tomorrow text followed by
            // HH:mm. Any other value in the same year, past days included, gives MM月dd日.
            switch (today.get(Calendar.DAY_OF_YEAR) - tomorrow.get(Calendar.DAY_OF_YEAR)) {
                case 0:
                    return format(time, HOUR_MINUTE_FORMAT);
                case 1:
                    return context.getString(R.string.driver_sdk_tomorrow) + format(time, HOUR_MINUTE_FORMAT);
            }

            return format(time, DAY_FORMAT);
        }

        //不在同一年则显示完整日期
        return format(time, "yyyy年MM月dd日");
    }

    public static String formatDateTimeLabel(Context context, long timeStamp) {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(timeStamp);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        tomorrow.setTimeInMillis(getNowMillis());
        // Month is read plus one because Calendar months start at 0. This month-day text stays
        // only when the day lies outside yesterday to the day after tomorrow, or falls in another
        // year.
        String label = context.getString(R.string.driver_sdk_date_format, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//月日格式
        //同一年内按相差天数替换为相对日期
        if (today.get(Calendar.YEAR) - tomorrow.get(Calendar.YEAR) == 0) {
            switch (today.get(Calendar.DAY_OF_YEAR) - tomorrow.get(Calendar.DAY_OF_YEAR)) {
                case -1:
                    label = context.getString(R.string.driver_sdk_yesterday);//昨天
                    break;
                case 0:
                    label = context.getString(R.string.driver_sdk_today);//今天
                    break;
                case 1:
                    label = context.getString(R.string.driver_sdk_tomorrow);//明天
                    break;
                case 2:
                    label = context.getString(R.string.driver_sdk_the_day_after_tomorrow);//后天
                    break;
            }
        }
        // The HH:mm part is always appended, e.g. today at 9:05 gives the today text followed by
        // 09:05.
        label += formatTime(today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE));
        return label;
    }

    /**
     * 分隔日期与时间
     *
     * @param context 上下文环境
     * @param timeStamp 时间，毫秒单位
     * @return 日期字符串与时间字符串
     */
    public static String[] splitDateAndTime(Context context, long timeStamp) {
        Calendar today = Calendar.getInstance();
        today.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        today.setTimeInMillis(timeStamp);
        // Index 0 holds the month-day text and index 1 the zero-padded time, both read in
        // GMT+08:00.
        return new String[]{context.getString(R.string.driver_sdk_date_format, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)), formatTime(today.get(Calendar.HOUR_OF_DAY), today.get(Calendar.MINUTE))};
    }

    /**
     * 时间格式化
     * @param hour 小时，时
     * @param minute 分钟
     * @return 时间格式构建
     */
    public static String formatTime(int hour, int minute) {
        // Width 2 with zero padding, so 9 and 5 give 09:05; the grouping flag has no effect on
        // values this small.
        return String.format("%1$,02d:%2$,02d", hour, minute);
    }

    /**
     * 按自定义格式格式化时间
     * @param time 传入整型的时间
     * @param p_fmt 格式化字符串构建
     * @return 返回格式化的最终时间
     */
    public static String format(long time, String p_fmt) {
        // An empty pattern returns an empty string before any formatter is built.
        if (StringUtils.isEmpty(p_fmt)) {
            return "";
        }
        Date date = new Date();
        date.setTime(time);
        // A new formatter is built per call, in the device default zone and locale, which avoids
        // sharing a SimpleDateFormat, since that class is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(p_fmt);
        return formatter.format(date);
    }

    public static String formatNow(String p_fmt) {
        return format(getNowMillis(), p_fmt);//按指定格式格式化当前时间
    }

    /**
     * 计算两个时间点之间的距离，差几天
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return 相差天数
     */
    public static int daysBetween(long startTime, long endTime) {
        // Reversed input returns 0 rather than a negative count.
        if (startTime > endTime) {//起始时间不能大于结束
            return 0;
        }
        // Both calendars use the device default zone, so day boundaries follow local midnight.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(startTime);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endTime);
        int startYear = startDate.get(Calendar.YEAR);//起始天所在年份
        int endYear = endDate.get(Calendar.YEAR);//结束天所在年份
        int startDay = startDate.get(Calendar.DAY_OF_YEAR);//开始日期在当年中的天数
        int endDay = endDate.get(Calendar.DAY_OF_YEAR);
        // Across a year end, the rest of the start year is added, e.g. day 364 of a 365-day year
        // to day 2 gives 2 + 365 - 364 = 3. getActualMaximum takes leap years into account.
        if (startYear < endYear) {
            //跨年时加上起始年的总天数
            return endDay + startDate.getActualMaximum(Calendar.DAY_OF_YEAR) - startDay;
        }
        // Counts calendar days, not 24-hour spans, so 23:59 and the next day's 00:01 differ by 1.
        return endDay - startDay;//直接返回时间的差距
    }

    /**
     * 获取日期中的天和小时
     * @param start 毫秒时间
     * @return 天、小时
     */
    public static int[] getDayHour(long start) {
        int[] times = new int[2];
        Calendar cnow = Calendar.getInstance();
        cnow.setTimeInMillis(start);//更新时间
        // Day of month and hour of day, read in the device default zone.
        int day = cnow.get(Calendar.DAY_OF_MONTH);//当月中的天
        int hour = cnow.get(Calendar.HOUR_OF_DAY);//当天中的小时
        times[0] = day;
        times[1] = hour;
        return times;
    }
   //同上，额外返回分钟
    public static int[] getDayHourMinute(long start) {
        int[] times = new int[3];
        Calendar cnow = Calendar.getInstance();
        cnow.setTimeInMillis(start);
        int day = cnow.get(Calendar.DAY_OF_MONTH);
        int hour = cnow.get(Calendar.HOUR_OF_DAY);
        // Holds MINUTE despite the variable name, so index 2 is the minute.
        int second = cnow.get(Calendar.MINUTE);
        times[0] = day;
        times[1] = hour;
        times[2] = second;
        return times;
    }

    /**
     * 比较两个时间点
     *
     * @param millis1 第一个传入时间点
     * @param millis2 第二个传入时间点
     * @return 大小比较
     */
    public static int compareDateTime(long millis1, long millis2) {
        // Compares year, then day of year, then hour of day, in the default zone. Minutes and
        // seconds are ignored, so 10:05 and 10:55 on the same day give 0.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(millis1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(millis2);
        if (today.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)) {
            if (today.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
                if (today.get(Calendar.HOUR_OF_DAY) == tomorrow.get(Calendar.HOUR_OF_DAY)) {
                    return 0;
                }
                if (today.get(Calendar.HOUR_OF_DAY) > tomorrow.get(Calendar.HOUR_OF_DAY)) {
                    return 1;
                }
                if (today.get(Calendar.HOUR_OF_DAY) < tomorrow.get(Calendar.HOUR_OF_DAY)) {
                    return -1;
                }
            } else {
                if (today.get(Calendar.DAY_OF_YEAR) > tomorrow.get(Calendar.DAY_OF_YEAR)) {
                    return 1;
                }
                if (today.get(Calendar.DAY_OF_YEAR) < tomorrow.get(Calendar.DAY_OF_YEAR)) {
                    return -1;
                }
            }
        } else if (today.get(Calendar.YEAR) > tomorrow.get(Calendar.YEAR)) {
            return 1;
        } else if (today.get(Calendar.YEAR) < tomorrow.get(Calendar.YEAR)) {
            return -1;
        }
        return 0;
    }

    /**
     * 处理天数的间隔
     *
     * @param referenceTime 参考的时间定位点，基础参考值
     * @param targetTime    目标的时间
     * @param days          延时的天数
     * @return 目标时间的日期是否早于参考时间加上天数后的日期
     */
    public static boolean isDayPassed(long referenceTime, long targetTime, int days) {
        Calendar reference = Calendar.getInstance();//日历
        reference.setTimeInMillis(referenceTime);//参考基础时间
        // Calendar.add rolls month and year over, e.g. Jan 30 plus 3 days is Feb 2.
        reference.add(Calendar.DAY_OF_MONTH, days);//日历加法，增加多少天值
        Calendar target = Calendar.getInstance();//检测的目标值
        target.setTimeInMillis(targetTime);//更新时间
        LoggerFacade.getInstance().info("timeTestTest", reference.get(Calendar.DAY_OF_MONTH) + "," + target.get(Calendar.DAY_OF_MONTH));
        // True when the target's date is before the shifted reference's date, comparing year,
        // then month, then day-of-month in order.
        return target.get(Calendar.YEAR) < reference.get(Calendar.YEAR) || (target.get(Calendar.YEAR) == reference.get(Calendar.YEAR) && (target.get(Calendar.MONTH) < reference.get(Calendar.MONTH) || (target.get(Calendar.MONTH) == reference.get(Calendar.MONTH) && target.get(Calendar.DAY_OF_MONTH) < reference.get(Calendar.DAY_OF_MONTH))));
    }

    //传入毫秒时间，向下取整到整点
    public static long truncateToHour(long origin){
        // Integer division drops the remainder, e.g. 3,725,000 becomes 3,600,000. The boundary is
        // a whole hour since the epoch in UTC.
        long result = (long)(origin/3600000)*3600000;
        return result;
    }

    public static String getTimeZoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset leaves out daylight saving, e.g. GMT+08:00 gives "480".
        long offsetMinutes = tz.getRawOffset() / 60000l;
        return String.valueOf(offsetMinutes);
    }

    /**
     * 按距当前的时间间隔显示为刚刚、几分钟前、几小时前等形式
     *
     * @param context 上下文环境
     * @param millis 毫秒时间
     * @return 显示文字，超过30天时为空字符串
     */
    public static String formatTimeAgo(Context context, long millis) {
        // A future time gives a negative diff and matches no range, so it falls through to the
        // date-and-time text.
        long diff = getNowMillis() - millis;
        String s;
        if (diff > 0 && diff < 60*1000) {
            s = context.getResources().getString(R.string.home_page_msg_time_just);
            return s;
        }

        if (diff > 60*1000 && diff < 60*60*1000) {
            // Whole minutes, truncated, so 150,000 ms gives 2.
            int a = (int)(diff / (60*1000));
            s = context.getResources().getString(R.string.home_page_msg_time_minute, a);
            return s;
        }

        if (diff > 60*60*1000 && diff < 24*60*60*1000) {
            int a = (int)(diff / (60*60*1000));
            s = context.getResources().getString(R.string.home_page_msg_time_hour, a);
            return s;
        }

        if (diff > 24*60*60*1000 && diff < 5*24*60*60*1000) {
            int a = (int)(diff / (24*60*60*1000));
            s = context.getResources().getString(R.string.home_page_msg_time_day, a);
            return s;
        }

        // Diffs from 5 up to 30 days, and exact boundary values such as 60,000 ms, pass every test
        // above and reach the date-and-time text below.
        if (diff > 30L*24*60*60*1000) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Joins the month-day and HH:mm parts with no separator.
        String[] dateAndTime = splitDateAndTime(context, millis);
        if (dateAndTime.length > 0) {
            for (String timeStr : dateAndTime) {
                sb.append(timeStr);
            }
        }
        return sb.toString();
    }
}
