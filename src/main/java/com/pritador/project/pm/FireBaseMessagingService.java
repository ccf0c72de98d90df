package com.pritador.project.pm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritador.game.seven.R;

import java.util.Objects;

import y7.b;

public class FireBaseMessagingService extends FirebaseMessagingService {

    public FireBaseMessagingService() {
    }

    @Override
    public void onMessageReceived(b remoteMessage){

        // Reads "from" straight from the bundle field of the message.
        Log.d("FCM Example massege", "From: " + remoteMessage.j.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.c().size() > 0) {


            Log.d("FCM Example massege", "Message data payload: " + remoteMessage.c());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.d() != null) {

            Log.d("FCM Example massege", "Message Notification Body: " + remoteMessage.d().b);

        }

        int currentapiVersion = Build.VERSION.SDK_INT;

        // Messages with only a data payload and no notification payload are not posted as a
        // notification.
        if (remoteMessage.d() == null) {
            return;
        }
        String title= Objects.requireNonNull(remoteMessage.d()).a;

        String msg = remoteMessage.d().b;


        NotificationManager notificationManager = (NotificationManager)  getSystemService(NOTIFICATION_SERVICE);


       /* Only for OREO and above*/
        if (currentapiVersion >= Build.VERSION_CODES.O){
            // Channels exist only from API 26 onward. Creating the same id again is harmless, so
            // doing it on every message is fine.
            NotificationChannel notificationChannel = new NotificationChannel("YOUR_CHANNEL_ID", "YOUR_CHANNEL_NAME",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");

            notificationManager.createNotificationChannel(notificationChannel);

        }
         NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(),"YOUR_CHANNEL_ID");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(msg);
        notificationBuilder.setAutoCancel(true);


        Intent intentYes = new Intent();
        intentYes.setAction("YES_ACTION");
        // Request code 12345 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every
        // message; from Android 12 one of FLAG_IMMUTABLE and FLAG_MUTABLE is required.
        PendingIntent pendingIntentYes = PendingIntent.getBroadcast(this, 12345, intentYes, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The "YES_ACTION" broadcast is sent when the notification is tapped.
        notificationBuilder.setContentIntent(pendingIntentYes);

        /* Finally Building and issuing the notification*/
        notificationManager.notify(0, notificationBuilder.build());
    }

}
