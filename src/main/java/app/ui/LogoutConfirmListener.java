/*
 * Dialog button handler on the instant deposit web view screen that logs the user out through
 * AppUtils.logout, using the fragment's context.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

import com.pritador.project.pm.InstantDepositWebViewFragment;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final InstantDepositWebViewFragment fragment;

    public LogoutConfirmListener(InstantDepositWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.logout(fragment.j());
    }
}
