package com.pritador.project.pm;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;

import app.ui.LiveChatWebViewClient;
import app.ui.LoadingDialogHelper;
import app.ui.OpenSettingsClickListener2;
import app.ui.StoragePermissionClickListener3;
import app.ui.UpdateBadgeCountEvent;
import app.util.AppUtils;

/**
 * The support chat page of the user in a WebView. Opened from the home tab, or from a chat, call
 * or missed-call notification; an accepted call (CALLING_NOTIFICATION) stops the ringing and opens
 * the page in the call with the executive who called (CC_EXEC_DP_ID).
 */
public class ActivityWebViewLiveChat extends BaseActivity {

    public String chatUrl;
    public LoadingDialogHelper loadingDialog;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_chat);
        getSupportActionBar().setTitle("Live Chat");
        loadingDialog = new LoadingDialogHelper(this);
        webView = findViewById(R.id.live_chat_webview);

        Intent intent = getIntent();
        // The stored user id wins; SELF_ID (from a notification) is used only when no id is stored.
        String userId = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        if (!AppUtils.isNotEmpty(userId)) {
            userId = intent.getStringExtra("SELF_ID");
        }
        // If neither a stored id nor SELF_ID is present, userId is null and the URL carries
        // "dp_id=null".
        chatUrl = "https://gamesite.example/index.php/site/live-chat?dp_id=" + userId;
        if (intent.getBooleanExtra("CALLING_NOTIFICATION", false)) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(0);
            // Stops the ringtone and vibration before the chat page opens.
            MyApplication.getInstance().releaseMediaPlayer();
            MyApplication.getInstance().stopVibration();
            // A missing CC_EXEC_DP_ID is appended as "null".
            chatUrl += "&call=1&to_id=" + intent.getStringExtra("CC_EXEC_DP_ID");
        }

        WebSettings settings = webView.getSettings();
        // Both settings are set before loadUrl, so the first load already has them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new LiveChatWebViewClient(this));
        loadingDialog.dialog.show();
        webView.loadUrl(chatUrl);

        // Files sent in the chat are read from storage; the permission exists up to Android 12.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The request code 12345 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 12345);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, meaning the request was interrupted, is treated the same as a
        // denial.
        if (requestCode == 12345 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                    .setCancelable(false)
                    .setTitle("Storage Permission")
                    .setMessage("Allow storage permission to send files in the chat.")
                    .setNegativeButton("Cancel", null);
            // Denied once: ask again; denied for good: only the app's settings page can allow it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                builder.setPositiveButton("Allow", new StoragePermissionClickListener3(this));
            } else {
                builder.setPositiveButton("Settings", new OpenSettingsClickListener2(this));
            }
            builder.show();
        }
    }

    /**
     * onDestroy also runs when the activity is recreated on a configuration change, so the badge
     * event is posted then as well.
     */
    @Override
    protected void onDestroy() {
        // The chat may have read the unread messages: the home tab reloads its badge.
        EventBus.getDefault().post(new UpdateBadgeCountEvent());
        super.onDestroy();
    }
}
