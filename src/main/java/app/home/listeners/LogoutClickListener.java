/*
 * Dialog button handler that logs the user out through AppUtils.logout with the host activity.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.util.AppUtils;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment fragment;

    public LogoutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed here, so closing it is left to the dialog or to logout.
        AppUtils.logout(fragment.getActivity());
    }
}
