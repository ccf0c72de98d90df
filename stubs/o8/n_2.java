// Stand-in: the firebase-messaging (not served) lambda that fetches the token into a TaskCompletionSource, under the minified name this code uses.
package o8;

import com.google.firebase.messaging.FirebaseMessaging;

public final class n_2 implements Runnable {
    private final FirebaseMessaging messaging;
    private final p5.j_2<String> tokenSource;

    public n_2(FirebaseMessaging messaging, p5.j_2<String> tokenSource) {
        this.messaging = messaging;
        this.tokenSource = tokenSource;
    }

    // The stand-in's token task is complete from the start.
    @Override
    public void run() {
        tokenSource.setResult(messaging.getToken().getResult());
    }
}
