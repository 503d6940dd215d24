/*
 * Reformats date strings between fixed SimpleDateFormat patterns and checks a date against the
 * current calendar. Each method builds its own formatters per call, so no formatter state is
 * shared, and most of them return an empty or unchanged string on bad input instead of throwing.
 */
package cn.torvarex.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatter {
    public static String formatShortDate(String fullDate) {
        String shortDate;
        try {
            fullDate = fullDate.trim();
            // 获取年份
            String currentYear = fullDate.substring(0, 4);
            Calendar currentCalendar = Calendar.getInstance();
            int dCurrentYear = currentCalendar.get(Calendar.YEAR);

            if (!TextUtils
                    .isEmpty(currentYear)
                    && String.valueOf(dCurrentYear).equals(
                    currentYear)) {

                // Input is expected as yyyy-MM-dd..., so characters 5 to 9 give "MM-dd" when the
                // year is the current one; for any other year the first 10 characters give
                // "yyyy-MM-dd".
                shortDate = fullDate.substring(5, 10);
            } else {
                shortDate = fullDate.substring(0, 10);
            }
        } catch (Exception e) {
            // Input shorter than 10 characters makes substring throw, and the trimmed input comes
            // back unchanged; null input ends here too and returns null.
            shortDate = fullDate;
            e.printStackTrace();
        }

        return shortDate;
    }

    /** "yyyy-MM-dd" as "yyyy.MM.dd". */
    public static String formatDate(String time) {
        return time.replace("-", ".");
    }

    public static String formatDate(String time, String pattern) {
        SimpleDateFormat formatter1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        try {
            // SimpleDateFormat.parse reads from the start of the string and may leave trailing
            // text unused, but input without a full seconds field fails and yields "".
            Date date = formatter1.parse(time);
            SimpleDateFormat formatter2 = new SimpleDateFormat(pattern);
            if (formatter2 != null) {
                return formatter2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static String formatCalendar(Calendar calendar) {
        if (calendar != null) {
            Date data = calendar.getTime();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            return formatter.format(data);
        } else {
            // A null calendar gives "" rather than an exception.
            return "";
        }
    }

    public static String formatMonthDay(String time) {
        String strTime = "";
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            // Returns "MM/dd" from a yyyy-MM-dd string, or "" if parsing fails.
            Date date = formatter1.parse(time);

            SimpleDateFormat formatter2 = new SimpleDateFormat("MM/dd");
            strTime = formatter2.format(date);
        } catch (Exception e) {
            return strTime;
        }

        return strTime;
    }

    public static String formatDateRange(String bg, String end) {
        String strTime = "";
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("MM.dd");
            Date ebg = formatter1.parse(bg);
            Date eEnd = formatter1.parse(end);

            // Produces "( MM.dd-MM.dd )"; if either bound fails to parse, the whole result is "".
            strTime = "( " + formatter2.format(ebg) + "-"
                    + formatter2.format(eEnd) + " )";
        } catch (Exception e) {
            return strTime;
        }

        return strTime;
    }

    public static String getMonth(String time) {
        String strTime = "";
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM");
            // Because parse accepts a prefix, a full yyyy-MM-dd string also works here and yields
            // its two-digit month.
            Date date = formatter1.parse(time);

            SimpleDateFormat formatter2 = new SimpleDateFormat("MM");
            strTime = formatter2.format(date);
        } catch (Exception e) {
            return strTime;
        }

        return strTime;
    }

    public static String formatChineseDate(String time) {
        String strTime = time;
        try {
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
            Date date = formatter1.parse(time);

            SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy年MM月dd日");
            strTime = formatter2.format(date);
        } catch (Exception e) {
            // Unlike the methods above, a parse failure returns the original input rather than "".
            return strTime;
        }

        return strTime;
    }

    public static boolean isEarlierMonthThisYear(String targetDate) {
        try {
            Calendar currentCalendar = Calendar.getInstance();
            int currentMonth = currentCalendar.get(Calendar.MONTH);
            int currentYear = currentCalendar.get(Calendar.YEAR);

            // The year comes from the first four characters and the month from getMonth; getMonth
            // returns "" on failure, parseInt then throws, and the catch returns false.
            int dayYear = Integer.parseInt(targetDate.substring(0, 4));
            int dayMonth = Integer.parseInt(getMonth(targetDate));

            // Any other year gives false. Within the current year the parsed month (1 to 12) is
            // compared with Calendar.MONTH, which counts from 0, and true results when the parsed
            // month is not below it.
            if (dayYear == currentYear) {
                if (dayMonth < currentMonth) {
                    if (currentMonth == 0 && dayMonth == 12) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

}
