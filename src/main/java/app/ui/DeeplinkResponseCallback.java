package app.ui;

import androidx.annotation.NonNull;

import com.pritador.game.seven.R;
import com.pritador.project.pm.MainActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeeplinkResponseCallback implements Callback<String> {
    public final MainActivity activity;
    public final CryptoHelper crypto;

    public DeeplinkResponseCallback(MainActivity activity, CryptoHelper crypto) {
        this.activity = activity;
        this.crypto = crypto;
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        try {
            activity.loader.dismiss();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jsonObject = new JSONObject(new String(
                        crypto
                                .decrypt(response.body())).trim());
                String screenLink = jsonObject
                        .getString("screen_link");

                q3.d_2 target = new q3.d_2(activity.backgroundImage);
                r2.e_2 request = l3.j_2.e.c(activity).d(screenLink);
                request.u = R.drawable.sec1;
                request.t = R.drawable.sec1;
                request.B = x2.b_2.NONE;
                request.x = false;
                request.c(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable error) {
        activity.loader.dismiss();
        AppUtils.showNetworkError(activity);
    }

}
