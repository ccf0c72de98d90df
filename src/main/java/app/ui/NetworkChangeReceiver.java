/*
 * Tracks connectivity from broadcasts and tells registered listeners whether the device is online.
 * Each broadcast updates the shared connected flag, and then every listener in the set is notified
 * from that flag. notifyListener can also be called alone to give one listener the last known
 * state.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public Set<ConnectivityListener> listeners = new HashSet<ConnectivityListener>();
    /**
     * Null until a broadcast settles the state; while it is null, no listener is called.
     */
    public Boolean connected = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
            connected = true;
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            connected = false;
        }

        for (ConnectivityListener listener : listeners) {
            notifyListener(listener);
        }
    }

    public final void notifyListener(ConnectivityListener listener) {
        if (connected == null || listener == null) {
            return;
        } else if (connected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public interface ConnectivityListener {
        void onConnected();
        void onDisconnected();
    }
}
