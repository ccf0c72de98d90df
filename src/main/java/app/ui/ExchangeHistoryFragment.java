/*
 * Shows a paged list of exchange bet history between a from-date and a to-date.
 * loadExchangeHistory builds a JSON request from the stored employee id, the current page offset,
 * a fixed page size of ten and the two date labels. It encrypts the request and enqueues it with
 * an OwnerResponseCallback. parseExchangeHistory turns a reply string into ExchangeHistoryModel
 * rows, sets the Previous and Next buttons and fills the RecyclerView. T inflates the layout,
 * creates the API service, sets both dates to today and attaches the paging, date and search
 * listeners, which reach the fragment's public fields such as pageOffset.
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

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.ExchangeHistoryModel;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.common.StringUtils;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ExchangeHistoryFragment extends h1.m_2 {
    /**
     * The from-date calendar starts hidden. Its change listener receives this fragment, which lets
     * it update the date labels that loadExchangeHistory reads.
     */
    public CalendarView fromDateCalendar;

    public TextView fromDateText;
    /**
     * Shown at the start of every load. It is closed here only when building the request fails, so
     * the response callback has to close it in every other case.
     */
    public LoadingDialogHelper progressDialog;
    public TextView toDateText;
    public CalendarView toDateCalendar;
    public TextView previousButton;
    public TextView nextButton;
    public RecyclerView transactionList;
    public TextView loadingText;
    /**
     * Retrofit ApiService assigned in T. loadExchangeHistory uses it directly, so T must have run
     * before any load.
     */
    public ApiService viewModel;
    public ImageView searchIcon;

    /**
     * Index of the first row requested, sent as offset1. It starts at 0, and any value above 0
     * makes parseExchangeHistory show the Previous button.
     */
    public int pageOffset = 0;

    /**
     * Requires T to have run, so that the dialog, date labels and service exist.
     */
    public static void loadExchangeHistory(ExchangeHistoryFragment fragment) {

        try {
            fragment.progressDialog.dialog.show();
            SharedPreferences preferences2 = AppUtils.getPreferences(fragment.j());
            String empId = preferences2.getString("sp_emp_id", null);
            String bearerToken = preferences2.getString("sp_bearer_token", null);
            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dp_id", empId);
            jSONObject.put("status", "bet");
            // offset2 is always 10, the same page size parseExchangeHistory uses when deciding
            // whether to offer Next. For example, with pageOffset 20 the request carries offset1
            // 20 and offset2 10.
            jSONObject.put("offset1", fragment.pageOffset);
            jSONObject.put("offset2", 10);
            // Both dates are sent exactly as the labels show them, which is yyyy-MM-dd as set in T
            // unless a listener has changed them.
            jSONObject.put("fromDate", fragment.fromDateText.getText().toString());
            jSONObject.put("toDate", fragment.toDateText.getText().toString());


            // Only the request body is encrypted and encoded; the bearer token travels separately
            // in the auth header.
            String encryptRequest = CryptoHelper.encode(cryptoHelper.encrypt(jSONObject.toString())).trim();

            fragment.viewModel.exchangeHistory(encryptRequest, AppUtils.authHeader(bearerToken)).enqueue(new OwnerResponseCallback(fragment, cryptoHelper));

        } catch (Exception e) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Expects the reply as plain JSON text with a macid and a data array.
     */
    public static void parseExchangeHistory(ExchangeHistoryFragment fragment, String response) {
        try {

            JSONObject jSONObject = new JSONObject(response);
            // A macid that does not match this device's value, compared without regard to case,
            // posts a MacMismatchEvent, but parsing still continues after that.
            if (!jSONObject.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }


            JSONArray jSONArray = jSONObject.getJSONArray("data");

            ArrayList<ExchangeHistoryModel> exchangeList = new ArrayList<>();


            for (int i = 0; i < jSONArray.length(); i++) {

                ExchangeHistoryModel exchangeHistoryModel = new ExchangeHistoryModel();
                JSONObject object = jSONArray.getJSONObject(i);
                // Every field is read with getString, so a single missing key in any row throws a
                // JSONException. The whole page is then dropped and neither the buttons nor the
                // list change.
                exchangeHistoryModel.setBetDate(object.getString("bet_date"));

                exchangeHistoryModel.setMarketId(object.getString("marketId"));

                exchangeHistoryModel.setPayableAmount(object.getString("amount"));

                exchangeHistoryModel.setTransactionType(object.getString("transactionType"));
                exchangeHistoryModel.setTransactionId(object.getString("transactionId"));
                exchangeHistoryModel.setBetTime(object.getString("created"));
                exchangeHistoryModel.setRun(object.getString("run"));
                exchangeHistoryModel.setMarketName(object.getString("marketName"));
                exchangeHistoryModel.setRate(object.getString("rate"));
                exchangeHistoryModel.setRunnerName(object.getString("runnerName"));
                exchangeHistoryModel.setStake(object.getString("stake"));
                exchangeHistoryModel.setBetType(object.getString("betType"));
                exchangeList.add(exchangeHistoryModel);
            }

            // Ten or more rows mean another page may follow, so Next is shown; fewer rows hide
            // Next. For example, 10 rows at offset 0 show only Next, and 4 rows at offset 20 show
            // only Previous.
            if (exchangeList.size() >= 10) {
                if (fragment.pageOffset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.previousButton.setVisibility(View.GONE);
                }
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // On a short page with pageOffset 0, Previous is not touched and keeps whatever
                // visibility it had before.
                if (fragment.pageOffset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                }
                fragment.nextButton.setVisibility(View.GONE);
            }

            // Both branches install a new adapter, so an empty page also clears the rows of the
            // previous page. Only the loading text's visibility differs between them.
            if (exchangeList.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.j());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                fragment.transactionList.setLayoutManager(linearLayoutManager);
                ExchangeHistoryAdapter exchangeHistoryAdapter = new ExchangeHistoryAdapter(fragment.j(), exchangeList, "my_bid");
                exchangeHistoryAdapter.notifyDataSetChanged();
                fragment.transactionList.setAdapter(exchangeHistoryAdapter);
                fragment.loadingText.setVisibility(View.GONE);
            } else {
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(fragment.j());
                linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
                fragment.transactionList.setLayoutManager(linearLayoutManager2);
                ExchangeHistoryAdapter exchangeHistoryAdapter2 = new ExchangeHistoryAdapter(fragment.j(), exchangeList, "my_bid");
                exchangeHistoryAdapter2.notifyDataSetChanged();
                fragment.transactionList.setAdapter(exchangeHistoryAdapter2);
                fragment.loadingText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and creates the service, the views and the loading dialog, then sets the
     * default dates and listeners. It returns the view without starting a load.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exchange_fragment_layout, container, false);

        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder okHttpClientBuilder = StringUtils.loggingClientBuilder(httpLoggingInterceptor, level, httpLoggingInterceptor);

        OkHttpClient httpClient = okHttpClientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 serializationPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap hashMap = new HashMap();
        ArrayList arrayList2 = new ArrayList();
        ArrayList converterList = StringUtils.mergeLists(arrayList2, new ArrayList());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, hashMap, false, false, false, true, false, true, false, serializationPolicy, converterList);
        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();

        yb.a_2 converterFactory = StringUtils.createConverterFactory(builder.d, scalarsFactory, gson);
        builder.d.add(converterFactory);
        builder.c(httpClient);
        builder.b();

        // viewModel has to be set before any listener can trigger loadExchangeHistory.
        viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);

        transactionList = (RecyclerView) view.findViewById(R.id.rvExchangeTransaction);
        loadingText = (TextView) view.findViewById(R.id.tvExchangeLoad);
        progressDialog = new LoadingDialogHelper(j());
        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        Date today = new Date();
        // Locale.US keeps the digits and separators in the date labels fixed regardless of the
        // device locale, so the server always receives yyyy-MM-dd.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = df.format(today);

        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);

        fromDateCalendar = view.findViewById(R.id.cvFromDate);
        fromDateCalendar.setVisibility(View.GONE);

        toDateCalendar = view.findViewById(R.id.cvToDate);
        toDateCalendar.setVisibility(View.GONE);

        searchIcon = view.findViewById(R.id.ivSearch);

        // Each listener gets this fragment, which is how it reaches pageOffset, the date labels
        // and the calendars.
        previousButton.setOnClickListener(new PreviousPageListener2(this));

        nextButton.setOnClickListener(new NextPageClickListener2(this));

        // The from-date field is wired to ShowToDateClickListener3, and the to-date field to
        // ShowToDatePickerListener2.
        fromDateText.setOnClickListener(new ShowToDateClickListener3(this));

        toDateText.setOnClickListener(new ShowToDatePickerListener2(this));

        fromDateCalendar.setOnDateChangeListener(new ExchangeHistoryFromDateListener(this));
        toDateCalendar.setOnDateChangeListener(new CrazyMatkaToDateListener(this));

        searchIcon.setOnClickListener(new HideLayoutsListener(this));

        return view;

    }

    /**
     * Overrides the base lifecycle hook and only sets the inherited field M, adding no work of its
     * own.
     */
    @Override
    public void f0() {
        M = true;
    }

}
