/*
 * Picasso callback that makes a caption view visible once its image has loaded.
 */
package app.home.listeners;

import android.widget.TextView;

import com.pritador.project.pm.ui.home.HomeFragment;

import com.squareup.picasso.Callback;

public class ImageLoadCallback implements Callback {

    public final TextView imageTextView;

    public ImageLoadCallback(HomeFragment fragment, TextView imageTextView) {
        this.imageTextView = imageTextView;
    }

    @Override
    public void onSuccess() {
        // The caption stays hidden until the image succeeds, so a failed load leaves no text over
        // an empty image.
        imageTextView.setVisibility(0);
    }

    @Override
    public void onError(Exception e) {
    }
}
