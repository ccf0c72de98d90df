// Stand-in: com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served) under the minified name this code uses; hands on to the RemoteMessage stand-in.
package o8;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class q0_2 extends RemoteMessage {
    // the message's bundle
    public final Bundle j;

    public q0_2(Bundle bundle) {
        super(bundle);
        this.j = bundle;
    }

    // getData
    public Map<String, String> d() {
        return getData();
    }

    // getNotification
    public a_2 k() {
        Notification notification = getNotification();
        return notification == null ? null : new a_2(notification);
    }

    // RemoteMessage.Notification as this build reads it (the code never names this type)
    public static final class a_2 {
        // body
        public final String a;

        a_2(Notification notification) {
            this.a = notification.getBody();
        }
    }
}
