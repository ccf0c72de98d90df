package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;
import android.widget.Toast;

/**
 * Handles the reply to a bonus-to-main wallet transfer; the fragment shows the message and reloads the wallet.
 */
public class BonusTransferCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    public final CryptoHelper cipher;

    public BonusTransferCallback(HomeFragment fragment, CryptoHelper cipher) {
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
                HomeFragment.handleTransferResult(fragment, new String(cipher.decrypt(response.body)).trim());
            } catch (Exception e) {
                e.printStackTrace();
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "Could not confirm the transfer result. Please check your balance before trying again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
