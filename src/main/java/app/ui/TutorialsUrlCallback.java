/*
 * Retrofit callback that decrypts the reply for ActivityTutorials and passes its url to
 * loadTutorial when the JSON code is 200. The loader is dismissed first in every outcome, and a
 * failed call also shows a network error.
 */
package app.ui;

import com.pritador.project.pm.ActivityTutorials;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TutorialsUrlCallback implements Callback<String> {

    public final ActivityTutorials activity;

    public TutorialsUrlCallback(ActivityTutorials activityTutorials) {
        this.activity = activityTutorials;
    }

    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        this.activity.loader.dismiss();
        // A non-success reply or a null body only dismisses the loader.
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            try {
                String decrypted = new String(new CryptoHelper(this.activity).decrypt(apiResponse.body())).trim();
                ActivityTutorials activityTutorials = this.activity;
                // The inner try catches JSON errors and the outer one catches errors from creating
                // CryptoHelper or decrypting. Both only print the trace, so a bad reply leaves
                // nothing loaded.
                try {
                    JSONObject jsonObject = new JSONObject(decrypted);
                    // getInt throws when code is missing or not numeric, and any value other than
                    // 200 skips loading without a message.
                    if (jsonObject.getInt("code") == 200) {
                        activityTutorials.loadTutorial(jsonObject.getString("url"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        this.activity.loader.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
