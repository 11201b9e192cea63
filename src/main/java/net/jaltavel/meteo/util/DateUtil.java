/*
 * Turns calendar values into display strings taken from the app's string resources, so the wording
 * follows the resources chosen for the device locale. getCurrentDate fills the current_date format
 * with today's weekday name, day number and month name. The other methods map Calendar constants,
 * or a dashed date string, to full or short names. A value that matches no case gives an empty
 * string rather than an error.
 */
package net.jaltavel.meteo.util;

import android.content.Context;

import java.util.Calendar;

import net.jaltavel.meteo.R;

public class DateUtil {
    public static String getCurrentDate(Context context) {
        Calendar calendar = Calendar.getInstance();

        // DAY_OF_MONTH is 1-based while MONTH is 0-based; the month is passed on as the raw
        // Calendar value that getMonthDescription expects.
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);

        // The day number becomes text by concatenation; the order of the three arguments must
        // match the placeholders in R.string.current_date.
        return context.getString(R.string.current_date, getDayOfWeekDescription(context, calendar.get(Calendar.DAY_OF_WEEK)), "" + dayOfMonth, getMonthDescription(context, month));
    }

    /**
     * Expects Calendar.SUNDAY (1) to Calendar.SATURDAY (7); 0 or 8 falls through every case and
     * returns an empty string.
     */
    public static String getDayOfWeekDescription(Context context, int dayOfWeek) {
        String dayDesc = "";

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayDesc = context.getString(R.string.sunday);
                break;

            case Calendar.MONDAY:
                dayDesc = context.getString(R.string.monday);
                break;

            case Calendar.TUESDAY:
                dayDesc = context.getString(R.string.tuesday);
                break;

            case Calendar.WEDNESDAY:
                dayDesc = context.getString(R.string.wednesday);
                break;

            case Calendar.THURSDAY:
                dayDesc = context.getString(R.string.thursday);
                break;

            case Calendar.FRIDAY:
                dayDesc = context.getString(R.string.friday);
                break;

            case Calendar.SATURDAY:
                dayDesc = context.getString(R.string.saturday);
                break;
        }

        return dayDesc;
    }

    /**
     * Expects Calendar.JANUARY (0) to Calendar.DECEMBER (11), not 1 to 12. A value of 12 matches
     * nothing and returns an empty string, and a 1-based month such as 3 names the following
     * month, April.
     */
    public static String getMonthDescription(Context context, int month) {
        String monthDesc = "";

        switch (month) {
            case Calendar.JANUARY:
                monthDesc = context.getString(R.string.january);
                break;

            case Calendar.FEBRUARY:
                monthDesc = context.getString(R.string.february);
                break;

            case Calendar.MARCH:
                monthDesc = context.getString(R.string.march);
                break;

            case Calendar.APRIL:
                monthDesc = context.getString(R.string.april);
                break;

            case Calendar.MAY:
                monthDesc = context.getString(R.string.may);
                break;

            case Calendar.JUNE:
                monthDesc = context.getString(R.string.june);
                break;

            case Calendar.JULY:
                monthDesc = context.getString(R.string.july);
                break;

            case Calendar.AUGUST:
                monthDesc = context.getString(R.string.august);
                break;

            case Calendar.SEPTEMBER:
                monthDesc = context.getString(R.string.september);
                break;

            case Calendar.OCTOBER:
                monthDesc = context.getString(R.string.october);
                break;

            case Calendar.NOVEMBER:
                monthDesc = context.getString(R.string.november);
                break;

            case Calendar.DECEMBER:
                monthDesc = context.getString(R.string.december);
                break;
        }

        return monthDesc;
    }

    /**
     * Takes year-month-day text with the month counted from 1; the split must give exactly three
     * parts, otherwise the result is empty and nothing is parsed.
     */
    public static String getDayOfWeekShortDescription(Context context, String strDate) {
        String desc = "";

        String[] arrDate = strDate.split("-");
        if (arrDate.length == 3) {
            try {
                // Starts from the current time, so only the date fields change. Calendar is
                // lenient by default, so a day of 32 rolls into the next month instead of failing.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.parseInt(arrDate[0]));
                // Subtracting one converts the text month to Calendar's 0-based month: "3" becomes
                // 2, MARCH.
                calendar.set(Calendar.MONTH, Integer.parseInt(arrDate[1]) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(arrDate[2]));

                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        desc = context.getString(R.string.sunday_short);
                        break;

                    case Calendar.MONDAY:
                        desc = context.getString(R.string.monday_short);
                        break;

                    case Calendar.TUESDAY:
                        desc = context.getString(R.string.tuesday_short);
                        break;

                    case Calendar.WEDNESDAY:
                        desc = context.getString(R.string.wednesday_short);
                        break;

                    case Calendar.THURSDAY:
                        desc = context.getString(R.string.thursday_short);
                        break;

                    case Calendar.FRIDAY:
                        desc = context.getString(R.string.friday_short);
                        break;

                    case Calendar.SATURDAY:
                        desc = context.getString(R.string.saturday_short);
                        break;
                }
            } catch (Exception e) {
                // A part that is not a plain integer, such as a day followed by a time, makes
                // parseInt throw and yields an empty string.
                desc = "";
            }
        }

        return desc;
    }
}
