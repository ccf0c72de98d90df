/*
 * Fragment that lists bet transactions one page at a time for a from-to date range, for a given id
 * and status. Its view-building method inflates the layout, sets both date texts to today, hides
 * the two calendars and wires the dates, calendars, previous and next buttons and search icon to
 * listener objects that each get this fragment. fetchTransactions checks the id and calls
 * requestTransactions. That method sends an encrypted request built from the offset field, a page
 * size of 10 and the two date texts. The decrypted reply goes to parseTransactions, which refills
 * the shared transactions list and hands it to showTransactions to set the paging buttons and
 * rebuild the list.
 */
package app.ui;

import app.common.StringUtils;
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

public class PendingTransactionsFragment extends h1.m_2 {

    public RecyclerView recyclerView;
    public LoadingDialogHelper loadingDialog;
    public TextView infoText;

    /**
     * Shared result list: parseTransactions clears and refills it on each reply, and each adapter
     * is built over this same list object.
     */
    public ArrayList<BitTrasaction> transactions = new ArrayList<>();

    public TransactionAdapter transactionsAdapter;
    public ApiService apiService;

    /**
     * Sent as offset1 on each request; nothing in this class changes it, and showTransactions
     * shows the previous button only while it is above 0.
     */
    public int offset = 0;

    public TextView  previousButton,nextButton;

    public LinearLayoutManager layoutManager;
    public TextView fromDateText,toDateText;
    public ImageView searchIcon;
    public CalendarView calendarFromDateTemp,calendarToDateTemp;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pending_fragment, container, false);
        // Clearing here drops rows kept in this field from an earlier view of the same fragment
        // instance.
        transactions.clear();
        loadingDialog = new LoadingDialogHelper(j());

        // Builds a client and converter setup; the built instance is not used
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 converter = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://service.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 converterFactory = StringUtils.createConverterFactory(builder.d, scalarsFactory, converter);
        builder.d.add(converterFactory);
        builder.c(client);
        builder.b();

        // requestTransactions sends its calls through this service, which is created from
        // ViewModelHelper's client.
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);
        SharedPreferences sharedPrefs = AppUtils.getPreferences(j());
        sharedPrefs.getString("sp_emp_id", null);
        sharedPrefs.getString("sp_emp_name", null);

        recyclerView = view.findViewById(R.id.recycler_transaction_pending);
        infoText = view.findViewById(R.id.live_orders_info_tv);

        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        // Get current date
        final Date date = new Date();
        // Locale.US keeps the digits ASCII, so the fromDate and toDate values sent later stay
        // yyyy-MM-dd whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDate = dateFormat.format(date);

        // Set current date to TextViews
        fromDateText.setText(currentDate);
        toDateText.setText(currentDate);

        // CalendarViews setup
        calendarFromDateTemp = view.findViewById(R.id.cvFromDate);
        calendarFromDateTemp.setVisibility(View.GONE);
        calendarToDateTemp = view.findViewById(R.id.cvToDate);
        calendarToDateTemp.setVisibility(View.GONE);

        // Buttons setup
        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);


        searchIcon = view.findViewById(R.id.ivSearch);

        previousButton.setOnClickListener(new PendingClickListener(this));

        nextButton.setOnClickListener(new PendingNextListener(this));






        fromDateText.setOnClickListener(new PaymentCalendarToggleListener(this));

        toDateText.setOnClickListener(new ShowToDateViewClickListener(this));

        calendarFromDateTemp.setOnDateChangeListener(new FromDatePickerAltListener(this));

        calendarToDateTemp.setOnDateChangeListener(new PendingTransactionsToDateListener(this));


        searchIcon.setOnClickListener(new StatusPendingClickListener(this));

        return view;
    }

    /**
     * Starts a request only when AppUtils.isNotEmpty accepts dpId, and otherwise only toasts ID
     * Not Found. Any exception thrown while starting the request is printed and dropped.
     */
    public static void fetchTransactions(PendingTransactionsFragment fragment, String dpId, String status) {
        if (AppUtils.isNotEmpty(dpId)) {

            try {
                fragment.requestTransactions(dpId, status);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog first and dismisses it on a reply, on a failed call, or on any
     * exception while building or sending the request.
     */
    public final void requestTransactions(String dpId, String status) {

        try {
            loadingDialog.dialog.show();
            // The same CryptoHelper instance encrypts this request and decrypts its reply in the
            // callback.
            CryptoHelper cipher = new CryptoHelper(j());
            JSONObject json = new JSONObject();
            json.put("dp_id", dpId);
            json.put("status", status);
            // offset1 carries the offset field and offset2 a fixed 10, the same 10 that
            // showTransactions compares against to decide whether a next page may exist.
            json.put("offset1", offset);
            json.put("offset2", 10);
            // The dates are read from the text views at send time, so a date changed afterwards
            // only applies to the next request.
            json.put("fromDate", fromDateText.getText().toString());
            json.put("toDate", toDateText.getText().toString());
            String encString = CryptoHelper.encode(cipher.encrypt(json.toString())).trim();
            SharedPreferences sharedPrefs = AppUtils.getPreferences(j());
            // A missing token reaches AppUtils.authHeader as null.
            String tokenValue = sharedPrefs.getString("sp_bearer_token",null);
            apiService.betHistory(encString, AppUtils.authHeader(tokenValue)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // A non-success reply or a null body only closes the dialog and leaves the
                    // list and screen as they were.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String res = response.body();
                            res = new String(cipher.decrypt(res));
                            parseTransactions(PendingTransactionsFragment.this, res.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply into fragment.transactions and then redraws through
     * showTransactions, unless a JSONException stops it before that.
     */
    public static void parseTransactions(PendingTransactionsFragment fragment, String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String macId = jsonObject.optString("macid");
            // A macid mismatch posts MacMismatchEvent, but parsing goes on.
            if(!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))){
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            String status = jsonObject.optString("Code");
            // The list is cleared before the Code check, so any Code other than "200" shows an
            // empty list with the info text.
            fragment.transactions.clear();
            if (status.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Each field is read with getString, so a row missing any key throws
                // JSONException: the list is then left cleared and partly refilled, and
                // showTransactions is not called.
                for (int i = 0; i < jsonArray.length(); i++) {
                    BitTrasaction transaction = new BitTrasaction();
                    JSONObject object = jsonArray.getJSONObject(i);
                    transaction.setBazarName(object.getString("bazar_name"));
                    transaction.setDate(object.getString("date"));
                    transaction.setGame(object.getString("game"));
                    transaction.setGameName(object.getString("game_name"));
                    transaction.setGameType(object.getString("game_type"));
                    transaction.setMoney(object.getString("money"));
                    transaction.setStatus(object.getString("status"));
                    transaction.setTime(object.getString("time"));
                    transaction.setWalletTransfer(object.getString("walletTransfer"));
                    transaction.setWiningAmount(object.getString("winningAmount"));
                    transaction.setCommission(object.getString("commission"));
                    transaction.setDtime(object.getString("dtime"));
                    fragment.transactions.add(transaction);
                }
            }
            fragment.showTransactions(fragment.transactions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showTransactions(ArrayList<BitTrasaction> transactions) {

        // A page of 10 or more rows shows next because more rows may follow. For example, offset 0
        // with 10 rows shows next and hides previous, and offset 10 with 4 rows shows previous and
        // hides next.
        if (transactions.size() >= 10) {
            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(View.VISIBLE);
        } else {
            // With a short page and offset 0, previous keeps whatever visibility it had before.
            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.GONE);
        }

        // Both branches build a new layout manager and adapter over the same list. They differ
        // only in infoText, which shows when the list is empty.
        if (transactions.size() > 0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            transactionsAdapter = new TransactionAdapter(j(), transactions);
            transactionsAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(transactionsAdapter);
            infoText.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            transactionsAdapter = new TransactionAdapter(j(), transactions);
            transactionsAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(transactionsAdapter);
            infoText.setVisibility(View.VISIBLE);
        }

    }

}
