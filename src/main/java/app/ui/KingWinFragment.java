/*
 * Fragment screen that lists paged bet results for a chosen date range. fetchBids encrypts a
 * request holding the given dp_id, status, offset, a page size of 10 and the two dates, and sends
 * it with the stored bearer token. The decrypted reply goes to showResults, which posts a
 * MacMismatchEvent when the reply's macid differs from this device's, builds BetResult rows, and
 * rebinds the list and paging buttons. Page and date changes come from listener objects wired in
 * T, which share the offset, calendars and date views held in public fields.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.ResultTransactionAdapter;
import app.network.ApiService;
import app.common.StringUtils;
import app.models.BetResult;
import app.client.ViewModelHelper;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import org.greenrobot.eventbus.EventBus;

public class KingWinFragment extends h1.m_2 {
    public TextView previousButton;
    public TextView nextButton;
    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public TextView liveOrdersInfo;
    public TextView fromDateView;
    public TextView toDateView;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ResultTransactionAdapter resultAdapter;
    /**
     * Sent as offset1 with each request; showResults shows the previous button only while it is
     * above 0.
     */
    public int offset = 0;
    public ApiService viewModel;
    public ImageView searchIcon;
    public LoadingDialogHelper loadingDialog;

    /**
     * Runs fetchBids only when dpId is non-empty, otherwise shows a toast; any exception from
     * starting the request is printed rather than thrown.
     */
    public static void searchByDpId(KingWinFragment fragment, String dpId, String transactionType) {
        Objects.requireNonNull(fragment);
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.fetchBids(dpId, transactionType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes already decrypted JSON text. A device id mismatch only posts an event; the rows are
     * still parsed and shown afterwards.
     */
    public static void showResults(KingWinFragment fragment, String response) {
        Objects.requireNonNull(fragment);
        try {
            JSONObject root = new JSONObject(response);
            String macid = root.optString("macid");
            // The device id check runs before the Code check, so it applies to error replies as
            // well.
            if (!macid.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            ArrayList<BetResult> list = new ArrayList<>();
            // Code is compared as a string, and optString turns a numeric 200 into "200", so both
            // forms match; any other code leaves the list empty and the empty-state text appears.
            if (root.optString("Code").equals("200")) {
                JSONArray dataArray = root.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    // Every field except time uses getString, so a row missing any of them throws
                    // JSONException, and the catch below skips updating the screen for the whole
                    // page, not just that row.
                    BetResult result = new BetResult(
                            item.getString("id"),
                            item.getString("bazar"),
                            item.getString("game"),
                            item.getString("game_type"),
                            item.optString("time"),
                            item.getString("result_date"),
                            item.getString("money"),
                            item.getString("status"),
                            item.getString("winning_amount"),
                            item.getString("commission")
                    );
                    list.add(result);
                }
            }

            // A full page of 10 means there may be a next page
            if (list.size() >= 10) {
                // Within a full page, the previous button depends on the offset: offset 10 with 10
                // rows shows both buttons, while offset 0 with 10 rows shows only next.
                if (fragment.offset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.previousButton.setVisibility(View.GONE);
                }
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // A short page hides next; for example, offset 20 with 4 rows shows only previous.
                if (fragment.offset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                }
                fragment.nextButton.setVisibility(View.GONE);
            }

            // Both branches rebuild the layout manager and a new adapter, so an empty page also
            // replaces the old rows with none; they differ only in the empty-state text.
            if (list.size() > 0) {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                fragment.layoutManager.setOrientation(1);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.resultAdapter = new ResultTransactionAdapter(fragment.j(), list);
                fragment.resultAdapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.resultAdapter);
                fragment.liveOrdersInfo.setVisibility(View.GONE);
            } else {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(1);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.resultAdapter = new ResultTransactionAdapter(fragment.j(), list);
                fragment.resultAdapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.resultAdapter);
                fragment.liveOrdersInfo.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog before building the request. Every exit path dismisses it, either
     * in the callback or in the outer catch if encrypting or enqueueing throws.
     */
    public final void fetchBids(String dpId, String transactionType) {
        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject params = new JSONObject();
            params.put("dp_id", dpId);
            params.put("status", transactionType);
            params.put("offset1", offset);
            // offset2 is the page size; it matches the 10 that showResults tests for a full page.
            params.put("offset2", 10);
            // Dates are sent as the text shown in the two views, which T first sets to today in
            // yyyy-MM-dd.
            params.put("fromDate", fromDateView.getText().toString());
            params.put("toDate", toDateView.getText().toString());

            // The token defaults to null when none is stored.
            String token = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            String encrypted = CryptoHelper.encode(cryptoHelper.encrypt(params.toString())).trim();

            viewModel.kingBazarGameList(encrypted, AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String decrypted = new String(cryptoHelper.decrypt(response.body())).trim();
                            showResults(KingWinFragment.this, decrypted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.king_win_fragment, container, false);
        // Created before any request can start, because fetchBids shows its dialog straight away.
        loadingDialog = new LoadingDialogHelper(j());

        // This client is built but not used; the service below comes from ViewModelHelper
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient okHttp = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, typeAdapters, false, false, false, true, false, true, false,
                longPolicy, factories);
        xb.o_2.b_2 apiBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory converter = ScalarsConverterFactory.create();
        yb.a_2 gsonConverter = StringUtils.createConverterFactory(apiBuilder.d, converter, gson);
        apiBuilder.d.add(gsonConverter);
        apiBuilder.c(okHttp);
        apiBuilder.b();

        viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);

        AppUtils.getPreferences(j()).getString("sp_emp_id", null);

        recyclerView = view.findViewById(R.id.recycler_transaction_win);
        liveOrdersInfo = view.findViewById(R.id.live_orders_info_tv);
        fromDateView = view.findViewById(R.id.tvFromDate);
        toDateView = view.findViewById(R.id.tvToDate);

        // Both dates start as today, formatted yyyy-MM-dd with Locale.US, so the digits stay ASCII
        // whatever the device locale is.
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayStr = sdf.format(today);

        fromDateView.setText(todayStr);
        toDateView.setText(todayStr);

        fromCalendar = view.findViewById(R.id.cvFromDate);
        // Both calendars start hidden, leaving only the date texts visible.
        fromCalendar.setVisibility(View.GONE);

        toCalendar = view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        searchIcon = view.findViewById(R.id.ivSearch);

        // Each listener receives this fragment, so the views and offset it reads must be assigned
        // above before any click can arrive.
        previousButton.setOnClickListener(new WinPreviousPageListener(this));
        nextButton.setOnClickListener(new WinNextPageListener(this));
        fromDateView.setOnClickListener(new PanelShowAltClickListener(this));
        toDateView.setOnClickListener(new PanelSwitchClickListenerB(this));
        fromCalendar.setOnDateChangeListener(new CalendarDayChangeListenerF(this));
        toCalendar.setOnDateChangeListener(new HistoryDateChangeListener(this));
        searchIcon.setOnClickListener(new WinClickListener2(this));

        return view;
    }
}
