/*
 * Shows a paged instant Warli transaction history for a date range. T inflates the layout, creates
 * the loader and ApiService, sets both date fields to today as yyyy-MM-dd, hides the calendars and
 * attaches listener objects built with this fragment. A search runs searchTransactions, then
 * fetchTransactions, which encrypts the filter JSON and posts it with the stored bearer token; the
 * decrypted reply goes to parseTransactions, which builds InstantWarliModel items and hands them
 * to showTransactions. pageOffset is sent as offset1 and also decides whether the previous button
 * shows.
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
import com.pritador.project.pm.pojo.InstantWarliModel;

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

public class WarliTransactionFragment extends h1.m_2 {

    public TextView previousButton;
    public TextView nextButton;

    public InstantWarliHistoryAdapter transactionAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Offset of the current page, starting at 0; it is sent as offset1, and any value above 0 lets
     * showTransactions show the previous button.
     */
    public int pageOffset = 0;
    public LoadingDialogHelper loadingDialog;

    /**
     * Their text is the date filter sent as fromDate and toDate; T initialises both in yyyy-MM-dd
     * form.
     */
    public TextView fromDateView;
    public TextView toDateView;

    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public RecyclerView transactionList;
    public TextView emptyView;
    public ImageView searchButton;
    public ApiService apiService;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.instant_warli_fragment_layout, container, false);
        // Created first because fetchTransactions and its callback show and dismiss it.
        loadingDialog = new LoadingDialogHelper(j());

        // The Retrofit instance built here is discarded; the service below comes from ViewModelHelper.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://app-server.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        // The service used by every history request comes from the client returned by
        // ViewModelHelper.getClient.
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
        sharedPreferences.getString("sp_emp_id", null);
        sharedPreferences.getString("sp_emp_name", null);

        transactionList = rootView.findViewById(R.id.rvTransaction);
        emptyView = rootView.findViewById(R.id.tvTransaction);
        previousButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);
        fromDateView = rootView.findViewById(R.id.tvFromDate);
        toDateView = rootView.findViewById(R.id.tvToDate);
        Date jetFairDate = new Date();
        // Locale.US keeps ASCII digits whatever the device locale, so the date text sent to the
        // server stays in the same form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(jetFairDate);

        // Both fields start as today, so a first search without changing them covers that single
        // day.
        fromDateView.setText(formattedDate);
        toDateView.setText(formattedDate);

        fromCalendar = rootView.findViewById(R.id.cvFromDate);
        fromCalendar.setVisibility(View.GONE);
        toCalendar = rootView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);


        searchButton = rootView.findViewById(R.id.ivSearch);

        // Every control's listener is a separate class constructed with this fragment, so its
        // behaviour lives there, not here.
        previousButton.setOnClickListener(new PreviousPageListener3(this));
        nextButton.setOnClickListener(new DepositClickListener3(this));
        fromDateView.setOnClickListener(new ShowListClickListener(this));
        toDateView.setOnClickListener(new ShowWinTabListener(this));
        fromCalendar.setOnDateChangeListener(new CalendarDateListener(this));
        toCalendar.setOnDateChangeListener(new CalendarDateSecondListener(this));
        searchButton.setOnClickListener(new WithdrawClickListener(this));

        return rootView;
    }

    /**
     * Static entry point: when AppUtils.isNotEmpty rejects the id, an ID Not Found toast appears
     * instead of a request; exceptions from fetchTransactions are only printed.
     */
    public static void searchTransactions(WarliTransactionFragment owner, String empId, String status) {
        if (AppUtils.isNotEmpty(empId)) {
            try {
                owner.fetchTransactions(empId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(owner.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void fetchTransactions(String empId, String status) {
        try {
            // The loader is shown before any work, and each exit, whether reply, failure or an
            // exception while building the request, dismisses it.
            loadingDialog.dialog.show();
            // One CryptoHelper encrypts the request and, captured by the callback, decrypts the
            // reply.
            CryptoHelper cryptoHelper = new CryptoHelper(j());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);
            jsonObject.put("status", status);
            // offset2 is fixed at 10; on a first search pageOffset is 0, so the body carries
            // offset1 0 and offset2 10 along with the chosen status and the two dates.
            jsonObject.put("offset1", pageOffset);
            jsonObject.put("offset2", 10);
            // Dates come from the text views' current text, not from the calendars.
            jsonObject.put("fromDate", fromDateView.getText().toString());
            jsonObject.put("toDate", toDateView.getText().toString());

            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);

            // The JSON text is encrypted, then encoded and trimmed into the string passed as the
            // call's first argument.
            byte[] encryptedData = cryptoHelper.encrypt(jsonObject.toString());
            String encodedData = CryptoHelper.encode(encryptedData).trim();

            // The call is asynchronous, so this method returns before the reply arrives; the
            // stored bearer token goes through AppUtils.authHeader as the second argument.
            apiService.instantWarliHistory(encodedData, AppUtils.authHeader(bearerToken)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // An unsuccessful status or a null body only dismisses the loader and leaves
                    // the current list on screen.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            byte[] decryptedData = cryptoHelper.decrypt(response.body());
                            String responseBody = new String(decryptedData).trim();
                            WarliTransactionFragment.parseTransactions(WarliTransactionFragment.this, responseBody);
                        } catch (Exception e) {
                            // A decryption failure is printed and leaves the list unchanged; parse
                            // errors are handled inside parseTransactions.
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
            // An exception while building or encrypting the request only dismisses the loader; the
            // user sees no message.
            loadingDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply and ends in showTransactions unless an exception is thrown on the
     * way.
     */
    public static void parseTransactions(WarliTransactionFragment owner, String rawData) {
        try {
            JSONObject jsonObject = new JSONObject(rawData);
            String macId = AppUtils.getMacId(owner.j());

            // A MAC id mismatch only posts MacMismatchEvent; parsing continues and the list is
            // still shown.
            if (!jsonObject.optString("macid").equalsIgnoreCase(macId)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            ArrayList<InstantWarliModel> transactionList = new ArrayList<>();
            // optString turns a numeric 200 into "200", so Code may arrive as a number or a
            // string; any other Code leaves the list empty, which shows the empty view.
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    InstantWarliModel model = new InstantWarliModel();
                    JSONObject item = dataArray.getJSONObject(i);

                    // getString and getInt throw on a missing or unconvertible field; that
                    // JSONException drops the whole page because showTransactions is then never
                    // called.
                    model.setBazar_name(item.getString("bazar_name"));
                    model.setTransaction_id(item.getString("transaction_id"));
                    model.setRound_id(item.getInt("round_id"));
                    model.setDate(item.getString("date"));
                    model.setGame(item.getInt("game"));
                    model.setPoint(item.getInt("point"));
                    model.setStatus(item.getString("status"));
                    model.setWinningPoint(item.getInt("winningPoint"));
                    model.setCommission(item.getString("commission"));
                    model.setWalletTransfer(item.getInt("walletTransfer"));
                    model.setTime(item.getString("time"));

                    transactionList.add(model);
                }
            }
            owner.showTransactions(transactionList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showTransactions(ArrayList<InstantWarliModel> transactions) {
        // Ten or more rows count as a full page, so next shows; fewer means the last page. For 10
        // rows at pageOffset 0, previous is hidden and next shown; for 4 rows at pageOffset 10,
        // previous is shown and next hidden.
        if (transactions.size() >= 10) {
            if (pageOffset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(View.VISIBLE);
        } else {
            // In this short-page branch previous is only ever shown, never hidden, so at
            // pageOffset 0 it keeps its earlier visibility.
            if (pageOffset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.GONE);
        }

        // Both branches set a new vertical layout manager and a new adapter over the given list;
        // they differ only in whether the empty view is visible.
        if (transactions.size() > 0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);

            transactionAdapter = new InstantWarliHistoryAdapter(j(), transactions);
            transactionAdapter.notifyDataSetChanged();

            transactionList.setAdapter(transactionAdapter);
            emptyView.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);

            transactionAdapter = new InstantWarliHistoryAdapter(j(), transactions);
            transactionAdapter.notifyDataSetChanged();

            transactionList.setAdapter(transactionAdapter);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
