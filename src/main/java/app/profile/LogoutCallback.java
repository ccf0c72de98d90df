package app.profile;

import android.widget.Toast;

import com.pritador.project.pm.ui.notifications.ProfileFragment;

import app.ui.CryptoHelper;
import app.util.AppUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the server's reply to the profile's switch-user logout: once the server has answered, the local session
 * is forgotten and the app starts again from its launcher. A network failure keeps the user signed in.
 */
public class LogoutCallback implements Callback<String> {
    public final ProfileFragment fragment;

    public LogoutCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject object = new JSONObject(new String(new CryptoHelper(fragment.getActivity()).decrypt(response.body())).trim());
                Toast.makeText(fragment.getActivity(), "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppUtils.logout(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }
}
