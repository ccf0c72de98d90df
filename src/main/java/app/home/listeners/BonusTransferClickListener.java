/*
 * Handles the bonus-to-wallet transfer switch. The transfer is refused with a toast while exposure
 * is above 0, or when the bonus amount is 0 or less, and in both cases the switch is turned back
 * off. When the bonus is positive and the switch is on, it sends an encrypted dp_id and amount
 * request. BonusTransferCallback handles the reply.
 */
package app.home.listeners;

import android.view.View;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import androidx.fragment.app.FragmentActivity;
import retrofit2.Call;
import app.prefs.AppPreferences;
import app.util.AppUtils;

import org.json.JSONObject;

public final class BonusTransferClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public BonusTransferClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment homeFragment = fragment;
        // The exposure text must hold a whole number, because parseInt throws before any of this
        // branch's handling runs.
        if (Integer.parseInt(homeFragment.exposureText.getText().toString()) > 0) {
            FragmentActivity context = homeFragment.getActivity();
            AppUtils.showToast(context,
                    "Exposure must be 0 to transfer bonus amount", 0);
            homeFragment.walletSwitch.setChecked(false);
        } else {
            int bonusAmount = Integer.parseInt(
                    homeFragment.bonusWalletText.getText().toString());
            // Example: exposure "0", bonus "150" and switch on sends {"dp_id":…,"amount":150}; a
            // bonus of "150" with the switch off does nothing and shows no toast.
            if (bonusAmount > 0) {
                if (homeFragment.walletSwitch.isChecked()) {
                    try {
                        homeFragment.loader.dialog.show();
                        final CryptoHelper cryptoHelper = new CryptoHelper(homeFragment.getActivity());
                        AppPreferences appPreferences = (AppPreferences) AppUtils.getPreferences(homeFragment.getActivity());
                        String dpId = appPreferences.getString("sp_emp_id", null);
                        String token = appPreferences.getString("sp_bearer_token", null);

                        JSONObject object = new JSONObject();
                        object.put("dp_id", dpId);
                        // The amount goes in as a JSON number, unlike the mobile transfer, which
                        // sends its amount as text.
                        object.put("amount", bonusAmount);
                        String encryptedPayload = CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim();

                        Call<String> call = homeFragment.apiService.bonusWalletTransfer(
                                encryptedPayload, AppUtils.authHeader(token));
                        call.enqueue(new BonusTransferCallback(homeFragment, cryptoHelper));
                    } catch (Exception e) {
                        // Only the loader is closed if building or sending fails; the switch stays
                        // checked.
                        homeFragment.loader.dismiss();
                    }
                }
            } else {
                AppUtils.showToast(homeFragment.getActivity(),
                        "Your bonus amount should not be equal to 0", 0);
                homeFragment.walletSwitch.setChecked(false);
            }
        }
    }
}
