/*
 * Handles the reply that carries a sports book URL for SportsBookActivity. The loader is dismissed
 * on both paths, and a failure shows the network error. A successful non-null body is decrypted
 * with the held CryptoHelper and parsed as JSON, and its trimmed url field goes to loadSportsBook.
 */
package app.ui;

import com.pritador.project.pm.SportsBookActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class SportsBookCallback2 implements Callback<String> {
    public final SportsBookActivity activity;
    public final CryptoHelper request;

    public SportsBookCallback2(SportsBookActivity activity, CryptoHelper request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onFailure(Call<String> apiCall, Throwable throwable) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            activity.loader.dismiss();
            if (response.isSuccessful() && response.body() != null) {
                String decodedResponse = new String(request.decrypt(response.body())).trim();
                JSONObject jsonObject = new JSONObject(decodedResponse);
                // A macid that differs, ignoring case, from AppUtils.getMacId posts
                // MacMismatchEvent, yet the URL is still loaded right after.
                if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity)))
                    EventBus.getDefault().post(new MacMismatchEvent());
                SportsBookActivity.loadSportsBook(activity, jsonObject.optString("url").trim());
            }
        } catch (Exception e) {
            // Decryption and JSON errors are only printed; the loader is already closed because it
            // is dismissed first.
            e.printStackTrace();
        }
    }
}
