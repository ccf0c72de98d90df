/*
 * Withdrawal screen that shows the current wallet balance. onCreate sends an encrypted balance
 * request with the bearer token and hands the same CryptoHelper to WithdrawalResponseCallback;
 * showWalletBalance takes a raw response, posts a MacMismatchEvent on the default EventBus when
 * the reply's "macid" differs from the device's, and shows "data" when Code is "200".
 */
package com.pritador.project.pm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.client.ViewModelHelper;

import app.network.ApiService;

import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.WithdrawalResponseCallback;
import app.ui.CryptoHelper;

import app.util.AppUtils;

import com.pritador.game.seven.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityWithdrawal extends AppCompatActivity {

    public TextView walletText;

    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;

    /**
     * The macid check comes first and does not depend on Code, so a mismatch posts the event and
     * the balance is still shown when Code is "200".
     */
    public static void showWalletBalance(ActivityWithdrawal withdrawal, String resp) {
        try {
            JSONObject object = new JSONObject(resp);
            String mac = object.optString("macid");
            if (!mac.equalsIgnoreCase(AppUtils.getMacId(withdrawal))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }


            String code = object.optString("Code");
            if (code.equals("200")) {
                String data = object.optString("data");
                withdrawal.walletText.setText(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_layout);

        getSupportActionBar().hide();

        walletText = findViewById(R.id.tvWallet);

        loadingDialog = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        // The employee id is sent as "dp_id" in JSON that is encrypted, encoded and trimmed; any
        // exception while building it dismisses the loading dialog.
        try {
            loadingDialog.dialog.show();

            CryptoHelper crytto = new CryptoHelper(this);

            SharedPreferences preferences = AppUtils.getPreferences(this);
            String empId = preferences.getString("sp_emp_id", null);

            JSONObject obj = new JSONObject();
            obj.put("dp_id", empId);
            String token = preferences.getString("sp_bearer_token", null);
            Call<String> call = apiService.walletBalance(
                    CryptoHelper.encode(crytto.encrypt(obj.toString())).trim(),
                    AppUtils.authHeader(token));
            call.enqueue(new WithdrawalResponseCallback(this, crytto));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Finishes this screen and returns to the one below it.
     */
    public void back(View view) {
        finish();
    }
}
