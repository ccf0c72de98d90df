/*
 * Decrypts the notification reply and, when its Code is 200, may open the promo dialog. The loop
 * overwrites its values on each pass, so only the last entry of "data" is used.
 * HomeFragment.showPromoDialog is called only when that entry's status is 1.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationBannerCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    public final CryptoHelper cipher;

    public NotificationBannerCallback(HomeFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loader.dismiss();
        try {
            if (response.isSuccessful() && response.body != null) {
                JSONObject object = new JSONObject(new String(cipher.decrypt(response.body)).trim());
                int responseCode = object.getInt("Code");
                // Any other Code is ignored without a message to the user.
                if (responseCode == 200) {
                    JSONArray dataArray = object.getJSONArray("data");
                    // These defaults matter for an empty "data" array: status stays 0, so no
                    // dialog opens.
                    int status = 0;
                    String imageUrl = "";
                    String notification = "";
                    // Example: entries with statuses 1 then 0 leave status 0 and show nothing;
                    // statuses 0 then 1 show the second entry's image and text.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObj = dataArray.getJSONObject(i);
                        status = dataObj.getInt("status");
                        imageUrl = dataObj.getString("image_url");
                        notification = dataObj.getString("notification");
                    }
                    if (status == 1) {
                        HomeFragment.showPromoDialog(fragment, imageUrl, notification);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
