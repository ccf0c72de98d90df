package app.ui;

import android.text.InputFilter;

import org.json.JSONObject;

import app.util.AppUtils;

/**
 * Applies the server-sent length limit to the UTR input field.
 */
public class LimitsCallback implements xb.d_2<String> {
    public final AmountFragment owner;

    public LimitsCallback(AmountFragment amountFragment) {
        this.owner = amountFragment;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        this.owner.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                CryptoHelper decryptionHelper = new CryptoHelper(this.owner.j());
                AmountFragment fragment = this.owner;
                String json = new String(decryptionHelper.decrypt(response.b)).trim();
                // A missing data object or manualutrltd key leaves the field's existing filters
                // unchanged.
                try {
                    // The server sends the maximum length of the manual UTR entry.
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // This replaces every filter on the field, not only an earlier length filter.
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
    public void a(xb.b_2<String> call, Throwable e) {
        this.owner.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }
}
