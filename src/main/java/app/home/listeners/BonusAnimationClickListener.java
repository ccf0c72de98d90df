/*
 * Click handler for the drawer icon's bonus animation. It opens the drawer, stores a preference so
 * the animation is switched off, and clears the running animation. It then sends an encrypted
 * request with the user's dp_id to the userExposer endpoint. BonusDetailsCallback handles the
 * reply, using the same CryptoHelper instance.
 */
package app.home.listeners;

import android.view.View;

import com.pritador.project.pm.ui.home.HomeFragment;

import java.util.Objects;

import app.ui.CryptoHelper;
import retrofit2.Call;
import app.prefs.AppPreferences;
import app.util.AppUtils;

import org.json.JSONObject;

public class BonusAnimationClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public BonusAnimationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.drawerLayout.openDrawer(8388611);
        AppPreferences appPreferences = (AppPreferences) AppUtils.getPreferences(fragment.getActivity());
        AppPreferences.AppPreferencesEditor editor = (AppPreferences.AppPreferencesEditor) appPreferences.edit();
        // Stored as false under "sp_show_bonus_animation"; apply() writes it asynchronously, so it
        // does not block the click.
        editor.putBoolean("sp_show_bonus_animation", false);
        editor.apply();
        fragment.drawerOpenIcon.setAnimation(null);
        HomeFragment homeFragment = fragment;
        Objects.requireNonNull(homeFragment);
        try {
            // The loader is shown before the request is built, so the catch below must close it if
            // any step throws.
            homeFragment.loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(homeFragment.getActivity());
            AppPreferences appPreferences2 = (AppPreferences) AppUtils.getPreferences(homeFragment.getActivity());
            String token = appPreferences2.getString("sp_bearer_token", null);
            String userId = appPreferences2.getString("sp_emp_id", null);

            JSONObject object = new JSONObject();
            // If no id is stored, org.json's put with a null value drops the key, and the payload
            // is then just {}.
            object.put("dp_id", userId);
            // The JSON text is encrypted, then encoded to a string and trimmed before it is used
            // as the request body.
            String encryptedPayload = CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim();

            Call<String> call = homeFragment.apiService.userExposer(encryptedPayload, AppUtils.authHeader(token));
            call.enqueue(new BonusDetailsCallback(homeFragment, cryptoHelper));
        } catch (Exception e) {
            homeFragment.loader.dismiss();
        }
    }

}
