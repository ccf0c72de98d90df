package app.common;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.gson.Gson;
import com.pritador.project.pm.pojo.DataF;
import com.pritador.project.pm.pojo.DatesResponse;
import com.pritador.project.pm.pojo.Game;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** Shared text, intent and client set-up helpers of the screens. */
public class StringUtils {

    /** Sets the interceptor's level and starts a client builder with it. */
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

    /** A Retrofit builder on the base URL, under the older build's name too. */
    public static ga.o_2.b retrofitBuilder(String baseUrl) {
        ga.o_2.b builder = new ga.o_2.b();
        builder.b(baseUrl);
        return builder;
    }

    /** Adds the converter to the builder's list, sets the client and creates the service. */
    public static <T> T createService(List<Converter.Factory> factories, Converter.Factory converter, xb.o_2.b_2 builder,
            OkHttpClient client, Class<T> service) {
        factories.add(converter);
        builder.c(client);
        return builder.b().b(service);
    }

    /** Adds the scalars converter to the builder's list and makes the Gson converter to follow it. */
    public static yb.a_2 createConverterFactory(List<Converter.Factory> factories, ScalarsConverterFactory scalars, s8.e_2 gson) {
        factories.add(scalars);
        return new yb.a_2(gson);
    }

    public static ha.a createConverterFactory(List<Converter.Factory> factories, ScalarsConverterFactory scalars, a8.e_2 gson) {
        factories.add(scalars);
        return new ha.a(gson);
    }

    public static GsonConverterFactory createConverterFactory(List<Converter.Factory> factories, ScalarsConverterFactory scalars,
            Gson gson) {
        factories.add(scalars);
        return GsonConverterFactory.create(gson);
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

    /** Prints the label and the value on one line. */
    public static void printJoined(String label, String value, PrintStream out) {
        out.println(label + value);
    }

    /** Whether the date's open session is marked closed; logs the session after the text in log. */
    public static boolean isOpenSessionClosed(DatesResponse dates, StringBuilder log, PrintStream out, String closedMarker) {
        out.println(log.append(dates.getGameType1()).toString());
        return dates.getGameType1().equals(closedMarker);
    }

    /** Sets the pick's number and points and puts it in the game entry. */
    public static void fillPick(DataF pick, String number, String points, Game game, DataF entry) {
        pick.setGame(number);
        pick.setMoney(points);
        game.setDataF(entry);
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
