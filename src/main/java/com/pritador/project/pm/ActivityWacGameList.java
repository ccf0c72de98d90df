/*
 * Lists a provider's games and shows the wallet balance. onCreate reads the heading and provider
 * fields from the launching intent. It then starts two encrypted requests: a wallet-balance
 * request through refreshGames and fetchGames, and a game-list request whose callback gets the
 * activity and its CryptoHelper. The wallet reply is decrypted and passed to handleWalletResponse,
 * which hands the data to updateWallet for display and storage under "sp_wallet". Tapping the
 * loader image repeats the wallet request.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.models.ProviderItem;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.GameListResponseCallback;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ActivityWacGameList extends BaseActivity {
    public ApiService api;
    /**
     * Read from "sp_emp_id"; when AppUtils.isNotEmpty rejects it, refreshGames sends no wallet
     * request.
     */
    public String empId;
    public LoadingDialogHelper loader;
    public ImageView backButton;
    public ImageView loaderImage;
    public TextView walletAmount;
    public RecyclerView gameListView;

    public List<ProviderItem> games = new ArrayList<>();
    /**
     * Set in onCreate with the pattern yyyy-MM-dd in the default locale.
     */
    public String todayDate = "";

    /**
     * optString turns a numeric Code into text, so "Code":200 and "Code":"200" both pass. For
     * example, {"Code":"200","data":"150.00"} calls updateWallet("150.00"). Any other Code shows
     * the message, or an empty toast when message is missing. A MAC mismatch posts an event but
     * does not stop this.
     */
    public static void handleWalletResponse(ActivityWacGameList activity, String response) {
        try {
            JSONObject object = new JSONObject(response);
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            if (object.optString("Code").equals("200")) {
                String data = object.optString("data");
                System.out.println(data);
                activity.updateWallet(data);
            } else {
                Toast.makeText(activity, "" + object.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String gameType = intent.getStringExtra("game_type");
        System.out.println(gameType);
        setContentView(R.layout.activity_wac_casino_list);
        TextView gameListHeading = findViewById(R.id.text_v);
        String gameName= intent.getStringExtra("menu");

        // The heading comes from the "menu" extra of the launching intent.
        gameListHeading.setText(gameName);

        getSupportActionBar().hide();

        loader = new LoadingDialogHelper(this);

        walletAmount = findViewById(R.id.txt_wallet_amount);
        backButton = findViewById(R.id.img_back);
        loaderImage = findViewById(R.id.img_loader);
        gameListView = findViewById(R.id.list_king_bazar);

        SharedPreferences prefs = AppUtils.getPreferences(this);
        empId = prefs.getString("sp_emp_id", null);
        prefs.getString("sp_emp_name", null);

        // API setup
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();


        api = ViewModelHelper.getClient(this).create(ApiService.class);

        // Fetch wallet balance
        refreshGames(empId);

        // Current date
        final Date currentDate = Calendar.getInstance().getTime();
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);

        // Fetch game list
        try {
            // The game-list request shares the loading dialog with the wallet request started
            // above.
            loader.dialog.show();
            Intent intents = getIntent();
            intents.getStringExtra("provider_type");
            String providerId= intents.getStringExtra("provider_id");
            String providerName= intents.getStringExtra("provider_name");
            String system= intents.getStringExtra("system");

            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject body = new JSONObject();
            body.put("provider_id", providerId);
            body.put("provider_name", providerName);
            body.put("system", system);
            // Unlike the wallet request, this request has no bearer-token header. JSONObject.put
            // with a null value removes the key, so a missing extra leaves its key out of the
            // body.
            api.getGameList(CryptoHelper.encode(crypto.encrypt(body.toString())).trim())
                    .enqueue(new GameListResponseCallback(this, crypto));
        } catch (Exception e) {
            // Only this request is abandoned on failure; the wallet request has already been sent.
            loader.dismiss();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the loader image repeats the wallet request with the same stored id.
        loaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshGames(empId);
            }
        });

    }

    /**
     * Sends nothing, and shows no dialog, when AppUtils.isNotEmpty rejects the id.
     */
    public final void refreshGames(String empId) {
        if (AppUtils.isNotEmpty(empId)) {
            try {
                loader.dialog.show();
                fetchGames(empId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text is set before the check, so an empty balance also clears the displayed amount. In
     * that case a toast is shown and the earlier "sp_wallet" value is kept.
     */
    public final void updateWallet(String balance) {
        System.out.println(balance);
        String str = balance;
        walletAmount.setText(str);
        if (AppUtils.isNotEmpty(str)) {
            SharedPreferences prefs = AppUtils.getPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sp_wallet", str);
            editor.apply();
            editor.commit();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite the class's game theme, this sends the walletBalance request. The same CryptoHelper
     * that encrypts the body later decrypts the reply, which is why it is final.
     */
    public final void fetchGames(String dpId) {
        try {
            loader.dialog.show();
            final CryptoHelper crypto = new CryptoHelper(this);
            JSONObject body = new JSONObject();
            body.put("dp_id", dpId);
            SharedPreferences prefs = AppUtils.getPreferences(this);
            String token = prefs.getString("sp_bearer_token", null);
            api.walletBalance(
                    CryptoHelper.encode(crypto.encrypt(body.toString())).trim(),
                    AppUtils.authHeader(token)
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dismissed first, so the dialog closes even when the reply is unsuccessful or
                    // has a null body; those cases are otherwise ignored.
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        String result = response.body();
                        if (result != null) {
                            try {
                                // Decryption or handler failures are only printed, and the shown
                                // balance stays unchanged.
                                handleWalletResponse(ActivityWacGameList.this, new String(crypto.decrypt(result)).trim());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport or conversion failure shows the network error instead of a
                    // balance.
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityWacGameList.this);
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

}
