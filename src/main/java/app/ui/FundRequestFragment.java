/*
 * Shows a paged list of fund requests between two dates. T inflates the layout, fills both date
 * fields with today's date, binds the views, obtains the ApiService and attaches the click and
 * date listeners. search checks an id and calls fetchRequests. fetchRequests sends the dp id, the
 * offset, a page size of 10 and both dates, encrypted with CryptoHelper. The reply is decrypted
 * with that same helper and passed to populateRequestList. populateRequestList rebuilds the
 * requests list and hands it to showRequests, which sets the adapter, the empty text and the
 * paging buttons. offset is a public field read by each request and by showRequests.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.network.ApiService;
import app.util.AppUtils;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.FundRequest;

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

public class FundRequestFragment extends h1.m_2 {
    public RecyclerView recyclerView;
    public TextView emptyInfoText;
    public ApiService apiService;
    public LinearLayoutManager layoutManager;
    /**
     * One list reused across fetches: populateRequestList clears and refills it, and T clears it
     * whenever the view is rebuilt.
     */
    public ArrayList<FundRequest> requests = new ArrayList();
    public FundRequestAdapter adapter;
    public LoadingDialogHelper loadingDialog;

    public TextView fromDateText;
    public TextView toDateText;

    public TextView appNameText;
    public TextView mobileText;
    public TextView nextButton;
    public TextView prevButton;

    public CalendarView fromCalendar;
    public CalendarView toCalendar;

    public ImageView searchIcon;
    /**
     * Sent as offset1; starts at 0, and showRequests uses it to decide whether the previous button
     * appears.
     */
    public int offset = 0;

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View view = layoutInflater.inflate(R.layout.fund_request, viewGroup, false);
        // Clearing here keeps rows from an earlier view out of a rebuilt screen.
        requests.clear();
        loadingDialog = new LoadingDialogHelper(j());
        SharedPreferences prefs = AppUtils.getPreferences(j());
        String emp_id = prefs.getString("sp_emp_id", null);
        String emp_name = prefs.getString("sp_emp_name", null);
        recyclerView = view.findViewById(R.id.recycler_history_his_request);
        emptyInfoText = view.findViewById(R.id.live_orders_info_tv_his_request);
        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        Date currentDate = new Date();

        // Locale.US keeps the digits Western whatever the device locale; these strings are sent
        // unchanged as fromDate and toDate, so a first search covers today only.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(currentDate);

        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);

        fromCalendar = view.findViewById(R.id.cvFromDate);
        // Both calendars start hidden; only the date text fields show at first.
        fromCalendar.setVisibility(View.GONE);
        toCalendar = view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        prevButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        mobileText = view.findViewById(R.id.lblMobile);
        appNameText = view.findViewById(R.id.lblAppName);
        searchIcon = view.findViewById(R.id.ivSearch);

        mobileText.setText(prefs.getString("sp_emp_contact", null));
        appNameText.setText(F(R.string.app_name));

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, typeAdapters, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://gameserver.example/");
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, converterFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);

        // Each listener below receives this fragment so it can read and change the fields above;
        // their behavior is defined in those classes.
        prevButton.setOnClickListener(new PendingNextPageListener(this));

        nextButton.setOnClickListener(new NextPageListener2(this));

        fromDateText.setOnClickListener(new ShowSearchClickListener(this));

        toDateText.setOnClickListener(new ShowSearchResultClickListener(this));

        fromCalendar.setOnDateChangeListener(new OtherDatePickerListener(this));

        toCalendar.setOnDateChangeListener(new FundRequestToDateListener(this));

        searchIcon.setOnClickListener(new ResetFilterClickListener3(this));

        return view;
    }

    /**
     * Does nothing, with no message, when the id fails AppUtils.isNotEmpty.
     */
    public static void search(FundRequestFragment fragment, String dpId) {
        // Exceptions escaping fetchRequests are printed and swallowed, so a caller never sees a
        // failure.
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.fetchRequests(dpId);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void fetchRequests(String dpId) {
        try {
            // The dialog opens before any work, so each exit path below dismisses it: the catch,
            // onFailure and onResponse.
            loadingDialog.dialog.show();
            // This one CryptoHelper instance encrypts the request and later decrypts its reply in
            // onResponse.
            final CryptoHelper crypto = new CryptoHelper(j());
            JSONObject request = new JSONObject();
            request.put("dp_id", dpId);
            // offset1 carries the current offset and offset2 the fixed 10, the same count
            // showRequests treats as a full page.
            request.put("offset1", offset);
            request.put("offset2", 10);

            request.put("fromDate", fromDateText.getText().toString());
            request.put("toDate", toDateText.getText().toString());

            SharedPreferences prefs = AppUtils.getPreferences(j());
            String str = prefs.getString("sp_bearer_token", null);
            // The JSON text is encrypted, passed through CryptoHelper.encode and trimmed before
            // sending; the bearer token comes from preferences and is null if never stored.
            apiService.fundRequestList(CryptoHelper.encode(crypto.encrypt(request.toString())).trim(), AppUtils.authHeader(str)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());

                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // An unsuccessful response or null body leaves the list and the screen as they
                    // were.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Decryption or parsing errors are only printed; the user gets no
                            // message.
                            populateRequestList(FundRequestFragment.this, new String(crypto.decrypt(response.body())).trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return;
        } catch (Exception e) {
            // Reached when building or encrypting the request throws; the dialog closes and
            // nothing is sent, with no message.
            loadingDialog.dismiss();
        }
    }

    public static void populateRequestList(FundRequestFragment fragment, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String macId = jsonObject.optString("macid");
            // a response for another device id raises the mismatch event
            if (!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // The list is emptied before the Code check, so a reply whose Code is not "200" shows
            // as an empty list with the empty text visible; the mismatch event above does not stop
            // this.
            fragment.requests.clear();
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // date, id, amount and status use optString and default to empty, but the other
                // six fields use getString. One missing field throws JSONException, which ends the
                // loop, is printed, and skips showRequests, so rows parsed so far stay in requests
                // without being shown.
                for (int i = 0; i < dataArray.length(); i++) {
                    FundRequest fundRequest = new FundRequest();
                    JSONObject item = dataArray.getJSONObject(i);
                    fundRequest.setDate(item.optString("date"));
                    fundRequest.setId(item.optString("id"));
                    fundRequest.setAmount(item.optString("amount"));
                    fundRequest.setAttachment(item.getString("attachment"));
                    fundRequest.setStatus(item.optString("status"));
                    fundRequest.setAdminAllot(item.getString("admin_allot"));
                    fundRequest.setType(item.getString("type"));
                    fundRequest.setTime(item.getString("time"));
                    fundRequest.setGet_way(item.getString("get_way"));
                    fundRequest.setNote(item.getString("note"));
                    fragment.requests.add(fundRequest);
                }
            }
            fragment.showRequests(fragment.requests);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A page of 10 or more rows shows next and a shorter page hides it. Previous shows whenever
     * offset is above 0, hides only on a full page at offset 0, and is left unchanged on a short
     * page at offset 0. Example: offset 10 with 4 rows shows previous and hides next.
     */
    public final void showRequests(ArrayList<FundRequest> requests) {

        if (requests.size() >= 10) {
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
        // Both branches build a new layout manager and a new FundRequestAdapter over the list;
        // they differ only in the empty text, hidden when rows exist and shown for zero rows.
        if (requests.size() > 0) {
            layoutManager = new LinearLayoutManager(j());
            // 1 is LinearLayoutManager.VERTICAL.
            layoutManager.setOrientation(1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(null);
            adapter = new FundRequestAdapter(j(), requests);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            emptyInfoText.setVisibility(View.GONE);
            return;
        }
        layoutManager = new LinearLayoutManager(j());
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(null);
        adapter = new FundRequestAdapter(j(), requests);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        emptyInfoText.setVisibility(View.VISIBLE);
    }
}
