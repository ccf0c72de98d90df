package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.pritador.project.pm.socket.CallRejectBroadcastReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import p9.TokenStore;
import s9.SocketManager;

/** Push messages delivered to the messaging service as the transport delivers them: an intent with the data as extras. */
public class PushNotificationTest extends AppTestSupport {

    private void deliver(Intent message) {
        // These are the action and sender extra the messaging service expects on a delivered
        // message.
        message.setAction("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("from", "sender-one");
        // startCommand hands the intent to the service the way the system would. Flags 0 and start
        // id 1 are enough for one message.
        Robolectric.buildService(AppFireBaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Intent opened(Notification notification) {
        // This is the intent the notification would open when tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void plainPushShowsNotificationThatOpensTheApp() throws Exception {
        deliver(new Intent().putExtra("title", "Result declared").putExtra("body", "Kalyan 123-6"));
        waitFor(() -> notifications().size() == 1);

        Notification notification = notifications().getNotification(0);
        assertEquals("Result declared", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Kalyan 123-6", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The body also fills the expanded big-text style, so long results are not cut off.
        assertEquals("Kalyan 123-6", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(SplashScreen.class.getName(), opened(notification).getComponent().getClassName());
        assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    }

    @Test
    public void campaignPushWithoutImageStillShowsNotification() throws Exception {
        // A campaign push with no image still produces a notification with the plain title and
        // body.
        deliver(new Intent().putExtra("campaign", "diwali").putExtra("title", "Diwali bonus").putExtra("body", "Deposit today"));
        waitFor(() -> notifications().size() == 1);

        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("Diwali bonus", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Deposit today", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashScreen.class.getName(), opened(notification).getComponent().getClassName());
    }

    @Test
    public void callPushRingsAndRejectStopsIt() throws Exception {
        // Robolectric's MediaPlayer cannot prepare a source it has no MediaInfo for. This lets the
        // ringtone play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String now = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        deliver(new Intent().putExtra("calling_notification", "true").putExtra("notification_time", now)
                .putExtra("title", "Ravi").putExtra("dp_id", "exec-7").putExtra("self_id", "user-3"));
        waitFor(() -> notifications().getNotification(0) != null);

        Notification notification = notifications().getNotification(0);
        assertEquals("Ravi is calling you...", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent accept = opened(notification);
        assertEquals(ActivityWebViewLiveChat.class.getName(), accept.getComponent().getClassName());
        assertTrue(accept.getBooleanExtra("CALLING_NOTIFICATION", false));
        assertEquals("exec-7", accept.getStringExtra("CC_EXEC_DP_ID"));
        assertEquals("user-3", accept.getStringExtra("SELF_ID"));
        // Accept comes first and Reject second, and the test below relies on that order.
        assertEquals(2, notification.actions.length);
        assertEquals("Accept Call", notification.actions[0].title.toString());
        assertEquals("Reject Call", notification.actions[1].title.toString());

        MyApplication application = MyApplication.getInstance();
        assertNotNull(application.mediaPlayer);
        assertTrue(application.mediaPlayer.isPlaying());
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // A ringing call opens the socket, which the reject path later closes.
        assertNotNull(SocketManager.instance);

        // The Reject button's broadcast, handed to its receiver
        Intent reject = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertTrue(shadowOf(notification.actions[1].actionIntent).isBroadcastIntent());
        assertEquals(CallRejectBroadcastReceiver.class.getName(), reject.getComponent().getClassName());
        assertTrue(reject.getBooleanExtra("IS_FROM_NOTIFICATION", false));
        // Robolectric does not fire a PendingIntent's broadcast, so the saved intent is handed to
        // the receiver directly.
        new CallRejectBroadcastReceiver().onReceive(app, reject);

        assertNull(notifications().getNotification(0));
        assertNull(application.mediaPlayer);
        assertFalse(shadowOf(vibrator).isVibrating());
        // The socket disconnect happens after a delay on the main looper. Advancing 3 s lets it
        // run before waiting for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !SocketManager.instance.getSocket().connected());
    }

    @Test
    public void signedInUsersRejectAndCallersHangUpTravelOnTheSocket() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String dpId = signIn();
        String now = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        Intent call = new Intent().putExtra("calling_notification", "true").putExtra("notification_time", now)
                .putExtra("title", "Ravi").putExtra("dp_id", "exec-7").putExtra("self_id", dpId);
        // deliver changes the intent's action and extras, so each delivery gets its own copy and
        // the call can be sent again.
        deliver(new Intent(call));
        // The decline can only reach the server once the socket is connected, so this waits for
        // both it and the notification.
        waitFor(() -> socketServer.isConnected(dpId) && notifications().getNotification(0) != null);

        Notification notification = notifications().getNotification(0);
        new CallRejectBroadcastReceiver().onReceive(app, shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        waitFor(() -> !socketServer.received().isEmpty());
        // When the user is signed in, a reject is sent as callDecline from this user to the
        // caller's dp id.
        assertEquals(List.of("callDecline from " + dpId + " to exec-7"), socketServer.received());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !socketServer.isConnected(dpId));

        // A second call, and the caller hangs up before the user answers
        deliver(new Intent(call));
        waitFor(() -> socketServer.isConnected(dpId) && notifications().getNotification(0) != null);
        assertTrue(MyApplication.getInstance().mediaPlayer.isPlaying());
        // The server's hang-up must cancel the notification, release the player and stop the
        // vibration without any user action.
        socketServer.cutCalling(dpId);
        waitFor(() -> notifications().getNotification(0) == null && MyApplication.getInstance().mediaPlayer == null);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void lateCallPushIsAMissedCall() throws Exception {
        String earlier = new SimpleDateFormat("yyyy-M-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60000));
        deliver(new Intent().putExtra("calling_notification", "true").putExtra("notification_time", earlier)
                .putExtra("title", "Ravi").putExtra("dp_id", "exec-7").putExtra("self_id", "user-3"));
        waitFor(() -> notifications().size() == 1);

        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("You have a missed call from Ravi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(ActivityWebViewLiveChat.class.getName(), opened(notification).getComponent().getClassName());
        // A missed call never starts the ringtone.
        assertNull(MyApplication.getInstance().mediaPlayer);
    }

    @Test
    public void newTokenIsStored() throws Exception {
        // This is the action the messaging service uses to receive a refreshed token, which it
        // must store.
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42");
        Robolectric.buildService(AppFireBaseMessagingService.class, intent).create().startCommand(0, 1);
        waitFor(() -> "token-42".equals(TokenStore.getInstance(app).getToken()));
    }
}
