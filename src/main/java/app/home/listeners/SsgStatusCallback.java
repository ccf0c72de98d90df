/*
 * Decrypts the reply, sets the fragment's casinoCompact flag from its "ssg" value, and then starts
 * the app-info request through HomeFragment.requestAppInfo. The flag is set before that request
 * starts, so the later step sees the new value. A decrypt or parse error is printed and the
 * app-info request is never made.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import org.json.JSONObject;

public class SsgStatusCallback implements ApiCallback<String> {

    public final HomeFragment fragment;

    public SsgStatusCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        try {
            fragment.loader.dismiss();
            if (response.isSuccessful() && response.body != null) {
                CryptoHelper cipher = new CryptoHelper(fragment.getActivity());
                String decrypted = new String(cipher.decrypt(response.body)).trim();
                JSONObject ssgResponse = new JSONObject(decrypted);
                // Example: {"ssg":1} sets casinoCompact to true and {"ssg":0} sets it to false; a
                // missing "ssg" key throws before either change.
                int ssgStatus = ssgResponse.getInt("ssg");
                fragment.casinoCompact = (ssgStatus == 1);
                // This chains the next request, so an unsuccessful or empty reply here also stops
                // app info from loading.
                HomeFragment.requestAppInfo(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
