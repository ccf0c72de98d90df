/*
 * Handles a broadcast that rejects a call. It clears notification 0 and stops the app's media
 * player and vibration. If a user id can be found, it connects the shared socket and sends a
 * decline or destroy event to the other party. It then schedules CallStopTask to disconnect that
 * socket three seconds later.
 */
package com.pritador.project.pm.socket;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.pritador.project.pm.MyApplication;

import org.json.JSONObject;

import s9.SocketManager;

public final class CallRejectBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Context and intent are each null-checked, so every lookup below yields null instead
            // of failing when one of them is missing.
            Object systemService = context != null ? context.getSystemService("notification") : null;
            NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
            if (notificationManager != null) {
                notificationManager.cancel(0);
            }
            MyApplication.getInstance().releaseMediaPlayer();
            MyApplication.getInstance().stopVibration();
            String string = app.util.AppUtils.getPreferences(context).getString("sp_emp_id", null);
            String str = null;
            String stringExtra = intent != null ? intent.getStringExtra("SELF_ID") : null;
            // The stored employee id takes priority, and the intent's SELF_ID extra is only a
            // fallback when it is empty. If neither is set, no socket is opened and nothing is
            // sent.
            if (!app.util.AppUtils.isNotEmpty(string)) {
                string = stringExtra;
            }
            if (app.util.AppUtils.isNotEmpty(string)) {
                SocketManager.initialize(string);
                SocketManager socketManager = SocketManager.instance;
                socketManager.connect();
                String stringExtra2 = intent != null ? intent.getStringExtra("CC_EXEC_DP_ID") : null;
                Boolean valueOf = intent != null ? Boolean.valueOf(intent.getBooleanExtra("IS_FROM_NOTIFICATION", false)) : null;
                // With no intent, valueOf is null, which Boolean.TRUE.equals treats as false, so
                // chatDestroy is chosen.
                if (Boolean.TRUE.equals(valueOf)) {
                    str = "callDecline";
                } else {
                    str = "chatDestroy";
                }
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("from_id", string);
                jSONObject.put("to_id", stringExtra2);
                socketManager.getSocket().emit(str, jSONObject);
                // The disconnect runs 3000 ms later on the calling thread's looper, so the socket
                // stays open after the emit instead of closing at once.
                new Handler().postDelayed(new CallStopTask(), 3000);
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked JSONException from put, is rethrown unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
