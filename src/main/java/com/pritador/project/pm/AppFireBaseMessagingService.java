/*
 * Turns each incoming push message into a notification and keeps a stored token. e() first posts a
 * MessageReceivedEvent on the default EventBus. It then branches on string flags read from the map
 * returned by d(): calling messages become a chat, missed-call or ringing incoming-call
 * notification, and the rest become an image-rich campaign notification or a plain text one. The
 * ringing path also loops a ringtone held in MyApplication's shared mediaPlayer, vibrates, and
 * opens a SocketManager connection that listens for "cutCalling". Every builder posts on channel
 * "YOUR_CHANNEL_ID", created just before use on API 26 and up, and g() hands its string to
 * TokenStore.
 */
package com.pritador.project.pm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritador.game.seven.R;
import com.pritador.project.pm.socket.CallRejectBroadcastReceiver;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.MessageReceivedEvent;
import app.ui.ServiceCleanupCallback;

import o8.q0_2;

import p9.TokenStore;

import s9.SocketManager;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class AppFireBaseMessagingService extends FirebaseMessagingService {

    @Override
    public void e(q0_2 remoteMessage) {
        // The event is posted before any parsing, so subscribers hear of every message, even one
        // that later throws or shows nothing.
        EventBus.getDefault().post(new MessageReceivedEvent());
        Log.d("AppFireBaseMessagingService", "From: " + remoteMessage.j.getString("from"));

        // Check if message contains a data payload.
        if (remoteMessage.d().size() > 0) {
            Log.d("AppFireBaseMessagingService", "Message data payload: " + remoteMessage.d());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.k() != null) {
            Log.d("AppFireBaseMessagingService", "Message Notification Body: " + remoteMessage.k().a);
        }
        // Read once and reused by both non-calling branches for the channel check.
        int currentapiVersion = Build.VERSION.SDK_INT;

        // Boolean.parseBoolean returns true only for a case-insensitive "true", so a missing or
        // null "calling_notification" entry sends the message down the campaign/plain path.
        boolean isCallingNotification = Boolean.parseBoolean((String) remoteMessage.d().get("calling_notification"));
        if (isCallingNotification) {
            try {
                String notificationTime = (String) remoteMessage.d().get("notification_time");

                // Parsing uses the device's default time zone. A missing or malformed
                // "notification_time" makes parse throw, and the catch below only prints the
                // trace, so no notification of any kind is shown, chat included.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH);
                Date parsedDate = sdf.parse(notificationTime);

                long utcTime = parsedDate.getTime();


                long utcNow = System.currentTimeMillis();
                // Age in whole seconds, truncated by integer division. Sent 10999 ms ago gives 10
                // and still rings; 11000 ms ago gives 11 and counts as missed. A sender clock
                // ahead of the device gives a negative diff, which also rings.
                long diff = (utcNow - utcTime) / (1000);

                // Chat messages carry the calling flag too and are told apart by
                // "chat_notification"; their age is never checked.
                boolean isChatNotification = Boolean.parseBoolean((String) remoteMessage.d().get("chat_notification"));
                if(isChatNotification){
                    String ccExecName = (String) remoteMessage.d().get("title");
                    String ccExecMessage = (String) remoteMessage.d().get("body");
                    String ccExecId = (String) remoteMessage.d().get("dp_id");
                    String selfId = (String) remoteMessage.d().get("self_id");

                    showChatNotification(ccExecName, ccExecMessage, selfId);
                }
                else {
                    // A call older than 10 seconds, or one flagged "is_missed_call", becomes a
                    // missed-call notice, so a late-delivered ring never starts the ringtone.
                    if (diff > 10 || Boolean.parseBoolean((String) remoteMessage.d().get("is_missed_call"))) {
                        String ccExecName = (String) remoteMessage.d().get("title");
                        String ccExecMessage = (String) remoteMessage.d().get("body");
                        String ccExecId = (String) remoteMessage.d().get("dp_id");
                        String selfId = (String) remoteMessage.d().get("self_id");

                        showMissedCallNotification(ccExecName, selfId);
                    } else {
                        String ccExecName = (String) remoteMessage.d().get("title");
                        String ccExecMessage = (String) remoteMessage.d().get("body");
                        String ccExecId = (String) remoteMessage.d().get("dp_id");
                        String selfId = (String) remoteMessage.d().get("self_id");

                        // Only this path passes the sender's "dp_id", which ends up in both the
                        // open and the reject intents.
                        showCallNotification(ccExecName, ccExecId, selfId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Any "campaign" value, even an empty string, selects the rich notification; the value
            // itself is not used further.
            String campaignName = (String) remoteMessage.d().get("campaign");
            if (campaignName != null) {

                String notificationTitle = (String) remoteMessage.d().get("title");
                String notificationBody = (String) remoteMessage.d().get("body");
                String imagePath = (String) remoteMessage.d().get("image");
                String soundPath = (String) remoteMessage.d().get("sound");

                // The sound plays directly from whatever URI "sound" holds rather than through the
                // channel. The player releases itself on completion, and a null from
                // MediaPlayer.create (an unplayable URI) just skips playback.
                if (soundPath != null && !soundPath.isEmpty()) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(AppFireBaseMessagingService.this, Uri.parse(soundPath));
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mediaPlayer.start();
                    }
                }

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (currentapiVersion >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel channel = new NotificationChannel(
                            "YOUR_CHANNEL_ID",
                            getString(R.string.app_name), importance);
                    channel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
                    channel.setShowBadge(true);
                    channel.canShowBadge();
                    // Creating a channel whose id already exists updates that channel instead of
                    // adding another, which is why every notification path can repeat this block.
                    notificationManager.createNotificationChannel(channel);
                }
                Bitmap bitmapres = null;
                try {
                    // The image is fetched on the calling thread. A null or bad "image" path or a
                    // failed download is caught and leaves bitmapres null, and the notification is
                    // still posted without a picture.
                    URL url = new URL(imagePath);
                    URLConnection connection = url.openConnection();

                    InputStream input = connection.getInputStream();
                    bitmapres = BitmapFactory.decodeStream(input);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this, SplashScreen.class);
                // Request code 1 with FLAG_UPDATE_CURRENT makes every SplashScreen PendingIntent
                // from this class the same one, refreshed in place. API 31 and up demands an
                // explicit mutability flag, hence FLAG_IMMUTABLE.
                PendingIntent pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID");
                notification.setColor(0x00008000);
                notification.setSmallIcon(R.drawable.noti_icon);
                notification.setContentTitle(notificationTitle);
                notification.setContentText(notificationBody);
                notification.setLargeIcon(bitmapres);

                NotificationCompat.BigPictureStyle bigPictureStyle1 = new NotificationCompat.BigPictureStyle();
                bigPictureStyle1.bigPicture(bitmapres);
                // Passing null hides the large icon while the notification is expanded, so the
                // picture is not shown twice.
                bigPictureStyle1.bigLargeIcon(null);
                notification.setStyle(bigPictureStyle1);
                notification.setAutoCancel(true);
                notification.setDefaults(2);
                notification.setPriority(4);
                notification.setContentIntent(pIntent);
                notification.setFullScreenIntent(pIntent, true);
                // The current millisecond time cast to int changes from one message to the next,
                // so campaign notifications stack instead of replacing each other.
                notificationManager.notify((int) System.currentTimeMillis(), notification.build());

            } else {
                String notificationTitle = (String) remoteMessage.d().get("title");
                String notificationBody = (String) remoteMessage.d().get("body");

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (currentapiVersion >= Build.VERSION_CODES.O) {
                    // Create the NotificationChannel, but only on API 26+ because
                    // the NotificationChannel class is new and not in the support library
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel channel = new NotificationChannel(
                            "YOUR_CHANNEL_ID",
                            getString(R.string.app_name), importance);
                    channel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
                    channel.setShowBadge(true);
                    channel.canShowBadge();
                    notificationManager.createNotificationChannel(channel);
                }

                Intent intent = new Intent(this, SplashScreen.class);
                PendingIntent pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID");
                notification.setSmallIcon(R.drawable.noti_icon);
                notification.setContentTitle(notificationTitle);
                notification.setContentText(notificationBody);
                notification.setAutoCancel(true);
                notification.setDefaults(2);
                notification.setPriority(4);
                notification.setContentIntent(pIntent);

                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

                bigText.bigText(notificationBody);
                notification.setStyle(bigText);
                notification.setFullScreenIntent(pIntent, true);
                // The incoming-call notification also uses fixed id 0, so a plain message and a
                // ringing call replace each other, and each plain message replaces the previous
                // one.
                notificationManager.notify(0, notification.build());
            }
        }
    }

    @Override
    public void g(String s) {
        String token = s;
        TokenStore gcm = TokenStore.getInstance(getApplicationContext());
        // The received string is stored through the TokenStore singleton bound to the application
        // context.
        gcm.saveToken(token);
    }


    /**
     * Starts ringing and vibrating, and registers a ServiceCleanupCallback for the socket's
     * "cutCalling" event. It then posts a full-screen notification with accept and reject actions.
     */
    public void showCallNotification(String ccExecName, String ccExecId, String selfId){
        //Code to play ringtone
        if (MyApplication.getInstance().mediaPlayer != null) {
            MyApplication.getInstance().mediaPlayer.release();
        }
        MyApplication.getInstance().mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.ringtone);
        if (MyApplication.getInstance().mediaPlayer != null) {
            MyApplication.getInstance().mediaPlayer.start();
            MyApplication.getInstance().mediaPlayer.setLooping(true);
        }

        // 30000 ms gives 30 seconds of vibration, set apart from the ringtone, which loops until
        // its player is released.
        int VIBRATE_TIME = 30000;
        Vibrator v = (Vibrator) MyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(VIBRATE_TIME, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //depreciated
            v.vibrate(VIBRATE_TIME);
        }

        int currentapiVersion = Build.VERSION.SDK_INT;

        // The id stored in preferences wins. The payload's "self_id" is used only when the stored
        // one is empty, and with neither the socket is not opened.
        SharedPreferences pref = AppUtils.getPreferences(this);
        String dpEmpId = pref.getString("sp_emp_id", null);
        if (!AppUtils.isNotEmpty(dpEmpId)) {
            dpEmpId = selfId;
        }

        if (AppUtils.isNotEmpty(dpEmpId)) {
            // initialize has to run before SocketManager.instance is read, and connect before
            // getSocket is used to subscribe.
            SocketManager.initialize(dpEmpId);

            SocketManager mSocketManager = SocketManager.instance;
            mSocketManager.connect();
            mSocketManager.getSocket().on("cutCalling", new ServiceCleanupCallback(this));
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    "YOUR_CHANNEL_ID",
                    getString(R.string.app_name), importance);
            channel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            channel.setShowBadge(true);
            channel.canShowBadge();
            notificationManager.createNotificationChannel(channel);
        }
        Intent intentForOpen = new Intent(this, ActivityWebViewLiveChat.class);
        intentForOpen.putExtra("CALLING_NOTIFICATION", true);
        intentForOpen.putExtra("CC_EXEC_DP_ID", ccExecId);
        intentForOpen.putExtra("SELF_ID", selfId);
        // Request codes 3 and 2 keep the open and reject PendingIntents apart from the code-1
        // intents, and FLAG_UPDATE_CURRENT loads each new call's ids into them.
        PendingIntent openIntent = PendingIntent.getActivity(this, 3, intentForOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent rejectCallIntent = new Intent(this, CallRejectBroadcastReceiver.class);
        rejectCallIntent.putExtra("CC_EXEC_DP_ID", ccExecId);
        rejectCallIntent.putExtra("SELF_ID", selfId);
        rejectCallIntent.putExtra("IS_FROM_NOTIFICATION", true);
        PendingIntent rejectCallPendingIntent = PendingIntent.getBroadcast(this, 2, rejectCallIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID");
        notification.setColor(this.getResources().getColor(R.color.colorPrimaryDark));
        notification.setSmallIcon(R.drawable.noti_icon);
        // Html.fromHtml turns the markup into styled text, and the caller name is concatenated in
        // as-is.
        notification.setContentTitle(Html.fromHtml("<font color=#000000><b>"+ccExecName+"<big><font color=#000000> is calling you...</big></font>"));
        notification.setAutoCancel(true);
        notification.setDefaults(2);
        notification.setPriority(4);
        notification.setContentIntent(openIntent);
        notification.setFullScreenIntent(openIntent, true);

        // Accept reuses the content intent, so tapping the body or Accept both open
        // ActivityWebViewLiveChat with CALLING_NOTIFICATION set. Reject goes to
        // CallRejectBroadcastReceiver instead.
        notification.addAction(R.drawable.ic_call_accpet, Html.fromHtml("<font color='#228b22'>Accept Call</font>"), openIntent);
        notification.addAction(R.drawable.ic_call_reject, Html.fromHtml("<font color='#B90E0A'>Reject Call</font>"), rejectCallPendingIntent);
        notificationManager.notify(0, notification.build());
    }

    /**
     * Opens ActivityWebViewLiveChat with CHAT_NOTIFICATION and the receiving user's id. Unlike the
     * call notification, it sets no defaults and no full-screen intent.
     */
    public void showChatNotification(String ccExecName, String ccExecMessage, String selfId){

        int currentapiVersion = Build.VERSION.SDK_INT;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    "YOUR_CHANNEL_ID",
                    getString(R.string.app_name), importance);
            channel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            channel.setShowBadge(true);
            channel.canShowBadge();
            notificationManager.createNotificationChannel(channel);
        }
        Intent intentForOpen = new Intent(this, ActivityWebViewLiveChat.class);
        intentForOpen.putExtra("CHAT_NOTIFICATION", true);
        intentForOpen.putExtra("SELF_ID", selfId);
        // showMissedCallNotification uses request code 1 for the same activity. With
        // FLAG_UPDATE_CURRENT both share one PendingIntent, whose extras are those of the latest
        // chat or missed-call notification.
        PendingIntent openIntent = PendingIntent.getActivity(this, 1, intentForOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID");
        notification.setColor(this.getResources().getColor(R.color.colorPrimaryDark));
        notification.setSmallIcon(R.drawable.noti_icon);
        notification.setContentTitle(Html.fromHtml("<font color=#000000><big>You received a new message from "+ccExecName+"</big></font>"));
        notification.setContentText(ccExecMessage);
        notification.setAutoCancel(true);
        notification.setPriority(4);
        notification.setContentIntent(openIntent);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        bigText.bigText(ccExecMessage);
        notification.setStyle(bigText);
        notificationManager.notify((int) System.currentTimeMillis(), notification.build());

    }

    /**
     * Shows a tap-to-open notice for a call that was too old or flagged missed. It plays no sound
     * of its own, opens no socket and sets neither the CALLING nor the CHAT extra.
     */
    public void showMissedCallNotification(String ccExecName, String selfId){

        int currentapiVersion = Build.VERSION.SDK_INT;

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(
                    "YOUR_CHANNEL_ID",
                    getString(R.string.app_name), importance);
            channel.setDescription("YOUR_NOTIFICATION_CHANNEL_DISCRIPTION");
            channel.setShowBadge(true);
            channel.canShowBadge();
            notificationManager.createNotificationChannel(channel);
        }
        Intent intentForOpen = new Intent(this, ActivityWebViewLiveChat.class);
        intentForOpen.putExtra("SELF_ID", selfId);
        PendingIntent openIntent = PendingIntent.getActivity(this, 1, intentForOpen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "YOUR_CHANNEL_ID");
        notification.setColor(this.getResources().getColor(R.color.colorPrimaryDark));
        notification.setSmallIcon(R.drawable.noti_icon);
        notification.setContentTitle(Html.fromHtml("<font color=#000000><big>You have a missed call from "+ccExecName+"</big></font>"));
        notification.setAutoCancel(true);
        notification.setPriority(4);
        notification.setContentIntent(openIntent);
        notificationManager.notify((int) System.currentTimeMillis(), notification.build());

    }
}
