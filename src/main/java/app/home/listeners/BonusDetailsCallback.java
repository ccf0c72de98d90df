package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

/**
 * Handles the bonus details (exposure) reply asked for when the drawer opens; the fragment shows the exposure.
 */
public class BonusDetailsCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    public final CryptoHelper cipher;

    public BonusDetailsCallback(HomeFragment fragment, CryptoHelper cipher) {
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
        if (response.isSuccessful() && response.body != null) {
            try {
                HomeFragment.updateExposure(fragment, new String(cipher.decrypt(response.body)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
