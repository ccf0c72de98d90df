/*
 * Dialog button handler that submits a payment-feedback request for ManualDepositFragment. It
 * shows the loading dialog and reads the stored employee id and bearer token. It builds a JSON
 * body with "dp_id" and a fixed "appname", then encrypts and encodes that body. Finally it
 * enqueues the fragment's paymentFeedbackForm call with an auth header built from the token. The
 * same CryptoHelper goes to ProfileResponseCallback so the reply can be decrypted with it.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Objects;

import org.json.JSONObject;

import app.util.AppUtils;

public final class DepositSubmitClickListener implements DialogInterface.OnClickListener {
    public final ManualDepositFragment owner;
    public DepositSubmitClickListener(ManualDepositFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManualDepositFragment manualDepositFragment = this.owner;
        Objects.requireNonNull(manualDepositFragment);
        try {
            // Shown before any work. Inside this method only the catch below dismisses it, so on
            // success closing it is left to whatever handles the response.
            manualDepositFragment.loadingDialog.dialog.show();
            SharedPreferences sharedPreferences = AppUtils.getPreferences(manualDepositFragment.j());
            String spEmpId = sharedPreferences.getString("sp_emp_id", null);
            String spBearerToken = sharedPreferences.getString("sp_bearer_token", null);
            CryptoHelper cryptoHelper = new CryptoHelper(manualDepositFragment.j());
            JSONObject data = new JSONObject();
            data.put("dp_id", spEmpId);
            data.put("appname", "playmatka");
            String str = data.toString();
            // The JSON is encrypted, then encoded to text and trimmed before being sent as the
            // request body.
            String trimmedStr = CryptoHelper.encode(cryptoHelper.encrypt(str)).trim();
            manualDepositFragment.apiService.paymentFeedbackForm(trimmedStr, AppUtils.authHeader(spBearerToken)).enqueue(new ProfileResponseCallback(manualDepositFragment, cryptoHelper));
        } catch (Exception e) {
            // Any failure while building or enqueuing the request just closes the loader, without
            // telling the user.
            manualDepositFragment.loadingDialog.dismiss();
        }
    }
}
