/*
 * Fetches and shows a paged, date-filtered list of play records (bazar, round, points, winning
 * point, commission, wallet transfer) for one user. T inflates the layout, defaults both date
 * fields to today, hides the calendars, gets the ApiService and hands this fragment to a listener
 * for every control. A request runs requestHistory, then an encrypted enqueue, then a callback
 * that decrypts the reply, then parseResponse, which refills the shared models list, then
 * showList, which rebuilds the adapter and the paging buttons. The public offset field is read by
 * requestHistory as the page start and by showList to decide whether Previous is shown.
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
import com.pritador.project.pm.pojo.CrazyMatkaModel;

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

public class CrazyMatkaHistoryFragment extends h1.m_2 {
    public TextView previousButton;
    public TextView nextButton, fromDateView, toDateView;
    public ImageView searchButton;
    public RecyclerView transactionList;
    public HistoryAdapter adapter;
    public TextView emptyView;
    public CalendarView fromCalendar, toCalendar;
    public LoadingDialogHelper loadingDialog;
    /**
     * Start row of the current page. requestHistory sends it as offset1, and showList shows
     * Previous when it is above zero.
     */
    public int offset = 0;
    public LinearLayoutManager layoutManager;
    public ApiService apiService;
    /**
     * One list reused across responses: parseResponse clears and refills it, and showList gives
     * this same instance to each new adapter.
     */
    public ArrayList<CrazyMatkaModel> models=new ArrayList<>();

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup,
            Bundle bundle) {
        // Inflated without attaching to viewGroup, because the view is returned rather than added
        // here.
        View rootView = layoutInflater.inflate(R.layout.instant_warli_fragment_layout, viewGroup,
                false);
        loadingDialog=new LoadingDialogHelper(j());
        SharedPreferences preferenceManager = AppUtils.getPreferences(j());
        preferenceManager.getString("sp_emp_id", null);
        preferenceManager.getString("sp_emp_name", null);



        transactionList = rootView.findViewById(R.id.rvTransaction);
        emptyView = rootView.findViewById(R.id.tvTransaction);
        previousButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);

        fromDateView = rootView.findViewById(R.id.tvFromDate);
        toDateView = rootView.findViewById(R.id.tvToDate);

        Date today = new Date();
        // Locale.US keeps the digits and the yyyy-MM-dd shape fixed on any device. The server
        // receives these strings verbatim as fromDate and toDate, so a first search covers just
        // today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        String currentDate = formatter.format(today);

        fromDateView.setText(currentDate);
        toDateView.setText(currentDate);

        fromCalendar = rootView.findViewById(R.id.cvFromDate);
        // Both calendars start hidden and stay out of the layout until something makes them
        // visible.
        fromCalendar.setVisibility(View.GONE);

        toCalendar = rootView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        searchButton = rootView.findViewById(R.id.ivSearch);

        // The models field outlives any single view, so it is emptied here to keep a recreated
        // view from starting with rows from an earlier response.
        models.clear();

        // The result of this build is discarded; the service is taken from getClient below.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList list = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 jsonConfig = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, list);
        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://games.example/");
        ScalarsConverterFactory plainFactory = ScalarsConverterFactory.create();
        yb.a_2 jsonFactory = StringUtils.createConverterFactory(builder.d, plainFactory, jsonConfig);
        builder.d.add(jsonFactory);
        builder.c(client);
        builder.b();

        // apiService must be set before any listener below can trigger requestHistory, which calls
        // it without a null check.
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        // Each listener receives this fragment so it can reach the public fields, such as offset,
        // the date views and the calendars.
        previousButton.setOnClickListener(new PreviousPlayedClickListener(this));

        nextButton.setOnClickListener(new IncrementOffsetClickListener(this));

        fromDateView.setOnClickListener(new ShowOtpPanelClickListener(this));

        toDateView.setOnClickListener(new ShowSecondPanelClick(this));

        fromCalendar.setOnDateChangeListener(new ResultDateChangeListener(this));

        toCalendar.setOnDateChangeListener(new DateSelectListenerThree(this));

        searchButton.setOnClickListener(new SearchListener(this));
        return rootView;
    }

    /**
     * Handles request for transaction history
     */
    public final void requestHistory(String dpId, String market) {
        // The dialog is shown first, and every exit dismisses it: the failure callback, the
        // response callback, or the catch below for errors thrown before the call is queued.
        try {
            this.loadingDialog.dialog.show();
            CryptoHelper instance = new CryptoHelper(j());
            JSONObject obj=new JSONObject();
            obj.put("dp_id",dpId);
            obj.put("status",market);
            // offset1 is the first row and offset2 the page size. showList also treats 10 as a
            // full page, so the two values must change together.
            obj.put("offset1",offset);
            obj.put("offset2",10);
            // Dates go out as whatever text the two fields hold, either today's default or a date
            // written there by a calendar listener.
            obj.put("fromDate",fromDateView.getText().toString());
            obj.put("toDate",toDateView.getText().toString());
            // The token is null if it was never stored, and it is passed to AppUtils.authHeader as
            // is.
            String token = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            // The JSON body is encrypted, encoded and trimmed before sending. The same
            // CryptoHelper instance is captured by the callback to decrypt the reply.
            this.apiService.crazyMatkaHistory(CryptoHelper.encode(instance.encrypt(obj.toString()))
                            .trim(), AppUtils.authHeader(token))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            CrazyMatkaHistoryFragment.this.loadingDialog.dismiss();
                            AppUtils.showNetworkError(CrazyMatkaHistoryFragment.this.j());
                        }

                        @Override
                        public void onResponse(Call<String> call,
                                Response<String> response) {
                            // The dialog is dismissed before the status is checked, so an
                            // unsuccessful response or an empty body ends quietly and leaves the
                            // list untouched.
                            CrazyMatkaHistoryFragment.this.loadingDialog.dismiss();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    CryptoHelper instance2 =instance;
                                    String str = response.body();
                                    try {
                                        // A failure to decrypt or parse is only printed, so the
                                        // screen keeps its previous rows.
                                        CrazyMatkaHistoryFragment.parseResponse(CrazyMatkaHistoryFragment.this,
                                                new String(instance2.decrypt(str))
                                                        .trim());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Only synchronous failures reach this catch, for example an exception from put or
            // encrypt. It shows no message.
            this.loadingDialog.dismiss();
        }
    }

    /**
     * This method manages the loading and presentation of data, ensuring that
     * the appropriate UI elements are visible or hidden based on the presence
     * of data. If the list has data, it binds the data to the RecyclerView,
     * otherwise it shows an empty view
     */

    public final void showList(ArrayList<CrazyMatkaModel> arrayList) {
        // With offset 0 and 10 rows returned, Next is shown and Previous hidden. With offset 10
        // and 4 rows returned, Previous is shown and Next hidden, because fewer than 10 rows means
        // no further page.
        if (arrayList.size() >= 10) {
            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else
                previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else {
            if (offset > 0)
                previousButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        }
        // Both branches build the layout manager and the adapter the same way and differ only in
        // the empty view. An empty result therefore replaces the old rows with an empty adapter.
        if (arrayList.size()>0){
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new HistoryAdapter(j(), arrayList);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new HistoryAdapter(j(), arrayList);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses the JSON response and populates the list of crazy matka models.
     */
    public static void parseResponse(CrazyMatkaHistoryFragment fundHistoryFragment, String data) {
        try {
            JSONObject jObjData = new JSONObject(data);
            // A mismatched macid only posts MacMismatchEvent, and parsing continues with the same
            // data.
            if (!jObjData.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fundHistoryFragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // The list is cleared before Code is checked, so any code other than "200" ends in an
            // empty list and the empty view.
            fundHistoryFragment.models.clear();
            if(jObjData.optString("Code").equals("200")){
                JSONArray data1 = jObjData.getJSONArray("data");
                // getString and getInt throw JSONException on a missing or mistyped field. That
                // aborts the whole loop, and showList is not reached for this response.
                for (int i=0; i< data1.length(); i++){
                    CrazyMatkaModel model= new CrazyMatkaModel();
                    JSONObject jdata= data1.getJSONObject(i);
                    model.setBazar_name(jdata.getString("bazar_name"));
                    model.setTransaction_id(jdata.getString("transaction_id"));
                    model.setRound_id(jdata.getString("round_id"));
                    model.setDate(jdata.getString("date"));
                    model.setGame(jdata.getInt("game"));
                    model.setPoint(jdata.getInt("point"));
                    model.setStatus(jdata.getString("status"));
                    model.setWinningPoint(jdata.getInt("winningPoint"));
                    model.setCommission(jdata.getString("commission"));
                    model.setWalletTransfer(jdata.getInt("walletTransfer"));
                    model.setTime(jdata.getString("time"));
                    fundHistoryFragment.models.add(model);

                }
            }
            // Retrofit on Android delivers callbacks on the main thread, so showList can update
            // views from here.
            fundHistoryFragment.showList(fundHistoryFragment.models);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the request to fetch transaction history.
     */
    public static void fetchHistory(CrazyMatkaHistoryFragment fundHistoryFragment, String dpId, String market) {
        // An empty dpId shows a toast and sends nothing, so offset and the displayed rows stay as
        // they were.
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fundHistoryFragment.requestHistory(dpId,market);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(fundHistoryFragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
    }
}
