/*
 * Handles the reply to a bank-account fetch for WithdrawFragment. It decrypts the body, fills in
 * and locks the bank fields, and uses the returned UPI id, the screen's kycPending flag and a
 * stored verification count to decide which UPI and withdrawal controls are visible. The UPI id is
 * written into the caller's one-element array. The screen's upiVerified flag is set before the
 * count check reads it. A stored count of 3 or more that has not expired locks the UPI field when
 * no verified id came back. A network failure only closes the loader and shows the shared error.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class BankAccountFetchCallback implements Callback<String> {
  public final WithdrawFragment screen;
  public final CryptoHelper cipher;
  /**
   * One-element array shared with whoever created this callback, so the UPI id stored at index 0
   * is visible to that caller after the response; when Code is not 200 the slot keeps its earlier
   * value.
   */
  public final String[] upiIdHolder;

  @Override
  public void onFailure(final Call<String> call, final Throwable t) {
    this.screen.loadingHelper.dismiss();
    AppUtils.showNetworkError(this.screen.j());
  }

  @Override
  @SuppressLint("ApplySharedPref")
  public void onResponse(
      final Call<String> call, final Response<String> response) {
    // The loader is closed before any check, so it goes away even for unsuccessful or unparsable
    // replies.
    this.screen.loadingHelper.dismiss();
    if (response.isSuccessful()) {
      try {
        if (response.body() != null) {
          // A decryption or JSON failure from here on jumps to the catch, which only logs, so the
          // counter reset and lock-out below are skipped as well.
          final JSONObject j =
              new JSONObject(
                  new String(this.cipher.decrypt(response.body())).trim());
          // A mismatched macid only posts an event; the rest of the reply is still applied.
          if (!j.optString("macid")
                  .equalsIgnoreCase(AppUtils.getMacId(this.screen.j()))) {
            EventBus.getDefault().post(new MacMismatchEvent());
          }
          // getInt throws when Code is missing, which skips everything below; any other code
          // leaves the fields untouched but still runs the counter logic.
          if (Integer.valueOf(j.getInt("Code")).equals(200)) {
            final JSONObject data = j.getJSONObject("data");
            // Holder name, account number and IFSC use getString and must be present, while
            // bank_name goes through optString and becomes empty when absent.
            this.screen.accountHolderEdit.setText(
                data.getString("account_holder_name"));
            this.screen.accountNumberEdit.setText(
                data.getString("account_number"));
            this.screen.ifscEdit.setText(
                data.getString("ifsc_code"));
            this.screen.bankNameEdit.setText(
                data.optString("bank_name"));
            this.screen.accountHolderEdit.setEnabled(false);
            this.screen.accountNumberEdit.setEnabled(false);
            this.screen.ifscEdit.setEnabled(false);
            this.screen.bankNameEdit.setEnabled(false);
            // optString turns a missing upiid into an empty string rather than null.
            this.upiIdHolder[0] =
                data.optString("upiid");
            if (AppUtils.isNotEmpty(
                this.upiIdHolder[0])) {
              this.screen.upiVerified =
                  true;
              this.screen.upiEdit.setText(
                  this.upiIdHolder[0]);
              this.screen.upiEdit.setEnabled(false);
              // While kycPending is set, the verify and withdraw layouts keep their current
              // visibility in both branches.
              if (!this.screen.kycPending) {
                this.screen.verifyUpiButton.setVisibility(View.GONE);
                this.screen.layoutUpiVerifySupport.setVisibility(
                    View.GONE);
                this.screen.layoutWithdrawCancel.setVisibility(View.VISIBLE);
                this.screen.layoutEnterAmount.setVisibility(View.VISIBLE);
              }
            } else {
              this.screen.upiVerified = false;
              if (!this.screen.kycPending) {
                this.screen.verifyUpiButton.setVisibility(View.VISIBLE);
                this.screen.layoutUpiVerifySupport.setVisibility(View.VISIBLE);
                this.screen.layoutWithdrawCancel.setVisibility(View.GONE);
                this.screen.layoutEnterAmount.setVisibility(View.GONE);
              }
            }
          }
          final SharedPreferences preferences = AppUtils.getPreferences(this.screen.j());
          final long savedTs = preferences.getLong("sp_upi_verify_count_reset_timestamp", 0);
          // Reset the UPI verification counter once 15 minutes have passed.
          if (preferences.getBoolean("sp_upi_verify_count_reset_flag", false)
              && System.currentTimeMillis() > (savedTs + (15 * 60 * 1000))) {
            // The window is 15 * 60 * 1000 = 900,000 ms, so with a saved timestamp of 1,000,000
            // the reset happens once the clock passes 1,900,000; a missing timestamp reads as 0,
            // so any current time passes.
            final SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("sp_upi_verify_count_reset_flag", false);
            editor.putInt("sp_upi_verify_count", 0);
            // commit writes synchronously; the ApplySharedPref suppression on the method covers
            // this call.
            editor.commit();
          }
          // The reset above runs first, so an expired lock no longer counts here.
          if (preferences.getInt("sp_upi_verify_count", 0) >= 3) {
            if (!this.screen.upiVerified) {
              // Shows whatever id is held at index 0 and disables editing; with KYC not pending,
              // every action layout is hidden and only the support text stays visible.
              this.screen.upiEdit.setText(this.upiIdHolder[0]);
              this.screen.upiEdit.setEnabled(false);
              if (!this.screen.kycPending) {
                this.screen.verifyUpiButton.setVisibility(View.GONE);
                this.screen.layoutUpiVerifySupport.setVisibility(
                    View.GONE);
                this.screen.layoutWithdrawCancel.setVisibility(View.GONE);
                this.screen.layoutEnterAmount.setVisibility(View.GONE);
                this.screen.upiVerifySupportText.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public BankAccountFetchCallback(
      final WithdrawFragment screen,
      final CryptoHelper cipher,
      final String[] upiIdHolder) {
    this.screen = screen;
    this.cipher = cipher;
    this.upiIdHolder = upiIdHolder;
  }
}
