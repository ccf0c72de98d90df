/*
 * Fills the bank name field of ActivityBankDetails from an encrypted server reply. The loader is
 * dismissed first, and a successful body is decrypted into JSON. Each entry of its "data" array
 * with a non-empty "bankname" is written into the field and checked again as a required field. A
 * failed call shows the network error, while decrypt or JSON errors are only printed.
 */
package app.ui;

import com.pritador.project.pm.ActivityBankDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetailsNameCallback implements Callback<String> {
    public final ActivityBankDetails screen;
    public final CryptoHelper cipher;

    public BankDetailsNameCallback(ActivityBankDetails screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        screen.loader.dismiss();

        if (response.isSuccessful() && response.body() != null) {
            try {
                String plaintext = new String(cipher.decrypt(response.body())).trim();
                JSONObject jObj = new JSONObject(plaintext);
                JSONArray responseData = jObj.getJSONArray("data");

                // With several non-empty entries each one overwrites the field, so the last one
                // wins. An empty array leaves the field untouched.
                for (int i = 0; i < responseData.length(); i++) {
                    JSONObject jsonDetails = responseData.getJSONObject(i);
                    String bankName = jsonDetails.getString("bankname");
                    if (!bankName.equals("")) {
                        screen.bankNameInput.setText(bankName);
                        AppUtils.validateRequired(screen.bankNameInput, "Please enter bank name");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable x) {
        screen.loader.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
