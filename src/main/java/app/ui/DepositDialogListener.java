/*
 * Any button of the dialog builds an Intent for the dashboard activity, adds one flag to it and
 * hands it to the fragment's D0 method.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritador.project.pm.ActivityDashboard;
import com.pritador.project.pm.InstantDepositWebViewFragment;

public final class DepositDialogListener implements DialogInterface.OnClickListener {

    public final InstantDepositWebViewFragment fragment;

    public DepositDialogListener(InstantDepositWebViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        h1.m_2 baseFragment = this.fragment;
        // The Intent's context is taken from the fragment's j() at click time.
        Intent intent = new Intent(baseFragment.j(), ActivityDashboard.class);
        intent.addFlags(67108864);
        baseFragment.D0(intent);
    }
}
