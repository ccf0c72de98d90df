/*
 * Shows a paged list of exchange entries with status "los" between two dates. onCreateView must
 * run first: it sets viewModel, progressDialog and the views, puts today's date in both date texts
 * and attaches the click and calendar listeners. loadHistory builds an encrypted request from
 * offset and the two date texts and hands the reply to HistoryCallback. parseHistory turns a
 * reply's JSON into ExchangeHistoryModel rows, sets the paging buttons from the row count and
 * offset, and installs a new adapter. The offset field is the paging state that both static
 * methods read.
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

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.ExchangeHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.network.ApiService;
import app.util.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fields are public, and loadHistory and parseHistory are static methods that take the fragment as
 * an argument, so they work on whichever instance is passed in.
 */
public class ExchangeHistoryFragment3 extends h1.m_2 {

    public ApiService viewModel;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView previousButton, nextButton;
    public TextView fromDateText, toDateText;
    public CalendarView fromDateCalendar, toDateCalendar;
    public ImageView searchIcon;
    public LoadingDialogHelper progressDialog;
    /**
     * Start index of the current page, sent as offset1; 0 is the first page.
     */
    public int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exchange_fragment_layout, container, false);

        // Setup API Client (the built instance is not used; the service comes from ViewModelHelper)
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(interceptor, HttpLoggingInterceptor.Level.NONE, interceptor);
        OkHttpClient client = clientBuilder.build();
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://api.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        GsonConverterFactory gsonFactory = StringUtils.createConverterFactory(builder.converterFactories(), scalarsFactory, gson);
        builder.converterFactories().add(gsonFactory);
        builder.client(client);
        builder.build();
        viewModel = ViewModelHelper.getClient(getActivity()).create(ApiService.class);

        // Init UI
        recyclerView = root.findViewById(R.id.rvExchangeTransaction);
        emptyView = root.findViewById(R.id.tvExchangeLoad);
        progressDialog = new LoadingDialogHelper(getActivity());
        previousButton = root.findViewById(R.id.btnPrevious);
        nextButton = root.findViewById(R.id.btnNext);
        fromDateText = root.findViewById(R.id.tvFromDate);
        toDateText = root.findViewById(R.id.tvToDate);

        // Today's date in the same yyyy-MM-dd form, with Locale.US for plain digits, so until
        // other days are picked the from and to dates of a request are both today.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);

        fromDateCalendar = root.findViewById(R.id.cvFromDate);
        fromDateCalendar.setVisibility(View.GONE);
        toDateCalendar = root.findViewById(R.id.cvToDate);
        toDateCalendar.setVisibility(View.GONE);
        searchIcon = root.findViewById(R.id.ivSearch);

        // Set Listeners
        previousButton.setOnClickListener(new DecrementOffsetClickListener(this));
        nextButton.setOnClickListener(new IncrementOffsetClickListener2(this));

        fromDateText.setOnClickListener(new ShowFirstPanelClick(this));
        toDateText.setOnClickListener(new RevealPanelClick(this));

        fromDateCalendar.setOnDateChangeListener(new DateSelectListenerFour(this));
        toDateCalendar.setOnDateChangeListener(new ToDateChangeListener(this));

        searchIcon.setOnClickListener(new ResetFilterClickListener(this));

        return root;
    }

    /**
     * Adds nothing to the base onResume, so coming back to the screen does not reload the list.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    // Load exchange history from API
    public static void loadHistory(final ExchangeHistoryFragment3 fragment) {
        // Needs onCreateView to have run, since it uses progressDialog, viewModel and the date
        // texts; the dialog is dismissed here only when building or sending the request throws.
        try {
            fragment.progressDialog.dialog.show();

            SharedPreferences prefs = AppUtils.getPreferences(fragment.getActivity());
            // Either value is null if never stored; Android's org.json removes a key that is put
            // with a null value, so dp_id is then left out of the payload.
            String empId = prefs.getString("sp_emp_id", null);
            String token = prefs.getString("sp_bearer_token", null);

            CryptoHelper crypto = new CryptoHelper(fragment.getActivity());
            JSONObject payload = new JSONObject();
            payload.put("dp_id", empId);
            payload.put("status", "los");
            payload.put("offset1", fragment.offset);
            // offset2 is fixed at 10, the same count parseHistory treats as a full page; at offset
            // 20 the request starts at row 20.
            payload.put("offset2", 10);
            payload.put("fromDate", fragment.fromDateText.getText().toString());
            payload.put("toDate", fragment.toDateText.getText().toString());

            // The payload JSON is encrypted, passed through CryptoHelper.encode and trimmed of
            // surrounding whitespace before being sent.
            String encryptedData = CryptoHelper.encode(crypto.encrypt(payload.toString())).trim();
            // HistoryCallback receives both the fragment and this same CryptoHelper.
            fragment.viewModel.exchangeHistory(encryptedData, AppUtils.authHeader(token)).enqueue(new HistoryCallback(fragment, crypto));

        } catch (Exception e) {
            // Any exception while building, encrypting or enqueuing ends here, and the dialog is
            // dismissed so it does not stay on screen.
            fragment.progressDialog.dismiss();
        }
    }

    // Parse history JSON and display entries
    public static void parseHistory(ExchangeHistoryFragment3 fragment, String json) {
        try {
            JSONObject response = new JSONObject(json);
            String responseMac = response.optString("macid");
            String localMac = AppUtils.getMacId(fragment.getActivity());
            // optString does not throw when macid is absent; on a mismatch the event is posted and
            // parsing still goes on.
            boolean macMismatch = !responseMac.equalsIgnoreCase(localMac);

            if (macMismatch) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // A missing or non-array data throws JSONException, caught at the end, which leaves
            // the list and buttons as they were.
            JSONArray dataArray = response.getJSONArray("data");
            ArrayList<ExchangeHistoryModel> entries = new ArrayList<>();

            for (int i = 0; i < dataArray.length(); i++) {
                ExchangeHistoryModel entry = new ExchangeHistoryModel();
                JSONObject obj = dataArray.getJSONObject(i);

                // Every field is read with getString, so one entry lacking any of them aborts the
                // whole parse and this reply shows no rows.
                entry.setBetDate(obj.getString("bet_date"));
                entry.setMarketId(obj.getString("marketId"));
                entry.setPayableAmount(obj.getString("amount"));
                entry.setTransactionType(obj.getString("transactionType"));
                entry.setTransactionId(obj.getString("transactionId"));
                entry.setBetTime(obj.getString("created"));
                entry.setRun(obj.getString("run"));
                entry.setMarketName(obj.getString("marketName"));
                entry.setRate(obj.getString("rate"));
                entry.setRunnerName(obj.getString("runnerName"));
                entry.setStake(obj.getString("stake"));
                entry.setBetType(obj.getString("betType"));

                entries.add(entry);
            }

            // Ten or more rows count as a full page, so nextButton shows; previousButton shows
            // only past the first page. With offset 20 and 10 rows both show; with offset 0 only
            // next does.
            if (entries.size() >= 10) {
                if (fragment.offset > 0) fragment.previousButton.setVisibility(View.VISIBLE);
                else fragment.previousButton.setVisibility(View.GONE);
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // A short page hides nextButton; previousButton is made visible when offset > 0
                // and otherwise keeps its current visibility.
                if (fragment.offset > 0) fragment.previousButton.setVisibility(View.VISIBLE);
                fragment.nextButton.setVisibility(View.GONE);
            }

            // Both branches install a fresh adapter with the "loss" label, so an empty reply also
            // clears earlier rows; they differ only in whether emptyView shows.
            if (entries.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                fragment.recyclerView.setLayoutManager(layoutManager);
                ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(fragment.getActivity(), entries, "loss");
                adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(adapter);
                fragment.emptyView.setVisibility(View.GONE);
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                fragment.recyclerView.setLayoutManager(layoutManager);
                ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter(fragment.getActivity(), entries, "loss");
                adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(adapter);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
