package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Persian texts for a moment in time: how long ago it was (for example "5 دقیقه پیش"), and a
 * server date "yyyy-MM-dd HH:mm:ss" as a Jalali date.
 */
public class TimeAgo {
    private final long time;

    public TimeAgo(long time) {
        this.time = time;
    }

    public String getTimeAgo() {
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "لحظاتی پیش";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + " دقیقه پیش";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + " ساعت پیش";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + " روز پیش";
        }
        if (days < 365) {
            return (days / 30) + " ماه پیش";
        }
        return (days / 365) + " سال پیش";
    }

    /**
     * Gives the Jalali day of the date, for example "2024-07-22 08:00:00" gives "1403/05/01".
     * Text that does not parse is returned as it is.
     */
    public String formatDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.getDefault()).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            JalaliDate jalali = new JalaliDate();
            jalali.setGregorianDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            return jalali.getDate();
        } catch (ParseException e) {
            return date;
        }
    }
}
