/*
 * Sets the maximum length of AmountFragment's manual UTR input from the server. A successful reply
 * with a body is decrypted with a CryptoHelper built from the fragment's j() and parsed as JSON,
 * and the value data.manualutrltd becomes a LengthFilter on utrInput. The loading dialog is
 * dismissed on every outcome, and a transport failure also shows the network error.
 */
package app.ui;

import android.text.InputFilter;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LimitsCallback implements Callback<String> {
    public final AmountFragment owner;

    public LimitsCallback(AmountFragment amountFragment) {
        this.owner = amountFragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        this.owner.loadingDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                AmountFragment fragment = this.owner;
                String json = new String(decryptionHelper.decrypt(response.body())).trim();
                // The inner try keeps JSON errors apart from decryption errors; both are only
                // printed, and utrInput keeps the filters it had.
                try {
                    // The server sends the maximum length of the manual UTR entry.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // setFilters replaces the whole filter array, so any filter set earlier is
                    // dropped; with manualutrltd 12, input stops at 12 characters.
                    fragment.utrInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(data.getInt("manualutrltd"))});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
