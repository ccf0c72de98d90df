/*
 * Shows won transactions for a date range, requested ten at a time from one of two history
 * endpoints. Q reads the IS_SSG_ENABLE argument into ssgEnabled, which chooses casinoHistory or
 * wacCasinoHistory. T builds the view with today's date in both date fields and attaches the
 * listeners. loadTransactions checks the id and calls fetchWins, which sends an encrypted request
 * with the id, offset and date texts. The decrypted reply passes through parseWins to showWins,
 * which sets the paging buttons and binds a new adapter.
 */
package app.ui;

import app.common.StringUtils;
import app.client.ViewModelHelper;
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

public class WinTransactionFragment extends h1.m_2 {

    public RecyclerView recyclerView;
    public TextView infoText;
    public TextView fromDateText, toDateText;
    public CalendarView fromCalendar, toCalendar;
    public TextView prevButton, nextButton;
    public ImageView searchIcon;
    public LinearLayoutManager layoutManager;
    public TransactionAdapter2 adapter;
    public ApiService repository;
    public LoadingDialogHelper progressDialog;
    /**
     * Starts as true, but Q replaces it with the argument's value, so it is false whenever that
     * argument is missing.
     */
    public boolean ssgEnabled = true;
    /**
     * Start index sent as offset1. showWins shows the previous button when it is above 0.
     */
    public int offset = 0;

    /**
     * Fetches only when AppUtils.isNotEmpty accepts the id; otherwise it shows an "ID Not Found!"
     * toast. Exceptions from fetchWins are only printed.
     */
    public static void loadTransactions(WinTransactionFragment fragment, String dpId) {
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.fetchWins(dpId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog and queues the request. The dialog is dismissed on failure, on any
     * response, and if building the request throws.
     */
    public final void fetchWins(String dpId) {
        try {
            progressDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject body = new JSONObject();
            body.put("dp_id", dpId);
            // Subtype and status are the same for every page; only the offset and the two dates
            // change between requests. offset2 is the page size of 10.
            body.put("txnsubtypeid", 302);
            body.put("status", "Won");
            body.put("offset1", offset);
            body.put("offset2", 10);
            body.put("fromDate", fromDateText.getText().toString());
            body.put("toDate", toDateText.getText().toString());

            String token = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            // Both branches encrypt the same body, and only the chosen branch runs. The token is
            // null if none is stored.
            retrofit2.Call<String> call = ssgEnabled
                    ? repository.casinoHistory(CryptoHelper.encode(crypto.encrypt(body.toString())).trim(), AppUtils.authHeader(token))
                    : repository.wacCasinoHistory(CryptoHelper.encode(crypto.encrypt(body.toString())).trim(), AppUtils.authHeader(token));

            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(WinTransactionFragment.this.j());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    // A failed status or an empty body changes nothing on screen.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String decoded = new String(crypto.decrypt(response.body())).trim();
                            parseWins(WinTransactionFragment.this, decoded);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply into a new list each time and calls showWins, unless a JSON error
     * stops the parse first.
     */
    public static void parseWins(WinTransactionFragment fragment, String payload) {
        try {
            JSONObject object = new JSONObject(payload);
            ArrayList<BitTrasaction> items = new ArrayList<>();
            // A response for another device posts a mismatch event
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // Parsing continues after a mismatch. A non-200 code leaves the list empty, so
            // showWins displays the empty text.
            if (object.optString("Code").equals("200")) {
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    BitTrasaction row = new BitTrasaction();
                    // A missing key throws JSONException before showWins runs, so the screen keeps
                    // its previous rows.
                    JSONObject item = array.getJSONObject(i);
                    // Server fields go into the row as follows: gametypeid fills the bazar name,
                    // gamekey the wallet transfer and amount the winning amount. Game, type, money
                    // and commission are blank, and status is always WIN.
                    row.setBazarName(item.getString("gametypeid"));
                    row.setDate(item.getString("created"));
                    row.setGame("");
                    row.setGameName("");
                    row.setGameType("");
                    row.setMoney("");
                    row.setStatus("WIN");
                    row.setTime(item.getString("transactiontime"));
                    row.setWalletTransfer(item.getString("gamekey"));
                    row.setWiningAmount(item.getString("amount"));
                    row.setCommission("");
                    items.add(row);
                }
            }
            fragment.showWins(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Examples: 10 items at offset 0 show only next; 3 items at offset 10 show previous and hide
     * next; fewer than 10 items at offset 0 hide next and leave previous as it was.
     */
    public final void showWins(ArrayList<BitTrasaction> items) {
        if (items.size() >= 10) {
            if (offset > 0) prevButton.setVisibility(View.VISIBLE);
            else prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            if (offset > 0) prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // Both branches bind a fresh adapter over items and differ only in whether the empty text
        // is shown.
        if (items.size() > 0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter2(j(), items);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            infoText.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter2(j(), items);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            infoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        ssgEnabled = getArguments().getBoolean("IS_SSG_ENABLE", false);
    }

    @Override
    public View T(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.win_fragment, container, false);

        // The dialog must exist before fetchWins shows it.
        progressDialog = new LoadingDialogHelper(j());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://api.service.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(builder.d, scalarsFactory, gson);
        builder.d.add(gsonFactory);
        builder.c(client);
        builder.b();
        // repository, which fetchWins calls, comes from ViewModelHelper's client for j().
        repository = ViewModelHelper.getClient(j()).create(ApiService.class);

        AppUtils.getPreferences(j()).getString("sp_emp_id", null);
        recyclerView = root.findViewById(R.id.recycler_transaction_win);
        infoText = root.findViewById(R.id.live_orders_info_tv);

        fromDateText = root.findViewById(R.id.tvFromDate);
        toDateText = root.findViewById(R.id.tvToDate);

        // Locale.US keeps the yyyy-MM-dd text fixed whatever the device language, because this
        // text is sent in each request.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = sdf.format(new Date());
        fromDateText.setText(today);
        toDateText.setText(today);

        fromCalendar = root.findViewById(R.id.cvFromDate);
        // Both calendars start hidden; T only attaches their change listeners.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = root.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        prevButton = root.findViewById(R.id.btnPrevious);
        nextButton = root.findViewById(R.id.btnNext);
        searchIcon = root.findViewById(R.id.ivSearch);

        prevButton.setOnClickListener(new DecrementWithdrawClickListener(this));
        nextButton.setOnClickListener(new RefreshEmpIdClickListener(this));
        fromDateText.setOnClickListener(new WinTransactionFromCalendarListener(this));
        toDateText.setOnClickListener(new WinTransactionToCalendarListener(this));
        fromCalendar.setOnDateChangeListener(new FromDateChangeListener3(this));
        toCalendar.setOnDateChangeListener(new ToDateChangeListener4(this));
        searchIcon.setOnClickListener(new ResetAmountClickListener(this));

        return root;
    }
}
