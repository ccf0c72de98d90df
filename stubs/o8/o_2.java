// Stand-in: the firebase-messaging (not served) lambda that subscribes a topic once the topics subscriber is ready, under the minified name this code uses.
package o8;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public final class o_2 implements SuccessContinuation<FirebaseMessaging, Void> {
    private final String topic;

    public o_2(String topic) {
        this.topic = topic;
    }

    @Override
    public Task<Void> then(FirebaseMessaging messaging) {
        return messaging.subscribeToTopic(topic);
    }
}
