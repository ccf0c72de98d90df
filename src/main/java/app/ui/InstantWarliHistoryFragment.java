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

/**
 * Fetches and shows a paged, date-filtered list of instant play records for one user. T inflates
 * the layout, sets both date fields to today, hides the calendars, gets the ApiService and wires
 * every control to a listener that holds this fragment. A fetch runs requestHistory, which sends
 * an encrypted body, then the callback, which decrypts the reply, then parseResponse, which builds
 * a new list, then showList, which rebuilds the adapter and the paging buttons. The public offset
 * is the page start that requestHistory sends and that showList checks for Previous.
 */
public class InstantWarliHistoryFragment extends h1.m_2 {
    public TextView previousButton;
    public TextView nextButton, fromDateView, toDateView;
    public ImageView searchButton;
    public RecyclerView transactionList;
    public InstantWarliHistoryAdapter adapter;
    public TextView emptyView;
    public CalendarView fromCalendar, toCalendar;
    public LoadingDialogHelper loadingDialog;
    /**
     * First row of the page being shown. Sent as offset1, and any value above zero makes showList
     * show Previous.
     */
    public int offset = 0;
    public LinearLayoutManager layoutManager;
    public ApiService apiService;

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup,
                  Bundle bundle) {
        // Not attached to viewGroup here, because the view is returned to the caller.
        View rootView = layoutInflater.inflate(R.layout.instant_warli_fragment_layout, viewGroup,
                false);
        loadingDialog=new LoadingDialogHelper(j());
        SharedPreferences preferenceManager = AppUtils.getPreferences(j());
        preferenceManager.getString("sp_emp_id", null);



        transactionList = rootView.findViewById(R.id.rvTransaction);
        emptyView = rootView.findViewById(R.id.tvTransaction);
        previousButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);

        fromDateView = rootView.findViewById(R.id.tvFromDate);
        toDateView = rootView.findViewById(R.id.tvToDate);

        Date today = new Date();
        // A fixed US locale keeps the date text in ASCII digits as yyyy-MM-dd. The server gets
        // these exact strings, so the first search covers a single day, today.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        String currentDate = formatter.format(today);

        fromDateView.setText(currentDate);
        toDateView.setText(currentDate);

        fromCalendar = rootView.findViewById(R.id.cvFromDate);
        // The calendars are hidden until something makes them visible.
        fromCalendar.setVisibility(View.GONE);

        toCalendar = rootView.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        searchButton = rootView.findViewById(R.id.ivSearch);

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

        // apiService has to exist before any listener wired below can call requestHistory.
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        // The listeners receive this fragment and work through its public fields, such as offset,
        // the date views and the calendars.
        previousButton.setOnClickListener(new PreviousLossClickListener(this));

        nextButton.setOnClickListener(new LoseIncrementClickListener(this));

        fromDateView.setOnClickListener(new ShowDepositPanelClickListener(this));

        toDateView.setOnClickListener(new ShowResultPanelClick(this));

        fromCalendar.setOnDateChangeListener(new DateSelectListenerTwo(this));

        toCalendar.setOnDateChangeListener(new DateSelectListenerSix(this));

        searchButton.setOnClickListener(new LoadAllClickListener(this));
        return rootView;
    }

    /**
     * Handles request for transaction history
     */
    public final void requestHistory(String dpId, String market) {
        try {
            // Shown before anything can fail. The failure callback, the response callback and the
            // catch below each dismiss it.
            this.loadingDialog.dialog.show();
            CryptoHelper instance = new CryptoHelper(j());
            JSONObject obj=new JSONObject();
            obj.put("dp_id",dpId);
            obj.put("status",market);
            // offset1 is the starting row and offset2 the page size. showList also counts 10 rows
            // as a full page, so changing one value needs the other changed too.
            obj.put("offset1",offset);
            obj.put("offset2",10);
            // The date range is whatever the two text fields currently show.
            obj.put("fromDate",fromDateView.getText().toString());
            obj.put("toDate",toDateView.getText().toString());
            // A missing token arrives as null and is handed to AppUtils.authHeader unchanged.
            String token = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            // The request body is encrypted JSON, encoded and trimmed. The reply is decrypted with
            // the same CryptoHelper instance, captured by the callback.
            this.apiService.instantWarliHistory(CryptoHelper.encode(instance.encrypt(obj.toString()))
                            .trim(), AppUtils.authHeader(token))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            InstantWarliHistoryFragment.this.loadingDialog.dismiss();
                            AppUtils.showNetworkError(InstantWarliHistoryFragment.this.j());
                        }

                        @Override
                        public void onResponse(Call<String> call,
                                      Response<String> response) {
                            // Dismissed before the status check, so an error status or a null body
                            // ends without any change to the list.
                            InstantWarliHistoryFragment.this.loadingDialog.dismiss();
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    CryptoHelper instance2 =instance;
                                    String str = response.body();
                                    try {
                                        // Decrypt or parse failures are printed only, and the
                                        // previous rows stay on screen.
                                        InstantWarliHistoryFragment.parseResponse(InstantWarliHistoryFragment.this,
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
            // Catches only failures before enqueue, such as an exception from put or encrypt, and
            // gives no feedback.
            this.loadingDialog.dismiss();
        }
    }

    /**
     * This method manages the loading and presentation of data, ensuring that
     * the appropriate UI elements are visible or hidden based on the presence
     * of data. If the list has data, it binds the data to the RecyclerView,
     * otherwise it shows an empty view
     */

    public final void showList(ArrayList<InstantWarliModel> arrayList) {
        // offset 0 with 10 rows shows Next and hides Previous. offset 20 with 3 rows shows
        // Previous and hides Next, because a short page is taken as the last one.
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
        // The branches differ only in the empty view, so an empty result still swaps in an empty
        // adapter and removes the old rows.
        if (arrayList.size()>0){
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new InstantWarliHistoryAdapter(j(), arrayList);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyView.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new InstantWarliHistoryAdapter(j(), arrayList);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses the JSON response and populates a list of instant warli models.
     */
    public static void parseResponse(InstantWarliHistoryFragment fundHistoryFragment, String data) {
        try {
            JSONObject jObjData = new JSONObject(data);
            // A macid that differs from the device value posts MacMismatchEvent, and the rows are
            // still parsed and shown.
            if (!jObjData.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fundHistoryFragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // A fresh list for each response, so the adapter built for the previous page keeps its
            // own list.
            ArrayList<InstantWarliModel> models=new ArrayList<>();
            // Any code other than "200" leaves the list empty, so showList shows the empty view.
            if(jObjData.optString("Code").equals("200")){
                JSONArray data1 = jObjData.getJSONArray("data");
                for (int i=0; i< data1.length(); i++){
                    InstantWarliModel model= new InstantWarliModel();
                    JSONObject jdata= data1.getJSONObject(i);
                    model.setBazar_name(jdata.getString("bazar_name"));
                    model.setTransaction_id(jdata.getString("transaction_id"));
                    // round_id is read with getInt here. A non-numeric value throws JSONException.
                    model.setRound_id(jdata.getInt("round_id"));
                    model.setDate(jdata.getString("date"));
                    model.setGame(jdata.getInt("game"));
                    model.setPoint(jdata.getInt("point"));
                    // Any missing or mistyped field throws JSONException, which ends parsing
                    // before showList is called.
                    model.setStatus(jdata.getString("status"));
                    model.setWinningPoint(jdata.getInt("winningPoint"));
                    model.setCommission(jdata.getString("commission"));
                    model.setWalletTransfer(jdata.getInt("walletTransfer"));
                    model.setTime(jdata.getString("time"));
                    models.add(model);

                }
            }
            // Retrofit runs callbacks on the Android main thread, so view updates are allowed
            // here.
            fundHistoryFragment.showList(models);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the request to fetch transaction history.
     */
    public static void fetchHistory(InstantWarliHistoryFragment fundHistoryFragment, String dpId, String market) {
        // A blank dpId shows a toast instead of sending a request, and offset and the rows stay
        // unchanged.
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
