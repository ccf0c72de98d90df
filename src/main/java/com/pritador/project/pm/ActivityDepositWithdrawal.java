/*
 * Shows the wallet balance above Deposit and Withdrawal tabs. onCreate reads the employee id and
 * creates the loading dialog and API service. It then either shows a blocking dialog when AppUtils
 * reports a VPN or builds the two-tab pager. Each onResume with a non-empty id sends the encrypted
 * id to walletBalance, and the decrypted reply is checked against the local macid. For Code "200"
 * its data is shown and stored under sp_wallet. The hide_withdraw extra and a PlaceholderHolder
 * event both set the adapter's count to 1.
 */
package com.pritador.project.pm;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.pritador.game.seven.R;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.prefs.AppPreferences;
import app.ui.CryptoHelper;
import app.ui.DepositWithdrawalCloseListener;
import app.ui.ExitAppClickListener;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.PlaceholderHolder;
import app.ui.TabPagerAdapter2;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDepositWithdrawal extends BaseActivity {
    
    public TextView walletAmountText;
    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter2 pagerAdapter;
    
    /**
     * Read once in initViews from sp_emp_id, null when absent; onResume fetches only when
     * AppUtils.isNotEmpty accepts it.
     */
    public String empId;
    public LoadingDialogHelper loadingDialog;
    public ApiService walletViewModel;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_withdrawal_layout);
        
        getSupportActionBar().hide();
        
        initViews();
        setupData();
    }
    
    private void initViews() {
        backButton = findViewById(R.id.img_back);
        walletAmountText = findViewById(R.id.txt_wallet_amount);
        tabLayout = findViewById(R.id.tablayout_reports);
        viewPager = findViewById(R.id.viewpager_reports);
        
        AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
        empId = prefs.getString("sp_emp_id", null);
        
        loadingDialog = new LoadingDialogHelper(this);
        walletViewModel = ViewModelHelper.getClient(this).create(ApiService.class);
    }
    
    private void setupData() {
        backButton.setOnClickListener(new DepositWithdrawalCloseListener(this));

        // When a VPN is reported no adapter is created and pagerAdapter stays null; the dialog is
        // non-cancelable, so it leaves through Ok and ExitAppClickListener.
        if (AppUtils.isVpnEnabled(this)) {
            new MaterialAlertDialogBuilder(this,
                    R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_warning_20)
                    .setTitle("Vpn Enabled")
                    .setMessage("Vpn is enabled in your device. Please turn it off to using this app.")
                    .setPositiveButton("Ok", new ExitAppClickListener(this))
                    .show();

        } else {
            // Setup ViewPager
            pagerAdapter = new TabPagerAdapter2(getSupportFragmentManager());
            pagerAdapter.titles.add("Deposit");
            pagerAdapter.titles.add("Withdrawal");
            pagerAdapter.notifyDataSetChanged();

            // With two pages, a limit of 2 keeps both in memory whichever is shown.
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(pagerAdapter);

            // Setup TabLayout
            tabLayout.setupWithViewPager(viewPager);

            // Checked after the tabs are linked, so the count change and notifyDataSetChanged also
            // update the TabLayout.
            if (getIntent().getBooleanExtra("hide_withdraw", false)) {
                pagerAdapter.count = 1;
                pagerAdapter.notifyDataSetChanged();
            }
        }

    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Runs on every return to the screen, so the balance is fetched again each time, not only
        // once.
        if (AppUtils.isNotEmpty(empId)) {
            try {
                fetchWalletBalance(empId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the adapter is changed there
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawCloseEvent(PlaceholderHolder event) {
        pagerAdapter.count = 1;
        pagerAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onBackPressed() {
        finish();
    }
    
    /**
     * The text is set even when empty; a non-empty balance is saved under sp_wallet, while an
     * empty one only shows a toast.
     */
    public final void showWalletBalance(String balance) {
        walletAmountText.setText(balance);
        
        if (AppUtils.isNotEmpty(balance)) {
            AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
            AppPreferences.AppPreferencesEditor editor = (AppPreferences.AppPreferencesEditor) prefs.edit();
            editor.putString("sp_wallet", balance);
            editor.apply();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * The JSON holding dp_id is encrypted, encoded and trimmed, then sent with the bearer token
     * header; if building it throws, the dialog is dismissed and no call is made.
     */
    public final void fetchWalletBalance(String empId) {
        try {
            loadingDialog.dialog.show();
            
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject json = new JSONObject();
            json.put("dp_id", empId);
            
            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim();
            
            AppPreferences prefs = (AppPreferences) AppUtils.getPreferences(this);
            String authToken = prefs.getString("sp_bearer_token", null);
            
            Call<String> call = walletViewModel.walletBalance(encrypted, AppUtils.authHeader(authToken));
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dismissed first, so the dialog closes even when the body is missing or fails
                    // to decrypt.
                    loadingDialog.dismiss();
                    
                    // A non-success status or a null body ends here with no message.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String decrypted = new String(cryptoHelper.decrypt(response.body())).trim();
                            handleWalletResponse(ActivityDepositWithdrawal.this, decrypted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    // On transport failure the dialog closes and AppUtils shows its network error
                    // instead.
                    AppUtils.showNetworkError(ActivityDepositWithdrawal.this);
                }
            });
            
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Code is compared as a string through optString, which turns numbers into text, so both 200
     * and "200" show the data; for {"Code":200,"data":"150.00"} the text becomes 150.00.
     */
    public static void handleWalletResponse(ActivityDepositWithdrawal withdrawal, String responseJson) {
        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            
            String serverMacId = jsonObject.optString("macid");
            String localMacId = AppUtils.getMacId(withdrawal);
            
            // The mismatch event is posted whatever the code, before the balance is looked at.
            if (!serverMacId.equalsIgnoreCase(localMacId)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            
            if (jsonObject.optString("Code").equals("200")) {
                String balance = jsonObject.optString("data");
                withdrawal.showWalletBalance(balance);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
