/*
 * Shows live results in a RecyclerView whose adapter is built from the results list, which starts
 * empty. onCreate builds the API service, encrypts {"appname": "playmatka"} and calls
 * appResultSites. It hands ResultCallback this activity and the same CryptoHelper that encrypted
 * the request, so the reply can be read with it.
 */
package com.pritador.project.pm.paymero;

import app.common.StringUtils;
import app.client.ViewModelHelper;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LiveResultAdapter;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;

import callbacks.ResultCallback;

import com.pritador.game.seven.R;
import com.pritador.project.pm.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.data.LiveResult;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

public class LiveResultActivity extends BaseActivity {

    public RecyclerView resultList;
    public ArrayList<LiveResult> results;
    public LiveResultAdapter resultAdapter;

    public ApiService viewModel;
    public LoadingDialogHelper loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_result);
        getSupportActionBar().hide();

        resultList = findViewById(R.id.recyclerView);

        results = new ArrayList<>();

        // The adapter is given the results list created just above, so it starts with nothing to
        // show.
        resultAdapter = new LiveResultAdapter(this, results);
        resultList.setAdapter(resultAdapter);

        loadingDialog = new LoadingDialogHelper(LiveResultActivity.this);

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


        viewModel  = ViewModelHelper.getClient(this).create(ApiService.class);

        try {
            // The dialog opens before the request; in this method it is closed only in the catch
            // below.
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(this);

            JSONObject jsonObject = new JSONObject();
            // The request body only names the app.
            jsonObject.put("appname", "playmatka");

            // The encrypted text is encoded and trimmed the same way as in the other screens
            // before it is sent.
            viewModel.appResultSites(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim()).enqueue(new ResultCallback(LiveResultActivity.this, cryptoHelper));

        } catch (Exception e) {
            // If building or encrypting the request fails, the dialog closes and the list stays
            // empty with no message.
            loadingDialog.dismiss();
        }
    }
}
