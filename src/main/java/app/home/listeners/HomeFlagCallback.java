/*
 * Decrypts a reply and forwards it, together with a boolean chosen by the caller, to
 * HomeFragment.openDepositScreen. The boolean is fixed when the callback is built, so one
 * request's reply always goes with the flag of that request.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class HomeFlagCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    /**
     * Passed through unchanged; this class never reads it for its own decisions.
     */
    public final boolean flag;
    public final CryptoHelper cipher;

    public HomeFlagCallback(HomeFragment fragment, CryptoHelper cipher, boolean flag) {
        this.fragment = fragment;
        this.cipher = cipher;
        this.flag = flag;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loader.dismiss();
        // Non-2xx replies and empty bodies are dropped quietly after the loader closes.
        if (response.isSuccessful() && response.body != null) {
            String response1 = response.body;
            try {
                // Any exception from decrypting or from openDepositScreen itself ends up in this
                // catch.
                HomeFragment.openDepositScreen(fragment, new String(cipher.decrypt(response1)).trim(), flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
