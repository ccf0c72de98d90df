/*
 * Shows a wallet balance above a two-tab pager with an account statement and a request list.
 * refreshWallet reads the stored employee id, resets the balance text to 0.0 and calls
 * fetchWallet. fetchWallet encrypts {"dp_id": id}, sends it with the stored bearer token, then
 * decrypts the reply and passes it to handleWalletResponse. That method posts a MacMismatchEvent
 * when the device id differs and, on code "200", calls showWallet, which saves the amount under
 * "sp_wallet" and displays it.
 */
package com.pritador.project.pm;

import app.common.StringUtils;
import app.client.ViewModelHelper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.network.ApiService;
import app.ui.FundRequestFragment;
import app.ui.HistoryFundsFragment;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.TabPagerAdapter;
import app.ui.CryptoHelper;

import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class WalletsReport extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;
    public TextView walletText;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallets_history);
        getSupportActionBar().hide();
        loadingDialog = new LoadingDialogHelper(WalletsReport.this);

        viewPager = findViewById(R.id.viewpager_reports_payrolls);
        tabLayout = findViewById(R.id.tablayout_reports_payrolls);
        // TabLayout follows the pager's adapter, so the tabs are taken from the titles added below
        // once setAdapter runs.
        tabLayout.setupWithViewPager(viewPager);

        ImageView depositAmount = findViewById(R.id.deposit_amount);
        ImageView withdrawAmount = findViewById(R.id.withdraw_amount);
        walletText = findViewById(R.id.wallet_text_v_payment_wallet);

        viewPager.setAdapter(null);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // fragments and titles are parallel lists: position i of each makes one tab, so they must
        // always be added or removed together.
        pagerAdapter.fragments.add(new HistoryFundsFragment());
        pagerAdapter.titles.add("Account Statement");
        pagerAdapter.fragments.add(new FundRequestFragment());
        pagerAdapter.titles.add("Requests");


        viewPager.setAdapter(pagerAdapter);

        pagerAdapter.notifyDataSetChanged();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();
        o_2 excluder = o_2.l;
        x_2 longSerializationPolicy = x_2.DEFAULT;
        s8.c_2 fieldNamingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false, longSerializationPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://service.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 converterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(converterFactory);
        retrofitBuilder.c(okHttpClient);
        retrofitBuilder.b();

        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        // Runs last because refreshWallet uses walletText, loadingDialog and apiService, which are
        // all assigned above.
        refreshWallet();

    }

    public final void fetchWallet(String empId) {

        try {
            loadingDialog.dialog.show();
            // The same CryptoHelper encrypts the request and decrypts the reply; it is final so
            // the anonymous callback can capture it.
            final CryptoHelper cryptoHelper = new CryptoHelper(WalletsReport.this);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);

            SharedPreferences preferences = AppUtils.getPreferences(WalletsReport.this);
            // The token is null when nothing is stored and is passed to AppUtils.authHeader
            // unchanged.
            String token = preferences.getString("sp_bearer_token", null);


            // The body is the JSON text, encrypted, then encoded by CryptoHelper.encode and
            // trimmed.
            retrofit2.Call<String> walletResponse = apiService.walletBalance(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim(), AppUtils.authHeader(token));
            walletResponse.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog is closed on every response, before the status or body is
                    // checked.
                    loadingDialog.dismiss();
                    // An unsuccessful status or an empty body ends here with no message, leaving
                    // the balance text unchanged.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String walletResponseBase64 = response.body();
                            try {
                                // A reply that fails to decrypt is only printed; nothing is shown
                                // to the user.
                                byte[] walletDecryptedArray = cryptoHelper.decrypt(walletResponseBase64);
                                String walletResponseString = new String(walletDecryptedArray).trim();
                                handleWalletResponse(WalletsReport.this, walletResponseString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    // Called for transport errors such as no connection, not for error status
                    // codes, which reach onResponse.
                    AppUtils.showNetworkError(WalletsReport.this);
                }
            });

        } catch (Exception exception) {
            // Errors while building the request, such as a failed put or encryption, only close
            // the dialog, and no message is shown.
            loadingDialog.dismiss();
        }
    }

    /**
     * Static so it can be handed the activity and the decrypted text. The MAC check runs first and
     * does not stop processing, so a mismatch still shows the balance.
     */
    public static void handleWalletResponse(WalletsReport report, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);

            String macidFromServer = jsonResponse.optString("macid");
            String localMacid = AppUtils.getMacId(report);
            // The ids are compared ignoring case; optString returns an empty string when "macid"
            // is absent.
            if (!macidFromServer.equalsIgnoreCase(localMacid)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // optString turns a numeric 200 into "200", so {"Code":200,"data":"150.5"} and
            // {"Code":"200","data":"150.5"} both display 150.5.
            if (jsonResponse.optString("Code").equals("200")) {
                String walletAmount = jsonResponse.optString("data");
                report.showWallet(walletAmount);
            } else {
                // Any other code shows the server's "message"; if that is absent the toast is
                // empty.
                Toast.makeText(report, "" + jsonResponse.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // Only JSON errors are caught; an exception thrown from showWallet or the event post
            // still propagates.
            e.printStackTrace();
        }
    }

    public final void refreshWallet() {
        SharedPreferences preferences = AppUtils.getPreferences(this);
        String dpId = preferences.getString("sp_emp_id", null);
        preferences.getString("sp_emp_name", null);
        // The text is reset before any request, so a missing id leaves 0.0 on screen and no call
        // is made.
        walletText.setText("0.0");
        if (AppUtils.isNotEmpty(dpId)) {
            loadingDialog.dialog.show();
            try {
                fetchWallet(dpId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty amount shows the toast and leaves the text at the 0.0 set by refreshWallet.
     */
    public final void showWallet(String walletAmount) {
        System.out.println(walletAmount);
        if (AppUtils.isNotEmpty(walletAmount)) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(WalletsReport.this).edit();
            // The amount is saved under "sp_wallet" before it is displayed.
            editor.putString("sp_wallet", walletAmount);
            editor.apply();
            editor.commit();

            walletText.setText(walletAmount);
            return;
        }

        Toast.makeText(WalletsReport.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a View so it can serve as a click handler, and simply closes this screen.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Reruns the full reset-and-fetch cycle, including the loading dialog.
     */
    public void update(View v) {
        refreshWallet();
    }
}
