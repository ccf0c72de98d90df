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
import app.converter.json.JsonBodyConverter;
import app.converter.text.StringBodyConverter;
import app.fragment.BaseFragment;
import app.common.StringUtils;
import retrofit2.Call;
import app.http.RestClient;
import app.httpclient.HttpClient;
import app.json.JsonMapper;
import app.json.LongPolicy;
import app.json.NamingPolicy;
import app.json.internal.FieldExcluder;
import app.logging.LoggingInterceptor;
import app.network.ApiService;
import app.prefs.AppPreferences;
import app.event.MessageBus;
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
 * Shows lottery loss history for a date range, fetched ten records at a time starting from offset.
 */
public class LotteryHistoryFragment extends BaseFragment {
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
     * Offset of the first record; the page listeners change it in steps of 10.
     */
    public int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lottery_fragment_layout, container, false);
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor();
        HttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, LoggingInterceptor.Level.BODY, loggingInterceptor);
        HttpClient httpClient = new HttpClient(clientBuilder);
        FieldExcluder excluder = FieldExcluder.DEFAULT;
        LongPolicy longPolicy = LongPolicy.DEFAULT;
        NamingPolicy namingPolicy = NamingPolicy.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        JsonMapper gson = new JsonMapper(excluder, namingPolicy, typeAdapters, false, false, false, true, false, true, false, longPolicy, factories);
        RestClient.Builder retrofitBuilder = StringUtils.retrofitBuilder("https://gamehub.example/");
        StringBodyConverter converterFactory = new StringBodyConverter();
        JsonBodyConverter interceptor = StringUtils.createConverterFactory(retrofitBuilder.interceptors, converterFactory, gson);
        retrofitBuilder.interceptors.add(interceptor);
        retrofitBuilder.client(httpClient);
        // The client built here is not used; the service comes from the shared client below
        retrofitBuilder.build();
        // Requests go through the shared client service, not the builder above.
        repository = ViewModelHelper.getClient(getHostContext()).create(ApiService.class);
        historyList = fragmentView.findViewById(R.id.rvLotteryTransaction);
        emptyText = fragmentView.findViewById(R.id.tvLotteryLoad);
        loadingDialog = new LoadingDialogHelper(getHostContext());
        prevButton = fragmentView.findViewById(R.id.btnPrevious);
        nextButton = fragmentView.findViewById(R.id.btnNext);
        fromDateText = fragmentView.findViewById(R.id.tvFromDate);
        toDateText = fragmentView.findViewById(R.id.tvToDate);
        Date currentDate = new Date();
        // Both dates start as today in yyyy-MM-dd, for example "2024-03-05", and are sent in this
        // form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = dateFormat.format(currentDate);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromCalendar = fragmentView.findViewById(R.id.cvFromDate);
        // The calendars stay hidden until a date field is tapped.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = fragmentView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        searchButton = fragmentView.findViewById(R.id.ivSearch);
        prevButton.setOnClickListener(new DecrementOffsetClickListener2(this));
        nextButton.setOnClickListener(new IncrementOffsetClickListener2(this));
        fromDateText.setOnClickListener(new FromDateClickListener(this));
        toDateText.setOnClickListener(new ToDateClickListener(this));
        fromCalendar.setOnDateChangeListener(new InstantFromDateChangeListener(this));
        toCalendar.setOnDateChangeListener(new FromDateChangeListener4(this));
        searchButton.setOnClickListener(new ResetClickListener3(this));
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Only sets the flag; views and listeners are left as they are.
        viewDestroyed = true;
    }

    /**
     * Sends an encrypted history request for the current offset and date range; the reply goes to
     * ResponseCallback.
     */
    public static void fetchHistory(LotteryHistoryFragment owner) {
        try {
            // The dialog is shown first, so every failure path below has to dismiss it.
            owner.loadingDialog.dialog.show();
            AppPreferences sp = (AppPreferences) AppUtils.getPreferences(owner.getHostContext());
            String employeeId = sp.getString("sp_emp_id", null);
            String bearerToken = sp.getString("sp_bearer_token", null);
            CryptoHelper crypto = new CryptoHelper(owner.getHostContext());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", employeeId);
            // The status "los" selects loss records.
            jsonObject.put("status", "los");
            jsonObject.put("offset1", owner.offset);
            // offset2 is the page size of 10 that the next and previous paging steps match.
            jsonObject.put("offset2", 10);
            jsonObject.put("fromDate", owner.fromDateText.getText().toString());
            jsonObject.put("toDate", owner.toDateText.getText().toString());
            String requestText = jsonObject.toString();
            // The JSON is encrypted, then encoded, then trimmed before sending.
            String encData = crypto.encrypt(requestText);
            String encodedText = CryptoHelper.encode(encData);
            Call<String> call = owner.repository.lotteryHistory(encodedText.trim(), AppUtils.authHeader(bearerToken));
            call.enqueue(new ResponseCallback(owner, crypto));
        } catch (Exception e) {
            // On a local failure the dialog is closed and nothing is reported to the user.
            owner.loadingDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply, sets the paging buttons and fills the list, showing the empty
     * text when no rows come back.
     */
    public static void parseHistory(LotteryHistoryFragment owner, String plainText) {
        try {
            JSONObject responseNode = new JSONObject(plainText);
            // A missing "macid" reads as an empty string and raises the mismatch event.
            String macid = responseNode.optString("macid");
            String deviceMacId = AppUtils.getMacId(owner.getHostContext());
            if (!macid.equalsIgnoreCase(deviceMacId)) {
                MessageBus.getDefault().post(new MacMismatchEvent());
            }
            // getJSONArray and getString throw when a field is missing, so one bad item drops the
            // whole page.
            JSONArray dataArray = responseNode.getJSONArray("data");
            ArrayList<LotteryHistoryModel> historyList = new ArrayList<>();
            for (int i = 0; i < dataArray.length(); i++) {
                LotteryHistoryModel model = new LotteryHistoryModel();
                JSONObject itemNode = dataArray.getJSONObject(i);
                model.setDate(itemNode.getString("date"));
                model.setTime(itemNode.getString("created"));
                model.setAmount(itemNode.getString("amount"));
                model.setReason(itemNode.getString("reason"));
                model.setTransactionId(itemNode.getString("transactionId"));
                historyList.add(model);
            }
            // A full page of 10 or more means more rows may follow, so Next is shown; for example
            // 10 rows at offset 0 hide Previous and show Next.
            if (historyList.size() >= 10) {
                if (owner.offset > 0) {
                    owner.prevButton.setVisibility(View.VISIBLE);
                } else {
                    owner.prevButton.setVisibility(View.GONE);
                }
                owner.nextButton.setVisibility(View.VISIBLE);
            } else {
                // On a short page Previous is left as it was when offset is 0, not explicitly
                // hidden.
                if (owner.offset > 0) {
                    owner.prevButton.setVisibility(View.VISIBLE);
                }
                owner.nextButton.setVisibility(View.GONE);
            }
            // Both branches install a fresh adapter, so an empty result clears the old rows.
            if (historyList.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(owner.getHostContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                owner.historyList.setLayoutManager(manager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(owner.getHostContext(), historyList, "Loss");
                adapter.notifyDataSetChanged();
                owner.historyList.setAdapter(adapter);
                owner.emptyText.setVisibility(View.GONE);
            } else {
                LinearLayoutManager manager = new LinearLayoutManager(owner.getHostContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                owner.historyList.setLayoutManager(manager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(owner.getHostContext(), historyList, "Loss");
                adapter.notifyDataSetChanged();
                owner.historyList.setAdapter(adapter);
                owner.emptyText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
