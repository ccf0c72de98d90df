/*
 * Shows a paged, date-filtered list of bet transactions. T builds the view, sets both date labels
 * to today and hands this fragment to the listener classes on the paging, date and search views.
 * fetchTransactions checks the employee id, then requestTransactions encrypts a filter with the
 * current offset and a page size of 10 and posts it to betHistory. The decrypted reply goes to
 * parseTransactions, which turns it into BitTrasaction models, and showTransactions rebuilds the
 * list and sets the paging buttons. offset and the date label texts are the state shared between
 * these steps.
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

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.network.ApiService;
import app.util.AppUtils;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BitTrasaction;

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
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * j() serves as the context for the dialog, preferences, crypto helper, adapter and toasts, so
 * these steps need the fragment attached.
 */
public class LiveOrdersFragment extends h1.m_2 {
    public RecyclerView recyclerView;
    public TextView emptyText;
    public TextView fromDateText;
    public TextView toDateText;
    public TextView prevButton;
    public TextView nextButton;
    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public LinearLayoutManager layoutManager;
    public TransactionAdapter adapter;
    public ApiService api;
    public LoadingDialogHelper loader;
    public ImageView searchButton;
    /**
     * Start position of the requested page, sent as offset1; showTransactions also compares it
     * with 0 to decide whether the previous button shows.
     */
    public int offset = 0;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lose_fragment, container, false);
        loader = new LoadingDialogHelper(j());
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://games.example/");
        ScalarsConverterFactory scalars = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalars, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        // The service is taken from the shared client, not from the one built above.
        api = ViewModelHelper.getClient(j()).create(ApiService.class);
        SharedPreferences prefs = AppUtils.getPreferences(j());
        String empId = prefs.getString("sp_emp_id", null);
        String empName = prefs.getString("sp_emp_name", null);

        recyclerView = view.findViewById(R.id.recycler_transaction_lose);
        emptyText = view.findViewById(R.id.live_orders_info_tv_lose);
        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        // Both labels start at today's date in yyyy-MM-dd under Locale.US, so the first search
        // covers a single day.
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(currentDate);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);

        fromCalendar = view.findViewById(R.id.cvFromDate);
        // Both calendars start hidden and are shown only by the click listeners wired below.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        prevButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        searchButton = view.findViewById(R.id.ivSearch);

        // Each listener is built with this fragment so it can reach its public views and fields.
        PreviousPageClickListener previousPageClickListener = new PreviousPageClickListener(this);
        prevButton.setOnClickListener(previousPageClickListener);

        PlusTenClickListener plusTenClickListener = new PlusTenClickListener(this);
        nextButton.setOnClickListener(plusTenClickListener);

        BackToDefaultViewClickListener backToDefaultViewClickListener = new BackToDefaultViewClickListener(this);
        fromDateText.setOnClickListener(backToDefaultViewClickListener);

        ShowToDatePickerListener showToDatePickerListener = new ShowToDatePickerListener(this);
        toDateText.setOnClickListener(showToDatePickerListener);

        CalendarDateChangeListener calendarDateChangeListener = new CalendarDateChangeListener(this);
        fromCalendar.setOnDateChangeListener(calendarDateChangeListener);

        BonusDateChangeListener bonusDateChangeListener = new BonusDateChangeListener(this);
        toCalendar.setOnDateChangeListener(bonusDateChangeListener);

        LoseClickListener loseClickListener = new LoseClickListener(this);
        searchButton.setOnClickListener(loseClickListener);

        return view;
    }

    /**
     * Shows the loader, encrypts the filter JSON with a CryptoHelper and sends it with a bearer
     * header built from the stored sp_bearer_token; the reply is handled by the callback below.
     */
    public final void requestTransactions(String id, String status) {
        try {
            loader.dialog.show();
            // Kept final so the callback can decrypt the reply with the same helper that encrypted
            // the request.
            final CryptoHelper crypto = new CryptoHelper(j());
            JSONObject encrypt = new JSONObject();
            encrypt.put("dp_id", id);
            encrypt.put("status", status);
            // offset1 carries the current offset and offset2 a fixed 10, the same 10 that
            // showTransactions compares the list size with to decide whether a next page exists.
            encrypt.put("offset1", offset);
            encrypt.put("offset2", 10);
            // The dates are read from the label texts, so the request filters on whatever the date
            // listeners last wrote there.
            encrypt.put("fromDate", fromDateText.getText().toString());
            encrypt.put("toDate", toDateText.getText().toString());
            final String payload = CryptoHelper.encode(crypto.encrypt(encrypt.toString())).trim();
            SharedPreferences prefs = AppUtils.getPreferences(j());
            String token = prefs.getString("sp_bearer_token", null);
            String bearerToken = AppUtils.authHeader(token);
            api.betHistory(payload, bearerToken).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Dismissed on every reply; an unsuccessful or empty reply leaves the current
                    // list unchanged.
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String plain = new String(crypto.decrypt(response.body())).trim();
                                parseTransactions(LiveOrdersFragment.this, plain);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable e) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            // Any failure while building or encrypting the request closes the loader and sends
            // nothing, with no message to the user.
            loader.dismiss();
        }
    }

    /**
     * Reads macid and Code from the decrypted reply and always ends in showTransactions unless the
     * JSON cannot be read.
     */
    public static void parseTransactions(LiveOrdersFragment fragment, String json) {
        try {
            JSONObject obj = new JSONObject(json);
            String mac = obj.optString("macid");
            String macid = AppUtils.getMacId(fragment.j());
            // A macid that differs from AppUtils.getMacId, ignoring case, posts a MacMismatchEvent
            // on the default EventBus, but parsing still goes on.
            if (!mac.equalsIgnoreCase(macid)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            ArrayList<BitTrasaction> list = new ArrayList<>();
            String code = obj.optString("Code");
            // Any Code other than "200" leaves the list empty, so showTransactions shows the empty
            // text.
            if (code.equals("200")) {
                JSONArray data = obj.getJSONArray("data");
                // Every key below is required: getString throws on a missing one, the
                // JSONException skips showTransactions, and the list shown before stays on screen.
                for (int i = 0; i < data.length(); i++) {
                    BitTrasaction model = new BitTrasaction();
                    JSONObject item = data.getJSONObject(i);
                    model.setBazarName(item.getString("bazar_name"));
                    model.setDate(item.getString("date"));
                    model.setGame(item.getString("game"));
                    model.setGameName(item.getString("game_name"));
                    model.setGameType(item.getString("game_type"));
                    model.setMoney(item.getString("money"));
                    model.setStatus(item.getString("status"));
                    model.setTime(item.getString("time"));
                    model.setWalletTransfer(item.getString("walletTransfer"));
                    model.setWiningAmount(item.getString("winningAmount"));
                    model.setCommission(item.getString("commission"));
                    model.setDtime(item.getString("dtime"));
                    list.add(model);
                }
            }
            fragment.showTransactions(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A page of 10 or more rows shows the next button and fewer hides it; the previous button
     * shows when offset is above 0. Example: offset 10 with 4 rows shows previous and hides next,
     * while offset 0 with 10 rows hides previous and shows next.
     */
    public final void showTransactions(ArrayList<BitTrasaction> list) {
        if (list.size() >= 10) {
            if (offset > 0) {
                prevButton.setVisibility(View.VISIBLE);
            } else {
                prevButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(View.VISIBLE);
        } else {
            if (offset > 0) {
                prevButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.GONE);
        }
        // Both branches set a new layout manager and a new adapter over list, so each page
        // replaces the last one; they differ only in whether emptyText shows.
        int size = list.size();
        if (size > 0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter(j(), list);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter(j(), list);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests a page only when empId passes AppUtils.isNotEmpty; otherwise a toast is shown and
     * nothing is sent.
     */
    public static void fetchTransactions(LiveOrdersFragment frag, String empId, String status) {
        if (AppUtils.isNotEmpty(empId)) {
            try {
                frag.requestTransactions(empId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(frag.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

}
