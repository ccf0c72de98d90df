package app.helpers;

/**
 * Date helper of the starline result list, which only prints what it returns.
 */
public class DateHelper {
    /** The current time in milliseconds. */
    public static long getDates() {
        return System.currentTimeMillis();
    }
}
