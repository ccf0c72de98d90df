package app.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/** The app's one Retrofit client, against the backend that the base_url setting names. */
public class ViewModelHelper {
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient(Context context) {
        if (retrofit == null) {
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .client(new OkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    // Callbacks reach the screens on the main thread, as on a device.
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }

    /** Whether a value the backend sent is the text "null". */
    public static boolean isInvalidText(String text) {
        return "null".equalsIgnoreCase(text);
    }
}
