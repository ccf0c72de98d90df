/*
 * Shows a paged, date-filtered list of lottery history entries. onCreateView wires the views, sets
 * both date fields to today and attaches the listeners for paging, date pickers and search.
 * fetchHistory builds a request from the saved employee id, the offset and both dates, encrypts it
 * and enqueues it with a ResponseCallback that holds the same CryptoHelper. parseHistory takes
 * decrypted reply text, fills the list and sets the prev, next and empty-text visibility from the
 * page size and the offset. offset is the state shared with the paging listeners, which change it
 * before they refetch.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import okhttp3.OkHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;
import okhttp3.logging.HttpLoggingInterceptor;
import app.network.ApiService;
import app.prefs.AppPreferences;
import org.greenrobot.eventbus.EventBus;
import app.util.AppUtils;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.LotteryHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are filled in onCreateView and are null before that, so fetchHistory and
 * parseHistory need the view to exist first.
 */
public class LotteryHistoryFragment extends h1.m_2 {
    public RecyclerView historyList;
    public TextView emptyText;
    public LoadingDialogHelper loadingDialog;
    public TextView prevButton;
    public TextView nextButton;
    public TextView fromDateText;
    public TextView toDateText;
    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public ImageView searchButton;
    public ApiService repository;
    /**
     * Sent as offset1 in fetchHistory and compared with zero in parseHistory to decide whether
     * prev shows; it starts at the first row.
     */
    public int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lottery_fragment_layout, container, false);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient httpClient = clientBuilder.build();
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://gamehub.example/");
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        GsonConverterFactory interceptor = StringUtils.createConverterFactory(retrofitBuilder.converterFactories(), converterFactory, gson);
        retrofitBuilder.converterFactories().add(interceptor);
        retrofitBuilder.client(httpClient);
        // The client built here is not used; the service comes from the shared client below
        retrofitBuilder.build();
        repository = ViewModelHelper.getClient(j()).create(ApiService.class);
        historyList = fragmentView.findViewById(R.id.rvLotteryTransaction);
        emptyText = fragmentView.findViewById(R.id.tvLotteryLoad);
        loadingDialog = new LoadingDialogHelper(j());
        prevButton = fragmentView.findViewById(R.id.btnPrevious);
        nextButton = fragmentView.findViewById(R.id.btnNext);
        fromDateText = fragmentView.findViewById(R.id.tvFromDate);
        toDateText = fragmentView.findViewById(R.id.tvToDate);
        Date currentDate = new Date();
        // Locale.US keeps the digits ASCII whatever the device locale is; these strings are sent
        // unchanged as fromDate and toDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromCalendar = fragmentView.findViewById(R.id.cvFromDate);
        // Both calendars start hidden; the click listeners on the date fields are attached below.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = fragmentView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        searchButton = fragmentView.findViewById(R.id.ivSearch);
        // Each listener holds this fragment and reads or changes its public fields directly.
        prevButton.setOnClickListener(new DecrementOffsetClickListener2(this));
        nextButton.setOnClickListener(new LoadMoreClickListener2(this));
        fromDateText.setOnClickListener(new ShowFromDatePickerAltListener(this));
        toDateText.setOnClickListener(new LotteryHistoryToCalendarListener(this));
        fromCalendar.setOnDateChangeListener(new InstantFromDateChangeListener(this));
        toCalendar.setOnDateChangeListener(new FromDateChangeListener4(this));
        searchButton.setOnClickListener(new ResetClickListener3(this));
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Views and listeners are left as they are.
        super.onDestroyView();
    }

    /**
     * Shows the loading dialog, then builds and sends one encrypted page request. Any exception
     * while building or enqueuing dismisses the dialog and drops the request without a message.
     */
    public static void fetchHistory(LotteryHistoryFragment owner) {
        try {
            owner.loadingDialog.dialog.show();
            AppPreferences sp = (AppPreferences) AppUtils.getPreferences(owner.j());
            String employeeId = sp.getString("sp_emp_id", null);
            String bearerToken = sp.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(owner.j());
            JSONObject jsonObject = new JSONObject();
            // A null employee id leaves dp_id out of the request, because JSONObject.put with a
            // null value removes the key.
            jsonObject.put("dp_id", employeeId);
            jsonObject.put("status", "los");
            // offset1 carries the current offset and offset2 the fixed value 10, which matches the
            // ten-row test in parseHistory; e.g. an offset of 20 sends offset1 20 and offset2 10.
            jsonObject.put("offset1", owner.offset);
            jsonObject.put("offset2", 10);
            // The dates are sent exactly as the date fields display them.
            jsonObject.put("fromDate", owner.fromDateText.getText().toString());
            jsonObject.put("toDate", owner.toDateText.getText().toString());
            String requestText = jsonObject.toString();
            // The JSON text is encrypted, encoded to a string and trimmed, then sent with the
            // header that AppUtils.authHeader builds from the bearer token.
            byte[] encData = crypto.encrypt(requestText);
            String encodedText = CryptoHelper.encode(encData);
            Call<String> call = owner.repository.lotteryHistory(encodedText.trim(), AppUtils.authHeader(bearerToken));
            // The callback gets the same CryptoHelper so that it can decrypt the reply.
            call.enqueue(new ResponseCallback(owner, crypto));
        } catch (Exception e) {
            owner.loadingDialog.dismiss();
        }
    }

    /**
     * Reads one decrypted page reply. A JSONException from malformed text or a missing field is
     * logged, and the list and buttons stay as they were, since they change only after parsing
     * succeeds.
     */
    public static void parseHistory(LotteryHistoryFragment owner, String plainText) {
        try {
            JSONObject responseNode = new JSONObject(plainText);
            String macid = responseNode.optString("macid");
            String deviceMacId = AppUtils.getMacId(owner.j());
            // A mismatch with this device's id only posts a MacMismatchEvent; the page is still
            // shown.
            if (!macid.equalsIgnoreCase(deviceMacId)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            JSONArray dataArray = responseNode.getJSONArray("data");
            ArrayList<LotteryHistoryModel> historyList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                LotteryHistoryModel model = new LotteryHistoryModel();
                JSONObject itemNode = dataArray.getJSONObject(i);
                // Every item needs all five keys; a single missing key aborts the whole page
                // through the catch.
                model.setDate(itemNode.getString("date"));
                model.setTime(itemNode.getString("created"));
                model.setAmount(itemNode.getString("amount"));
                model.setReason(itemNode.getString("reason"));
                model.setTransactionId(itemNode.getString("transactionId"));
                historyList.add(model);
            }
            // Ten or more rows show next. E.g. ten rows at offset 0 show next and hide prev, while
            // four rows at offset 20 show prev and hide next.
            if (historyList.size() >= 10) {
                if (owner.offset > 0) {
                    owner.prevButton.setVisibility(View.VISIBLE);
                } else {
                    owner.prevButton.setVisibility(View.GONE);
                }
                owner.nextButton.setVisibility(View.VISIBLE);
            } else {
                // On a short page prev is only ever made visible here, never hidden, so at offset
                // 0 it keeps its earlier visibility.
                if (owner.offset > 0) {
                    owner.prevButton.setVisibility(View.VISIBLE);
                }
                owner.nextButton.setVisibility(View.GONE);
            }
            // Both branches install a new vertical layout manager and a new adapter tagged "Loss",
            // so an empty page also clears the old rows; they differ only in whether the empty
            // text shows.
            if (historyList.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(owner.j());
                manager.setOrientation(RecyclerView.VERTICAL);
                owner.historyList.setLayoutManager(manager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(owner.j(), historyList, "Loss");
                adapter.notifyDataSetChanged();
                owner.historyList.setAdapter(adapter);
                owner.emptyText.setVisibility(View.GONE);
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(owner.j());
                manager.setOrientation(RecyclerView.VERTICAL);
                owner.historyList.setLayoutManager(manager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(owner.j(), historyList, "Loss");
                adapter.notifyDataSetChanged();
                owner.historyList.setAdapter(adapter);
                owner.emptyText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
