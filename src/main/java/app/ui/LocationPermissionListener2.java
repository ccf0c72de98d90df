package app.ui;

import android.content.DialogInterface;

/**
 * Asks for fine location when the dialog button is pressed; the result comes back under request
 * code 1221.
 */
public final class LocationPermissionListener2 implements DialogInterface.OnClickListener {
    public final  AutomaticDepositFragment fragment;

    public final void onClick(DialogInterface dialogInterface, int i) {

        m0.a_2.b(fragment.j(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1221);
    }

    public LocationPermissionListener2(AutomaticDepositFragment fragment) {
        this.fragment = fragment;
    }


}
