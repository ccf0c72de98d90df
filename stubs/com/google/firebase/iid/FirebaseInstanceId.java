// Stand-in: com.google.firebase.iid.FirebaseInstanceId (firebase-iid, not served): hands out the token that the FirebaseMessaging stand-in made on this device.
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    // The stand-in's token task is complete from the start.
    public String getToken() {
        // Never null, unlike Firebase, which gives null before registration.
        return FirebaseMessaging.getInstance().getToken().getResult();
    }
}
