/*
 * Shows pending bets for a date range, requested ten rows at a time. T builds the view, puts
 * today's date in both date fields, hides both calendars and attaches the paging, date and search
 * listeners. search checks the id and calls fetchPending, which sends an encrypted request
 * carrying the id, status, offset and both date texts. The decrypted reply goes to
 * populateBetsList, which refills pendingBets, sets the paging buttons and rebinds the list.
 * offset and the date texts are the shared state that every request reads, so they must be set
 * before search runs.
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

import app.adapters.StarLineResultAdapter;
import app.client.ViewModelHelper;
import app.common.StringUtils;
import app.models.PendingBet;
import app.network.ApiService;
import app.util.AppUtils;
import com.pritador.game.seven.R;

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

public class PendingFragment extends h1.m_2 {
    public RecyclerView recyclerView;
    public ApiService apiService;
    public StarLineResultAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The same list is reused across responses: populateBetsList clears and refills it, and each
     * new adapter receives it.
     */
    public ArrayList<PendingBet> pendingBets = new ArrayList();
    public TextView emptyInfoText;
    /**
     * Start index sent as offset1. When it is above 0, the previous button is shown after each
     * response.
     */
    public int offset = 0;
    public TextView nextButton;
    public TextView prevButton;
    public LoadingDialogHelper loadingDialog;

    /**
     * Their text is sent as fromDate and toDate. T fills both fields with today's date in
     * yyyy-MM-dd form.
     */
    public TextView fromDateText;
    public TextView toDateText;

    /**
     * Both calendars start hidden; T only attaches their date change listeners.
     */
    public CalendarView fromCalendar;
    public CalendarView toCalendar;

    public ImageView searchIcon;

    /**
     * Shows a toast instead of fetching when the id fails AppUtils.isNotEmpty; exceptions thrown
     * while building the request are only printed.
     */
    public static void search(PendingFragment fragment, String dpId, String status) {
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.fetchPending(dpId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.pending_fragment, viewGroup, false);
        // Clears rows left from an earlier view, so a rebuilt view starts empty until the next
        // response arrives.
        pendingBets.clear();
        // The loading dialog must exist before fetchPending runs, because that method shows it
        // first.
        loadingDialog = new LoadingDialogHelper(j());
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
        // apiService, which fetchPending calls, comes from ViewModelHelper's client for j().
        apiService = ViewModelHelper.getClient(j()).create(ApiService.class);
        SharedPreferences prefs = AppUtils.getPreferences(j());
        String str = null;

        str = prefs.getString("sp_emp_id", str);
        recyclerView = view.findViewById(R.id.recycler_transaction_pending);
        emptyInfoText = view.findViewById(R.id.live_orders_info_tv);

        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        Date currentDate = new Date();

        // Locale.US keeps the digits and separators fixed whatever the device language, so the
        // date text sent in requests keeps a stable form.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(currentDate);

        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);


        fromCalendar = view.findViewById(R.id.cvFromDate);
        fromCalendar.setVisibility(View.GONE);
        toCalendar = view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);

        prevButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);

        searchIcon = view.findViewById(R.id.ivSearch);

        prevButton.setOnClickListener(new PendingPrevListener(this));

        nextButton.setOnClickListener(new PendingPageListener(this));

        fromDateText.setOnClickListener(new ShowToDatePickerClickListener(this));

        toDateText.setOnClickListener(new ShowFromDateClickListener(this));

        fromCalendar.setOnDateChangeListener(new FromDatePickerSecondListener(this));

        toCalendar.setOnDateChangeListener(new PendingToDateListener(this));

        searchIcon.setOnClickListener(new PendingFilterClickListener(this));

        return view;
    }

    /**
     * Shows the loading dialog and queues the encrypted request. The dialog is dismissed on every
     * path: network failure, any response, or an exception while building the request.
     */
    public final void fetchPending(String dpId, String status) {
        try {
            loadingDialog.dialog.show();
            final CryptoHelper crypto = new CryptoHelper(j());
            JSONObject request = new JSONObject();
            request.put("dp_id", dpId);
            request.put("status", status);
            // offset1 is the start index and offset2 is the page size of 10. populateBetsList
            // treats a full page of 10 rows as a sign that more rows may follow.
            request.put("offset1", offset);
            request.put("offset2", 10);

            request.put("fromDate", fromDateText.getText().toString());
            request.put("toDate", toDateText.getText().toString());

            SharedPreferences prefs = AppUtils.getPreferences(j());
            String str = null;
            // If no token is stored, str stays null and is still passed to AppUtils.authHeader.
            str = prefs.getString("sp_bearer_token", str);
            // crypto is final so that the callback decrypts the reply with the same helper that
            // encrypted the request.
            apiService.starlineGameList(CryptoHelper.encode(crypto.encrypt(request.toString())).trim(), AppUtils.authHeader(str)).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    loadingDialog.dismiss();
                    AppUtils.showNetworkError(j());

                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loadingDialog.dismiss();
                    // A failed status or an empty body leaves the list and buttons as they were,
                    // and no message is shown.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            populateBetsList(PendingFragment.this, new String(crypto.decrypt(response.body())).trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception before the call is queued only closes the dialog.
            loadingDialog.dismiss();
        }
    }

    /**
     * Parses the decrypted reply, refills pendingBets from "data" when "Code" is "200", then sets
     * the paging buttons and binds a fresh adapter.
     */
    public static void populateBetsList(PendingFragment fragment, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            String macId = jsonObject.optString("macid");
            // a response for another device id raises the mismatch event
            if (!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            // Parsing carries on after a mismatch event. The list is cleared before the code
            // check, so any non-200 reply ends with an empty list and the empty text shown.
            fragment.pendingBets.clear();
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject item = dataArray.getJSONObject(i);
                    // Every field is read with getString, so one missing key throws JSONException
                    // and stops the parse. Rows added so far stay in pendingBets, but the buttons
                    // and adapter are not updated.
                    PendingBet pendingBet = new PendingBet(item.getString("id"), item.getString("bazar"), item.getString("game"), item.getString("game_name"), item.getString("time"), item.getString("result_date"), item.getString("money"), item.getString("status"), item.getString("winning_amount"), item.getString("commission"));
                    fragment.pendingBets.add(pendingBet);
                }
            }

            // Examples: 10 rows at offset 20 show both buttons; 10 rows at offset 0 show only
            // next; 4 rows at offset 20 show previous and hide next; 4 rows at offset 0 hide next
            // and leave previous as it was.
            if (fragment.pendingBets.size() >= 10) {
                if (fragment.offset > 0) {
                    fragment.prevButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.prevButton.setVisibility(View.GONE);
                }
                fragment.nextButton.setVisibility(View.VISIBLE);

            } else {

                if (fragment.offset > 0) {
                    fragment.prevButton.setVisibility(View.VISIBLE);
                }

                fragment.nextButton.setVisibility(View.GONE);
            }


            // Both branches build a new layout manager and an adapter over pendingBets. They
            // differ only in whether the empty text is shown.
            if (fragment.pendingBets.size() > 0) {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(1);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.adapter = new StarLineResultAdapter(fragment.j(), fragment.pendingBets);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.emptyInfoText.setVisibility(View.GONE);
                return;
            }
            fragment.layoutManager = new LinearLayoutManager(fragment.j());
            fragment.layoutManager.setOrientation(1);
            fragment.recyclerView.setLayoutManager(fragment.layoutManager);
            fragment.adapter = new StarLineResultAdapter(fragment.j(), fragment.pendingBets);
            fragment.adapter.notifyDataSetChanged();
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.emptyInfoText.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
