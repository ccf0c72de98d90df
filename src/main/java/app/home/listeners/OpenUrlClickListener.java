/*
 * Click handler for a dialog view that opens a URL with the system VIEW action and then closes the
 * dialog.
 */
package app.home.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pritador.project.pm.ui.home.HomeFragment;

public class OpenUrlClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public final String url;
    public final Dialog dialog;

    public OpenUrlClickListener(HomeFragment fragment, String url, Dialog dialog) {
        this.fragment = fragment;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The URL is parsed as given, with no scheme check, so an empty or relative string still
        // makes an intent.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        fragment.startActivity(intent);
        // Dismissal comes after startActivity, so if no app can open the URL the exception is
        // thrown first and the dialog stays open.
        dialog.dismiss();
    }
}
