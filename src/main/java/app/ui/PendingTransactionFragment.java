package app.ui;

import app.common.StringUtils;
import app.client.ViewModelHelper;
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

import app.adapters.ResultTransactionAdapter;
import app.models.BetResult;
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

/**
 * Screen listing bets by status for a date range, ten rows per page, fetched encrypted from the
 * server.
 */
public class PendingTransactionFragment extends h1.m_2 {

    public RecyclerView recyclerView;
    public TextView infoText;
    public TextView fromDateText, toDateText;
    public CalendarView fromCalendar, toCalendar;
    public TextView prevButton, nextButton;
    public ImageView searchIcon;
    public LinearLayoutManager layoutManager;
    public ResultTransactionAdapter adapter;
    /**
     * Every adapter built in parseResponse is given this same list, and each reply clears and
     * refills it.
     */
    public ArrayList<BetResult> entries = new ArrayList<>();
    /**
     * The start row sent as offset1; the page size sent as offset2 is always ten.
     */
    public int offset = 0;
    public ApiService repository;
    public LoadingDialogHelper progressDialog;

    /**
     * Entry point for page loads; an invalid id shows a toast and sends no request, and any error
     * thrown while building the request is only logged.
     */
    public static void loadTransactions(PendingTransactionFragment fragment, String dpId, String status) {
        // fetchList catches its own errors, so this catch only sees what escapes it.
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.fetchList(dpId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The request asks for ten rows starting at offset, with both dates taken as shown in the text
     * views, so the dates must already be in yyyy-MM-dd form.
     */
    public final void fetchList(String dpId, String status) {
        try {
            // The dialog is shown before anything can throw, which is why the outer catch
            // dismisses it.
            progressDialog.dialog.show();
            CryptoHelper crypto = new CryptoHelper(j());
            JSONObject body = new JSONObject();
            body.put("dp_id", dpId);
            body.put("status", status);
            // Offset 20 asks for the ten rows starting at row 20.
            body.put("offset1", offset);
            body.put("offset2", 10);
            body.put("fromDate", fromDateText.getText().toString());
            body.put("toDate", toDateText.getText().toString());

            // A missing token gives null, which is passed to authHeader as is.
            String token = AppUtils.getPreferences(j()).getString("sp_bearer_token", null);
            // The whole body is encrypted then encoded; the same crypto instance is reused to
            // decrypt the reply.
            retrofit2.Call<String> call = repository.kingBazarGameList(CryptoHelper.encode(crypto.encrypt(body.toString())).trim(), AppUtils.authHeader(token));
            // On Android, Retrofit delivers these callbacks on the main thread, so parseResponse
            // can update views.
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    AppUtils.showNetworkError(PendingTransactionFragment.this.j());
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The dialog closes before decryption so a decryption failure cannot leave it
                    // up.
                    progressDialog.dismiss();
                    // Unsuccessful or empty responses dismiss the dialog and leave the list as it
                    // was.
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String decoded = new String(crypto.decrypt(response.body())).trim();
                            parseResponse(PendingTransactionFragment.this, decoded);
                        } catch (Exception e) {
                            // A decryption error is only logged; the old rows stay and no message
                            // is shown.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // This exception is neither logged nor shown, and if it came before enqueue no request
            // was sent.
            progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds the list from a decrypted reply; a non-200 code or a malformed row leaves the list
     * empty or partly filled.
     */
    public static void parseResponse(PendingTransactionFragment fragment, String payload) {
        try {
            // A payload that is not JSON throws before the clear, so the rows already shown are
            // kept.
            JSONObject object = new JSONObject(payload);
            // Cleared first so a failed parse never shows rows from the previous page.
            fragment.entries.clear();
            // A response for another device posts a mismatch event
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                // Processing continues after the event, so a mismatched reply still fills the
                // list.
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // Code is compared as a string, so a numeric 200 in the reply would not match.
            if (object.optString("Code").equals("200")) {
                // A missing or non-array data field throws here, leaving the list cleared and
                // skipping the button and adapter updates below.
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Any missing required field throws and stops the loop, keeping only the rows
                    // added before it; time alone may be absent.
                    BetResult entry = new BetResult(
                            item.getString("id"),
                            item.getString("bazar"),
                            item.getString("game"),
                            item.getString("game_type"),
                            item.optString("time"),
                            item.getString("result_date"),
                            item.getString("money"),
                            item.getString("status"),
                            item.getString("winning_amount"),
                            item.getString("commission")
                    );
                    fragment.entries.add(entry);
                }
            }

            // A full page of ten suggests more rows, so Next shows; Previous shows only past the
            // first page, e.g. offset 10.
            if (fragment.entries.size() >= 10) {
                if (fragment.offset > 0) fragment.prevButton.setVisibility(View.VISIBLE);
                else fragment.prevButton.setVisibility(View.GONE);
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // With a short page, Previous is left as it was when offset is zero.
                if (fragment.offset > 0) fragment.prevButton.setVisibility(View.VISIBLE);
                fragment.nextButton.setVisibility(View.GONE);
            }

            // Both branches install a fresh adapter so an empty result clears the old rows; only
            // the info text differs.
            if (fragment.entries.size() > 0) {
                // A new layout manager per reply also drops the previous scroll position.
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.adapter = new ResultTransactionAdapter(fragment.j(), fragment.entries);
                // Notifying an adapter that is not yet attached does nothing; setAdapter does the
                // drawing.
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.infoText.setVisibility(View.GONE);
            } else {
                fragment.layoutManager = new LinearLayoutManager(fragment.j());
                fragment.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                fragment.adapter = new ResultTransactionAdapter(fragment.j(), fragment.entries);
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(fragment.adapter);
                fragment.infoText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View T(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the view.
        View root = inflater.inflate(R.layout.king_pending_fragment, container, false);
        // Entries are cleared when the view is rebuilt so stale rows do not carry over.
        entries.clear();

        // The dialog, service and views are only set in this method, so fetchList fails if called
        // before the view is built.
        progressDialog = new LoadingDialogHelper(j());
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 longPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap map = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(excluder, namingPolicy, map, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://api.service.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(builder.d, scalarsFactory, gson);
        builder.d.add(gsonFactory);
        builder.c(client);
        builder.b();

        // The service used for requests comes from this call, not from the builder set up above.
        repository = ViewModelHelper.getClient(j()).create(ApiService.class);
        AppUtils.getPreferences(j()).getString("sp_emp_id", null);
        recyclerView = root.findViewById(R.id.recycler_transaction_pending);
        infoText = root.findViewById(R.id.live_orders_info_tv);
        fromDateText = root.findViewById(R.id.tvFromDate);
        toDateText = root.findViewById(R.id.tvToDate);
        // Both dates start at today in the format the server request sends.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String today = sdf.format(new Date());
        fromDateText.setText(today);
        toDateText.setText(today);
        fromCalendar = root.findViewById(R.id.cvFromDate);
        fromCalendar.setVisibility(View.GONE);
        toCalendar = root.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        prevButton = root.findViewById(R.id.btnPrevious);
        nextButton = root.findViewById(R.id.btnNext);
        searchIcon = root.findViewById(R.id.ivSearch);
        // Building the view sends no request, so the list stays empty until something calls
        // loadTransactions.
        prevButton.setOnClickListener(new PreviousPageClickListener2(this));
        nextButton.setOnClickListener(new IncrementOffsetClickListener3(this));
        fromDateText.setOnClickListener(new ShowFromDatePickerListener2(this));
        toDateText.setOnClickListener(new PendingTransactionToCalendarListener(this));
        fromCalendar.setOnDateChangeListener(new CrazyMatkaFromDateListener(this));
        toCalendar.setOnDateChangeListener(new CalendarDateListener5(this));
        searchIcon.setOnClickListener(new PendingClickListener2(this));
        return root;
    }
}
