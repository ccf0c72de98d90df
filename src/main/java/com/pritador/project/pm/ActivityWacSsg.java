/*
 * Shows the user's wallet balance and a list of live-casino game entries, both fetched from a
 * remote API. onCreate reads the stored employee id and then starts three asynchronous calls:
 * checkAccountType, the wallet request and the user-details request. Each call sends a JSON body
 * holding dp_id, encrypted and encoded by CryptoHelper, together with the stored bearer token as
 * the auth header; each string reply is decrypted before it is parsed. handleUserDetails turns
 * decrypted user details into the request and root fields and then calls loadGameList, which posts
 * root and appends one ProviderItem per array entry to games for the RecyclerView. The shared
 * loader dialog is shown before each call and dismissed in the callbacks or when building the call
 * throws.
 */
package com.pritador.project.pm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BazarListAdapter;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.WacSsgCallback;
import app.ui.WacSsgResponseCallback;

import com.pritador.game.seven.R;
import com.pritador.project.pm.DataModel.Request;
import com.pritador.project.pm.DataModel.Root;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.models.ProviderItem;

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
import s8.e_2;
import s8.x_2;

import app.common.StringUtils;

import u8.o_2;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class ActivityWacSsg extends BaseActivity {
    public ApiService apiService;


    /**
     * Read from sp_emp_id in onCreate and may be null. In that case fetchWalletIfValid makes no
     * call, and handleUserDetails puts the text "null" into the registration request, because "" +
     * null yields "null".
     */
    public String empId;
    public TextView walletAmount;
    public ImageView backButton;
    public ImageView loaderImage;
    public RecyclerView gameList;
    public LoadingDialogHelper loader;
    /**
     * Only appended to, by loadGameList; nothing in this class clears it, and the adapter is
     * always built over the whole list.
     */
    public List<ProviderItem> games = new ArrayList<>();
    /**
     * Set in onCreate and stamped onto every ProviderItem that loadGameList builds.
     */
    public String currentDate = "";

    /**
     * request and root are built together by handleUserDetails; root wraps request and is the body
     * loadGameList posts, so loadGameList depends on handleUserDetails having run first.
     */
    public Request request;
    public Root root;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssg_game_list);
        TextView toolbarTitle = findViewById(R.id.text_v);
        toolbarTitle.setText("Live Casino - SSG");
        this.getSupportActionBar().hide();

        this.loader = new LoadingDialogHelper(this);

        walletAmount = findViewById(R.id.txt_wallet_amount);
        backButton = findViewById(R.id.img_back);
        loaderImage = findViewById(R.id.img_loader);
        gameList = findViewById(R.id.list_king_bazar);

        SharedPreferences sharedPrefs = AppUtils.getPreferences(this);
        empId = sharedPrefs.getString("sp_emp_id", (String) null);
        sharedPrefs.getString("sp_emp_name", (String) null);


        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = StringUtils.loggingClientBuilder(logInterceptor, HttpLoggingInterceptor.Level.NONE, logInterceptor);
        OkHttpClient okHttpClient = builder.build();
        o_2 exclusions = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 jsonConfig = new e_2(exclusions, namingPolicy, typeAdapters, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 apiBuilder = StringUtils.retrofitBuilder("https://gamesite.example/");
        ScalarsConverterFactory stringConverter = ScalarsConverterFactory.create();
        yb.a_2 jsonConverter = StringUtils.createConverterFactory(apiBuilder.d, stringConverter, jsonConfig);
        apiBuilder.d.add(jsonConverter);
        apiBuilder.c(okHttpClient);
        apiBuilder.b();


        // apiService has to be assigned here, before the three calls below, because each of them
        // dereferences it as soon as it runs.
        this.apiService = ViewModelHelper.getClient(this).create(ApiService.class);
        this.checkAccountType();
        this.fetchWalletIfValid(empId);

        Date cDate = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat uses the default locale and time zone, so this is the device's local
        // calendar day in yyyy-MM-dd form.
        this.currentDate = df.format(cDate);

        this.getUserAddressDetails();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping the loader image repeats the wallet request, which is how the balance is
        // refreshed on demand.
        loaderImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchWalletIfValid(empId);
            }
        });
    }


    /**
     * Requests the balance only when AppUtils.isNotEmpty accepts dpId; otherwise nothing happens
     * and no loader is shown. Exceptions thrown while starting the call are printed and swallowed.
     */
    public final void fetchWalletIfValid(String dpId) {
        if(AppUtils.isNotEmpty(dpId)) {
            try {
                this.loader.dialog.show();
                this.requestWallet(dpId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The dp_id JSON is encrypted, encoded and trimmed, and the same CryptoHelper instance later
     * decrypts the reply. The decrypted, trimmed text then goes to handleWalletResponse.
     */
    public final void requestWallet(String dpId) {
        try {
            loader.dialog.show();

            // Encrypted request body
            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            obj.put("dp_id", dpId);

            SharedPreferences pref = AppUtils.getPreferences(this);
            String token = pref.getString("sp_bearer_token", null);

            retrofit2.Call<String> call = apiService.walletBalance(
                    CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(),
                    AppUtils.authHeader(token)
            );
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dismissed before the status is checked, so an error status or an empty body
                    // still clears the loader; those replies are otherwise ignored without a
                    // message.
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                // Decrypt and parse response
                                String encoreMsg = new String(crypto.decrypt((String) response.body())).trim();
                                handleWalletResponse(ActivityWacSsg.this, encoreMsg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(ActivityWacSsg.this);
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON or encrypting the body throws; the loader is cleared
            // and the user sees no message.
            loader.dismiss();
        }
    }


    /**
     * Parses the decrypted wallet JSON. A macid that differs from AppUtils.getMacId, ignoring
     * case, posts a MacMismatchEvent, and processing still continues. Code is compared as the
     * string "200": a match passes data to saveWalletBalance, and any other value shows message in
     * a toast. A missing Code also goes to the toast, because optString returns "" for an absent
     * key. Malformed JSON is only printed.
     */
    public static void handleWalletResponse(ActivityWacSsg activityWacSsg, String encoreMsg) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(encoreMsg);

            String macID = jsonObject.optString("macid");
            String macAddress = AppUtils.getMacId(activityWacSsg);

            if(!macID.equalsIgnoreCase(macAddress)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            String Code = jsonObject.optString("Code");
            String errMsg = jsonObject.optString("message");

            if(Code.equals("200")) {
                String balance = jsonObject.optString("data");
                System.out.println(balance);
                activityWacSsg.saveWalletBalance(balance);

            } else {
                Toast.makeText(activityWacSsg, "" + errMsg, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same macid check as handleWalletResponse. It then takes firstname, or the stored
     * sp_emp_name when firstname is empty, as the name used in the registration request.
     */
    public static void handleUserDetails(ActivityWacSsg activityWacSsg, String encoreMsg) {
        try {
            JSONObject jsonObject = new JSONObject(encoreMsg);

            String macID = jsonObject.optString("macid");
            String macAddress = AppUtils.getMacId(activityWacSsg);

            if(!macID.equalsIgnoreCase(macAddress)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            String firstName = jsonObject.optString("firstname");
            SharedPreferences sharedPrefs = AppUtils.getPreferences(activityWacSsg);
            // fall back to the stored name when the response has none
            String userName = !AppUtils.isNotEmpty(firstName) ? sharedPrefs.getString("sp_emp_name", null) : firstName;

            // For example, empId 42 and firstname "A" give Request("registration", "42", "INR",
            // "A", "A", "1", "1"). The same name fills both name slots.
            Request request = activityWacSsg.request = new Request("registration", "" + activityWacSsg.empId, "INR", userName, userName, "1", "1");
            activityWacSsg.root = new Root(request);
            // The game list can only be requested from this point, because root is not set before
            // it.
            activityWacSsg.loadGameList();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The balance is shown in walletAmount even when it is empty. Only a non-empty value is stored
     * under sp_wallet; an empty one instead triggers the not-found toast.
     */
    public final void saveWalletBalance(String balance) {
        System.out.println(balance);
        walletAmount.setText(balance);
        if(AppUtils.isNotEmpty(balance)) {
            SharedPreferences sharedPrefs = AppUtils.getPreferences(this);
            SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
            prefsEditor.putString("sp_wallet", balance);
            prefsEditor.apply();
            prefsEditor.commit();

        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }






    /**
     * Builds the same encrypted dp_id request as requestWallet, but reads dp_id fresh from
     * sp_emp_id rather than taking it as a parameter. The reply goes to WacSsgCallback, which gets
     * this activity and the CryptoHelper used to encrypt the body.
     */
    private void getUserAddressDetails() {
        try {
            loader.dialog.show();

            SharedPreferences pref = AppUtils.getPreferences(this);
            String dpId = pref.getString("sp_emp_id", null);
            String token = pref.getString("sp_bearer_token", null);

            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            obj.put("dp_id", dpId);

            retrofit2.Call<String> call = this.apiService
                    .userAddressDetails(
                            CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(),
                            AppUtils.authHeader(token)
                    );
            call.enqueue(new WacSsgCallback(this,crypto));

        } catch (Exception e) {
            this.loader.dismiss();
        }
    }

    /**
     * Sends the same encrypted dp_id body and auth header to the account-type endpoint. The reply
     * is handed to WacSsgResponseCallback together with the encrypting CryptoHelper.
     */
    private void checkAccountType() {
        try {
            this.loader.dialog.show();

            // Get dpId & token from shared prefs
            SharedPreferences pref = AppUtils.getPreferences(this);
            String dpId = pref.getString("sp_emp_id", null);
            String token = pref.getString("sp_bearer_token", null);

            // Encrypted request body

            CryptoHelper crypto = new CryptoHelper(this);
            JSONObject obj = new JSONObject();
            obj.put("dp_id", dpId);


            retrofit2.Call<String> call = this.apiService
                    .checkAccountType(
                            CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(),
                            AppUtils.authHeader(token)
                    );

            call.enqueue(new WacSsgResponseCallback(this,crypto));

        } catch (Exception e) {
            this.loader.dismiss();
        }
    }


    /**
     * Posts root unencrypted, with the bearer token, and expects the decrypted body to be a JSON
     * array of game objects. Anything else throws inside the try block and is only printed.
     */
    public final void loadGameList(){

        try {
            loader.dialog.show();
            SharedPreferences pref = AppUtils.getPreferences(this);
            String token = pref.getString("sp_bearer_token", null);


            retrofit2.Call<String> call = apiService.getSsgGameList(root, AppUtils.authHeader(token));

            call.enqueue(new Callback<String>() {
                                           @Override
                                           public void onResponse(Call<String> call, Response<String> response) {
                                               loader.dismiss();
                                               if (response.isSuccessful()) {
                                                   if (response.body() != null) {
                                                       String body = (String) response.body();

                                                       try {
                                                           CryptoHelper crypto = new CryptoHelper(ActivityWacSsg.this);
                                                           String encoreMsg = new String(crypto.decrypt(body));
                                                           JSONArray jsonArray = new JSONArray(encoreMsg.trim());


                                                           // An empty array leaves games, the adapter and the
                                                           // layout manager untouched.
                                                           if(jsonArray.length() > 0) {
                                                               for(int i = 0; i < jsonArray.length(); ++i) {

                                                                   JSONObject jsonObject = jsonArray.getJSONObject(i);
                                                                   String id = jsonObject.optString("id");
                                                                   String name = jsonObject.optString("name");
                                                                   String type = jsonObject.optString("type");
                                                                   String image = jsonObject.optString("image");
                                                                   String parent = jsonObject.optString("parent");
                                                                   String provider = jsonObject.optString("provider");
                                                                   // optString turns a JSON null into the text "null",
                                                                   // so that literal is mapped to an empty provider.
                                                                   // Other missing fields stay as "".
                                                                   if (provider.equals("null")) {
                                                                       provider = "";
                                                                   }

                                                                   ProviderItem p = new ProviderItem(id, name, type, provider, image, currentDate, parent);
                                                                   games.add(p);
                                                               }

                                                               // A new adapter and layout manager are installed on
                                                               // every successful load, each time over the full
                                                               // accumulated games list.
                                                               BazarListAdapter adapter = new BazarListAdapter(games, ActivityWacSsg.this);
                                                               LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityWacSsg.this);
                                                               gameList.setLayoutManager(layoutManager);
                                                               gameList.setAdapter(adapter);
                                                               loader.dismiss();

                                                           }
                                                       } catch (Exception e) {
                                                           e.printStackTrace();
                                                       }
                                                   }
                                               }
                                           }

                                           @Override
                                           public void onFailure(Call<String> call, Throwable t) {
                                               loader.dismiss();
                                               AppUtils.showNetworkError(ActivityWacSsg.this);
                                           }
                                       }
                    );

        } catch (Exception e) {
            loader.dismiss();
        }

    }


}
