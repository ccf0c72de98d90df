/*
 * Decrypts the home configuration reply and passes the plain JSON text to
 * HomeFragment.applyMediaUrls. A failed request closes the loader and shows the network error.
 * Decrypt or apply errors are printed and leave the screen unchanged.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class HomeConfigCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    /**
     * Supplied by the caller, unlike the callbacks that build their own CryptoHelper per response.
     */
    public final CryptoHelper cipher;

    public HomeConfigCallback(HomeFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loader.dismiss();
        // An unsuccessful status or empty body only closes the loader, with no message to the
        // user.
        if (response.isSuccessful() && response.body != null) {
            try {
                HomeFragment.applyMediaUrls(fragment, new String(cipher.decrypt(response.body)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
