/*
 * Handles the reply to a menu permission request for MainActivity. The loader is dismissed on both
 * success and failure. A successful reply is decrypted with the supplied CryptoHelper and scanned
 * for the menu entry that toggles callImage.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;
import com.pritador.project.pm.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuPermissionCallback implements Callback<String> {
    public final MainActivity activity;
    public final CryptoHelper encryptor;

    public MenuPermissionCallback(MainActivity activity, CryptoHelper encryptor) {

        this.activity = activity;
        this.encryptor = encryptor;
    }

    @Override
    public void onFailure(final Call<String> call, Throwable throwable) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        try {
            activity.loader.dismiss();
            if (response.isSuccessful() && response.body() != null) {
                // The body is decrypted, trimmed and parsed. A missing data array or bad JSON
                // throws into the catch below, leaving callImage unchanged.
                JSONArray array = new JSONObject(new String(encryptor.decrypt(response.body())).trim()).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Only menuid 1 is acted on. Status 1 shows callImage and any other status
                    // hides it; if several entries carry menuid 1, the last one decides.
                    if (object.getInt("menuid") == 1) {
                        if (object.getInt("status") == 1) {
                            activity.callImage.setVisibility(View.VISIBLE);
                        } else {
                            activity.callImage.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
