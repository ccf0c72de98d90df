/*
 * Fetches the contact number for MainActivity. The callback hides the loader, decrypts a
 * successful, non-null body into JSON, and stores data.contactus in the activity's phoneNumber
 * only when the reply's Code is 200. A transport failure shows the network error.
 */
package app.ui;

import app.util.AppUtils;

import com.pritador.project.pm.MainActivity;

import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsCallback2 implements Callback<String> {
    public final MainActivity activity;
    public final CryptoHelper helper;

    public ContactUsCallback2(MainActivity mainActivity, CryptoHelper cryptoHelper) {
        this.activity = mainActivity;
        this.helper = cryptoHelper;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        MainActivity mainActivity = this.activity;
        mainActivity.loader.dismiss();
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                JSONObject jSONObject = new JSONObject(new String(this.helper.decrypt(apiResponse.body())).trim());
                // getInt and getJSONObject throw JSONException when a key is missing or has the
                // wrong type.
                if (jSONObject.getInt("Code") == 200) {
                    this.activity.phoneNumber = jSONObject.getJSONObject("data").getString("contactus");
                }
            } catch (Exception exception) {
                // The catch only prints the exception, so on a bad reply or any Code other than
                // 200 phoneNumber keeps its previous value.
                exception.printStackTrace();
            }
        }
    }

    // request failed
    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        MainActivity mainActivity = this.activity;
        mainActivity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
