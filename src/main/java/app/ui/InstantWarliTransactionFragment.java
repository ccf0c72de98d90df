/*
 * Lists InstantWarliModel transactions for a date range, one page at a time. T fills both date
 * texts with today's date, clears warliList and wires the listeners. searchWarliTransactions
 * checks the id and calls requestWarliTransactions, whose encrypted query goes out with the bearer
 * token. The decrypted reply goes to parseWarliTransactions, which refills warliList in place and
 * passes it to showWarliTransactions for the paging buttons and a new adapter. offset and the date
 * texts are the state shared by the listeners and the request.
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
import com.pritador.project.pm.pojo.InstantWarliModel;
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

public class InstantWarliTransactionFragment extends m_2 {
    public ApiService api;
    public LoadingDialogHelper loader;
    public RecyclerView transactionList;
    public LinearLayoutManager layoutManager;
    public TextView prevButton, nextButton;
    /**
     * Sent as offset1. Any value above 0 shows the previous button once results arrive.
     */
    public int offset = 0;
    /**
     * A single list object is reused for every reply: parsing clears and refills it, and the same
     * object is handed to each new adapter.
     */
    public ArrayList<InstantWarliModel> warliList = new ArrayList<>();
    public InstantWarliHistoryAdapter adapter;
    public TextView emptyText;
    public TextView fromDateText, toDateText;
    public CalendarView fromDatePicker, toDatePicker;
    public ImageView searchButton;

    /**
     * Requests only when the id passes AppUtils.isNotEmpty. Otherwise it toasts "ID Not Found!"
     * and sends nothing.
     */
    public static void searchWarliTransactions(InstantWarliTransactionFragment fragment, String id, String status) {
        if (AppUtils.isNotEmpty(id)) {
            try {
                fragment.requestWarliTransactions(id, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one page request: JSON with dp_id, status, offset1 = offset, offset2 = 10 and the two
     * date texts. The JSON is encrypted, then encoded, and sent with the stored bearer token as
     * the auth header.
     */
    public final void requestWarliTransactions(String id, String status) {
        try {
            // Shown first; the failure, response and exception paths each dismiss it.
            loader.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject obj = new JSONObject();
            obj.put("dp_id", id);
            obj.put("status", status);
            obj.put("offset1", offset);
            // The page size is fixed at 10, matching the size >= 10 check in
            // showWarliTransactions.
            obj.put("offset2", 10);
            obj.put("fromDate", fromDateText.getText().toString());
            obj.put("toDate", toDateText.getText().toString());

            SharedPreferences appPref = AppUtils.getPreferences(j());
            // The token may be null if none was stored; it is passed on as is.
            String token = appPref.getString("sp_bearer_token", null);

            api.instantWarliHistory(CryptoHelper.encode(crypto.encrypt(obj.toString())).trim(), AppUtils.authHeader(token)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(final Call<String> call, Throwable throwable) {
                    // A network failure leaves warliList and the view untouched.
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }

                @Override
                public void onResponse(final Call<String> call, final Response<String> response) {
                    // Dismissed before the status check, so an unsuccessful reply or null body
                    // changes nothing else.
                    loader.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        String response1 = response.body();
                        try {
                            // Decrypted with the same CryptoHelper that encrypted the request.
                            // Errors other than JSONException are printed here only.
                            String original = new String(crypto.decrypt(response1)).trim();
                            parseWarliTransactions(InstantWarliTransactionFragment.this, original);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });

        } catch (Exception e) {
            // Any exception while building or encrypting the query closes the loader, with no
            // message and no request.
            loader.dismiss();

        }
    }

    /**
     * Rows are read only when Code is "200"; any other code leaves the list empty and shows
     * emptyText.
     */
    public static void parseWarliTransactions(InstantWarliTransactionFragment fragment, String data) {

        try {
            JSONObject dataobj = new JSONObject(data);
            // On a case-insensitive macid mismatch, MacMismatchEvent is posted, but the rows are
            // still parsed and shown.
            if (!dataobj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // Cleared before Code is checked. If a row fails partway, the list holds only the rows
            // read before it, and showWarliTransactions is not called.
            fragment.warliList.clear();

            if (dataobj.optString("Code").equals("200")) {
                JSONArray array = dataobj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    InstantWarliModel model = new InstantWarliModel();
                    JSONObject object = array.getJSONObject(i);

                    model.setBazar_name(object.getString("bazar_name"));
                    model.setTransaction_id(object.getString("transaction_id"));
                    // round_id is read as an int here, so a non-numeric round_id throws and drops
                    // the page.
                    model.setRound_id(object.getInt("round_id"));
                    model.setDate(object.getString("date"));
                    model.setGame(object.getInt("game"));
                    model.setPoint(object.getInt("point"));
                    model.setStatus(object.getString("status"));
                    model.setWinningPoint(object.getInt("winningPoint"));
                    model.setCommission(object.getString("commission"));
                    model.setWalletTransfer(object.getInt("walletTransfer"));
                    model.setTime(object.getString("time"));

                    fragment.warliList.add(model);
                }
            }
            // Passes the shared field itself, so the adapter and warliList are the same object.
            fragment.showWarliTransactions(fragment.warliList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets previous and next from offset and row count, then installs a new layout manager and
     * adapter. For example, 12 rows at offset 0 hide previous and show next. Three rows at offset
     * 20 show previous and hide next.
     */
    public final void showWarliTransactions(ArrayList<InstantWarliModel> walletlist) {

        // Ten or more rows means a full page, so next is offered.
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

        // Only emptyText visibility differs between these branches.
        if (walletlist.size()>0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new InstantWarliHistoryAdapter(j(),walletlist);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyText.setVisibility(View.GONE);
        }else{
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new InstantWarliHistoryAdapter(j(),walletlist);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout, creates the loader, finds the views and sets both date texts to today.
     * It then clears warliList, takes the API client from ViewModelHelper and attaches the
     * listeners, without sending a request.
     */
    @Override
    public View T(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.instant_warli_fragment_layout, container, false);
        loader = new LoadingDialogHelper(j());

        SharedPreferences appPref = AppUtils.getPreferences(j());
        appPref.getString("sp_emp_id", null);
        appPref.getString("sp_emp_name", null);


        transactionList = rootView.findViewById(R.id.rvTransaction);
        emptyText = rootView.findViewById(R.id.tvTransaction);
        prevButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);
        fromDateText = rootView.findViewById(R.id.tvFromDate);
        toDateText = rootView.findViewById(R.id.tvToDate);
        // Formatted as yyyy-MM-dd with Locale.US, the same shape the date pick listeners write.
        String dateInString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        fromDateText.setText(dateInString);
        toDateText.setText(dateInString);

        fromDatePicker = rootView.findViewById(R.id.cvFromDate);
        toDatePicker = rootView.findViewById(R.id.cvToDate);
        // Both calendars start hidden.
        fromDatePicker.setVisibility(View.GONE);
        toDatePicker.setVisibility(View.GONE);
        searchButton = rootView.findViewById(R.id.ivSearch);
        // Each new view starts with an empty list, so rows from an earlier view are not kept.
        warliList.clear();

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

        // Every request in this fragment goes through this client.
        api = ViewModelHelper.getClient(j()).create(ApiService.class);

        prevButton.setOnClickListener(new PayClickListener(this));

        nextButton.setOnClickListener(new WinNextPageListener2(this));


        fromDateText.setOnClickListener(new CalendarToggleListener(this));
        toDateText.setOnClickListener(new ShowFromDateViewClickListener(this));

        fromDatePicker.setOnDateChangeListener(new FromDatePickerListener(this));
        toDatePicker.setOnDateChangeListener(new ToDatePickerAltListener(this));

        searchButton.setOnClickListener(new StatusPClickListener(this));


        return rootView;
    }

}
