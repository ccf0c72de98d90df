/*
 * Retrofit callback that decides whether withdrawals are blocked on WithdrawFragment. It decrypts
 * and parses the reply, then checks "macid" against the device value and posts a MacMismatchEvent
 * on a mismatch. A non-empty "blockmsg" sets withdrawBlocked and shows a non-cancelable dialog
 * whose OK button uses DashboardNavigationListener. An empty one clears the flag. Afterwards the
 * wallet text is set to "0", and the stored message, when non-empty, is passed to verifyKycStatus.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class WithdrawBlockCallback implements Callback<String> {
    public final WithdrawFragment owner;
    public final CryptoHelper cipher;
    public final String message;

    public WithdrawBlockCallback(WithdrawFragment owner, CryptoHelper cipher, String message) {
        this.owner = owner;
        this.cipher = cipher;
        this.message = message;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The loader closes before the success check, so HTTP errors also close it.
        this.owner.loadingHelper.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            if (responseString == null) return;
            try {
                CryptoHelper cryptoHelper = this.cipher;
                String trim = new String(cryptoHelper.decrypt(responseString)).trim();
                JSONObject blockMessage = new JSONObject(trim);
                String macId = blockMessage.optString("macid");
                WithdrawFragment owner = this.owner;
                // A mismatch posts the event and carries on. It does not end the block check.
                if (!macId.equalsIgnoreCase(AppUtils.getMacId(owner.j()))) {
                    EventBus.getDefault().post(new MacMismatchEvent());
                }
                // getString throws when "blockmsg" is missing. The outer catch then skips the flag
                // update, the wallet reset and the KYC step.
                String string = blockMessage.getString("blockmsg");
                if (!string.isEmpty()) {
                    WithdrawFragment owner2 = this.owner;
                    // The flag is set before the dialog is shown, so withdrawBlocked is true while
                    // the dialog is still open.
                    owner2.withdrawBlocked = true;
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(owner2.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable drawable = this.owner.B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(drawable);
                    builder.setTitle("Withdrawal Block");
                    builder.setMessage(blockMessage.getString("blockmsg"));
                    builder.setPositiveButton("Ok", new DashboardNavigationListener(this));
                    builder.create().show();
                } else {
                    WithdrawFragment owner2 = this.owner;
                    owner2.withdrawBlocked = false;
                }
                WithdrawFragment withdrawFragment = this.owner;
                String message = this.message;
                // Runs whether or not a block was found.
                withdrawFragment.walletText.setText("0");
                if (AppUtils.isNotEmpty(message)) {
                    // An inner try keeps a failure in verifyKycStatus from reaching the outer
                    // catch. The flag and wallet text are already set by then.
                    try {
                        withdrawFragment.verifyKycStatus(message);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure closes the loader and shows the network-error message, leaving
        // withdrawBlocked unchanged.
        WithdrawFragment withdrawFragment = this.owner;
        withdrawFragment.loadingHelper.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
