/*
 * Handles the reply to a wallet transfer. A network failure shows the shared error. A successful
 * reply is decrypted and passed to HomeFragment.handleTransferResponse, and on any exception the
 * user is warned that the outcome is unknown.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;
import android.widget.Toast;

public class TransferResponseCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    /**
     * Must be the helper that encrypted the transfer request, as MobileTransferClickListener
     * passes in.
     */
    public final CryptoHelper cipher;

    public TransferResponseCallback(HomeFragment fragment, CryptoHelper cipher) {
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
        // An unsuccessful status or empty body gives no message at all, only the closed loader.
        if (response.isSuccessful() && response.body != null) {
            try {
                // A decrypt exception is printed and the user is told the result is unknown.
                HomeFragment.handleTransferResponse(fragment, new String(cipher.decrypt(response.body)).trim());
            } catch (Exception e) {
                // Exceptions thrown by handleTransferResponse also reach this catch, so they too
                // produce the unknown-result warning.
                e.printStackTrace();
                // The toast is skipped when the fragment has lost its activity, because it has no
                // context to show in.
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "Could not confirm the transfer result. Please check your balance before trying again.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
