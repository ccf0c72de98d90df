/*
 * Decrypts the account-status reply and sets the fragment's useNativeLiveChat flag from it. The
 * flag is true only when the decrypted JSON has data.status equal to 1. If decryption or parsing
 * fails, the error is printed and the flag keeps its earlier value.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import org.json.JSONObject;

public class AccountStatusCallback implements ApiCallback<String> {

    public final HomeFragment fragment;

    public AccountStatusCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        // The loader is closed first, so it closes even when the body is missing or cannot be
        // read.
        fragment.loader.dismiss();
        if (response.isSuccessful() && response.body != null) {
            String response1 = response.body;
            try {
                CryptoHelper cipher = new CryptoHelper(fragment.getActivity());
                String status = new String(cipher.decrypt(response1)).trim();
                // Example: {"data":{"status":1}} gives true and {"data":{"status":0}} gives false;
                // a missing "data" or "status" key throws and leaves the flag as it was.
                fragment.useNativeLiveChat = new JSONObject(status).getJSONObject("data").getInt("status") == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
