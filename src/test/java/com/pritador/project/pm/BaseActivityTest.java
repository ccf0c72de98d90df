package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.MacMismatchEvent;
import app.util.AppUtils;

public class BaseActivityTest extends AppTestSupport {

    @Test
    public void replyFromAnotherDeviceSignsTheUserOutButKeepsTheRequestKeys() throws Exception {
        // startUp() creates the request key, which is read before sign out for comparison.
        startUp();
        SharedPreferences prefs = AppUtils.getPreferences(app);
        prefs.edit().putString("sp_emp_id", "100001").putString("sp_bearer_token", "token").apply();
        String key = prefs.getString("sp_aes_secret_key", null);
        // Any screen serves as host. This web view screen just needs a type extra.
        open(ActivityWebView.class, new Intent(app, ActivityWebView.class).putExtra("type", "chart"));

        EventBus.getDefault().post(new MacMismatchEvent());
        // Idles so the event reaches the screen and its dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(prefs.getString("sp_emp_id", null));
        assertNull(prefs.getString("sp_bearer_token", null));
        // The user id and token are cleared, but the AES key is kept.
        assertEquals(key, prefs.getString("sp_aes_secret_key", null));
        assertEquals(SplashScreen.class.getName(), nextScreen().getComponent().getClassName());
    }
}
