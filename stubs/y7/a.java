// Stand-in: com.google.firebase.messaging.FirebaseMessaging (firebase-messaging, not served) under the older build's minified name; hands on to the FirebaseMessaging stand-in.
package y7;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class a {
    private final FirebaseMessaging messaging;

    private a(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    // getInstance
    public static a a() {
        return new a(FirebaseMessaging.getInstance());
    }

    // subscribeToTopic
    public Task<Void> b(String topic) {
        return messaging.subscribeToTopic(topic);
    }
}
