/*
 * Decrypts the drawer-menu reply and shows or hides up to five drawer entries from its "data"
 * array. Entries with menuid 1 to 3 also get their label text from "menu" when shown. Entries with
 * menuid 4 and 5 only toggle visibility, and other ids are skipped. Failures close the loader and
 * show the network error.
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

public class MenuVisibilityCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    /**
     * Must be the same helper used to encrypt the request, since it decrypts the reply here.
     */
    public final CryptoHelper cipher;

    public MenuVisibilityCallback(HomeFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        try {
            // Closing the loader sits inside the try, so it runs before anything that can throw.
            fragment.loader.dismiss();
            if (response.isSuccessful() && response.body != null) {
                JSONObject object = new JSONObject(new String(cipher.decrypt(response.body)).trim());
                JSONArray dataArray = object.getJSONArray("data");
                // Each entry shows or hides one drawer menu item, picked by its menuid
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObj = dataArray.getJSONObject(i);
                    // Example: {"menuid":1,"status":1,"menu":"Call Us"} sets the call label and
                    // shows that row; status 0 hides the row (gone) and leaves the label alone.
                    if (dataObj.getInt("menuid") == 1) {
                        if (dataObj.getInt("status") == 1) {
                            fragment.callText.setText(dataObj.getString("menu"));
                            fragment.callDrawerMenu.setVisibility(0);
                        } else {
                            fragment.callDrawerMenu.setVisibility(8);
                        }
                    } else if (dataObj.getInt("menuid") == 2) {
                        if (dataObj.getInt("status") == 1) {
                            fragment.feedbackText.setText(dataObj.getString("menu"));
                            fragment.feedbackDrawerMenu.setVisibility(0);
                        } else {
                            fragment.feedbackDrawerMenu.setVisibility(8);
                        }
                    } else if (dataObj.getInt("menuid") == 3) {
                        if (dataObj.getInt("status") == 1) {
                            fragment.liveChatText.setText(dataObj.getString("menu"));
                            fragment.liveChatDrawerMenu.setVisibility(0);
                            // Live chat also controls callUsLayout, which is made visible together
                            // with the chat row.
                            fragment.callUsLayout.setVisibility(0);
                        } else {
                            fragment.liveChatDrawerMenu.setVisibility(8);
                            // callUsLayout is set invisible (4), not gone, so it keeps its space
                            // in the layout, while the drawer row itself is removed (8).
                            fragment.callUsLayout.setVisibility(4);
                        }
                    } else {
                        // Telegram and bonus rows take no label text from the reply; their text
                        // comes from the layout.
                        if (dataObj.getInt("menuid") == 4) {
                            if (dataObj.getInt("status") == 1) {
                                fragment.telegramDrawerMenu.setVisibility(0);
                            } else {
                                fragment.telegramDrawerMenu.setVisibility(8);
                            }
                        } else if (dataObj.getInt("menuid") == 5) {
                            if (dataObj.getInt("status") == 1) {
                                fragment.bonusDrawerMenu.setVisibility(0);
                            } else {
                                fragment.bonusDrawerMenu.setVisibility(8);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        // A failed call shows the error without touching any menu row, so the rows keep their
        // layout defaults.
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }
}
