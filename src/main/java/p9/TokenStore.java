package p9;

import android.content.Context;

import app.util.AppUtils;

/** Keeps the device's messaging token, which sign-in and sign-up send to the backend. */
public class TokenStore {
    private final Context context;

    private TokenStore(Context context) {
        // The application context is kept, so a store never holds on to a screen.
        this.context = context.getApplicationContext();
    }

    public static TokenStore getInstance(Context context) {
        // Each call makes a new store; the token lives only in the preferences, so all stores
        // agree.
        return new TokenStore(context);
    }

    public String getToken() {
        // Null until a token has been saved.
        return AppUtils.getPreferences(context).getString("sp_firebase_token", null);
    }

    public void saveToken(String token) {
        AppUtils.getPreferences(context).edit().putString("sp_firebase_token", token).apply();
    }
}
