/*
 * Shows the user's wallet balance and a two-column grid of game providers for the game id and type
 * passed in the launching Intent. onCreate starts three asynchronous requests: an account check
 * handed to ProviderListCallback, a wallet fetch, and a table-timings request handed to
 * GameProviderCallback. loadProviders is not called from onCreate; handleTableTimings calls it
 * once inWindowOne and inWindowThree are set, because the provider filter for game 12 reads those
 * flags. Every request body is JSON that is encrypted with CryptoHelper, encoded and trimmed, and
 * each reply is decrypted with the same CryptoHelper instance before it is parsed.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.adapters.BazarListAdapter;
import app.adapters.GameGridAdapter;
import app.network.ApiService;
import app.client.ViewModelHelper;
import app.models.ProviderItem;
import app.ui.CryptoHelper;
import app.ui.GameProviderCallback;
import app.ui.GridSpacingDecoration;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.ProviderListCallback;
import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ActivityWacGameProviderList extends BaseActivity 
{

    /**
     * Created in onCreate from ViewModelHelper's client; every request in this class goes through
     * it.
     */
    public ApiService api;
    public TextView wallet_amount;
    public String employee_id;
    public ImageView img_back, img_loader;
    public RecyclerView recyclerView;
    /**
     * Filled by loadProviders and handed to the grid adapter; this class only appends entries and
     * never removes them.
     */
    public List<ProviderItem> items = new ArrayList<>();
    /**
     * Set once in onCreate as yyyy-MM-dd, with month and day padded to two digits, and copied into
     * each ProviderItem that loadProviders builds.
     */
    public String currentDate = "";
    /**
     * Read from the Intent with 0 as the default when the extra is missing; loadProviders sends
     * both values as strings.
     */
    public Integer gameId, gameType;

    public LoadingDialogHelper loadingDialog;

    /**
     * Both stay false until handleTableTimings finds the matching timing row; while a flag is
     * false, its game-12 table is left out of the grid.
     */
    public boolean inWindowOne, inWindowThree;

    // Handles the decrypted wallet balance response
    public static void handleWalletResponse(ActivityWacGameProviderList activity, String response) {
        try {
            JSONObject finalObject = new JSONObject(response);

            // A macid that differs from this device's only posts MacMismatchEvent; the balance
            // handling below still runs.
            if (!(finalObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(activity)))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // optString turns a numeric 200 in the JSON into the text "200", so a number and a
            // string code both match.
            if (finalObject.optString("Code").equals("200"))
            {
                String wallet = finalObject.optString("data");
                System.out.println(wallet);
                activity.showWalletBalance(wallet);
            }
            else
            {
                // Any other code leaves the wallet text unchanged and shows the server's message
                // instead.
                Toast.makeText(activity, "" + finalObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e)
        {
            // A reply that is not valid JSON is only printed, so the screen keeps its previous
            // balance.
            e.printStackTrace();
        }
    }

    // Reads the open time windows of the tables with id 1 and 3, then loads the providers
    public static void handleTableTimings(ActivityWacGameProviderList activity, String response) {
        try {
            // getJSONArray throws when data is missing or is not an array, which skips
            // loadProviders entirely; the catch only prints the error.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            // Rows with any other id are ignored, and if id 1 or id 3 appears more than once, the
            // last row decides the flag.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject timing = jsonArray.getJSONObject(i);
                if (timing.getInt("id") == 1) {
                    activity.inWindowOne = AppUtils.isWithinTime(timing.getString("starttime"), timing.getString("endtime"));
                }
                if (timing.getInt("id") == 3) {
                    activity.inWindowThree = AppUtils.isWithinTime(timing.getString("starttime"), timing.getString("endtime"));
                }
            }
            // Called after the loop so that both window flags are final before the provider list
            // is filtered.
            activity.loadProviders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String provider_type = intent.getStringExtra("provider_type");

        setContentView(R.layout.activity_wac_casino_list);

       // The same menu extra is later passed to GameGridAdapter in loadProviders.
       String menu = intent.getStringExtra("menu");
        ((TextView) findViewById(R.id.text_v)).setText(menu);

        // Missing extras become 0, so the toString calls in loadProviders always have a value to
        // convert.
        gameId = intent.getIntExtra("gameId", 0);
        gameType = intent.getIntExtra("gameType",0);

        getSupportActionBar().hide();
        // Must be created before any request, because every path below shows or dismisses this
        // dialog.
        loadingDialog = new LoadingDialogHelper(this);

        wallet_amount = findViewById(R.id.txt_wallet_amount);
        img_back = findViewById(R.id.img_back);
        img_loader = findViewById(R.id.img_loader);
        recyclerView = findViewById(R.id.list_king_bazar);

        SharedPreferences preference = AppUtils.getPreferences(this);
        // May be null when nothing is stored; fetchWallet then sends no wallet request.
        employee_id = preference.getString("sp_emp_id", null);
        preference.getString("sp_emp_name", null);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://games.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        api = ViewModelHelper.getClient(this).create(ApiService.class);

        try {
            // The dialog is shown again by fetchWallet and before the timings call, and each
            // callback dismisses it.
            loadingDialog.dialog.show();

            SharedPreferences preference_ = AppUtils.getPreferences(this);
            String emp_id = preference_.getString("sp_emp_id", null);
            String token = preference_.getString("sp_bearer_token", null);

            CryptoHelper crypto_ = new CryptoHelper(this);

            JSONObject params_ = new JSONObject();

            // The single-key payload is turned into a string, encrypted, encoded and trimmed, and
            // the stored token goes into the auth header.
            params_.put("dp_id", emp_id);

            Call<String> lang = api.checkAccountType(
                    CryptoHelper.encode(crypto_.encrypt(params_.toString())).trim(),
                    AppUtils.authHeader(token)
            );

            // ProviderListCallback gets this CryptoHelper so that it can decrypt the reply with
            // the same instance.
            lang.enqueue(new ProviderListCallback(this, crypto_));

        } catch (Exception ex) {
            // A failure while building the request only closes the dialog; the rest of onCreate
            // still runs.
            loadingDialog.dismiss();
        }

        fetchWallet(employee_id);

        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Assigned before the timings request is queued, since the items built later in
        // loadProviders copy this value.
        currentDate = dateFormat.format(currentTime);

        loadingDialog.dialog.show();

        // Provider loading begins only through handleTableTimings, which calls loadProviders after
        // the window flags are set.
        Call<String> call = api.worliTableTimings();
        call.enqueue(new GameProviderCallback(this));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_loader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loader image repeats the wallet request with the id read in
                // onCreate.
                fetchWallet(employee_id);
            }
        });


    }



    /**
     * Does nothing when the id fails AppUtils.isNotEmpty, so no dialog is shown for a missing login.
     */
    public final void fetchWallet(String employee_id){
        if(AppUtils.isNotEmpty(employee_id)) {
            try
            {
                loadingDialog.dialog.show();

                updateWalletBalance(employee_id);
            }
            catch (Exception e){

                e.printStackTrace();
            }
        }
    }
    /**
     * Sends the id encrypted like the account check, decrypts the reply with the same CryptoHelper
     * instance and hands the text to handleWalletResponse, which updates the screen.
     */
    public final void updateWalletBalance(String dpId) {
        try
        {
            loadingDialog.dialog.show();

            CryptoHelper crypto = new CryptoHelper(this);

            JSONObject params = new JSONObject();

            params.put("dp_id", dpId);

            SharedPreferences preference__ = AppUtils.getPreferences(this);
            String token = preference__.getString("sp_bearer_token", null);

            Call<String> lang = api.walletBalance(
                    CryptoHelper.encode(crypto.encrypt(params.toString())).trim(),
                    AppUtils.authHeader(token)
            );
            lang.enqueue(new Callback<String>()
            {
                @Override
                public void onResponse(Call<String> call, Response<String> response)
                {
                    // Dismissed before the body check, so an unsuccessful or empty reply closes
                    // the dialog with no message.
                    loadingDialog.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            byte[] secretData = crypto.decrypt(response.body());

                            // The text is trimmed so that surrounding whitespace does not reach
                            // the JSON parser.
                            String decodedResult = new String(secretData).trim();

                            handleWalletResponse(ActivityWacGameProviderList.this, decodedResult);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable error)
                {
                    loadingDialog.dismiss();
                    // Network or conversion failures close the dialog and show the shared network
                    // error.
                    AppUtils.showNetworkError(ActivityWacGameProviderList.this);
                }
            });
        }
        catch (Exception ex)
        {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads currentDate, gameType, gameId and both window flags, so it is meant to run after
     * onCreate and handleTableTimings have set them.
     */
    public final void loadProviders() {
        try {
            loadingDialog.dialog.show();

            Intent intent = getIntent();
            String provider = intent.getStringExtra("provider_type");

            String gameIdString = gameId.toString();

            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject params = new JSONObject();
            // Both values go out as strings; for example, gameId 12 and gameType 1 become
            // {"id":"12","type":"1"}. Unlike the other requests, this one has no auth header.
            params.put("id", gameIdString);
            params.put("type", gameType.toString());

            Call<String> lang = api.getProviders(
                    CryptoHelper.encode(crypto.encrypt(params.toString())).trim()
            );

            lang.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            byte[] secretData = crypto.decrypt(response.body());
                            String decodedResult = new String(secretData).trim();
                            JSONObject finalObject = new JSONObject(decodedResult);

                            // An empty object builds nothing and leaves the grid without an
                            // adapter.
                            if (finalObject.length() > 0) {
                                JSONArray array = finalObject.optJSONArray("list");

                                // A type of "0" builds game tiles for GameGridAdapter; any other
                                // type, including a missing one, takes the table branch with
                                // BazarListAdapter.
                                if (finalObject.optString("type").equals("0")) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject eachdata = array.getJSONObject(i);

                                        String provider_id = eachdata.optString("id");
                                        String provider_name = eachdata.optString("provider_id");
                                        String game_name = eachdata.optString("name");
                                        String game_image = eachdata.optString("provider_image");
                                        String game_status = eachdata.optString("result");
                                        String imageurl = eachdata.optString("imageurl");
                                        String system = eachdata.optString("system");

                                        // This branch passes its fields in a different order and
                                        // from different keys than the else branch, and puts the
                                        // provider_type extra last.
                                        ProviderItem item = new ProviderItem(
                                                provider_id,
                                                provider_name,
                                                game_name,
                                                game_status,
                                                game_image,
                                                currentDate,
                                                provider);

                                        // imageurl and system are not constructor arguments, so
                                        // they are set on the item afterwards.
                                        item.imageUrl = imageurl;
                                        item.system = system;
                                        items.add(item);
                                    }

                                    GameGridAdapter adapter = new GameGridAdapter(items, ActivityWacGameProviderList.this, getIntent().getStringExtra("menu"));

                                    // Set as Grid Layout with 2 columns
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityWacGameProviderList.this, 2);

                                    // Convert 2dp to pixels
                                    int spacingInPixels = AppUtils.dpToPx(ActivityWacGameProviderList.this, 2.0F);
                                    // The same decoration values are used in both branches, so
                                    // spacing looks the same whichever adapter is chosen.
                                    recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacingInPixels, false, 0));

                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    recyclerView.setAdapter(adapter);

                                }  else {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject eachdata = array.getJSONObject(i);
                                        String provider_id = eachdata.optString("id");
                                        String game_name = eachdata.optString("name");
                                        String game_type = eachdata.optString("type");
                                        String game_image = eachdata.optString("image");
                                        String game_status = eachdata.optString("parent");
                                        String key = eachdata.optString("provider");

                                        // Android's optString returns the text "null" for a JSON
                                        // null value, so this maps it to an empty key.
                                        if (key.equals("null")) {
                                            key = "";
                                        }
                                        // In this branch the parent value goes last and the
                                        // provider key fourth.
                                        ProviderItem item = new ProviderItem(provider_id, game_name, game_type, key, game_image, currentDate, game_status);
                                        // For game 12 only the tables 16280 and 15957 are listed, each while its time window is open
                                        if (gameIdString.equalsIgnoreCase("12") && eachdata.getInt("id") == 16280 && inWindowOne) {
                                            items.add(item);
                                        } else if (gameIdString.equalsIgnoreCase("12") && eachdata.getInt("id") == 15957 && inWindowThree) {
                                            items.add(item);
                                        } else if (!gameIdString.equalsIgnoreCase("12")) {
                                            items.add(item); // All other games
                                        }
                                    }

                                    BazarListAdapter adapter = new BazarListAdapter(items, ActivityWacGameProviderList.this);

                                    // Set as Grid Layout with 2 columns
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ActivityWacGameProviderList.this, 2);

                                    // Convert 2dp to pixels
                                    int spacingInPixels = AppUtils.dpToPx(ActivityWacGameProviderList.this, 2.0F);
                                    recyclerView.addItemDecoration(new GridSpacingDecoration(2, spacingInPixels, false, 0));

                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    recyclerView.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            // A malformed row aborts the whole list before any adapter is set; the
                            // dialog was already dismissed above.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable error) {
                    loadingDialog.dismiss();
                    // Failure leaves items as they were and shows the shared network error.
                    AppUtils.showNetworkError(ActivityWacGameProviderList.this);
                }
            });

        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The text is shown even when empty, but only a non-empty balance is saved under sp_wallet for
     * other screens.
     */
    public final void showWalletBalance(String wallet_balance) {

        System.out.println(wallet_balance);
        wallet_amount.setText(wallet_balance);
        if (AppUtils.isNotEmpty(wallet_balance))
        {
            SharedPreferences.Editor LoginPreferencesEditor = AppUtils.getPreferences(this).edit();

            LoginPreferencesEditor.putString("sp_wallet", wallet_balance);

            LoginPreferencesEditor.apply();
            LoginPreferencesEditor.commit();

        } else
        {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }

}
