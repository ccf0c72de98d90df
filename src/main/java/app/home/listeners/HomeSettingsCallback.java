/*
 * Decrypts the settings reply and passes the text to HomeFragment.showBanners, building a fresh
 * CryptoHelper for each response. Network failures close the loader and show the shared network
 * error. Decrypt or display errors are only printed.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class HomeSettingsCallback implements ApiCallback<String> {

    public final HomeFragment fragment;

    public HomeSettingsCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loader.dismiss();
        // Both a success status and a non-null body are needed, so an empty error reply leaves the
        // banners as they were.
        if (response.isSuccessful() && response.body != null) {
            String response1 = response.body;
            try {
                CryptoHelper cipher = new CryptoHelper(fragment.getActivity());
                String settings = new String(cipher.decrypt(response1)).trim();
                // Exceptions thrown inside showBanners are caught here as well, not only
                // decryption errors.
                HomeFragment.showBanners(fragment, settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
