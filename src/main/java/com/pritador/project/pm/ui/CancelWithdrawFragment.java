/*
 * Shows the user's wallet balance and withdraw history, and lets a withdraw be cancelled. Each
 * request puts the stored employee id under dp_id in a JSON object. That object is encrypted and
 * encoded with CryptoHelper and sent through walletApi with the bearer token, and the reply body
 * is decrypted and parsed as JSON. Balance replies pass through parseWalletResponse to
 * updateWalletText. History replies pass through parseWithdrawHistory, which fills the shared
 * withdrawList and hands it to showWithdrawList. walletApi and progressDialog are only assigned in
 * T, so every request method depends on T having run first.
 */
package com.pritador.project.pm.ui;

import app.common.StringUtils;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.CancelWithdraw;

import h1.m_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;

import app.adapters.CancelWithdrawAdapter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.ViewModelHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.x_2;

import t9.CancelWithdrawCallback;

import u8.o_2;

import app.util.AppUtils;

import app.network.ApiService;
import org.greenrobot.eventbus.EventBus;

public class CancelWithdrawFragment extends m_2 {

    public RecyclerView historyRecycler;
    public LinearLayoutManager layoutManager;
    public CancelWithdrawAdapter adapter;
    public TextView emptyText, walletText;
    /**
     * Assigned in T and dereferenced by every request method, including the static
     * refreshWithdrawHistory.
     */
    public ApiService walletApi;
    /**
     * Shown through its dialog field and closed through dismiss(), once in each response callback.
     */
    public LoadingDialogHelper progressDialog;
    /**
     * One list shared by the parser and the adapter. loadWithdrawHistory clears it on a successful
     * reply before reparsing, so a reload replaces rows instead of appending them.
     */
    public ArrayList<CancelWithdraw> withdrawList = new ArrayList<>();

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the layout and wires up the dialog, views and API service. When an employee id
        // is stored, it then starts the balance and history requests; otherwise it only shows a
        // toast and the balance stays at Point 0.0.
        View inflate = layoutInflater.inflate(R.layout.fragment_cancel_withdraw, viewGroup, false);
        this.progressDialog = new LoadingDialogHelper(j());
        this.walletText = (TextView) inflate.findViewById(R.id.wallet_text_v_payment_wallet);
        SharedPreferences prefs = AppUtils.getPreferences(j());
        final String mId = prefs.getString("sp_emp_id", null);
        prefs.getString("sp_emp_name", null);
        this.historyRecycler = (RecyclerView) inflate.findViewById(R.id.recycler_history_his);
        this.emptyText = (TextView) inflate.findViewById(R.id.live_orders_info_tv_his);
        // The client set up here is built but not used; the service comes from ViewModelHelper below
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient httpClient = clientBuilder.build();
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://api-server.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(httpClient);
        retrofitBuilder.b();
        // This client is the service that every request in this class uses.
        this.walletApi = ViewModelHelper.getClient(j()).create(ApiService.class);
        Log.d("USER_ID", "user_id: " + mId);

        // Placeholder text until a balance reply arrives through updateWalletText.
        this.walletText.setText("Point 0.0");
        if (AppUtils.isNotEmpty(mId)) {
            // The balance and history requests share one dialog, and each callback dismisses it,
            // so it closes when the first reply arrives.
            progressDialog.dialog.show();
            try {
                loadWallet(mId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (AppUtils.isNotEmpty(mId)) {
            if (AppUtils.isNotEmpty(mId)) {
                try {
                    loadWithdrawHistory(mId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Reached only when no employee id is stored, so neither request was sent.
            Toast.makeText(j(), "Name NotFound!", Toast.LENGTH_SHORT).show();

        }
        return inflate;
    }

    /**
     * Sends dp_id, payment_id and w_id encrypted. On a successful reply with a body, it toasts the
     * decrypted data field and reloads the history for the same id.
     */
    public void cancelWithdraw(String paymentId, String wId) {
        try {
            progressDialog.dialog.show();
            final SharedPreferences prefs = AppUtils.getPreferences(j());

            final String mId = prefs.getString("sp_emp_id", null);
            String bearerToken = prefs.getString("sp_bearer_token", null);

            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", mId);
            params.put("payment_id", paymentId);
            params.put("w_id", wId);
            final String encryptedParams = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();

            walletApi.cancelWithdraw(
                    encryptedParams,
                    AppUtils.authHeader(bearerToken)
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    CancelWithdrawFragment.this.progressDialog.dismiss();
                    // A non-2xx reply or a null body only closes the dialog, with no message and
                    // no reload.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(new String(cryptoHelper.decrypt(response.body())).trim());
                            Toast.makeText(j(), "" + object.getString("data"), Toast.LENGTH_SHORT).show();
                            // The reload runs only after the toast succeeds; a missing data key
                            // throws first and skips it.
                            loadWithdrawHistory(mId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });

        } catch (Exception e) {
            // A failure before the call is queued, such as during encryption, closes the dialog
            // without any message.
            progressDialog.dismiss();

        }

    }

    /**
     * Requests the withdraw ledger for mId and passes the decrypted reply to parseWithdrawHistory,
     * which refills withdrawList.
     */
    public final void loadWithdrawHistory(final String mId) {
        try {
            progressDialog.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", mId);
            String bearerToken = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            final String encryptedParams = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();

            walletApi.walletWithdraw(
                    encryptedParams
                    , AppUtils.authHeader(bearerToken)
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // The list is cleared before decryption. If decryption or parsing then
                            // throws, the list is left empty or partly filled, and
                            // showWithdrawList is not called.
                            withdrawList.clear();

                            parseWithdrawHistory(CancelWithdrawFragment.this, new String(cryptoHelper.decrypt(response.body())).trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Requests the balance for mId and passes the decrypted reply to parseWalletResponse.
     */
    public final void loadWallet(final String mId) {
        try {
            progressDialog.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", mId);
            String bearerToken = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            final String encryptedParams = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();
            walletApi.walletBalance(
                    encryptedParams
                    , AppUtils.authHeader(bearerToken)
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            parseWalletResponse(CancelWithdrawFragment.this, new String(cryptoHelper.decrypt(response.body())).trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();

        }

    }


    /**
     * Saves a balance that isNotEmpty accepts under sp_wallet and shows it as Point followed by
     * the value; for example, "150.5" becomes Point 150.5. Otherwise it toasts and leaves both the
     * text and the stored value unchanged.
     */
    public final void updateWalletText(String balance) {
        System.out.println(balance);
        if (AppUtils.isNotEmpty(balance)) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(j()).edit();
            editor.putString("sp_wallet", balance);
            editor.apply();
            editor.commit();
            this.walletText.setText("Point " + balance);
        } else {
            Toast.makeText(j(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void parseWalletResponse(CancelWithdrawFragment fragment, final String responseData) {
        try {
            JSONObject obj = new JSONObject(responseData);
            // A macid that differs from AppUtils.getMacId, compared ignoring case, posts a
            // MacMismatchEvent. Parsing still continues, so the balance can be shown as well.
            // optString gives an empty string for a missing key, which is compared like any other
            // value.
            if (!obj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // Code must be exactly the string 200 for data to be used as the balance; any other
            // code toasts the message field. Malformed JSON is only logged.
            if (obj.optString("Code").equals("200")) {
                String mData = obj.optString("data");
                System.out.println(mData);
                fragment.updateWalletText(mData);


            } else {
                Toast.makeText(fragment.j(), "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one CancelWithdraw per element of the data array to fragment.withdrawList, then shows
     * the list. It posts a MacMismatchEvent on a macid mismatch in the same way as
     * parseWalletResponse.
     */
    public static void parseWithdrawHistory(CancelWithdrawFragment fragment, final String responseData) {

        try {
            JSONObject obj = new JSONObject(responseData);
            if (!obj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            if (obj.optString("Code").equals("200")) {
                JSONArray ledgerArray = obj.getJSONArray("data");
                for (int i = 0; i < ledgerArray.length(); i++) {
                    CancelWithdraw pojo = new CancelWithdraw();
                    JSONObject jsonObject = ledgerArray.getJSONObject(i);

                    // date, particular and credited use optString and become empty strings when
                    // missing.
                    String date = jsonObject.optString("date");
                    pojo.setDate(date);
                    pojo.setParticular(jsonObject.optString("particular"));
                    pojo.setCredited(jsonObject.optString("credited"));
                    // The fields from here on use getString. A missing key throws JSONException,
                    // which ends the loop, keeps the rows already added and skips
                    // showWithdrawList.
                    pojo.setDebited(jsonObject.getString("debited"));
                    pojo.setMarket(jsonObject.getString("market"));
                    pojo.setCommission(jsonObject.getString("commission"));
                    pojo.setTime(jsonObject.getString("time"));
                    pojo.setPayment_id(jsonObject.getString("payment_id"));
                    pojo.setId(jsonObject.getString("id"));

                    fragment.withdrawList.add(pojo);
                    System.out.println(fragment.withdrawList.size());
                }


            } else if (obj.optString("data").equalsIgnoreCase("No Record Found") && obj.optString("Code").equals("203")) {
                // No records: fall through and show the (empty) list state
            } else {
                // Any code other than 200, or other than 203 with data No Record Found, toasts the
                // message. It returns before showWithdrawList, so the list on screen is left as it
                // was.
                Toast.makeText(fragment.j(), "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // Reached after a 200 reply or a 203 No Record Found reply; in the 203 case the list
            // is usually empty and the empty text appears.
            fragment.showWithdrawList(fragment.withdrawList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the encrypted dp_id through walletApi.logout and passes the reply to
     * CancelWithdrawCallback. The dialog shown here is closed in this method only when building or
     * queuing the request throws.
     */
    public static void refreshWithdrawHistory(CancelWithdrawFragment cancelFragment) {
        try {
            cancelFragment.progressDialog.dialog.show();
            final SharedPreferences prefs = AppUtils.getPreferences(cancelFragment.j());
            final String mId = prefs.getString("sp_emp_id", null);
            String bearerToken = prefs.getString("sp_bearer_token", null);
            final CryptoHelper cryptoHelper = new CryptoHelper(cancelFragment.j());
            JSONObject params = new JSONObject();
            params.put("dp_id", mId);
            final String encryptedParams = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();
            cancelFragment.walletApi.logout(
                    encryptedParams,
                    AppUtils.authHeader(bearerToken)
            ).enqueue(new CancelWithdrawCallback(cancelFragment));
        } catch (Exception e2) {
            cancelFragment.progressDialog.dismiss();
        }
    }

    /**
     * A non-empty list gets a new vertical layout manager and a new adapter each time, and the
     * empty text is hidden. An empty list shows the empty text and only notifies any adapter
     * already set, so rows it drew earlier are redrawn from its current data.
     */
    public final void showWithdrawList(ArrayList<CancelWithdraw> withdrawList) {

        if (withdrawList.size() > 0) {
            System.out.println(withdrawList.size());
            layoutManager = new LinearLayoutManager(j());
            // 1 is LinearLayoutManager.VERTICAL.
            layoutManager.setOrientation(1);
            historyRecycler.setLayoutManager(this.layoutManager);
            CancelWithdrawAdapter cancelWithdrawAdapter = new CancelWithdrawAdapter(j(), withdrawList, this);
            this.adapter = cancelWithdrawAdapter;
            historyRecycler.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
            // 8 is View.GONE; the 0 used below is View.VISIBLE.
            this.emptyText.setVisibility(8);
            return;
        }
        this.emptyText.setVisibility(0);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
