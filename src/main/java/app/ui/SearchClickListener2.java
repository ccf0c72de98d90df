/*
 * Row click handler for a BazarAdapter that sends an encrypted account-type check for the clicked
 * row. It shows the adapter's loading dialog, encrypts the stored sp_emp_id as dp_id, and enqueues
 * checkAccountType. The reply goes to a BazarLinkCallback that receives the row position.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import java.util.Objects;

import org.json.JSONObject;

import app.util.AppUtils;

public class SearchClickListener2 implements View.OnClickListener {

    public final BazarAdapter holder;
    public final BazarAdapter.BazarViewHolder item;

    public SearchClickListener2(BazarAdapter holder, BazarAdapter.BazarViewHolder item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so it reflects rows that have moved; it is NO_POSITION (-1) when the
        // row has no current adapter position.
        int position = item.getAdapterPosition();
        BazarAdapter adapter = holder;
        Objects.requireNonNull(adapter);
        try {
            adapter.helper.dialog.show();
            SharedPreferences preferences = AppUtils.getPreferences(adapter.activity);
            String empId = preferences.getString("sp_emp_id", null);
            String token = preferences.getString("sp_bearer_token", null);
            CryptoHelper cryptoHelper = new CryptoHelper(adapter.activity);
            JSONObject params = new JSONObject();
            params.put("dp_id", empId);
            String encryptedParams = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();
            adapter.viewModel.checkAccountType(encryptedParams, AppUtils.authHeader(token)).enqueue(
                    new BazarLinkCallback(adapter, cryptoHelper, position));
        } catch (Exception e) {
            // Any exception before the request is enqueued only dismisses the loading dialog.
            adapter.helper.dismiss();
        }
    }
}
