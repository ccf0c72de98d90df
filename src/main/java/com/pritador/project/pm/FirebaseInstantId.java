/*
 * On each new messaging token, fetches the token from FirebaseInstanceId instead of using the
 * argument. It then broadcasts "token_broadcast", saves the token through TokenStore, and calls
 * y7.a.a().b with "news".
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import p9.TokenStore;

public class FirebaseInstantId extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("Rese", "Refreshed token: " + refreshedToken);
        getApplicationContext().sendBroadcast(new Intent("token_broadcast"));
        TokenStore.getInstance(getApplicationContext()).saveToken(refreshedToken);
        y7.a.a().b("news");
        System.out.println("refreshedToken" + refreshedToken);
    }}
