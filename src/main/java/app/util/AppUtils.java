package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AppPreferences;

/** The app's shared helpers, once for all the screens. */
public class AppUtils {

    public static SharedPreferences getPreferences(Context context) {
        return new AppPreferences(context);
    }
}
