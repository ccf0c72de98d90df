/*
 * Handles the encrypted reply to a MainActivity request. It closes the loader, decrypts the body
 * with the given CryptoHelper, reads screen_link from the JSON and loads that image into the
 * activity's background with Glide. Decryption, JSON and loading errors are only printed, and a
 * network failure shows the app's network error.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.pritador.game.seven.R;
import com.pritador.project.pm.MainActivity;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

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
            // The loader closes first, so it disappears even when the body is unusable or parsing
            // throws.
            activity.loader.dismiss();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject jsonObject = new JSONObject(new String(
                        crypto
                                .decrypt(response.body())).trim());
                String screenLink = jsonObject
                        .getString("screen_link");

                GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(activity.backgroundImage);
                DrawableTypeRequest<String> request = RequestManagerRetriever.get().get(activity).load(screenLink);
                // The sec1 drawable shows while loading and replaces the image if the link fails.
                request.error(R.drawable.sec1);
                request.placeholder(R.drawable.sec1);
                // Disk and memory caching are both off, so each reply fetches the image again even
                // when the link is unchanged.
                request.diskCacheStrategy(DiskCacheStrategy.NONE);
                request.skipMemoryCache(true);
                request.into(target);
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
