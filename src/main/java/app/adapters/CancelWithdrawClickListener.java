/*
 * Handles a tap on a row's cancel button. It gathers the stored emp id, contact and token plus
 * values from AppUtils.getMacId, builds a JSON request, and encrypts and encodes it with
 * CryptoHelper. It then sends the request through the fragment's walletApi.verifyUser. The reply
 * goes to CancelWithdrawCallback, which gets the fragment, the same CryptoHelper, and the row's
 * payment id and id.
 */
package app.adapters;

import android.content.SharedPreferences;
import android.view.View;

import com.pritador.project.pm.ui.CancelWithdrawFragment;

import app.callbacks.CancelWithdrawCallback;
import app.ui.CryptoHelper;
import app.util.AppUtils;

import org.json.JSONObject;

public class CancelWithdrawClickListener implements View.OnClickListener{

    public final int position;
    public final CancelWithdrawAdapter adapter;

    public CancelWithdrawClickListener(CancelWithdrawAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CancelWithdrawFragment fragment = adapter.fragment;
        // Both ids are read before any request, using the position fixed when the row was bound.
        String paymentId = adapter.items.get(position).getPayment_id();
        String id = adapter.items.get(position).getId();
        try {
            SharedPreferences preferences = AppUtils.getPreferences(fragment.j());
            String empId = preferences.getString("sp_emp_id", null);
            String macId = AppUtils.getMacId(fragment.j());
            String contact = preferences.getString("sp_emp_contact", null);
            String deviceId = AppUtils.getMacId(fragment.j());
            // A request is sent only when AppUtils.isNotEmpty accepts all four values. Otherwise
            // the tap ends here, with no dialog and no call.
            if (AppUtils.isNotEmpty(empId, macId, contact, deviceId)) {
                // The dialog is shown before the request is queued, so the callback or the catch
                // below must dismiss it.
                fragment.progressDialog.dialog.show();
                CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
                String token = preferences.getString("sp_bearer_token", null);
                JSONObject object = new JSONObject();
                object.put("dp_id", empId);
                object.put("macid", macId);
                object.put("mobile", contact);
                object.put("device_id", deviceId);
                // The token goes only into the header built by AppUtils.authHeader. The body holds
                // the encrypted JSON, encoded and trimmed.
                fragment.walletApi.verifyUser(CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim(), AppUtils.authHeader(token))
                        .enqueue(new CancelWithdrawCallback(fragment, cryptoHelper, paymentId, id));
            }
        } catch (Exception e) {
            // Any exception, including a failed JSON put, ends here. The dialog may not have been
            // shown yet if the failure came before it.
            fragment.progressDialog.dismiss();
        }
    }
}
