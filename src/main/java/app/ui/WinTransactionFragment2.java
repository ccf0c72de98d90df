/*
 * Shows one page of bet results for a given status between two dates. T inflates the layout, sets
 * both date texts to today, hides the two calendars and attaches listener objects to the buttons,
 * the date texts and the calendars. loadTransactions checks the employee id and calls
 * requestTransactions, which sends an encrypted JSON request to starlineGameList with the status,
 * offset and dates. The decrypted reply goes to parseTransactions, which builds a PendingBet list
 * and sets the paging buttons and a new StarLineResultAdapter. offset is the paging state shared
 * by the request and the button logic.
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

import app.adapters.StarLineResultAdapter;
import app.client.ViewModelHelper;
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

public class WinTransactionFragment2 extends h1.m_2 {
    public RecyclerView recyclerView;
    /**
     * Replaced with a new adapter on every parsed reply, never updated in place.
     */
    public StarLineResultAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ApiService viewModel;
    public TextView infoText;
    public ImageView searchButton;
    public TextView fromDateText;
    public TextView toDateText;
    public CalendarView fromDateCalendar;
    public CalendarView toDateCalendar;
    /**
     * Shown when a request starts and dismissed on each exit of requestTransactions.
     */
    public LoadingDialogHelper progressDialog;
    public TextView previousButton;
    public TextView nextButton;
    /**
     * Sent as offset1 next to a fixed page size of 10, and read by parseTransactions to decide
     * whether Previous shows.
     */
    public int offset = 0; // Start offset

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.win_fragment, container, false);
        // Built before the listeners are attached, because requestTransactions shows it as soon as
        // a load starts.
        progressDialog = new LoadingDialogHelper(j());
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(logger, HttpLoggingInterceptor.Level.NONE, logger);
        OkHttpClient client = httpClient.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 serializationPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false,
                serializationPolicy, factories);
        xb.o_2.b_2 retrofit = StringUtils.retrofitBuilder("https://api.example/");
        ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonConverterFactory = StringUtils.createConverterFactory(retrofit.d, scalarsConverterFactory, gson);
        retrofit.d.add(gsonConverterFactory);
        retrofit.c(client);
        retrofit.b();
        // Every request in requestTransactions goes through this ApiService.
        viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);

        SharedPreferences session = AppUtils.getPreferences(j());
        session.getString("sp_emp_id", null);

        recyclerView = rootView.findViewById(R.id.recycler_transaction_win);
        infoText = rootView.findViewById(R.id.live_orders_info_tv);

        fromDateText = rootView.findViewById(R.id.tvFromDate);
        toDateText = rootView.findViewById(R.id.tvToDate);

        // Both ends start at today in yyyy-MM-dd, with Locale.US fixing the digits.
        // requestTransactions sends the text of these views as it stands.
        Date currentDate = new Date();
        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentDate);
        fromDateText.setText(dateString);
        toDateText.setText(dateString);

        // Both calendars start hidden; the listeners on the date texts below handle them.
        fromDateCalendar = rootView.findViewById(R.id.cvFromDate);
        fromDateCalendar.setVisibility(View.GONE);
        toDateCalendar = rootView.findViewById(R.id.cvToDate);
        toDateCalendar.setVisibility(View.GONE);
        previousButton = rootView.findViewById(R.id.btnPrevious);
        nextButton = rootView.findViewById(R.id.btnNext);
        searchButton = rootView.findViewById(R.id.ivSearch);

        // Each listener object holds this fragment, so it can reach offset, the date texts and the
        // calendars.
        previousButton.setOnClickListener(new WinClickListener4(this));

        nextButton.setOnClickListener(new NextWinPageListener(this));

        fromDateText.setOnClickListener(new ShowLossTabListener(this));

        toDateText.setOnClickListener(new ShowWinTabCopyListener(this));

        fromDateCalendar.setOnDateChangeListener(new CalendarDateAltListener(this));

        toDateCalendar.setOnDateChangeListener(new CalendarDayChangeListenerB(this));

        searchButton.setOnClickListener(new WinClickListener(this));

        return rootView;
    }

    /**
     * A null or empty id, as judged by AppUtils.isNotEmpty, shows a toast and sends nothing. The
     * status is passed through unchanged, and an exception thrown while starting the request is
     * logged and does not reach the caller.
     */
    public static void loadTransactions(final WinTransactionFragment2 fragment, final String employeeId,
            final String status) {
        if (AppUtils.isNotEmpty(employeeId)) {
            try {
                fragment.requestTransactions(employeeId, status);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The loading dialog is shown first, and each exit closes it again: the reply callback, the
     * failure callback and the catch at the end. The JSON body is encrypted with a CryptoHelper,
     * encoded and trimmed, then sent with an auth header built from the stored bearer token.
     */
    public final void requestTransactions(String employeeId, String type) {
        try {
            progressDialog.dialog.show();
            final CryptoHelper client = new CryptoHelper(j());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dp_id", employeeId);
            // The status comes from the caller, so one endpoint serves every status value.
            jSONObject.put("status", type);
            // The fixed 10 here and the 10 tested in parseTransactions work as a pair. With offset
            // 10, a reply of 10 rows keeps Next visible and a reply of 3 rows hides it.
            jSONObject.put("offset1", offset); // Offset param
            jSONObject.put("offset2", 10); // Limit param
            jSONObject.put("fromDate", fromDateText.getText().toString()); // Default to today
            jSONObject.put("toDate", toDateText.getText().toString()); // Default to today

            SharedPreferences session = AppUtils.getPreferences(j());
            // The token is null when none is stored, and it is passed to AppUtils.authHeader in
            // that state.
            String token = session.getString("sp_bearer_token", null);

            final retrofit2.Call<String> res = viewModel.starlineGameList(
                    CryptoHelper.encode(client.encrypt(jSONObject.toString())).trim(), AppUtils.authHeader(token));
            // The same CryptoHelper that encrypted the request decrypts the reply.
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    // An unsuccessful status or an empty body only closes the dialog, so the
                    // previous page stays on screen.
                    if (response.isSuccessful()) {
                        String responseEncrypted = response.body();
                        if (responseEncrypted != null) {

                            try {
                                String responseDecrypted = new String(client.decrypt(responseEncrypted)).trim();
                                parseTransactions(WinTransactionFragment2.this, responseDecrypted);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });

        } catch (Exception e) {
            // A failure while building, encrypting or sending closes the dialog and shows no
            // message.
            progressDialog.dismiss();
        }
    }

    /**
     * Parses a decrypted reply into PendingBet rows, then sets the paging buttons and a new
     * adapter. Any JSONException, for example a row missing one of the ten keys, is logged and
     * skips both steps, so the screen keeps the previous page.
     */
    public static void parseTransactions(WinTransactionFragment2 fragment, final String response) {
        try {
            final JSONObject jsonObject = new JSONObject(response);

            // optString does not throw on a missing macid, so parsing continues after a mismatch
            // event is posted.
            String macId = jsonObject.optString("macid");
            if (!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            String code = jsonObject.optString("Code");
            // A new list for each reply, so rows are never merged across pages. When Code is not
            // 200 the list stays empty and the info text shows.
            ArrayList<PendingBet> resultList = new ArrayList<>();

            // optString turns a numeric Code into text, so both a numeric 200 and the string "200"
            // pass.
            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Arguments follow the PendingBet constructor order: id, bazar, game, game
                    // name, time, result date, money, status, winning amount, commission.
                    resultList.add(new PendingBet(
                            obj.getString("id"),
                            obj.getString("bazar"),
                            obj.getString("game"),
                            obj.getString("game_name"),
                            obj.getString("time"),
                            obj.getString("result_date"),
                            obj.getString("money"),
                            obj.getString("status"),
                            obj.getString("winning_amount"),
                            obj.getString("commission")));
                }
            }

            // Ten or more rows show Next and fewer hide it, while Previous shows whenever offset
            // is above 0. With offset 20 and 7 rows, Previous shows and Next hides. With offset 0
            // and 10 rows, Next shows and Previous hides.
            if (resultList.size() >= 10) { // Check if there are more pages
                if (fragment.offset > 0) { // If offset is greater than 0, it's not the first page
                    fragment.previousButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.previousButton.setVisibility(View.GONE);
                }
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else { // If there are less than 10 items, disable the "Next" button
                // With offset 0 and fewer than 10 rows, Previous keeps whatever visibility it
                // already had.
                if (fragment.offset > 0) { // Show the "Previous" button if offset is greater than 0
                    fragment.previousButton.setVisibility(View.VISIBLE);
                }
                fragment.nextButton.setVisibility(View.GONE);
            }

            // Both branches build a new vertical layout manager and a new adapter. They differ
            // only in whether the info text shows, which it does for an empty list.
            if (resultList.size() > 0) {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(1);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.adapter = new StarLineResultAdapter(fragment.j(), resultList);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.infoText.setVisibility(View.GONE);
            } else {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(1);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.adapter = new StarLineResultAdapter(fragment.j(), resultList);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.infoText.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
