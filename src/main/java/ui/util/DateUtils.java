/*
 * Date formatting and parsing with a SimpleDateFormat built per call, a relative timestamp string,
 * a same-day minute-gap test and a check of whether the clock time lies in a daily window.
 * formatRelative builds on formatDateInDefaultZone. isTimeInRange formats the current time through
 * formatNow and parses it back with the same pattern, so all three compared times keep only the
 * pattern's fields.
 */
package ui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateUtils {

    public static  String formatDate(Date date,String format){
        // A new formatter per call means no formatter state is shared between callers or threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static  String formatDateInDefaultZone(Date date,String format){
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // Any exception, such as a bad pattern or a null date, yields an empty string instead
            // of propagating.
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            return simpleDateFormat.format(date);
        }catch (Exception x){
            return "";
        }
    }

    public static Date parseDateOrDefault(String stringDate,String format,Date def){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date_ = def;
        try {
            // Only ParseException is caught and falls back to def; other exceptions propagate.
            date_ = simpleDateFormat.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_;
    }
    public static Date parseDate(String stringDate, String format){
        // An unparsable string yields the current time.
        return  parseDateOrDefault(stringDate,format,new Date());
    }

    public static String formatRelative(Date time, boolean withTime) {
        String outString = "";
        try {
            GregorianCalendar now = new GregorianCalendar();
            now.setTime(new Date());
            int nowYear = now.get(Calendar.YEAR);
            int nowMonth = now.get( Calendar.MONTH) +1;
            int nowDay = now.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar d = new GregorianCalendar();
            d.setTime(time);
            int year = d.get(Calendar.YEAR);
            int month = d.get(Calendar.MONTH) +1;
            int day = d.get(Calendar.DAY_OF_MONTH);
            String parseHourMinutesString = "";
            // The " HH:mm" suffix is added only for days other than today, since today's branch
            // already shows the time alone.
            if (withTime) {
                parseHourMinutesString = " " + formatDateInDefaultZone(time, "HH:mm");
            }
            // Today gives "HH:mm", another day this year gives "M/d" plus the optional time, and
            // another year gives "yyyy/M/d" plus the optional time. Exceptions, e.g. a null time,
            // leave the empty string.
            if (nowYear == year) {//1. same year

                long nowMillis = now.getTimeInMillis();
                long dMillis = d.getTimeInMillis();
                if (nowMonth == month && nowDay == day) {
                    outString = formatDateInDefaultZone(time, "HH:mm");
                } else {
                    outString = formatDateInDefaultZone(time, "M/d") + parseHourMinutesString;
                }
            } else {//2. other year
                outString = formatDateInDefaultZone(time, "yyyy/M/d") + parseHourMinutesString;
            }
        } catch (Exception e) {
            System.err.println("计算出错：" + e.getMessage());
        }
        return outString;
    }

    // 同一天且 time 减 now 小于 minutes 分钟时返回 false，否则返回 true
    public static boolean isMinutesApart(Date now,Date time,int minutes) {
        // Stays true unless both dates fall on the same calendar day and time minus now is under
        // minutes times 60000 ms.
        boolean outIsApart = true;
        try {
            GregorianCalendar d = new GregorianCalendar();
            d.setTime(time);
            int year = d.get(Calendar.YEAR);
            int month = d.get(Calendar.MONTH) +1;
            int day = d.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar nowGregorianCalendar = new GregorianCalendar();
            nowGregorianCalendar.setTime(now);
            int nowYear = nowGregorianCalendar.get(Calendar.YEAR);
            int nowMonth = nowGregorianCalendar.get( Calendar.MONTH) +1;
            int nowDay = nowGregorianCalendar.get(Calendar.DAY_OF_MONTH);
            if (nowYear == year) {
                long nowMillis = d.getTimeInMillis();
                // With minutes = 5, a time 3 minutes after now gives 180000 < 300000, so false; a
                // time earlier the same day gives a negative offset and is also false.
                long offsetMillis = nowMillis - nowGregorianCalendar.getTimeInMillis();
                //1 分钟
                int m1 = 1 * 60 * 1000;
                if (nowMonth == month && nowDay == day && offsetMillis < m1*minutes) {
                    outIsApart = false;
                }
            }
        } catch (Exception e) {
            System.err.println("计算出错：" + e.getMessage());
        }
        return outIsApart;
    }

    public static String formatNow(String format){
        return formatDate(new Date(),format);
    }

    /**
     * 判断是否在时间范围内
     * @param startHourMinute "16:28"
     * @param endHourMinute "22:18"
     * @param format 时间格式
     * @return 当前时间是否在范围内
     */
    public static boolean isTimeInRange(String startHourMinute, String endHourMinute, String format) {
        // Parsing all three strings with the same pattern drops the date fields for a pattern like
        // "HH:mm", so only clock times are compared; any parse failure returns false.
        SimpleDateFormat df = new SimpleDateFormat(format);
        Date st = null;
        Date et = null;
        Date now = null;
        try {
            st = df.parse(startHourMinute);
            et = df.parse(endHourMinute);
            now = df.parse(formatNow(format));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // A start after the end, e.g. "22:00" to "06:00", is a window across midnight: only times
        // strictly between end and start are outside.
        if (st.after(et)) {
            if (now.before(st) && now.after(et)) {
                return false;
            }
            return true;
        } else {
            // In a same-day window both ends count as inside, since only strictly before start or
            // after end is rejected.
            return now.before(st) || now.after(et) ? false : true;
        }
    }
}
