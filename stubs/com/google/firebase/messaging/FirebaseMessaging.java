// Stand-in: com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served); no network: the token is made on this device and topic subscriptions complete at once. Also carries the member names this code uses.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    // the topics-subscriber task: here it holds this instance, which subscribes topics itself
    public final p5.i_2<FirebaseMessaging> j = new p5.i_2<>(Tasks.forResult(this));

    // the instance-id internal; none is present, so tokens come through the executor h
    public final g8.a_2 b = null;

    // the init executor; making a token needs no network, so its work runs at once
    public final Executor h = Runnable::run;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    // getInstance
    public static FirebaseMessaging c() {
        return getInstance();
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
