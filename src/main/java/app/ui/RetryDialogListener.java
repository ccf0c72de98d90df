/*
 * Whichever dialog button is pressed, the click passes the fragment's j() to AppUtils.closeApp;
 * the which argument is not read.
 */
package app.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public final class RetryDialogListener implements DialogInterface.OnClickListener {

    public final ScannerPhonePayFragment fragment;

    public RetryDialogListener(ScannerPhonePayFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        AppUtils.closeApp(fragment.j());
    }
}
