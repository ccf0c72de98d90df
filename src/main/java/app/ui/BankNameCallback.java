/*
 * Fills the bank account change form's bank name from an encrypted lookup reply. Each outcome
 * first dismisses the form's loading dialog. A failed call shows a network error, while a
 * successful body is decrypted with the held CryptoHelper, parsed as JSON and scanned for bank
 * names.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankNameCallback implements Callback<String> {
    public final ActivityBankAccountChangeRequestForm form;
    public final CryptoHelper cipher;

    public BankNameCallback(ActivityBankAccountChangeRequestForm form, CryptoHelper cipher) {
        this.form = form;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        form.loadingDialog.dismiss();
        AppUtils.showNetworkError(form);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        form.loadingDialog.dismiss();
        // An unsuccessful status or a null body ends here quietly, with no message shown.
        if (!response.isSuccessful())
            return;
        String result = response.body();
        if (result == null)
            return;

        try {
            byte[] decrypted = cipher.decrypt(result);
            result = new String(decrypted).trim();
            JSONObject jsonObject = new JSONObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Every entry with a non-empty bankname overwrites the field and re-runs the required
            // check, so for entries "A", "", "B" the input ends as "B"; a missing key or bad JSON
            // jumps to the catch, keeping whatever was set so far.
            for (int i =0;i<jsonArray.length();i++){
                JSONObject bankObject = jsonArray.getJSONObject(i);
                String bankName = bankObject.getString("bankname");
                if(!bankName.equals("")){
                    form.bankNameInput.setText(bankName);
                    AppUtils.validateRequired(form.bankNameInput, "Please enter bank name");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
