/*
 * Handles the OK button of the device-conflict dialog that LoginCallback builds. It sets the
 * sign-in screen's status to "Yes" and sends the same stored credentials again through
 * Sign_in.login.
 */
package com.pritador.project.pm;

import android.content.DialogInterface;

public class DeviceConflictListener implements DialogInterface.OnClickListener {

    public final LoginCallback loginCallback;

    public DeviceConflictListener(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retry the login with status "Yes" to continue on this device.
        loginCallback.signInActivity.status = "Yes";
        loginCallback.signInActivity.login(loginCallback.email, loginCallback.password);
    }

}
