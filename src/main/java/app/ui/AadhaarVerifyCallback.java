/*
 * Handles the reply to an Aadhaar verification request made from the bank-details screen. Both
 * outcomes first dismiss the screen's loader, and a failed call shows the network error. A
 * successful reply is decrypted with the shared CryptoHelper and parsed as JSON, and its Code
 * decides whether the screen's clientId is taken from it.
 */
package app.ui;

import android.widget.Toast;

import com.pritador.project.pm.ActivityBankDetails;

import java.util.Objects;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AadhaarVerifyCallback implements Callback<String> {

    /**
     * Screen whose loader, clientId field and toast context this callback uses.
     */
    public final ActivityBankDetails detailsScreen;

    public final CryptoHelper decoder;

    public AadhaarVerifyCallback(ActivityBankDetails details, CryptoHelper decoder) {
        this.detailsScreen = details;
        this.decoder = decoder;
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        this.detailsScreen.loader.dismiss();
        AppUtils.showNetworkError(this.detailsScreen);
    }

    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        this.detailsScreen.loader.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {

                ActivityBankDetails details = this.detailsScreen;
                // The body arrives encrypted. The decrypted bytes become a String, which is
                // trimmed so surrounding whitespace does not break JSON parsing.
                String responseBody = new String(this.decoder.decrypt(apiResponse.body())).trim();
                Objects.requireNonNull(details);

                try {
                    // A parse error, or a missing Code or clientid key, is caught and only logged,
                    // which leaves clientId as it was.
                    JSONObject json = new JSONObject(responseBody);

                    // Code 200 means success; anything else shows a toast and leaves
                    // clientId unchanged.
                    if (json.getInt("Code") == 200) {

                        details.clientId = json.getString("clientid");

                    } else {
                        Toast.makeText(details, "Enter Valid Aadhaar Number", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
