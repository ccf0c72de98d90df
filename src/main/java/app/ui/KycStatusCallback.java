/*
 * Handles the KYC status reply for WithdrawFragment and then chains the next request. After the
 * loading helper is dismissed, the body is decrypted, and MacMismatchEvent is posted when the
 * reply's macid differs from the device's. The "kyc" value sets kycPending and switches the bank,
 * UPI and KYC layouts. The stored upload counter is cleared once its reset window has passed, and
 * the contact-support text shows after 3 uploads while KYC is pending. Last, the original payload
 * is passed to WithdrawFragment.fetchKycStatus.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class KycStatusCallback implements Callback<String> {
    public final WithdrawFragment screen;
    public final CryptoHelper cipher;
    /**
     * Holds the KYC upload count and its reset flag and timestamp. This callback writes them with
     * commit, which stores them before returning.
     */
    public final SharedPreferences prefs;
    public final String payload;

    public KycStatusCallback(WithdrawFragment screen, CryptoHelper cipher, SharedPreferences prefs, String payload) {
        this.screen = screen;
        this.cipher = cipher;
        this.prefs = prefs;
        this.payload = payload;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        screen.loadingHelper.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            try {
                String plaintext = new String(cipher.decrypt(response.body())).trim();
                JSONObject jObj = new JSONObject(plaintext);

                if (!jObj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(screen.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }

                // getString throws if "kyc" is missing, so no layout changes and the follow-up
                // fetch is skipped.
                String kycStatus = jObj.getString("kyc");

                // Only the exact string "0" counts as pending, and any other value is treated as
                // verified.
                if (kycStatus.equals("0")) {
                    screen.kycPending = true;
                    screen.layoutBankDetailsAadhaar.setVisibility(View.GONE);
                    screen.layoutUpi.setVisibility(View.GONE);
                    screen.layoutKycVerifyUpi.setVisibility(View.VISIBLE);
                } else {
                    screen.kycPending = false;
                    screen.layoutKyc.setVisibility(View.GONE);
                    screen.layoutBankDetailsAadhaar.setVisibility(View.VISIBLE);
                    screen.layoutUpi.setVisibility(View.VISIBLE);
                    screen.layoutKycVerifyUpi.setVisibility(View.GONE);
                }

                // Example: with a reset timestamp of 1,000,000 ms, the count is cleared once the
                // clock passes 1,900,000 ms, since the window is 900,000 ms. A missing timestamp
                // reads as 0.
                long kycUploadCountResetTimeStamp = prefs.getLong("sp_kyc_upload_count_reset_timestamp", 0);
                boolean kycUploadCountReset = prefs.getBoolean("sp_kyc_upload_count_reset_flag", false);

                // Reset the upload counter 15 minutes after the reset flag was set.
                if (kycUploadCountReset && System.currentTimeMillis() > kycUploadCountResetTimeStamp + (15 * 60 * 1000)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("sp_kyc_upload_count_reset_flag", false);
                    editor.putInt("sp_kyc_upload_count", 0);
                    editor.commit();
                }

                int kycDocumentUploadCount = prefs.getInt("sp_kyc_upload_count", 0);

                // This runs after the possible reset, so a count that was just cleared to 0 cannot
                // reach the limit. It changes the layouts set above only while KYC is pending.
                if (kycDocumentUploadCount >= 3 && screen.kycPending) {
                    screen.layoutKyc.setVisibility(View.GONE);
                    screen.contactSupportKycText.setVisibility(View.VISIBLE);
                    screen.layoutKycVerifyUpi.setVisibility(View.GONE);
                    screen.layoutBankDetailsAadhaar.setVisibility(View.VISIBLE);
                }

                // The PAN status, the saved bank account and the wallet are fetched next with the same
                // payload.
                WithdrawFragment.fetchKycStatus(screen, payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.loadingHelper.dismiss();
        AppUtils.showNetworkError(screen.j());
    }
}
