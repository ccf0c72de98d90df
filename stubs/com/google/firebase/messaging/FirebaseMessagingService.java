// Stand-in: com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served): a Service that hands a delivered message or a new token to its callbacks, bridged to the callback names this code overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    // Callbacks run off the main thread, as in the real service (subclasses download images there).
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(() -> {
            String action = intent == null ? null : intent.getAction();
            if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
                Bundle extras = intent.getExtras();
                // Every RECEIVE intent reaches onMessageReceived here, while Firebase routes
                // deleted_messages and send events elsewhere and skips duplicate message ids.
                onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
                onNewToken(intent.getStringExtra("token"));
            }
            stopSelfResult(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    public void onMessageReceived(RemoteMessage message) {
        e(new o8.q0_2(message.bundle));
        onMessageReceived(new y7.b(message.bundle));
    }

    public void onNewToken(String token) {
        g(token);
    }

    // onMessageReceived, under the name the newer build overrides
    public void e(o8.q0_2 message) {
    }

    // onNewToken, under the name the newer build overrides
    public void g(String token) {
    }

    // onMessageReceived with the older build's message type
    public void onMessageReceived(y7.b message) {
    }
}
