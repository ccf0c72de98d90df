/*
 * A service that can be both bound and started; it logs each lifecycle call and prepares an
 * ApiService once in onCreate. onBind returns the same empty LocalBinder to every client.
 * onStartCommand returns START_STICKY, so the system recreates the service after killing it.
 */
package com.pritador.project.pm;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.c_2;
import s8.e_2;
import s8.x_2;

import u8.o_2;

import app.network.ApiService;

import app.common.StringUtils;

import app.client.ViewModelHelper;

public class SessionService extends Service {

    public String tag = "SessionService";
    /**
     * The Handler is created during construction, so it is tied to the looper of the thread that
     * builds the service.
     */
    public Handler handler = new Handler();
    public ApiService apiService;
    /**
     * One binder instance is shared by all binds; LocalBinder adds nothing to Binder, so clients
     * receive only that object.
     */
    public IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {

        Log.d(tag, "onCreate()");
        HttpLoggingInterceptor log = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(log,
                HttpLoggingInterceptor.Level.NONE, log);

        OkHttpClient client = httpClient.build();

        o_2 excluder = o_2.l;

        x_2 longPolicy = x_2.DEFAULT;
        c_2 namingPolicy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, factories);

        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        apiService = ViewModelHelper.getClient(this)
                .create(ApiService.class);

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(tag, "onBind()");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(tag, "onUnbind()");
        // Returns the default false, so later binds do not trigger onRebind.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(tag, "onTaskRemoved()");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to restart the service after it is killed, passing a null
        // intent when no commands are pending.
        return START_STICKY;
    }

    public static class LocalBinder extends Binder {
    }

}
