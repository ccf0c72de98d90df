/*
 * Shows a paged, date-filtered list of the user's bet history. View setup fills both date fields
 * with today's date, hides both calendars and wires the paging, date and search listeners.
 * loadHistory encrypts the user id, the "bet" status, pageOffset, a page size of 10 and both date
 * strings, then sends them to lotteryHistory with SettingsDataCallback. showHistory parses a reply
 * into rows, posts a MacMismatchEvent when the returned macid differs from this device's, and sets
 * the paging buttons and the empty label. pageOffset is the state shared by the two: loadHistory
 * sends it, and showHistory reads it to decide the previous button.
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

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.LotteryHistoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.util.AppUtils;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import org.greenrobot.eventbus.EventBus;

public class LotteryHistoryFragment2 extends h1.m_2 {

    public RecyclerView historyList;
    public TextView emptyLabel, nextButton, previousButton, fromDateText, toDateText;
    public ApiService viewModel;
    public LoadingDialogHelper loader;
    /**
     * Row offset sent as offset1; it starts at 0, and any value above 0 lets showHistory show the
     * previous button.
     */
    public int pageOffset = 0;
    public CalendarView fromCalendar, toCalendar;
    public ImageView searchIcon;

    /**
     * Shows the loader and then builds and enqueues the encrypted request. This method dismisses
     * the loader only when building or enqueuing throws, for example on a JSONException or a
     * failed encryption.
     */
    public static void loadHistory(LotteryHistoryFragment2 fragment) {
        try {
            fragment.loader.dialog.show();
            SharedPreferences pref = AppUtils.getPreferences(fragment.j());
            // Missing preferences give a null id and token. org.json's put with a null value
            // removes the key, so dp_id is then simply left out of the request.
            String userId = pref.getString("sp_emp_id", null);
            String bearerToken = pref.getString("sp_bearer_token", null);
            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
            JSONObject params = new JSONObject();
            params.put("dp_id", userId);
            params.put("status", "bet");
            params.put("offset1", fragment.pageOffset);
            // offset2 is a fixed page size of 10, which matches the size >= 10 check that
            // showHistory uses for the next button.
            params.put("offset2", 10);
            // Both dates are sent exactly as the text fields show them; at view creation they are
            // set in yyyy-MM-dd form.
            params.put("fromDate", fragment.fromDateText.getText().toString());
            params.put("toDate", fragment.toDateText.getText().toString());
            // The JSON text is encrypted, then encoded to a string, then trimmed before it is
            // passed to the service.
            String encryptedKey = CryptoHelper.encode(cryptoHelper.encrypt(params.toString()));
            retrofit2.Call<String> call = fragment.viewModel.lotteryHistory(encryptedKey.trim(), AppUtils.authHeader(bearerToken));
            call.enqueue(new SettingsDataCallback(fragment, cryptoHelper));
        } catch (Exception err) {
            fragment.loader.dismiss();
        }
    }

    /**
     * Any missing key or wrong type in the reply throws a JSONException, which is printed. Every
     * lookup runs before the UI is touched, so on error the list, buttons and label stay as they
     * were.
     */
    public static void showHistory(LotteryHistoryFragment2 fragment, String response) {
        try {
            JSONObject myResponse = new JSONObject(response);
            String macid = myResponse.optString("macid");
            // A mismatch only posts the event; parsing continues and the list is still shown.
            if (!macid.equalsIgnoreCase(AppUtils.getMacId(fragment.j())))
                EventBus.getDefault().post(new MacMismatchEvent());
            JSONArray dataJsonArray = myResponse.getJSONArray("data");
            ArrayList<LotteryHistoryModel> betHistoryModels = new ArrayList<>();
            for (int i = 0; i < dataJsonArray.length(); i++) {
                LotteryHistoryModel lotteryHistoryModel = new LotteryHistoryModel();
                JSONObject dataObj = dataJsonArray.getJSONObject(i);
                lotteryHistoryModel.setDate(dataObj.getString("date"));
                lotteryHistoryModel.setTime(dataObj.getString("created"));
                lotteryHistoryModel.setAmount(dataObj.getString("amount"));
                lotteryHistoryModel.setReason(dataObj.getString("reason"));
                lotteryHistoryModel.setTransactionId(dataObj.getString("transactionId"));
                betHistoryModels.add(lotteryHistoryModel);
            }
            // Ten or more rows show next; previous depends on pageOffset. For example, offset 10
            // with 10 rows shows both buttons, and offset 0 with 10 rows shows only next.
            if (betHistoryModels.size() >= 10) {
                if (fragment.pageOffset > 0) fragment.previousButton.setVisibility(View.VISIBLE);
                else fragment.previousButton.setVisibility(View.GONE);
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // On a short page with offset 0, the previous button keeps whatever visibility it
                // already had.
                if (fragment.pageOffset > 0) fragment.previousButton.setVisibility(View.VISIBLE);
                fragment.nextButton.setVisibility(View.GONE);
            }
            // Both branches set a new layout manager and adapter, so an empty page also replaces
            // the old rows. They differ only in showing or hiding the empty label.
            if (betHistoryModels.size() > 0) {
                LinearLayoutManager llm = new LinearLayoutManager(fragment.j());
                llm.setOrientation(RecyclerView.VERTICAL);
                fragment.historyList.setLayoutManager(llm);
                LotteryHistoryAdapter ma = new LotteryHistoryAdapter(fragment.j(), betHistoryModels, "My Bid");
                ma.notifyDataSetChanged();
                fragment.historyList.setAdapter(ma);
                fragment.emptyLabel.setVisibility(View.GONE);

            } else {
                LinearLayoutManager llm = new LinearLayoutManager(fragment.j());
                llm.setOrientation(RecyclerView.VERTICAL);
                fragment.historyList.setLayoutManager(llm);
                LotteryHistoryAdapter ma = new LotteryHistoryAdapter(fragment.j(), betHistoryModels, "My Bid");
                ma.notifyDataSetChanged();
                fragment.historyList.setAdapter(ma);
                fragment.emptyLabel.setVisibility(View.VISIBLE);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    /**
     * Builds the view. Today's date, formatted with Locale.US so the digits stay ASCII, goes into
     * both date fields, so a search with the fields unchanged covers a single day. Both calendars
     * start hidden.
     */
    @Override
    public View T(LayoutInflater i,
                  ViewGroup v,
                  Bundle b) {
        View view = i.inflate(R.layout.lottery_fragment_layout, v, false);
        historyList = view.findViewById(R.id.rvLotteryTransaction);
        emptyLabel = view.findViewById(R.id.tvLotteryLoad);
        loader = new LoadingDialogHelper(j());
        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);
        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);
        Date currentDate = new Date();
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(currentDate);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromCalendar = view.findViewById(R.id.cvFromDate);
        fromCalendar.setVisibility(View.GONE);
        toCalendar = view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        searchIcon = view.findViewById(R.id.ivSearch);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);
        OkHttpClient client = builder.build();
        s8.e_2 gson = new s8.e_2(u8.o_2.l,
                s8.c_2.IDENTITY, new HashMap<>(), false,
                false,
                false,
                true, false,
                true, false,
                s8.x_2.DEFAULT, new ArrayList<>());
        xb.o_2.b_2 retrofitBuilder = new xb.o_2.b_2();
        retrofitBuilder.b("https://games.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        retrofitBuilder.d.add(scalarsFactory);
        yb.a_2 gsonFactory = new yb.a_2(gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        // The locally built instance is not used; the service comes from the shared client.
        retrofitBuilder.b();
        // Every request made by loadHistory goes through this service.
        viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);
        // Each listener receives this fragment and works on its fields through that reference.
        previousButton.setOnClickListener(new DecrementAmountClickListener(this));
        nextButton.setOnClickListener(new IncrementAmountClickListener(this));
        fromDateText.setOnClickListener(new PanelSwitchClickListenerC(this));
        toDateText.setOnClickListener(new ToDatePickerClickListener(this));
        fromCalendar.setOnDateChangeListener(new BetDateChangeListener(this));
        toCalendar.setOnDateChangeListener(new CalendarDateListener2(this));
        searchIcon.setOnClickListener(new ResetFiltersClickListener(this));
        return view;
    }

    @Override
    public void f0() {
        M = true;
    }

}
