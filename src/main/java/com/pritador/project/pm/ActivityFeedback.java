package com.pritador.project.pm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.FeedbackResponseCallback;
import app.ui.FeedbackResponseCallback2;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.util.AppUtils;

/**
 * Feedback screen: shows who is writing (the user's name and mobile from the server), then sends
 * the written message; FeedbackResponseCallback closes the screen once the server has it.
 */
public class ActivityFeedback extends BaseActivity {

    public LoadingDialogHelper loadingHelper;
    public ApiService apiService;
    public TextView nameText;
    public TextView mobileText;
    public TextInputEditText messageInput;

    /** Fills in the user's name and mobile from the user-address-details reply. */
    public static void loadUserInfo(ActivityFeedback activity, String json) {
        try {
            JSONObject userInfo = new JSONObject(json);
            // A macid other than this device's posts MacMismatchEvent, which BaseActivity turns
            // into the sign-in-again dialog. The rest of the reply is still applied.
            if (!userInfo.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // getString, not optString: a reply without Code throws and ends in the catch.
            if (userInfo.getString("Code").equals("200")) {
                // Trimmed so that a missing first or last name leaves no stray space around the
                // other.
                activity.nameText.setText((userInfo.optString("firstname") + " " + userInfo.optString("lastname")).trim());
                activity.mobileText.setText(userInfo.optString("mobile"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getSupportActionBar().setTitle("Feedback");
        nameText = findViewById(R.id.feedback_name);
        mobileText = findViewById(R.id.feedback_mobile);
        messageInput = findViewById(R.id.feedback_message);
        loadingHelper = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        try {
            // If building or encrypting the request throws, the catch closes the dialog and
            // nothing is sent.
            loadingHelper.dialog.show();
            SharedPreferences prefs = AppUtils.getPreferences(this);
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject data = new JSONObject();
            // With no stored id the value is null, and org.json's put then leaves dp_id out of the
            // request.
            data.put("dp_id", prefs.getString("sp_emp_id", null));
            apiService.userAddressDetails(CryptoHelper.encode(crypto.encrypt(data.toString())).trim(), AppUtils.authHeader(prefs.getString("sp_bearer_token", null)))
                    .enqueue(new FeedbackResponseCallback2(this, crypto));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }

    /** The send button (android:onClick): an empty message stays on the field and sends nothing. */
    public void sendFeedback(View view) {
        if (!AppUtils.validateRequired(messageInput, "Please write your feedback")) {
            return;
        }
        try {
            loadingHelper.dialog.show();
            SharedPreferences prefs = AppUtils.getPreferences(this);
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject data = new JSONObject();
            data.put("dp_id", prefs.getString("sp_emp_id", null));
            data.put("message", messageInput.getText().toString().trim());
            // Same pipeline as the details request: JSON, encrypt, encode, trim, with the bearer
            // token in the auth header.
            apiService.feedback(CryptoHelper.encode(crypto.encrypt(data.toString())).trim(), AppUtils.authHeader(prefs.getString("sp_bearer_token", null)))
                    .enqueue(new FeedbackResponseCallback(this, crypto));
        } catch (Exception e) {
            loadingHelper.dismiss();
        }
    }
}
