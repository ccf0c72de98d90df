package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live chat screen. HomeFragment's Call Us / Live Chat items and the call and chat notifications, which open it,
 * are not built yet; the tests send the Intents they send.
 */
public class LiveChatTest extends AppTestSupport {
    /**
     * The permission is given by name, because the activity's result handler is called with it
     * directly.
     */
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    @Test
    public void liveChatOpensTheUsersChatPageAndHandsCallLinksOn() throws Exception {
        String dpId = signIn();
        ActivityWebViewLiveChat screen = open(ActivityWebViewLiveChat.class, new Intent(app, ActivityWebViewLiveChat.class));

        // The chat page is chosen by the signed-in user's dp_id.
        assertEquals("https://gamesite.example/index.php/site/live-chat?dp_id=" + dpId, shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(texts(screen).contains("Live Chat"));
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        // The loading dialog stays up until the page reports that it has finished loading.
        assertTrue(screen.loadingDialog.dialog.isShowing());
        // Robolectric's WebView never loads pages, so the page-finished callback is called by
        // hand.
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, screen.chatUrl);
        assertFalse(screen.loadingDialog.dialog.isShowing());

        // a phone link of the page goes to the dialer, and the page stays
        assertTrue(shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, "tel:+910000000000"));
        Intent dial = nextScreen();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:+910000000000"), dial.getData());
    }

    @Test
    public void anAcceptedCallStopsRingingAndJoinsTheCaller() throws Exception {
        // a call notification reaches a device where nobody is signed in: the chat goes by SELF_ID
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under id 0, so its removal can be checked once the call is
        // accepted.
        notifications.notify(0, new Notification());
        // Accepting the call must release this player and clear the field.
        MyApplication.getInstance().mediaPlayer = new MediaPlayer();
        Intent accept = new Intent(app, ActivityWebViewLiveChat.class);
        accept.putExtra("CALLING_NOTIFICATION", true);
        accept.putExtra("CC_EXEC_DP_ID", "501");
        accept.putExtra("SELF_ID", "100007");
        ActivityWebViewLiveChat screen = Robolectric.buildActivity(ActivityWebViewLiveChat.class, accept).setup().get();

        // With nobody signed in, SELF_ID becomes dp_id. call=1 and to_id, taken from
        // CC_EXEC_DP_ID, join the caller.
        assertEquals("https://gamesite.example/index.php/site/live-chat?dp_id=100007&call=1&to_id=501", shadowOf(screen.webView).getLastLoadedUrl());
        assertNull(MyApplication.getInstance().mediaPlayer);
        assertNull(shadowOf(notifications).getNotification(0));
    }

    @Test
    public void aDeniedStoragePermissionIsAskedAgainOrSentToSettings() throws Exception {
        ActivityWebViewLiveChat screen = Robolectric.buildActivity(ActivityWebViewLiveChat.class,
                new Intent(app, ActivityWebViewLiveChat.class)).setup().get();

        // denied for good: the dialog opens the app's settings page, and asks once more
        screen.onRequestPermissionsResult(12345, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Settings", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the button click run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        // Activities started by earlier steps are skipped until the settings page turns up.
        while (settings != null && !"android.settings.APPLICATION_DETAILS_SETTINGS".equals(settings.getAction())) {
            settings = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        assertEquals(12345, shadowOf(screen).getLastRequestedPermission().requestCode);

        // denied once: the dialog asks again (on a screen without a request in flight)
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        screen = Robolectric.buildActivity(ActivityWebViewLiveChat.class, new Intent(app, ActivityWebViewLiveChat.class)).setup().get();
        screen.onRequestPermissionsResult(12345, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Allow", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Starts left over from building the screen are drained, so only the Allow click's start
        // remains to be checked.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started before
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A runtime permission request is recorded as a started activity with this action. Exactly
        // one must follow the tap.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
