/*
 * Retrofit callback for AutomaticDepositFragment that fetches a payment link. On success it
 * decrypts the body, reads the "link" string and stores a fixed URL prefix followed by that link
 * in the fragment's label field. It does nothing else with it here.
 */
package app.ui;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;

public class PaymentLinkCallback2 implements Callback<String> {
    public final AutomaticDepositFragment owner;
    public final CryptoHelper cipher;
    public PaymentLinkCallback2(AutomaticDepositFragment owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The progress dialog closes before the success check, so it also closes on HTTP error
        // codes.
        owner.progressDialog.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            if (responseString == null) return;
            try {
                CryptoHelper cipher = this.cipher;
                String element = new String(cipher.decrypt(responseString)).trim();
                JSONObject mainJson = new JSONObject(element);
                // getString throws if "link" is absent. The catch only prints the error, and label
                // keeps its previous value.
                String link = mainJson.getString("link");
                owner.label = "https://payments.example/" + link;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure closes the progress dialog and shows the network-error message.
        owner.progressDialog.dismiss();
        AppUtils.showNetworkError(owner.j());
    }
}
