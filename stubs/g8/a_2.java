// Stand-in: com.google.firebase.iid.internal.FirebaseInstanceIdInternal (firebase-messaging, not served) under the minified name this code uses.
package g8;

public interface a_2 {
    // getTokenTask
    p5.i_2<String> b();
}
