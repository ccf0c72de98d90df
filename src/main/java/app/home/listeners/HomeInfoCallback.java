/*
 * Decrypts the app-info reply and passes the text to HomeFragment.showCasinoGames. It builds a new
 * CryptoHelper from the activity on each response instead of taking one from the caller. Errors
 * while decrypting or showing games are printed only.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class HomeInfoCallback implements ApiCallback<String> {

    public final HomeFragment fragment;

    public HomeInfoCallback(HomeFragment fragment) {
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
        if (response.isSuccessful() && response.body != null) {
            String response1 = response.body;
            try {
                // getActivity() can be null once the fragment is detached, in which case
                // constructing the helper may throw into the catch.
                CryptoHelper cipher = new CryptoHelper(fragment.getActivity());
                String info = new String(cipher.decrypt(response1)).trim();
                // The whole decrypted string is handed over; parsing it is left to
                // showCasinoGames.
                HomeFragment.showCasinoGames(fragment, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
