/*
 * Decrypts the main-menu banner reply and shows or hides three home-screen banners: sport
 * exchange, lottery and crazy matka. Each banner has its own status key and image-name key. A
 * status of 1 makes the banner visible and loads its image with Picasso, and any other value hides
 * it. The shared container is hidden when all three banners end up gone.
 */
package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;
import com.pritador.game.seven.R;

import app.ui.CryptoHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

import org.json.JSONObject;

public class BannerImagesCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    /**
     * The cipher comes from the caller and must match the one used to encrypt the request.
     */
    public final CryptoHelper cipher;

    public BannerImagesCallback(HomeFragment fragment, CryptoHelper cipher) {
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
        // Every step, including closing the loader, is inside the try, so a missing JSON key stops
        // the remaining banner updates and is only printed.
        try {
            fragment.loader.dismiss();
            if (response.isSuccessful()) {
                if (response.body != null) {
                    // Example reply:
                    // {"displaystatus":1,"eximage":"a.png","lottery_status":0,"crazymatka_status":0,...}
                    // shows only the sport-exchange banner, loaded from the base path with "a.png"
                    // appended, and hides the other two.
                    JSONObject object = new JSONObject(new String(cipher.decrypt(response.body)).trim());
                    if (object.getInt("displaystatus") == 1) {
                        fragment.sportExchangeImage.setVisibility(0);
                        // The placeholder stays in place until Picasso finishes the download; the
                        // null callback means load errors are not reported.
                        RequestCreator imageRequest = Picasso.get().load("https://cdn.example/mainmenu_images/" + object.getString("eximage"));
                        imageRequest.placeholder(R.drawable.sport_exchange);
                        imageRequest.into(fragment.sportExchangeImage, null);
                    } else {
                        fragment.sportExchangeImage.setVisibility(8);
                    }
                    if (object.getInt("lottery_status") == 1) {
                        fragment.megaLotteryImage.setVisibility(0);
                        RequestCreator imageRequest = Picasso.get().load("https://cdn.example/mainmenu_images/" + object.getString("loimage"));
                        imageRequest.placeholder(R.drawable.mega_lottery);
                        imageRequest.into(fragment.megaLotteryImage, null);
                    } else {
                        fragment.megaLotteryImage.setVisibility(8);
                    }
                    if (object.getInt("crazymatka_status") == 1) {
                        fragment.crazyMatkaImage.setVisibility(0);
                        RequestCreator imageRequest = Picasso.get().load("https://cdn.example/mainmenu_images/" + object.getString("crazymatka_image"));
                        imageRequest.placeholder(R.drawable.crazy_matka);
                        imageRequest.into(fragment.crazyMatkaImage, null);
                    } else {
                        fragment.crazyMatkaImage.setVisibility(8);
                    }
                }
                // This check also runs when the body is null, so it then judges the banners by
                // whatever visibility they already had.
                if (fragment.sportExchangeImage.getVisibility() == 8 && fragment.crazyMatkaImage.getVisibility() == 8 && fragment.megaLotteryImage.getVisibility() == 8) {
                    // Only hides the container; nothing in this method makes it visible again.
                    fragment.exchangeLotteryLayout.setVisibility(8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
