/*
 * Puts the bank name from an encrypted lookup into WithdrawFragment's bank name field. After the
 * loading helper is dismissed, a successful body is decrypted and parsed as JSON. Every non-empty
 * "bankname" in its "data" array is set and checked again as a required field, so the last such
 * entry wins. A failed call shows the network error through the value of j(), and decrypt or JSON
 * errors are printed and otherwise ignored.
 */
package app.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankNameLookupCallback implements Callback<String> {
    public final WithdrawFragment activity;
    public final CryptoHelper cipher;

    public BankNameLookupCallback(WithdrawFragment activity, CryptoHelper cipher) {
        this.activity = activity;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingHelper.dismiss();

        if (response.isSuccessful() && response.body() != null) {

            try {
                // A missing "data" key throws a JSONException here, which is caught below and
                // leaves the field unchanged.
                JSONObject jObj = new JSONObject(new String(cipher.decrypt(response.body())).trim());
                JSONArray responseData = jObj.getJSONArray("data");

                for (int i = 0; i < responseData.length(); i++) {
                    JSONObject jsonDetails = responseData.getJSONObject(i);
                    String bankName = jsonDetails.getString("bankname");
                    if (!bankName.equals("")) {
                        activity.bankNameEdit.setText(bankName);
                        AppUtils.validateRequired(activity.bankNameEdit, "Please enter bank name");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity.j());
    }
}
