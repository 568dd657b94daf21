/*
 * Date formatting and arithmetic helpers built on SimpleDateFormat and Calendar. They give day,
 * week and month boundaries as strings, format and parse in a shared Chinese locale, make random
 * digit strings, and express the gap between two minute-precision timestamps in several forms.
 * Each call builds its own formatter and calendar, so no formatter state is shared between calls.
 */
package tw.pelrolio.android.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class DateUtils {

    /**
     * Used by every formatter here except the three difference methods, which use the default
     * locale.
     */
    private static Locale locale = Locale.CHINESE;

    /**
     * Type 1 to 6 picks the start or end of today, this week or this month in the default time
     * zone; any other type returns an empty string. Start strings end in 00:00:00.000 and end
     * strings in 23:59:59.000.
     */
    public static String getDateRangeByType(int type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        Calendar calendar = Calendar.getInstance();
        StringBuffer result = new StringBuffer();
        switch (type) {
            case 1: //今天开始时间
                result.append(format.format(calendar.getTime())).append(" 00:00:00.000");
                break;
            case 2: //今天结束时间
                result.append(format.format(calendar.getTime())).append(" 23:59:59.000");
                break;
            case 3: //本周开始时间
                // DAY_OF_WEEK is 1 for Sunday, so this lands on Monday. Wednesday (4) moves back 2
                // days, and Sunday moves back 6 days to this week's Monday.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                result.append(format.format(calendar.getTime())).append(" 00:00:00.000");
                break;
            case 4: //本周结束时间
                // Back to this week's Monday as in case 3, then forward six days to Sunday.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                calendar.add(Calendar.DATE, 6);
                result.append(format.format(calendar.getTime())).append(" 23:59:59.000");
                break;
            case 5: //本月开始时间
                calendar.set(Calendar.DATE, 1);
                result.append(format.format(calendar.getTime())).append(" 00:00:00.000");
                break;
            case 6: //本月结束时间
                // Setting day 1 before adding a month keeps the add from clamping a late day into
                // a shorter month. Stepping back one day then lands on the last day, such as the
                // 29th for February of a leap year.
                calendar.set(Calendar.DATE, 1);
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DATE, -1);
                result.append(format.format(calendar.getTime())).append(" 23:59:59.000");
                break;
        }
        return result.toString();
    }

    public static String getMonthStartTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding zero months changes nothing. The result is the first day of the date's month with
        // 00:00:00 appended, without the milliseconds that getDateRangeByType adds.
        calendar.add(Calendar.MONTH, 0);
        Date startMonth = calendar.getTime();
        GregorianCalendar gcLast = (GregorianCalendar) Calendar.getInstance();
        gcLast.setTime(startMonth);
        gcLast.set(Calendar.DAY_OF_MONTH, 1);
        String monthBegin = format.format(gcLast.getTime());
        return monthBegin + " 00:00:00";
    }

    public static String generateRandomDigits(int length) {
        String data = "";
        // Each position is an independent digit 0 to 9, so leading zeros are kept: length 4 can
        // return 0371. Zero or negative length gives an empty string.
        if (length <= 0) {
            return data;
        }
        Random rm = new Random();
        for (int i = 0; i < length; i++) {
            int rd = rm.nextInt(10);
            data += rd;
        }
        return data;
    }

    public static String formatNow(String pattern) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        return format.format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        return format.format(new Date(millis));
    }

    public static long parseToMillis(String dateTimeStr, String pattern) {
        // Returns 0 when parsing fails, the same value as the epoch itself, so callers cannot tell
        // the two apart.
        long result = 0;
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        try {
            result = format.parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String convertDateFormat(String date, String from, String to) {
        String dateTime = "";
        // Empty input, including the words null and (null), returns an empty string without
        // parsing.
        if (CommonUtils.isStringEmpty(date)) {
            return dateTime;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(to, locale);
        SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat(from,locale);
        try {
            dateTime =  simpleDateFormat.format(simpleDateFormat0.parse(date));
        } catch (Exception e) {
            Log.e("转化错误",e.getMessage());
            // On a parse failure, the epoch, written in a fixed pattern that this call can parse,
            // is formatted into the target pattern instead.
            dateTime = convertDateFormat("1970/01/01 00:00:00","yyyy/MM/dd HH:mm:ss",to);
        }

        return dateTime;
    }

    /**
     * 日期相减
     * @param dateStart ("2016-01-02 11:30")
     * @param dateEnd ("2016-01-02 11:35")
     * @return
     */
    public static long getDaysBetween(String dateStart,String dateEnd)    {
        // Parsed with the default locale and minute precision; a parse failure leaves the result
        // at 0.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        long days = 0;
        try {

            date1 = myFormatter.parse(dateStart);
            Date date2 = myFormatter.parse(dateEnd);

            long diff = date2.getTime() - date1.getTime();

            // Whole days, truncated toward zero: a 47-hour gap gives 1 and a negative 47-hour gap
            // gives -1.
            days = diff / (1000 * 60 * 60 * 24);

            long hours = diff/ (1000 * 60 * 60)-24*days;

            long minutes = (diff/(60*1000))-24*days*60-hours*60;

            long second = diff/1000-24*days*60*60-hours*60*60-minutes*60;

            long mss = diff-24*days*60*60*1000-hours*60*60*1000-minutes*60*1000-second*1000;


            long hour=diff/(60*60*1000);

            String hourString=hour+"";
            long minute=(diff/60000)-60*hour;


        } catch (ParseException e)    {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 计算两个时间的差值, 以最大的单位返回
     * @param date1
     * @param date2
     * @return
     */
    public static String formatTimeDiff(String date1,String date2){
        String diffTimeStr = "";
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = myFormatter.parse(date1);
            endDate = myFormatter.parse(date2);

            // Only the largest unit that is at least one is reported: 90 minutes gives 1小时 and
            // drops the 30 minutes. Both inputs have minute precision, so equal times give 0秒. A
            // parse failure returns an empty string.
            long diff = endDate.getTime() - startDate.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60) - 24 * day;
            long minute = (diff / (60 * 1000)) - 24 * day * 60 - hour * 60;
            long second = diff / 1000 - 24 * day * 60 * 60 - hour * 60 * 60
                    - minute * 60;
            long mss = diff - 24 * day * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                    - minute * 60 * 1000 - second * 1000;

            if(day >= 1){
                diffTimeStr = day+"天";
            }else if(hour >= 1){
                diffTimeStr = hour + "小时";
            }else if(minute >=1){
                diffTimeStr = minute +"分";
            }else{
                diffTimeStr = second+"秒";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return diffTimeStr;
    }

    /**
     * @param date1
     * @param date2
     * @param formatType 0单位以时间衔接 1不做处理其他 以毫秒返回
     * @return
     */
    public static String formatTimeDiffWithMode(String date1, String date2,int formatType) {
        String diffTimeStr = "";
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = myFormatter.parse(date1);
            endDate = myFormatter.parse(date2);

            long diff = endDate.getTime() - startDate.getTime();
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = diff / (1000 * 60 * 60) - 24 * day;
            long minute = (diff / (60 * 1000)) - 24 * day * 60 - hour * 60;
            long second = diff / 1000 - 24 * day * 60 * 60 - hour * 60 * 60
                    - minute * 60;
            long mss = diff - 24 * day * 60 * 60 * 1000 - hour * 60 * 60 * 1000
                    - minute * 60 * 1000 - second * 1000;

            // Type 1 returns the raw millisecond difference. Any other value joins the units from
            // the largest one that is at least one down to minutes, so 26 hours 5 minutes gives
            // 1天2小时5分 and 90 minutes gives 1小时30分.
            if(formatType==1){
                diffTimeStr = ""+diff;
            }else{
                if (day >= 1) {
                    diffTimeStr = day + "天" + hour + "小时" + minute + "分";
                } else if (hour >= 1) {
                    diffTimeStr = hour + "小时" + minute + "分";
                } else if (minute >= 1) {
                    diffTimeStr = minute + "分";
                } else {
                    diffTimeStr = second + "秒";
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diffTimeStr;
    }
}
