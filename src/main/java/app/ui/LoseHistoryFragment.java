/*
 * Screen that lists bet records for a status and a date range, ten at a time. The view-building
 * method inflates lose_fragment, sets both date fields to today, hides both calendars and attaches
 * the paging, date and search listeners. loadTransactions checks the employee id, then calls
 * requestTransactions, which sends an encrypted request with the id, status, offset and dates. The
 * decrypted reply is turned into PendingBet rows by parseTransactions and shown by
 * showTransactions, which also sets which paging buttons are visible. The offset field holds the
 * page start; it is shared between the request and the button logic.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StarLineResultAdapter;
import app.network.ApiService;

import com.pritador.game.seven.R;

import app.client.ViewModelHelper;

import app.models.PendingBet;

import app.common.StringUtils;

import app.util.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LoseHistoryFragment extends h1.m_2 {
    public ApiService repository;
    public TextView emptyInfoText, fromDateText, toDateText, previousButton, nextButton;
    public LoadingDialogHelper progressDialog;
    public LinearLayoutManager layoutManager;
    public CalendarView fromDatePicker, toDatePicker;
    public RecyclerView transactionList;
    public StarLineResultAdapter adapter;
    public ImageView searchButton;
    /**
     * Index of the first row to request. It is sent as offset1, with a fixed page size of 10 as
     * offset2, and compared with zero to decide whether the previous button shows.
     */
    public int offset = 0;

    /**
     * Called from outside this class. When AppUtils.isNotEmpty rejects the id, a toast is shown
     * and no request is made. Exceptions thrown while building the request are printed.
     */
    public static void loadTransactions(LoseHistoryFragment fragment, String empId, String type) {
        if (AppUtils.isNotEmpty(empId))
            try {
                fragment.requestTransactions(empId, type);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        else Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lose_fragment,
                container, false);
        progressDialog = new LoadingDialogHelper(j());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient e0 = httpClient.build();

        u8.o_2 phoneLookup = u8.o_2.l;
        s8.x_2 lookupExecutor = s8.x_2.DEFAULT;
        s8.c_2 messageResolver = s8.c_2.IDENTITY;
        HashMap redirectHeaders = new HashMap<>();
        ArrayList remoteResourceFetcher = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 residentServiceGraph = new s8.e_2(phoneLookup, messageResolver,
                redirectHeaders,
                false,
                false,
                false,
                true,
                false,
                true,
                false, lookupExecutor,
                remoteResourceFetcher);


        xb.o_2.b_2 b = StringUtils.retrofitBuilder("https://games.example/");

        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        yb.a_2 jsonConverterFactory = StringUtils.createConverterFactory(b.d, converterFactory, residentServiceGraph);

        b.d.add(jsonConverterFactory);
        b.c(e0);
        b.b();


        // Requests go through the client from ViewModelHelper.getClient, used to create the
        // ApiService implementation.
        repository = ViewModelHelper
                .getClient(j()).create(ApiService.class);
        AppUtils.getPreferences(j()).getString("sp_emp_id", null);

        transactionList = view.findViewById(R.id.recycler_transaction_lose);
        emptyInfoText = view.findViewById(R.id.live_orders_info_tv_lose);

        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        // Both date fields start at today in yyyy-MM-dd. Locale.US keeps the digits ASCII,
        // matching the format the date listeners write, and the dates are sent exactly as
        // displayed.
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = df.format(c);

        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromDatePicker = view.findViewById(R.id.cvFromDate);
        // The calendars start hidden, so only the date texts show until a listener changes their
        // visibility.
        fromDatePicker.setVisibility(View.GONE);
        toDatePicker = view.findViewById(R.id.cvToDate);
        toDatePicker.setVisibility(View.GONE);

        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);


        searchButton = view.findViewById(R.id.ivSearch);

        // Each listener receives this fragment, so it can reach the fragment's public fields, such
        // as offset and the date texts.
        previousButton.setOnClickListener(new LoseDecrementClickListener(this));
        nextButton.setOnClickListener(new BetLoseClickListener(this));

        fromDateText.setOnClickListener(new ShowMainPanelClick(this));
        toDateText.setOnClickListener(new HidePanelsClick(this));
        fromDatePicker.setOnDateChangeListener(new DateSelectListenerFive(this));
        toDatePicker.setOnDateChangeListener(new ToDateSelectionListener(this));
        searchButton.setOnClickListener(new LoseFilterClickListener(this));

        return view;
    }

    /**
     * Shows the progress dialog, then builds the request JSON: dp_id and status as given, offset1
     * set to the current offset, offset2 fixed at 10, and the two date texts. For example, on the
     * third page offset1 is 20 and offset2 is 10.
     */
    public final void requestTransactions(String empId, String type) {

        try {

            progressDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("dp_id", empId);

            jsonObject.put("status", type);
            jsonObject.put("offset1", offset);
            jsonObject.put("offset2", 10);
            jsonObject.put("fromDate", fromDateText.getText().toString());
            jsonObject.put("toDate", toDateText.getText().toString());

            SharedPreferences miSharedPreferences = AppUtils.getPreferences(j());
            // If no token is stored, the bearer token is null, and it is passed to
            // AppUtils.authHeader as it is.
            String bearerToken = miSharedPreferences.getString("sp_bearer_token", null);

            // The JSON is encrypted, then encoded and trimmed, before it is sent as the request
            // parameter.
            String encRequest = CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim();
            // The call is asynchronous. Both callbacks dismiss the progress dialog before doing
            // anything else.
            repository.starlineGameList(encRequest, AppUtils.authHeader(bearerToken))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            AppUtils.showNetworkError(j());
                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            progressDialog.dismiss();
                            if ((response.isSuccessful()) && (response.body()) != null) {
                                try {
                                    // The reply is decrypted with the same CryptoHelper instance
                                    // that encrypted the request.
                                    parseTransactions(LoseHistoryFragment.this,
                                            new String(cryptoHelper.decrypt(response.body())).trim());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (Exception e) {

            // Any failure while building or sending the request only dismisses the dialog; no
            // message is shown.
            progressDialog.dismiss();
        }
    }

    /**
     * Parses a decrypted reply. When the macid differs from the device's, a MacMismatchEvent is
     * posted and parsing continues. With Code "200", each element of data becomes a PendingBet
     * built from ten string fields, in constructor order. Any other code gives an empty list,
     * which still reaches showTransactions, so the empty text appears.
     */
    public static void parseTransactions(LoseHistoryFragment fragment, String result) {
        try {

            JSONObject jsonObject = new JSONObject(result);
            if (!jsonObject.optString("macid")
                    .equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());


            String responseStatus = jsonObject.optString("Code");
            ArrayList<PendingBet> list = new ArrayList<>();


            if (responseStatus.equals("200")) {
                JSONArray bids = jsonObject.getJSONArray("data");

                for (int i = 0; i < bids.length(); i++) {
                    // A missing field in any element throws JSONException. It is caught below, and
                    // then no list is shown at all, not even the rows parsed before it.
                    JSONObject userinfo = bids.getJSONObject(i);
                    PendingBet bet = new PendingBet(userinfo.getString("id"), userinfo.getString("bazar"),
                            userinfo.getString("game"), userinfo.getString("game_name"), userinfo.getString("time"),
                            userinfo.getString("result_date"), userinfo.getString("money"),
                            userinfo.getString("status"), userinfo.getString("winning_amount"),
                            userinfo.getString("commission"));
                    list.add(bet);
                }
            }

            fragment.showTransactions(list);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A full page of 10 or more rows shows the next button; a shorter page hides it. The previous
     * button shows whenever offset is above 0. For example, with offset 20 and 4 rows, previous is
     * visible and next is gone. On a short page with offset 0, the previous button keeps the
     * visibility it already had.
     */
    public final void showTransactions(ArrayList<PendingBet> list) {


        if (list.size() >= 10) {

            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else
                previousButton.setVisibility(View.GONE);

            nextButton.setVisibility(View.VISIBLE);
        } else {

            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            }

            nextButton.setVisibility(View.GONE);
        }
        // Both branches replace the layout manager and the adapter in the same way, so only the
        // current page is ever listed. Only the visibility of the empty text differs.
        if (list.size() > 0) {

            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new StarLineResultAdapter(j(), list);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyInfoText.setVisibility(View.GONE);

        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new StarLineResultAdapter(j(), list);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyInfoText.setVisibility(View.VISIBLE);

        }

    }
}
