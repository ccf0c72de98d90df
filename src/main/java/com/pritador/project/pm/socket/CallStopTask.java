/*
 * Disconnects the shared socket once the call-reject delay has passed.
 */
package com.pritador.project.pm.socket;

import s9.SocketManager;

public final class CallStopTask implements Runnable {

    @Override
    public final void run() {
        SocketManager.instance.disconnect();
    }
}
