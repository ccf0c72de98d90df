package app.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Shared text, intent and client set-up helpers of the screens. */
public class StringUtils {

    /** Sets the interceptor's level and starts a client builder with it. */
    public static cb.e0_2.a_2 loggingClientBuilder(rb.a_2 logger, rb.a_2.a_3 level, rb.a_2 interceptor) {
        logger.b(level);
        return new cb.e0_2.a_2().a(interceptor);
    }

    public static OkHttpClient.Builder loggingClientBuilder(HttpLoggingInterceptor logger, HttpLoggingInterceptor.Level level,
            HttpLoggingInterceptor interceptor) {
        logger.setLevel(level);
        return new OkHttpClient.Builder().addInterceptor(interceptor);
    }

    /** The first list's entries, then the second's. */
    public static ArrayList mergeLists(ArrayList first, ArrayList second) {
        ArrayList merged = new ArrayList(first);
        merged.addAll(second);
        return merged;
    }

    public static xb.o_2.b_2 retrofitBuilder(String baseUrl) {
        return new xb.o_2.b_2().b(baseUrl);
    }

    /** Adds the scalars converter to the builder's list and makes the Gson converter to follow it. */
    public static yb.a_2 createConverterFactory(List<Converter.Factory> factories, zb.k_2 scalars, s8.e_2 gson) {
        factories.add(scalars);
        return new yb.a_2(gson);
    }

    public static GsonConverterFactory createConverterFactory(List<Converter.Factory> factories, ScalarsConverterFactory scalars,
            Gson gson) {
        factories.add(scalars);
        return GsonConverterFactory.create(gson);
    }

    /** The older build's set-up (ga names): adds the scalars converter and makes the Gson converter to follow it. */
    public static ha.a createConverterFactory(List<Converter.Factory> factories, ia.k_2 scalars, a8.e_2 gson) {
        factories.add(scalars);
        return new ha.a(gson);
    }

    /** Adds the Gson converter after the scalars one, builds the client with the OkHttp client and creates the service. */
    public static Object createService(List<Converter.Factory> factories, ha.a gson, ga.o_2.b builder, l9.e0_2 client,
            Class<?> service) {
        factories.add(gson);
        return builder.c(client).b().b(service);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder startBuilder(int number, String separator) {
        return new StringBuilder().append(number).append(separator);
    }

    /** Appends the formatted value and a separator; answers the locale for the next part. */
    public static Locale appendFormatted(Locale locale, String format, Object[] args, StringBuilder builder, String separator) {
        builder.append(String.format(locale, format, args)).append(separator);
        return locale;
    }

    /** Appends the formatted value and answers the whole text. */
    public static String appendFormatted(Locale locale, String format, Object[] args, StringBuilder builder) {
        return builder.append(String.format(locale, format, args)).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int number, String text) {
        return builder.append(number).append(text).toString();
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static int readAmount(EditText editText) {
        return Integer.parseInt(editText.getText().toString());
    }

    public static void putString(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /** Points the intent at this app's package (e.g. its settings page) and starts it. */
    public static void startWithPackageUri(Activity activity, String scheme, String fragment, Intent data, Intent intent) {
        data.setData(Uri.fromParts(scheme, activity.getPackageName(), fragment));
        activity.startActivity(intent);
    }
}
