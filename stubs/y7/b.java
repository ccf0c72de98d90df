// Stand-in: com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served) under the older build's minified name; hands on to the RemoteMessage stand-in.
package y7;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class b extends RemoteMessage {
    // the message's bundle
    public final Bundle j;

    public b(Bundle bundle) {
        super(bundle);
        this.j = bundle;
    }

    // getData
    public Map<String, String> c() {
        return getData();
    }

    // getNotification
    public a d() {
        Notification notification = getNotification();
        return notification == null ? null : new a(notification);
    }

    // RemoteMessage.Notification as this build reads it (the code never names this type)
    public static final class a {
        // title
        public final String a;
        // body
        public final String b;

        a(Notification notification) {
            this.a = notification.getTitle();
            this.b = notification.getBody();
        }
    }
}
