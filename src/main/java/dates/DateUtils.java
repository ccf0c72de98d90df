package dates;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's date in the "yyyy-MM-dd" form that the bet rows' times start with. */
public class DateUtils {

    public static String today() {
        // Locale.US keeps the digits Latin whatever the device language. The device's time zone
        // decides the day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
