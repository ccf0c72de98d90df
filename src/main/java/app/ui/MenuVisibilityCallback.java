/*
 * Shows or hides the call label on Sign_Up from an encrypted menu list. After the loading dialog
 * closes, a successful body is decrypted. Each entry of its "data" array with menuid 1 makes the
 * label visible when its status is 1 and hides it otherwise, and entries with other menu ids are
 * ignored. Network failures show the error dialog, and decrypt or JSON errors are printed.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.Sign_Up;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuVisibilityCallback implements Callback<String> {
    public final Sign_Up screen;
    public final CryptoHelper cipher;


    public MenuVisibilityCallback(Sign_Up screen, CryptoHelper cipher) {
        this.screen = screen;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            screen.loadingDialog.dismiss();

            if (response.isSuccessful() && response.body() != null) {
                JSONObject jObj = new JSONObject(new String(cipher.decrypt(response.body())).trim());
                JSONArray jsonArray = jObj.getJSONArray("data");
                // If menuid 1 appears more than once, the last entry decides. If it never appears,
                // the label keeps its current visibility.
                for (int index = 0; index < jsonArray.length(); index++) {
                    JSONObject innerJson = jsonArray.getJSONObject(index);
                    if (innerJson.getInt("menuid") == 1) {
                        if (innerJson.getInt("status") == 1) {
                            screen.callLabel.setVisibility(View.VISIBLE);
                        } else {
                            screen.callLabel.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        screen.loadingDialog.dismiss();
        AppUtils.showNetworkError(screen);
    }
}
