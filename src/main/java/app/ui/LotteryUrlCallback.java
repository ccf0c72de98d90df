/*
 * Handles the reply that gives the lottery page address. The loader is dismissed and the body
 * decrypted and parsed as JSON. The trimmed "url" value is passed to LotteryActivity.loadWebPage.
 */
package app.ui;

import com.pritador.project.pm.LotteryActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;

public class LotteryUrlCallback implements Callback<String> {
    public final CryptoHelper crypto;
    public final LotteryActivity activity;

    public LotteryUrlCallback(LotteryActivity activity, CryptoHelper crypto) {
        this.activity=activity;
        this.crypto = crypto;
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // The loader is dismissed first, so it closes even when decryption or parsing later
            // fails.
            activity.loader.dismiss();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    JSONObject obj1 = new JSONObject(new String(crypto.decrypt(response.body())).trim());
                    // A macid mismatch only posts MacMismatchEvent; the page is still loaded.
                    if(!obj1.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity)))
                    {
                        EventBus.getDefault().post(new MacMismatchEvent());
                    }
                    // If "url" is missing, getString throws, the exception is printed and no page
                    // is opened.
                    String url = obj1.getString("url").trim();
                    LotteryActivity.loadWebPage(activity, url);
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }
}
