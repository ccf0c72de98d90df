package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.prefs.AppPreferences;

/** The app's shared helpers, once for all the screens. */
public class AppUtils {

    /** The app's preferences (an AppPreferences). */
    public static SharedPreferences getPreferences(Context context) {
        // Every call builds a new AppPreferences.
        return new AppPreferences(context);
    }

    /** The id the backend knows this device by (sent as "macid"). */
    public static String getMacId(Context context) {
        // This is ANDROID_ID, so it is not a network MAC address.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The Authorization header value for a bearer token. */
    public static String authHeader(String token) {
        return "Bearer " + token;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the answer is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isVpnEnabled(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or null capabilities answers false.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isMockLocation(Location location) {
        return location != null && location.isFromMockProvider();
    }

    /** True when every value is there and not empty. */
    public static boolean isNotEmpty(String... values) {
        // A call with no values answers true. A null or "" value anywhere answers false.
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyText(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** An Indian mobile number: ten digits starting with 6 to 9. */
    public static boolean isValidMobile(String mobile) {
        // Exactly ten digits are required. For example, "9876543210" passes, while "5876543210"
        // and "+919876543210" fail.
        return mobile != null && mobile.matches("[6-9]\\d{9}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A whole amount above zero. */
    public static boolean isValidAmount(String amount) {
        // The limit of nine digits keeps parseInt within int range, since 999999999 is the largest
        // value. "0" and "000" fail the > 0 test.
        return amount != null && amount.matches("\\d{1,9}") && Integer.parseInt(amount) > 0;
    }

    public static boolean isMultipleOfTen(String amount) {
        // For example, "150" passes and "155" fails.
        return isValidAmount(amount) && Integer.parseInt(amount) % 10 == 0;
    }

    /** Shows the message on the field and answers false when the field is empty. */
    public static boolean validateRequired(TextInputEditText field, String message) {
        if (TextUtils.isEmpty(field.getText())) {
            field.setError(message);
            return false;
        }
        field.setError(null);
        return true;
    }

    /** Shows the message on the field and answers false when its text does not match the pattern (or, when required, is empty). */
    public static boolean validatePattern(TextInputEditText field, String pattern, String message, boolean required) {
        // A null text counts as empty, and surrounding spaces are ignored.
        String text = field.getText() == null ? "" : field.getText().toString().trim();
        // An empty field that is not required passes and has its error cleared.
        if ((required || !text.isEmpty()) && !text.matches(pattern)) {
            field.setError(message);
            return false;
        }
        field.setError(null);
        return true;
    }

    public static boolean validateIfsc(TextInputEditText field, boolean required, String message) {
        // The pattern is four letters, a 0, then six letters or digits, in either case. For
        // example, "abcd0x1y2z3" passes.
        return validatePattern(field, "^[A-Za-z]{4}0[A-Za-z0-9]{6}$", message, required);
    }

    public static boolean validateAccountNumber(TextInputEditText field, boolean required, String message) {
        // Digits only, from 9 to 18 of them.
        return validatePattern(field, "^\\d{9,18}$", message, required);
    }

    /** Rounds an amount to two decimals for display. */
    public static double formatAmount(double amount) {
        // For example, 10.456 becomes 1045.6, rounds to 1046, and ends as 10.46.
        return Math.round(amount * 100.0) / 100.0;
    }

    /** A countdown as hours, minutes and seconds. */
    public static String formatTime(long millis) {
        // A negative duration shows as 00:00:00. For example, 3725000 ms gives "01:02:05".
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A 24-hour "HH:mm:ss" time as "hh:mm AM". */
    public static String formatTime(String time) throws Exception {
        Date date = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(time);
        // For example, "13:05:00" becomes "01:05 PM".
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }

    /** Milliseconds from now until the given day ("yyyy-MM-dd") and time ("HH:mm:ss"). */
    public static long millisUntil(String day, String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(day + " " + time);
            // The result is negative once the moment has passed.
            return date.getTime() - System.currentTimeMillis();
        } catch (Exception e) {
            // An unparsable day or time answers 0, the same as "now".
            return 0;
        }
    }

    /** Whether the time of day now lies between two "HH:mm:ss" times. */
    public static boolean isWithinTime(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            // Formatting now as HH:mm:ss and parsing it back drops the date, so all three times
            // compare on the same day.
            String now = format.format(Calendar.getInstance().getTime());
            // Both ends are included. When start is later than end, for example 22:00:00 to
            // 02:00:00, the answer is always false.
            return format.parse(now).compareTo(format.parse(start)) >= 0
                    && format.parse(now).compareTo(format.parse(end)) <= 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static int dpToPx(Context context, double dp) {
        // For example, 8 dp at density 2.0 gives 16 px.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Sets a drawable (or colour) resource as the image's background. */
    public static void setBackground(Context context, int resource, ImageView imageView) {
        imageView.setBackground(ContextCompat.getDrawable(context, resource));
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** What every screen shows when a backend call fails. */
    public static void showNetworkError(Context context) {
        Toast.makeText(context, "Something went wrong. Please check your internet connection.", Toast.LENGTH_LONG).show();
    }

    /** Closes every screen of the app. */
    public static void closeApp(Activity activity) {
        activity.finishAffinity();
    }

    /** What the start-up check and the device stored, which outlive a session. */
    private static final String[] DEVICE_KEYS = {"sp_ssl_key", "sp_ssl_key_old", "sp_aes_iv", "sp_aes_secret_key",
            "sp_bazar_token", "sp_firebase_token", "sp_email_google"};

    /** Forgets the signed-in user and starts the app again from its launcher, which then opens the landing screen. */
    public static void logout(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // The kept keys are read from prefs before apply, so they are written back with their old
        // values.
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (String key : DEVICE_KEYS) {
            editor.putString(key, prefs.getString(key, null));
        }
        editor.apply();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK with CLEAR_TASK ends the old task, so Back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
