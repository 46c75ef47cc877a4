package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Turns the server's timestamps into the text the lists show. */
public class DateUtils {

    /**
     * parse(String) may stop after the seconds and ignore any text that follows, such as fractions
     * or a zone. Other input throws ParseException.
     */
    public static Date parse(String timestamp) throws ParseException {
        // A new format on every call, because SimpleDateFormat must not be shared between threads.
        // Locale.ENGLISH keeps digits and AM/PM the same on every device.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(timestamp);
    }

    public static String format(Date date) {
        // Day-month-year, then a line break and a 12-hour time with AM/PM, read in the device's
        // time zone.
        return new SimpleDateFormat("dd-MM-yyyy\nhh:mm aa", Locale.ENGLISH).format(date);
    }
}
