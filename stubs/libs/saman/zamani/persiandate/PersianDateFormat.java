/*
 * Stand-in for PersianDate's saman.zamani.persiandate.PersianDateFormat (com.github.samanzamani:PersianDate,
 * served by JitPack only, not here). Pattern letters as in the library: Y four-digit year, m
 * two-digit month, d two-digit day; any other character is copied. Only the members the app calls.
 */
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {

    private final String pattern;

    /** The library's default pattern also spells out the weekday, month name and time; this gives the date. */
    public PersianDateFormat() {
        this("Y/m/d");
    }

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder result = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y':
                    result.append(date.getShYear());
                    break;
                case 'm':
                    result.append(String.format(Locale.US, "%02d", date.getShMonth()));
                    break;
                case 'd':
                    result.append(String.format(Locale.US, "%02d", date.getShDay()));
                    break;
                default:
                    result.append(c);
            }
        }
        return result.toString();
    }
}
