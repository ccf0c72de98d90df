package callbacks;

import android.widget.Toast;

import app.data.LiveResult;
import app.ui.CryptoHelper;
import app.util.AppUtils;

import com.pritador.project.pm.paymero.LiveResultActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the result sites reply, adds each site to the screen's list and refreshes it, or shows
 * the server message.
 */
public class ResultCallback implements Callback<String> {
    public final LiveResultActivity activity;
    public final CryptoHelper helper;

    public ResultCallback(LiveResultActivity activity, CryptoHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed first, on every reply, so the dialog closes whether or not the body decrypts
        // and parses.
        activity.loadingDialog.dismiss();
        try {
            // An unsuccessful reply or an empty body changes nothing and shows nothing.
            if (response.isSuccessful() && response.body() != null) {
                // The body is encrypted and the decrypted text is trimmed before parsing. A
                // decrypt or parse failure goes to the catch, which only logs it.
                JSONObject jsonObject = new JSONObject(new String(helper.decrypt(response.body())).trim());
                if (jsonObject.optString("Code").equals("200")) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    // Sites are appended to the screen's list; nothing here clears it first.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject site = data.getJSONObject(i);
                        LiveResult item = new LiveResult();
                        item.name = site.optString("name");
                        item.site_url = site.optString("site_url");
                        activity.results.add(item);
                    }
                    activity.resultAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // A transport failure closes the dialog too and shows the network error instead of a
        // server message.
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
