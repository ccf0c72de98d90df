/*
 * Shows a paged transaction history between two dates in a RecyclerView. T fills both date texts
 * with today's date and wires the paging, date and search listeners. searchTransactions checks the
 * id and calls requestCrazyMatkaTransactions, which encrypts a JSON query and sends it with the
 * bearer token. The decrypted reply goes to parseCrazyMatkaTransactions, which builds
 * CrazyMatkaModel rows for showCrazyMatkaTransactions to page and display. The offset field and
 * the two date texts are the state shared by the listeners and the request.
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

import app.network.ApiService;
import app.common.StringUtils;
import app.util.AppUtils;
import app.client.ViewModelHelper;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.CrazyMatkaModel;
import h1.m_2;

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

public class CrazyMatkaTransactionFragment extends m_2 {
    public ApiService api;
    public LoadingDialogHelper loader;
    public RecyclerView transactionList;

    public LinearLayoutManager layoutManager;
    public TextView prevButton, nextButton;
    /**
     * Row offset sent as offset1. Pages hold 10 rows, and any offset above 0 makes the previous
     * button visible when results arrive.
     */
    public int offset = 0;

    public HistoryAdapter adapter;
    public TextView emptyText;
    /**
     * The text of these views, not the calendars, is what gets sent as fromDate and toDate.
     */
    public TextView fromDateText, toDateText;
    public CalendarView fromDatePicker, toDatePicker;
    public ImageView searchButton;

    /**
     * Requests only when the id passes AppUtils.isNotEmpty; otherwise a short toast is shown and no
     * request is made.
     */
    public static void searchTransactions(CrazyMatkaTransactionFragment fragment, String id, String status) {
        if (AppUtils.isNotEmpty(id)) {
            try {
                fragment.requestCrazyMatkaTransactions(id, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the query from id, status, offset and the two date texts, then encrypts and encodes
     * it. The call is enqueued with the stored bearer token, and the result arrives later on the
     * callback.
     */
    public final void requestCrazyMatkaTransactions(String id, String status) {
        try {
            // The loader is shown first, and every exit path dismisses it: network failure, any
            // response, or an exception while building the call.
            loader.dialog.show();
            // The callback below captures this same CryptoHelper instance to decrypt the reply.
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject obj = new JSONObject();
            obj.put("dp_id", id);
            obj.put("status", status);
            obj.put("offset1", offset);
            // The page size is fixed at 10, matching the size >= 10 test that decides whether the
            // next button appears.
            obj.put("offset2", 10);
            // Dates are sent exactly as displayed: today's date in yyyy-MM-dd, until a calendar
            // pick replaces it.
            obj.put("fromDate", fromDateText.getText().toString());
            obj.put("toDate", toDateText.getText().toString());

            SharedPreferences appPref = AppUtils.getPreferences(j());
            // The token is null when none is stored; it is passed on unchanged.
            String token = appPref.getString("sp_bearer_token", null);

            api.crazyMatkaHistory(
                    CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(),
                    AppUtils.authHeader(token)
            ).enqueue(new Callback<String>() {
                @Override
                public void onFailure(final Call<String> call, Throwable throwable) {
                    // On failure, the list keeps whatever it showed before.
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }

                @Override
                public void onResponse(final Call<String> call, final Response<String> response) {
                    // The loader is dismissed before the status check. An unsuccessful reply or a
                    // null body therefore just closes the loader, with no message and no change to
                    // the list.
                    loader.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        String response1 = response.body();
                        try {
                            // A decryption error, or a parse error other than JSONException, lands
                            // here and is only printed; the list stays as it was.
                            String original = new String(crypto.decrypt(response1)).trim();
                            parseCrazyMatkaTransactions(CrazyMatkaTransactionFragment.this, original);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

        } catch (Exception e) {
            // An exception while building the JSON or encrypting closes the loader silently, and
            // nothing is sent.
            loader.dismiss();

        }
    }

    /**
     * Rows are read only when Code is "200"; otherwise an empty list is shown. A JSONException,
     * such as a missing field in any row, drops the whole page before showCrazyMatkaTransactions
     * runs.
     */
    public static void parseCrazyMatkaTransactions(CrazyMatkaTransactionFragment fragment, String data) {

        try {
            JSONObject dataobj = new JSONObject(data);
            // A macid that differs from the device's (ignoring case) posts MacMismatchEvent.
            // Parsing still continues and the rows are still shown.
            if (!dataobj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // A fresh list is built for each reply, so no rows carry over between pages.
            ArrayList<CrazyMatkaModel> walletlist = new ArrayList<>();

            // Code is compared as text through optString, so a numeric 200 also matches.
            if (dataobj.optString("Code").equals("200")) {
                JSONArray array = dataobj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    CrazyMatkaModel model = new CrazyMatkaModel();
                    JSONObject object = array.getJSONObject(i);

                    // getString and getInt throw when a key is missing. getInt also throws when
                    // the value cannot be read as a number.
                    model.setBazar_name(object.getString("bazar_name"));
                    model.setTransaction_id(object.getString("transaction_id"));
                    model.setRound_id(object.getString("round_id"));
                    model.setDate(object.getString("date"));
                    model.setGame(object.getInt("game"));
                    model.setPoint(object.getInt("point"));
                    model.setStatus(object.getString("status"));
                    model.setWinningPoint(object.getInt("winningPoint"));
                    model.setCommission(object.getString("commission"));
                    model.setWalletTransfer(object.getInt("walletTransfer"));
                    model.setTime(object.getString("time"));

                    walletlist.add(model);
                }
            }
            // This also runs for non-200 codes, so the view is cleared and emptyText is shown.
            fragment.showCrazyMatkaTransactions(walletlist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the paging buttons from the row count and offset, then installs a new vertical layout
     * manager and HistoryAdapter. For example, 10 rows at offset 0 hide previous and show next.
     * Four rows at offset 10 show previous and hide next.
     */
    public final void showCrazyMatkaTransactions(ArrayList<CrazyMatkaModel> walletlist) {

        // A full page of 10 or more rows means another page may follow, so next is shown.
        if(walletlist.size()>=10){
            if (offset > 0)
                prevButton.setVisibility(View.VISIBLE);
            else
                prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
        else{
            if (offset > 0)
                prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }

        // Both branches rebuild the list the same way; they differ only in whether emptyText is
        // visible.
        if (walletlist.size()>0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new HistoryAdapter(j(),walletlist);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        }else{
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new HistoryAdapter(j(),walletlist);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout, creates the loader, takes the API client from ViewModelHelper and finds
     * the views. It then fills both date texts with today's date and attaches the listeners; no
     * request is made here.
     */
    @Override
    public View T(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.instant_warli_fragment_layout, container, false);
        // The loader must exist before any request, because requestCrazyMatkaTransactions calls
        // loader.dialog.show().
        loader = new LoadingDialogHelper(j());

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longSerialization = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longSerialization, factories);
        xb.o_2.b_2 retrofit = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalars = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofit.d, scalars, gson);
        retrofit.d.add(gsonFactory);
        retrofit.c(client);
        retrofit.b();

        api = ViewModelHelper.getClient(j()).create(ApiService.class);
        SharedPreferences appPref = AppUtils.getPreferences(j());
        appPref.getString("sp_emp_id", null);
        appPref.getString("sp_emp_name", null);


        transactionList = rootView.findViewById(R.id.rvTransaction);
        emptyText = rootView.findViewById(R.id.tvTransaction);
        prevButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);
        fromDateText = rootView.findViewById(R.id.tvFromDate);
        toDateText = rootView.findViewById(R.id.tvToDate);
        // Locale.US keeps the digits in the same form the date listeners write with %02d under
        // Locale.US.
        String dateInString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        fromDateText.setText(dateInString);
        toDateText.setText(dateInString);

        fromDatePicker = rootView.findViewById(R.id.cvFromDate);
        toDatePicker = rootView.findViewById(R.id.cvToDate);
        // Both calendars start hidden.
        fromDatePicker.setVisibility(View.GONE);
        toDatePicker.setVisibility(View.GONE);
        searchButton = rootView.findViewById(R.id.ivSearch);

        prevButton.setOnClickListener(new WithdrawClickListener2(this));

        nextButton.setOnClickListener(new IncrementClickListener(this));


        fromDateText.setOnClickListener(new ShowCalendarListener(this));
        toDateText.setOnClickListener(new ShowFromDatePickerClickListener(this));

        fromDatePicker.setOnDateChangeListener(new ToDateChangeListener3(this));
        toDatePicker.setOnDateChangeListener(new ToDatePickerListener2(this));

        searchButton.setOnClickListener(new StatusWClickListener(this));


        return rootView;
    }

}
