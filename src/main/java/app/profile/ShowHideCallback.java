package app.profile;

import android.view.View;

import com.pritador.project.pm.ui.notifications.ProfileFragment;

import app.ui.CryptoHelper;
import app.util.AppUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the profile's tutorials icon and its separator when the server's status is 1, and hides them otherwise.
 */
public class ShowHideCallback implements Callback<String> {
    public final ProfileFragment fragment;

    public ShowHideCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject object = new JSONObject(new String(new CryptoHelper(fragment.getActivity()).decrypt(response.body())).trim());
                int visibility = object.getJSONObject("data").getInt("status") == 1 ? View.VISIBLE : View.GONE;
                fragment.tutorialsIcon.setVisibility(visibility);
                fragment.tutorialsSeparator.setVisibility(visibility);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }
}
