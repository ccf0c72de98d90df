package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

/**
 * The lottery screen. HomeFragment's lottery tile and the "Lottery" banner, which open it, are not built yet;
 * they send a plain Intent, which the tests send too.
 */
public class LotteryTest extends AppTestSupport {
    private String dpId;

    /** The dialog that tells the user the account is in use on another device. */
    private static AlertDialog signedOutDialog() {
        // The first AlertDialog shown is used. Other kinds of dialog, such as loaders, are
        // ignored.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().orElse(null);
    }

    @Test
    public void lotteryTileOpensTheUsersLotteryPage() throws Exception {
        dpId = signIn();
        SharedPreferences prefs = AppUtils.getPreferences(app);
        LotteryActivity screen = open(LotteryActivity.class, new Intent(app, LotteryActivity.class));

        // The page address comes from a server reply, so it is only loaded once that reply has
        // arrived.
        waitFor(() -> shadowOf(screen.webView).getLastLoadedUrl() != null);
        // The address joins the token saved under sp_bazar_token with the user's dp_id.
        assertEquals("https://lottery.example/play?token=" + prefs.getString("sp_bazar_token", null) + "&user=" + dpId,
                shadowOf(screen.webView).getLastLoadedUrl());
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        assertTrue(screen.webView.getSettings().getDomStorageEnabled());
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, shadowOf(screen.webView).getLastLoadedUrl());
        // The loader closes when the page reports that it has finished.
        assertFalse(screen.loader.dialog.isShowing());

        // leaving the screen also stops a ringtone that is playing
        MyApplication.getInstance().mediaPlayer = new MediaPlayer();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(MyApplication.getInstance().mediaPlayer);
    }

    @Test
    public void aReplyFromAnotherDeviceSignsOutAndAFailedCallSaysSo() throws Exception {
        dpId = signIn();
        // Changing ANDROID_ID after sign-in makes this device differ from the one the account was
        // signed in on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-two");
        LotteryActivity screen = open(LotteryActivity.class, new Intent(app, LotteryActivity.class));
        waitFor(() -> signedOutDialog() != null);
        TextView message = signedOutDialog().findViewById(android.R.id.message);
        assertEquals("Your account is now in use on another device. Please sign in again.", message.getText().toString());
        // The page still loads while the signed-out dialog is shown.
        waitFor(() -> shadowOf(screen.webView).getLastLoadedUrl() != null);

        backend.stop();
        LotteryActivity offline = open(LotteryActivity.class, new Intent(app, LotteryActivity.class));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // When the call fails, the loader is closed and no page is loaded.
        assertFalse(offline.loader.dialog.isShowing());
        assertNull(shadowOf(offline.webView).getLastLoadedUrl());
    }
}
