package com.pritador.project.pm;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.DialogOkListener;
import app.ui.ExitAppListener;
import app.ui.MacMismatchEvent;
import app.ui.NetworkChangeReceiver;
import app.ui.ReloadClickListener;
import app.util.AppUtils;

/**
 * Base of the signed-in screens: logs the user out when a reply says the account is in use on
 * another device, and offers reload or exit while the connection is lost.
 */
public class BaseActivity extends AppCompatActivity implements NetworkChangeReceiver.ConnectivityListener {
    /**
     * Each screen has its own receiver, active only between onStart and onStop. Only a started
     * screen reacts to connectivity changes.
     */
    private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    private AlertDialog offlineDialog;

    /** The screen's log tag: its class name. */
    public final String tag = getClass().getSimpleName();

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus throws if the same screen is registered
        // twice, so it must not be registered anywhere else.
        EventBus.getDefault().register(this);
        networkReceiver.listeners.add(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        // Teardown runs in the reverse order of onStart.
        unregisterReceiver(networkReceiver);
        networkReceiver.listeners.remove(this);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMacMismatchEvent(MacMismatchEvent event) {
        // Only screens between onStart and onStop receive the event. ThreadMode.MAIN builds the
        // dialog on the UI thread even when the post comes from a background thread.
        new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                .setCancelable(false)
                .setTitle("Logged in on another device")
                .setMessage("Your account is now in use on another device. Please sign in again.")
                .setPositiveButton("OK", new DialogOkListener(this))
                .show();
    }

    @Override
    public void onConnected() {
        // The field is null until the first disconnect.
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
    }

    @Override
    public void onDisconnected() {
        // The previous dialog is dismissed first so repeated disconnects never stack dialogs; the
        // field holds only the latest.
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
        offlineDialog = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                .setCancelable(false)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("Retry", new ReloadClickListener(this))
                .setNegativeButton("Exit", new ExitAppListener(this))
                .show();
    }

    /** Opens the screen again once the connection is back; otherwise asks again when told to. */
    public void reload(boolean askAgain) {
        if (AppUtils.isNetworkAvailable(this)) {
            // recreate runs onCreate again, so the screen's requests are sent once more.
            recreate();
        } else if (askAgain) {
            onDisconnected();
        }
    }
}
