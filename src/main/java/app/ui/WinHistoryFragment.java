/*
 * Shows one page of win-history bets for a date range. onCreateView builds the views, sets both
 * date texts to today and wires the paging, calendar and search listeners. searchHistory checks
 * the id and calls requestHistory, which encrypts the filter and page window and posts it to
 * betHistory. The callback decrypts the reply for parseHistory, which fills BitTrasaction objects
 * and hands them to showHistory. showHistory redraws the list and the previous and next buttons.
 * pageOffset and the two date texts are shared state that each request reads.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.StringUtils;
import app.network.ApiService;
import app.prefs.AppPreferences;
import app.client.ViewModelHelper;
import app.util.AppUtils;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BitTrasaction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WinHistoryFragment extends h1.m_2 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.win_fragment, root, false);
        // One dialog serves every request from this view: requestHistory shows it, and each way
        // out of the request closes it.
        loadingDialog = new LoadingDialogHelper(j());
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // Logging for this client is set to level NONE.
        OkHttpClient.Builder builder2 = StringUtils.loggingClientBuilder(logger, HttpLoggingInterceptor.Level.NONE, logger);
        OkHttpClient interceptor = builder2.build();
        u8.o_2 jsonFormat = u8.o_2.l;
        s8.x_2 namingStrategy = s8.x_2.DEFAULT;
        s8.c_2 fieldNaming = s8.c_2.IDENTITY;
        HashMap adapters = new HashMap<>();
        ArrayList fields = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 jsonConfig = new s8.e_2(
                jsonFormat,
                fieldNaming,
                adapters,
                false,
                false,
                false,
                true,
                false,
                true,
                false,
                namingStrategy,
                fields
        );
        String baseUrl = "https://lottery-backend.example/";
        xb.o_2.b_2 rBuilder = StringUtils.retrofitBuilder(baseUrl);
        // The scalars converter lets String request and response bodies pass through unchanged,
        // which fits the encrypted text this screen exchanges.
        ScalarsConverterFactory converter = ScalarsConverterFactory.create();
        yb.a_2 factory = StringUtils.createConverterFactory(rBuilder.d, converter, jsonConfig);
        rBuilder.d.add(factory);
        rBuilder.c(interceptor);
        // The built instance is not kept; the service below comes from ViewModelHelper
        rBuilder.b();
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);
        ((AppPreferences) AppUtils.getPreferences(j())).getString("sp_emp_id", null);
        historyList = rootView.findViewById(R.id.recycler_transaction_win);
        emptyInfoText = rootView.findViewById(R.id.live_orders_info_tv);
        fromDateText = rootView.findViewById(R.id.tvFromDate);
        toDateText = rootView.findViewById(R.id.tvToDate);
        Date date = new Date();
        // Locale.US keeps the yyyy-MM-dd digits ASCII, matching the format of the fromDate and
        // toDate values sent later.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        fromDateText.setText(currentDate);
        // Both range ends start at today, giving a one-day search until they are changed.
        toDateText.setText(currentDate);
        fromCalendar = rootView.findViewById(R.id.cvFromDate);
        // Both calendars start hidden, leaving only the date texts on screen.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = rootView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        previousButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);
        searchIcon = rootView.findViewById(R.id.ivSearch);
        previousButton.setOnClickListener(new WinBetClick(this));
        nextButton.setOnClickListener(new WinClickListener3(this));
        fromDateText.setOnClickListener(new FromCalendarViewListener(this));
        toDateText.setOnClickListener(new ShowToDateClickListener2(this));
        fromCalendar.setOnDateChangeListener(new FromDateChangeListener2(this));
        toCalendar.setOnDateChangeListener(new CalendarDateListener4(this));
        searchIcon.setOnClickListener(new WinFilterListener(this));
        return rootView;
    }

    public TextView emptyInfoText;
    public RecyclerView historyList;
    public TextView fromDateText;
    public TextView toDateText;
    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public TextView previousButton;
    public TextView nextButton;
    public ImageView searchIcon;
    /**
     * Index of the first row requested, sent as offset1. It starts at 0, and a value above 0 lets
     * showHistory show the previous button.
     */
    public int pageOffset = 0;

    public LinearLayoutManager layoutManager;
    public app.ui.TransactionAdapter historyAdapter;
    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;

    /**
     * A dpId that AppUtils.isNotEmpty rejects shows an "ID Not Found!" toast and sends nothing;
     * otherwise exceptions from the request are printed.
     */
    public static void searchHistory(WinHistoryFragment instance,String dpId,String status){
        if(AppUtils.isNotEmpty(dpId)){
            try {
                instance.requestHistory(dpId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
            Toast.makeText(instance.j(),"ID Not Found!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Packs the id, status, page window and the two date texts into JSON, encrypts it and sends it
     * asynchronously; the decrypted reply goes to parseHistory.
     */
    public final void requestHistory(String emp_id,String status) {
        try {
            // The dialog opens before any step that can throw, so the catch at the end can close
            // it.
            loadingDialog.dialog.show();
            // The callback below reuses this helper, so the same instance encrypts the request and
            // decrypts its reply.
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", emp_id);
            params.put("status", status);
            params.put("offset1", pageOffset);
            // The page size is fixed at 10: with pageOffset 30 the request covers rows 30 through
            // 39.
            params.put("offset2", 10);
            // The current text of the date views is sent, so whatever they show is what gets
            // searched.
            params.put("fromDate", fromDateText.getText().toString());
            params.put("toDate", toDateText.getText().toString());
            AppPreferences preferences = (AppPreferences) AppUtils.getPreferences(j());
            String bearerToken = preferences.getString("sp_bearer_token", null);
            byte[] buffer = cryptoHelper.encrypt(params.toString());
            // The encrypted bytes are encoded and trimmed into the single string argument the
            // endpoint takes.
            String Encrypted_String = CryptoHelper.encode(buffer).trim();
            // The bearer token is null when sp_bearer_token is absent and is passed to
            // AppUtils.authHeader unchanged.
            String auth = AppUtils.authHeader(bearerToken);
            Call<String> call = apiService.betHistory(Encrypted_String, auth);
            Callback<String> callback = new Callback<String>() {
                @Override
                public void onFailure(Call<String> apiCall, Throwable throwable) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
                @Override
                public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
                    // The dialog closes before any status check, so it never stays open after a
                    // reply.
                    loadingDialog.dismiss();
                    // A non-successful status or a null body ends here, leaving the current list
                    // and showing nothing.
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        String Encrypted_String = apiResponse.body();
                        try {
                            byte[] bDecrypted_String = cryptoHelper.decrypt(Encrypted_String);
                            String Decrypted_String = new String(bDecrypted_String).trim();
                            // WinHistoryFragment.this names the fragment, because this inside the
                            // anonymous class is the callback.
                            parseHistory(WinHistoryFragment.this, Decrypted_String);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main
            // thread, so they may update views.
            call.enqueue(callback);
        } catch (Exception e) {
            // Any exception while building or sending closes the dialog silently.
            loadingDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply into BitTrasaction objects and displays them. A JSONException
     * anywhere discards the whole page without calling showHistory.
     */
    public static void parseHistory(WinHistoryFragment instance,String dataString){
        try {
            JSONObject jsonResponse = new JSONObject(dataString);
            String macid = jsonResponse.optString("macid");
            // A macid that differs from AppUtils.getMacId, ignoring case, posts MacMismatchEvent,
            // and parsing continues.
            if(!macid.equalsIgnoreCase(AppUtils.getMacId(instance.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            ArrayList<BitTrasaction> gameList = new ArrayList<>();
            // Only Code "200" fills the list; any other code shows an empty page with the empty
            // text visible.
            if(jsonResponse.optString("Code").equals("200")){
                JSONArray jArray = jsonResponse.getJSONArray("data");
                for (int i = 0; i < jArray.length(); i++) {
                    BitTrasaction object = new BitTrasaction();
                    // All twelve keys, time included, are read with getString, so one missing key
                    // throws and drops the page.
                    JSONObject json_data = jArray.getJSONObject(i);
                    object.setBazarName(json_data.getString("bazar_name"));
                    object.setDate(json_data.getString("date"));
                    object.setGame(json_data.getString("game"));
                    object.setGameName(json_data.getString("game_name"));
                    object.setGameType(json_data.getString("game_type"));
                    object.setMoney(json_data.getString("money"));
                    object.setStatus(json_data.getString("status"));
                    object.setTime(json_data.getString("time"));
                    object.setWalletTransfer(json_data.getString("walletTransfer"));
                    object.setWiningAmount(json_data.getString("winningAmount"));
                    object.setCommission(json_data.getString("commission"));
                    object.setDtime(json_data.getString("dtime"));
                    gameList.add(object);
                }
            }
            instance.showHistory(gameList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates paging buttons from the row count and pageOffset, then installs a fresh adapter. Ten
     * or more rows counts as a full page that may have a successor.
     */
    public final void showHistory(ArrayList<BitTrasaction> gameList) {
        // Example: pageOffset 0 with 10 rows hides previous and shows next, while pageOffset 20
        // with 3 rows shows previous and hides next.
        if(gameList.size() >= 10){
            if(pageOffset > 0)
                previousButton.setVisibility(View.VISIBLE);
            else
                previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        else {
            // A short page at pageOffset 0 leaves the previous button's visibility as it was.
            if(pageOffset > 0)
                previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        // Both branches set the same layout manager and a new adapter; they differ only in whether
        // the empty text shows.
        if (gameList.size()>0)
        {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            historyList.setLayoutManager(layoutManager);
            historyAdapter = new app.ui.TransactionAdapter(j(), gameList);
            historyAdapter.notifyDataSetChanged();
            historyList.setAdapter(historyAdapter);
            emptyInfoText.setVisibility(View.GONE);

        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            historyList.setLayoutManager(layoutManager);
            historyAdapter = new app.ui.TransactionAdapter(j(), gameList);
            historyAdapter.notifyDataSetChanged();
            historyList.setAdapter(historyAdapter);
            emptyInfoText.setVisibility(View.VISIBLE);
        }
    }
}
