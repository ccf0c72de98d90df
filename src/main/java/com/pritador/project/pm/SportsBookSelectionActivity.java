/*
 * Shows three sports book images and opens SportsBookActivity with a boolean extra naming the one
 * tapped. onCreate builds the API service, shows the loading dialog and queues the
 * exchangeShowHide call, handing SportsBookCallback this activity. The static updateTabVisibility
 * takes that activity and a JSON reply and shows or hides each image according to its entry. It
 * reads the image fields, so it only works after onCreate has assigned them.
 */
package com.pritador.project.pm;

import app.common.StringUtils;
import app.client.ViewModelHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.network.ApiService;
import app.ui.LoadingDialogHelper;
import app.ui.SportsBookCallback;

import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

public class SportsBookSelectionActivity extends BaseActivity {
    /**
     * These fields are public so the static updateTabVisibility can reach them through the
     * activity reference it is given.
     */
    public ImageView ourExchangeImage, jetfairImage, falconImage;
    public LoadingDialogHelper loadingDialog;
    public ApiService viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sports_book_selection_layout);

        // getSupportActionBar() returns null when the theme has no action bar, and this call would
        // then throw before the layout is wired.
        getSupportActionBar().hide();
        loadingDialog = new LoadingDialogHelper(this);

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

        // Every call this screen makes goes through this ApiService, created from
        // ViewModelHelper.getClient(this).
        viewModel = ViewModelHelper.getClient(this).create(ApiService.class);

        falconImage = findViewById(R.id.ivFalcon);
        jetfairImage = findViewById(R.id.ivJetfair);
        ourExchangeImage = findViewById(R.id.ivOurExchange);

        // Each of the three listeners starts a new Intent carrying exactly one boolean key
        // ("OUR_EXCHANGE", "FALCON" or "JETFAIR") set to true, so the target activity gets only
        // the key for the book tapped.
        ourExchangeImage.setOnClickListener(v -> {
            Intent jetfair = new Intent(SportsBookSelectionActivity.this, SportsBookActivity.class);
            jetfair.putExtra("OUR_EXCHANGE", true);
            startActivity(jetfair);
        });

        falconImage.setOnClickListener(v -> {
            Intent jetfair = new Intent(SportsBookSelectionActivity.this, SportsBookActivity.class);
            jetfair.putExtra("FALCON", true);
            startActivity(jetfair);
        });

        jetfairImage.setOnClickListener(v -> {
            Intent jetfair = new Intent(SportsBookSelectionActivity.this, SportsBookActivity.class);
            jetfair.putExtra("JETFAIR", true);
            startActivity(jetfair);
        });

        // The dialog is shown before the call is queued; enqueue returns at once and
        // SportsBookCallback receives the result later.
        loadingDialog.dialog.show();
        viewModel.exchangeShowHide().enqueue(new SportsBookCallback(this));
    }

    /**
     * Expects an object whose "data" array holds entries with a "tabname" and an integer "status";
     * status 1 makes the matching image VISIBLE and any other value makes it GONE. For example
     * {"data":[{"tabname":"Falcon","status":0}]} hides only falconImage and leaves the other two
     * as they were.
     */
    public static void updateTabVisibility(SportsBookSelectionActivity sportsBinding, String response) {

        try {
            JSONObject jsonresponse = new JSONObject(response);

            JSONArray dataArray = jsonresponse.getJSONArray("data");

            // Tab names must match exactly, case included; other names are ignored, and if a name
            // appears twice the later entry decides.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);

                if (dataObject.getString("tabname").equals("Jetfair")) {
                    // getInt throws when "status" is missing or not a number, which jumps to the
                    // catch and skips every remaining entry.
                    boolean isAppear = dataObject.getInt("status") == 1;
                    if (isAppear) {
                        sportsBinding.jetfairImage.setVisibility(View.VISIBLE);
                    } else {
                        sportsBinding.jetfairImage.setVisibility(View.GONE);
                    }
                }

                if (dataObject.getString("tabname").equals("Falcon")) {
                    boolean isAppear = dataObject.getInt("status") == 1;
                    if (isAppear) {
                        sportsBinding.falconImage.setVisibility(View.VISIBLE);
                    } else {
                        sportsBinding.falconImage.setVisibility(View.GONE);
                    }
                }

                if (dataObject.getString("tabname").equals("Our Exchange")) {
                    boolean isAppear = dataObject.getInt("status") == 1;
                    if (isAppear) {
                        sportsBinding.ourExchangeImage.setVisibility(View.VISIBLE);
                    } else {
                        sportsBinding.ourExchangeImage.setVisibility(View.GONE);
                    }
                }

            }

        } catch (Exception e) {
            // Any parse error is only printed; images already handled keep their new visibility
            // and the rest keep whatever they had.
            e.printStackTrace();
        }

    }
}
