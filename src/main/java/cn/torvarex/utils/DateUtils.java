/*
 * Converts date strings and Calendars between fixed SimpleDateFormat patterns for display, and
 * decides whether a yyyy-MM billing cycle counts as current. Each method builds its own formatter
 * per call, and most catch parse errors and fall back to an empty string or to the input
 * unchanged. handlerCycleIsCurrent relies on billsDateMonth to pull the month number out of its
 * input.
 */
package cn.torvarex.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 将Calendar格式化为yyyy-MM-dd
     */
    public static String dateFormate(Calendar calendar) {
        // A null calendar yields the empty string rather than an exception.
        Date date = null;
        String dateString = "";
        if (calendar != null) {
            date = calendar.getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            dateString = df.format(date);
        }

        return dateString;
    }

    /**
     * 字符串的日期格式的计算
     */
    public static String dateFormat(String dateString, String dateFormat) {
        // Input must match "yyyy-MM-dd HH:mm:ss"; HH is the 24-hour field. Returns "" on any
        // parse failure.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date data = df.parse(dateString);
            // An invalid target pattern throws IllegalArgumentException, which is not caught here
            // and reaches the caller.
            DateFormat dd = new SimpleDateFormat(dateFormat);
            if (dd != null) {
                return dd.format(data);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期格式化，当年的日期不显示年份
     */
    public static String customFormatDate(String date) {
        try {
            // A null date throws NullPointerException and input shorter than 10 characters throws
            // StringIndexOutOfBoundsException; both are caught and the input, trimmed if possible,
            // is returned as is.
            date = date.trim();
            String dateYear = date.substring(0, 4);
            String currentYear = Calendar.getInstance().get(Calendar.YEAR) + "";
            if (!TextUtils.isEmpty(dateYear) && currentYear.equals(dateYear)) {// 不显示年份
                // Keeps characters 5 to 9, dropping the year and its dash, so a current-year
                // "yyyy-MM-dd HH:mm" string becomes "MM-dd".
                date = date.substring(5, 10);
            } else {// 显示年份
                date = date.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }


    /**
     * 账单日期分割
     */
    public static String billsDate(String startDay, String endDay) {
        String dateString = "";
        try {
            // Both days must parse as yyyy-MM-dd and the result has the form "( MM.dd-MM.dd )"; if
            // either parse fails the whole result is the empty string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df = new SimpleDateFormat("MM.dd");
            Date date1 = format.parse(startDay);
            String startDate = df.format(date1);
            Date date2 = format.parse(endDay);
            String endDate = df.format(date2);

            dateString = "( " + startDate + "-" + endDate + " )";
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * yyyy-MM-dd 转为 MM/dd
     */
    public static String billsDate2(String date) {
        String dateString = "";
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df = new SimpleDateFormat("MM/dd");
            Date data = format.parse(date);
            dateString = df.format(data);
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * yyyy-MM 取月份
     */
    public static String billsDateMonth(String date) {
        String dateString = "";
        try {

            // Gives the two-digit month, e.g. "03"; handlerCycleIsCurrent parses it with
            // Integer.parseInt, which yields 3.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat df = new SimpleDateFormat("MM");
            Date data = format.parse(date);
            dateString = df.format(data);
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * yyyy-MM 取年份
     */
    public static String billsDateYear(String date) {
        String dateString = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat df = new SimpleDateFormat("yyyy");
            Date data = format.parse(date);
            dateString = df.format(data);
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * yyyy-MM-dd 转为中文日期，解析失败时返回原字符串
     */
    public static String getDateFormat(String date) {
        String dateString = date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
            Date data = format.parse(date);
            dateString = df.format(data);
        } catch (Exception e) {
        }
        return dateString;
    }

    /**
     * True when the cycle's year equals the current year and its 1-based month is not smaller than
     * the 0-based Calendar.MONTH. Example: in May currentMonth is 4; cycle month 04 gives 4 < 4
     * false, so it is current, while 03 gives 3 < 4 and is not. Any other year, or input whose
     * year or month cannot be parsed, returns false.
     */
    public static boolean handlerCycleIsCurrent(String date) {
        boolean isCurrent = true;
        int currentMonth = -1;
        int currentYear = -1;

        int cycleMonth = -1;
        int cycleYear = -1;

        try {
            Calendar cal = Calendar.getInstance();
            currentMonth = cal.get(Calendar.MONTH);
            currentYear = cal.get(Calendar.YEAR);//这里不用加一

            cycleYear = Integer.parseInt(date.substring(0, 4));
            // If billsDateMonth fails it returns "", so parseInt throws NumberFormatException and
            // the catch returns false.
            cycleMonth = Integer.parseInt(billsDateMonth(date));

            if (cycleYear == currentYear) {
                if (cycleMonth < currentMonth && (currentMonth != 0 || cycleMonth != 12)) {
                    isCurrent = false;
                }

            } else {
                isCurrent = false;
            }

        } catch (Exception e) {
            return false;
        }
        return isCurrent;
    }

    public static String dateFormat3(String applydate) {
        try{
            // Turns compact yyyyMMdd into yyyy-MM-dd; on a parse failure, including null input,
            // the input is returned unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date data = format.parse(applydate);
            return df.format(data);
        }catch(Exception e){

        }
        return applydate;
    }
}
