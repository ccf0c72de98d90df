/*
 * Shows a paged list of "win" exchange transactions filtered by date. T inflates the layout,
 * creates the ApiService, sets both date fields to today and attaches listeners for paging, the
 * calendars and search. loadHistory encrypts the employee id, status, offset, a page length of 10
 * and the date range with CryptoHelper and sends them, with ParseResponseCallback given the reply.
 * showHistory takes decrypted JSON text, fills the RecyclerView and sets the paging buttons. The
 * offset field is shared state: it is sent with each request and read by showHistory to decide
 * whether the previous button shows, so it has to hold the wanted page before loadHistory is
 * called.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiService;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.ExchangeHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.util.AppUtils;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import org.greenrobot.eventbus.EventBus;

public class ExchangeHistoryFragment2 extends h1.m_2 {
    public ApiService apiService;
    /**
     * The two date TextViews hold yyyy-MM-dd text, which loadHistory copies into the request
     * exactly as shown.
     */
    public TextView tvEmptyView,previousButton,nextButton,fromDateEditText,toDateEditText;
    public ImageView ivSearch;
    public CalendarView calFromDate,calToDate;
    /**
     * loadHistory shows this helper's dialog before each request and dismisses it if building the
     * request throws.
     */
    public LoadingDialogHelper loadingDialog;
    /**
     * Index of the first row asked for. It starts at 0 and is sent as offset1, while offset2 is
     * always 10.
     */
    public int offset =0;
    public RecyclerView rvExchangeTransaction;

    public ExchangeHistoryFragment2() {
    }

    /**
     * Every field that loadHistory and showHistory use is assigned here: apiService,
     * loadingDialog, the date fields, the buttons and the RecyclerView. Neither method may run
     * before this one has returned.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exchange_fragment_layout, container, false);

        // The interceptor is passed twice to the builder along with the NONE level, so
        // request and response bodies are not logged.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // Top-level API LOG
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(interceptor, HttpLoggingInterceptor.Level.NONE, interceptor);
        OkHttpClient client = clientBuilder.build();

        u8.o_2 naming = u8.o_2.l;
        s8.x_2 visibility = s8.x_2.DEFAULT;
        s8.c_2 strategy;
        strategy = s8.c_2.IDENTITY;

        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(naming, strategy, instanceCreators, false,
                false, false, true, false, true, false,
                visibility, factories);
        xb.o_2.b_2 retrofit = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        // The converter factory is built from the builder's current factory list and then appended
        // to that same list.
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofit.d, scalarsFactory, gson);
        retrofit.d.add(gsonFactory);
        retrofit.c(client);
        // The Retrofit instance built here is not used further.
        retrofit.b();

        // Get the Retrofit instance
        retrofit2.Retrofit viewModelHelper = ViewModelHelper.getClient(j());
        // apiService is created from the Retrofit that ViewModelHelper returns for the value of
        // j(), and it serves every request sent from this file.
        apiService = viewModelHelper.create(ApiService.class);

        rvExchangeTransaction = view.findViewById(R.id.rvExchangeTransaction);
        tvEmptyView = view.findViewById(R.id.tvExchangeLoad);
        loadingDialog = new LoadingDialogHelper(j());
        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        fromDateEditText = view.findViewById(R.id.tvFromDate);
        toDateEditText = view.findViewById(R.id.tvToDate);
        calFromDate = view.findViewById(R.id.cvFromDate);
        calToDate = view.findViewById(R.id.cvToDate);
        ivSearch = view.findViewById(R.id.ivSearch);

        // Both date fields default to today in yyyy-MM-dd with Latin digits, so the first
        // search covers the current day only.
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = sdf.format(now);
        fromDateEditText.setText(currentDate);
        toDateEditText.setText(currentDate);
        // Both calendars start hidden, so at first only the text dates show.
        calFromDate.setVisibility(View.GONE);
        calToDate.setVisibility(View.GONE);


        // Each listener is given this fragment, so they all share its offset, date fields,
        // calendars and buttons.
        previousButton.setOnClickListener(new BetPreviousPageListener(this));
        nextButton.setOnClickListener(new BetNextPageListener(this));
        fromDateEditText.setOnClickListener(new PanelShowClickListener(this));
        toDateEditText.setOnClickListener(new PanelSwitchClickListener2(this));
        calFromDate.setOnDateChangeListener(new CalendarDayChangeListenerE(this));
        calToDate.setOnDateChangeListener(new ReportDateChangeListener(this));
        ivSearch.setOnClickListener(new ResetClickListener(this));

        return view;
    }

    @Override
    public void f0() {
        M = true;
    }

    /**
     * Sends the request for one page and returns without waiting for it. The dialog is shown
     * first. If building or encrypting the request throws, the catch closes the dialog; otherwise
     * it stays up while the call runs. Example: offset 20 is sent as offset1 20 with offset2 10
     * and today's dates.
     */
    public static void loadHistory(ExchangeHistoryFragment2 screen) {
        try {
            screen.loadingDialog.dialog.show();

            SharedPreferences prefs = AppUtils.getPreferences(screen.j());
            // A missing sp_emp_id gives null, and JSONObject.put with a null value leaves dp_id
            // out of the request instead of failing.
            final String empId = prefs.getString("sp_emp_id", null);
            final String token = prefs.getString("sp_bearer_token", null);

            // A fresh CryptoHelper is made for each request and passed to the callback, so the
            // same instance encrypts the request and decrypts its reply.
            final CryptoHelper cipher = new CryptoHelper(screen.j());
            JSONObject credentials = new JSONObject();

            credentials.put("dp_id", empId);
            credentials.put("status", "win");
            credentials.put("offset1", screen.offset);
            credentials.put("offset2", 10);
            credentials.put("fromDate", screen.fromDateEditText.getText().toString());
            credentials.put("toDate", screen.toDateEditText.getText().toString());
            // The JSON text is encrypted, encoded with CryptoHelper.encode and trimmed, then sent
            // as the request payload. The token goes in the header built by AppUtils.authHeader.
            String payload = CryptoHelper.encode(cipher.encrypt(credentials.toString())).trim();
            retrofit2.Call<String> call = screen.apiService.exchangeHistory(payload, AppUtils.authHeader(token));
            call.enqueue(new ParseResponseCallback(screen, cipher));
        } catch (Exception e) {
            screen.loadingDialog.dismiss();
        }
    }

    /**
     * Expects decrypted JSON text with a "data" array. A missing key or field throws a
     * JSONException, which is printed; because the buttons and list are set after the loop, they
     * then stay as they were.
     */
    public static void showHistory(ExchangeHistoryFragment2 screen, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply whose macid differs from this device's id, ignoring case, posts
            // MacMismatchEvent, but the rows are still shown.
            if (!jsonObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(screen.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            JSONArray jsonArray1 = jsonObject.getJSONArray("data");

            ArrayList<ExchangeHistoryModel> models = new ArrayList<>();

            for (int i = 0; i < jsonArray1.length(); i++) {
                ExchangeHistoryModel exchangeHistoryModel = new ExchangeHistoryModel();
                JSONObject json = jsonArray1.getJSONObject(i);
                exchangeHistoryModel.setBetDate(json.getString("result_date"));
                exchangeHistoryModel.setMarketId(json.getString("marketId"));
                exchangeHistoryModel.setPayableAmount(json.getString("payableAmount"));
                exchangeHistoryModel.setTransactionType(json.getString("transactionType"));
                exchangeHistoryModel.setTransactionId(json.getString("transactionId"));
                exchangeHistoryModel.setStatus(json.getString("status"));
                exchangeHistoryModel.setCommissionAmount(json.getString("commissionAmount"));
                exchangeHistoryModel.setBetTime(json.getString("created"));

                models.add(exchangeHistoryModel);
            }
            // A full page of 10 rows shows the next button, and fewer rows hide it. Example:
            // offset 10 with 4 rows shows previous and hides next, while offset 0 with 10 rows
            // hides previous and shows next.
            if (models.size() >= 10) {
                if (screen.offset > 0) {
                    screen.previousButton.setVisibility(View.VISIBLE);
                } else {
                    screen.previousButton.setVisibility(View.GONE);
                }
                screen.nextButton.setVisibility(View.VISIBLE);
            } else {
                if (screen.offset > 0) {
                    screen.previousButton.setVisibility(View.VISIBLE);
                }
                screen.nextButton.setVisibility(View.GONE);
            }

            // Both branches set a new vertical LinearLayoutManager and a new adapter tagged "win"
            // for this page's rows, so an empty page also clears the old rows. The branches differ
            // only in whether the empty-state text shows.
            if (models.size() > 0) {

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(screen.j());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                screen.rvExchangeTransaction.setLayoutManager(layoutManager);
                RecyclerView.Adapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(screen.j(), models, "win");
                exchangeHistoryAdapter.notifyDataSetChanged();
                screen.rvExchangeTransaction.setAdapter(exchangeHistoryAdapter);
                screen.tvEmptyView.setVisibility(View.GONE);
            } else {
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(screen.j());
                ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                screen.rvExchangeTransaction.setLayoutManager(layoutManager);
                RecyclerView.Adapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(screen.j(), models, "win");
                exchangeHistoryAdapter.notifyDataSetChanged();
                screen.rvExchangeTransaction.setAdapter(exchangeHistoryAdapter);
                screen.tvEmptyView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
