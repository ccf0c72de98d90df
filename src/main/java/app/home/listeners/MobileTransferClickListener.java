/*
 * Dialog button handler that sends a wallet-to-wallet transfer. It reads the stored user id,
 * contact number and bearer token from preferences, and the target mobile and amount from the
 * fragment's inputs. These are encrypted into one payload for walletToWalletTransfer.
 * TransferResponseCallback handles the reply using the same CryptoHelper instance.
 */
package app.home.listeners;

import android.content.DialogInterface;

import com.pritador.project.pm.ui.home.HomeFragment;

import java.util.Objects;

import app.ui.CryptoHelper;
import retrofit2.Call;
import app.prefs.AppPreferences;
import app.util.AppUtils;

import org.json.JSONObject;

public final class MobileTransferClickListener implements DialogInterface.OnClickListener {

    public final HomeFragment owner;

    public MobileTransferClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeFragment homeFragment = owner;
        int i = HomeFragment.DEFAULT_INDEX;
        Objects.requireNonNull(homeFragment);
        try {
            // The loader is shown first; the catch below closes it if preference reads, JSON
            // building or encryption throw.
            homeFragment.loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(homeFragment.getActivity());
            AppPreferences appPreferences = (AppPreferences) AppUtils.getPreferences(homeFragment.getActivity());
            String userId = appPreferences.getString("sp_emp_id", null);
            String mobileNo = appPreferences.getString("sp_emp_contact", null);
            String authToken = appPreferences.getString("sp_bearer_token", null);

            JSONObject object = new JSONObject();
            object.put("dp_id", userId);
            // Inputs are trimmed but not checked here, so an empty field is sent as an empty
            // string.
            object.put("mobile", homeFragment.mobileInput.getText().toString().trim());
            object.put("from_mobile", mobileNo);
            // The amount is sent as text, e.g. "250", not as a number.
            object.put("amount", homeFragment.amountInput.getText().toString().trim());
            // A fixed app name goes into every transfer request.
            object.put("app", "playmatka");
            // Example: the payload
            // {"dp_id":…,"mobile":…,"from_mobile":…,"amount":"250","app":"playmatka"} is
            // encrypted, encoded and trimmed before sending.
            String encryptedPayload = CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim();

            Call<String> call = homeFragment.apiService.walletToWalletTransfer(encryptedPayload, AppUtils.authHeader(authToken));
            call.enqueue(new TransferResponseCallback(homeFragment, cryptoHelper));
        } catch (Exception e) {
            homeFragment.loader.dismiss();
        }
    }
}
