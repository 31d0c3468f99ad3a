package unnamed;

import java.util.Calendar;
import java.util.Locale;

/**
 * A day of the Persian (Jalali) calendar, set from a Gregorian date. getDate() gives it as
 * "yyyy/MM/dd", the form the goods filters send as the loading day.
 */
public class JalaliDate {
    private static final String[] DAY_NAMES = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};

    private final Calendar gregorian = Calendar.getInstance();
    private int year;
    private int month;
    private int day;

    public JalaliDate() {
        fromCalendar();
    }

    /**
     * month counts from 1 (January) to 12.
     */
    public void setGregorianDate(int year, int month, int day) {
        gregorian.clear();
        gregorian.set(year, month - 1, day);
        fromCalendar();
    }

    /**
     * Moves the date on by one day, across month and year ends.
     */
    public void nextDay() {
        gregorian.add(Calendar.DAY_OF_MONTH, 1);
        fromCalendar();
    }

    public String getDate() {
        return String.format(Locale.US, "%04d/%02d/%02d", year, month, day);
    }

    public String getDayName() {
        return DAY_NAMES[gregorian.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    private void fromCalendar() {
        int gy = gregorian.get(Calendar.YEAR);
        int gm = gregorian.get(Calendar.MONTH) + 1;
        int gd = gregorian.get(Calendar.DAY_OF_MONTH);
        int[] monthStart = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStart[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) jy;
        if (days < 186) {
            month = (int) (1 + days / 31);
            day = (int) (1 + days % 31);
        } else {
            month = (int) (7 + (days - 186) / 30);
            day = (int) (1 + (days - 186) % 30);
        }
    }
}
