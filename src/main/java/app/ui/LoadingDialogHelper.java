/*
 * Builds a reusable full-window loading dialog for an activity. The dialog cannot be cancelled and
 * has a transparent-style window background set from a framework resource. Glide fills its image
 * view with the ghyf drawable. The Glide request carries a signature derived from the app's
 * version code, cached per package name in a shared concurrent map. Callers show the dialog
 * directly and close it with dismiss().
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.widget.ImageView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.signature.StringSignature;

import com.pritador.game.seven.R;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingDialogHelper {
    public Activity activity;
    public Dialog dialog;
    public LoadingDialogHelper(Activity activity) {
        this.activity = activity;
        this.dialog = new Dialog(activity);
        // Window features must be requested before setContentView, or Android throws, so this call
        // has to stay above the layout line.
        this.dialog.requestWindowFeature(1);
        this.dialog.setCancelable(false);
        this.dialog.setContentView((int) R.layout.dialogue_in);
        Window window = this.dialog.getWindow();
        // getWindow can return null. requireNonNull turns that into an immediate
        // NullPointerException instead of a later one.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(17170445);
        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.custom_loading_imageView);
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(imageView);
        RequestManager requestManager = Glide.with(activity);
        Integer resourceId = R.drawable.ghyf;
        DrawableTypeRequest<Integer> requestBuilder = requestManager.from(Integer.class);
        Context context = activity.getApplicationContext();
        ConcurrentHashMap<String, Key> versionKeys = r3.a_2.a;
        // Signature key built from the app's version code, cached per package name
        String packageName = context.getPackageName();
        Key versionKey = r3.a_2.a.get(packageName);
        // Only computed on a cache miss. Later dialogs in the same process reuse the stored key.
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            // If package info cannot be read, a random UUID replaces the version code. That key is
            // then cached, so it stays fixed for the rest of the process but differs in the next
            // one.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            versionKey = new StringSignature(version);
            // putIfAbsent makes concurrent builders settle on a single key. If another thread
            // stored one first, that key is used and this one is discarded.
            Key existingKey = r3.a_2.a.putIfAbsent(packageName, versionKey);
            if (existingKey != null) {
                versionKey = existingKey;
            }
        }
        // Glide treats the signature as part of the cache key, so a new version code makes cached
        // copies of the image stale.
        requestBuilder.signature(versionKey);
        requestBuilder.load(resourceId);
        requestBuilder.placeholder(R.drawable.ghyf);
        requestBuilder.centerCrop();
        requestBuilder.animate(new DrawableCrossFadeFactory<>());
        requestBuilder.into(target);
    }
    public void dismiss() {
        // Skips the call when the activity is destroyed, the dialog is absent or it is not
        // showing. This lets callbacks call dismiss on every outcome, even repeatedly or after the
        // screen has closed.
        if (!activity.isDestroyed() && dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
