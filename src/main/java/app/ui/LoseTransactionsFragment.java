/*
 * Shows a paged, date-filtered list of cancelled transactions. T inflates the layout, sets both
 * date fields to today, hides the calendars and attaches listeners to the paging buttons, date
 * fields, calendars and search icon. loadCancelled sends an encrypted JSON filter through
 * ApiService, picking casinoHistory or wacCasinoHistory by the flag Q reads from the arguments.
 * The decrypted reply passes to parseTransactions, which checks the macid and builds BitTrasaction
 * rows, and then to showTransactions, which rebuilds the adapter and sets the paging buttons from
 * the row count and offset.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BitTrasaction;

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

import app.network.ApiService;
import app.util.AppUtils;
import app.common.StringUtils;
import app.client.ViewModelHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import org.greenrobot.eventbus.EventBus;

public class LoseTransactionsFragment extends h1.m_2 {

    public RecyclerView transactionList;

    public TextView emptyInfo;

    public TextView fromDateText, toDateText;

    public CalendarView fromDatePicker, toDatePicker;

    public ApiService api;

    /**
     * Created in T, so loadCancelled must not run before the view exists or loader.dialog is null.
     */
    public LoadingDialogHelper loader;

    public TransactionAdapter2 adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Chooses the endpoint in loadCancelled; Q overwrites this default with the IS_SSG_ENABLE
     * argument, which becomes false when the key is absent.
     */
    public boolean ssgEnabled = true;

    public TextView nextButton, previousButton;

    /**
     * Index of the first record requested, sent as offset1; showTransactions shows the previous
     * button whenever it is above zero.
     */
    public int offset = 0;

    public ImageView searchIcon;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        // If getArguments returns null this line throws, so the fragment must be created with an
        // arguments Bundle.
        ssgEnabled = getArguments().getBoolean("IS_SSG_ENABLE", false);
    }

    @Nullable
    @Override
    public View T(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lose_fragment, container, false);

        loader = new LoadingDialogHelper(j());

        // The built client is discarded; the service below comes from the shared client
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client = clientBuilder.build();
        u8.o_2 excluder = u8.o_2.l;
        s8.x_2 numberPolicy = s8.x_2.DEFAULT;
        s8.c_2 namingPolicy = s8.c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 jsonMapper = new s8.e_2(excluder, namingPolicy, typeAdapters, false, false, false, true, false, true, false,
                numberPolicy, factories);
        xb.o_2.b_2 restBuilder = StringUtils.retrofitBuilder("https://api.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 jsonFactory = StringUtils.createConverterFactory(restBuilder.d, scalarsFactory, jsonMapper);
        restBuilder.d.add(jsonFactory);
        restBuilder.c(client);
        restBuilder.b();

        // api is the only service loadCancelled uses.
        api = ViewModelHelper.getClient(j()).create(ApiService.class);

        SharedPreferences userPrefs = AppUtils.getPreferences(j());
        userPrefs.getString("sp_emp_id", null);

        transactionList = view.findViewById(R.id.recycler_transaction_lose);

        emptyInfo = view.findViewById(R.id.live_orders_info_tv_lose);

        // From & To dates
        fromDateText = view.findViewById(R.id.tvFromDate);
        toDateText = view.findViewById(R.id.tvToDate);

        // Set default dates to today
        Date today = new Date();
        // Both fields start at today in yyyy-MM-dd form, so an untouched filter asks only for the
        // current day.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today);
        fromDateText.setText(todayDate);
        toDateText.setText(todayDate);

        // CalendarViews
        fromDatePicker = view.findViewById(R.id.cvFromDate);
        toDatePicker = view.findViewById(R.id.cvToDate);

        fromDatePicker.setVisibility(View.GONE);
        toDatePicker.setVisibility(View.GONE);

        previousButton = view.findViewById(R.id.btnPrevious);
        nextButton = view.findViewById(R.id.btnNext);

        searchIcon = view.findViewById(R.id.ivSearch);

        previousButton.setOnClickListener(new PreviousPageListener(this));
        nextButton.setOnClickListener(new LoadMoreClickListener(this));

        fromDateText.setOnClickListener(new ToggleViewsClickListener(this));

        toDateText.setOnClickListener(new VisibilityToggleListener(this));

        fromDatePicker.setOnDateChangeListener(new DateChangeListener(this));

        toDatePicker.setOnDateChangeListener(new HistoryDateChangeListener2(this));

        searchIcon.setOnClickListener(new ResetFilterClickListener2(this));

        return view;
    }

    /**
     * Loads only when AppUtils.isNotEmpty accepts e_id; otherwise it shows an ID Not Found toast
     * and sends nothing.
     */
    public static void fetchTransactions(LoseTransactionsFragment fragment, String e_id) {
        if (AppUtils.isNotEmpty(e_id)) {
            try {
                fragment.loadCancelled(e_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(fragment.j(), "ID Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loader, builds the filter JSON, encrypts and Base64-encodes it, and enqueues it
     * with the bearer token from preferences; the reply arrives later on the callback.
     */
    public final void loadCancelled(String e_id) {
        try {
            loader.dialog.show();

            SharedPreferences prefs = AppUtils.getPreferences(j());
            String token = prefs.getString("sp_bearer_token", null);

            // One CryptoHelper per call; the anonymous callback captures this same instance to
            // decrypt the reply.
            CryptoHelper crypto = new CryptoHelper(j());

            JSONObject requestData = new JSONObject();
            requestData.put("dp_id", e_id);
            // Subtype 301 and status Cancel limit the list to cancelled records; offset2 stays at
            // 10, the same count showTransactions treats as a full page.
            requestData.put("txnsubtypeid", 301);
            requestData.put("status", "Cancel");
            requestData.put("offset1", offset);
            requestData.put("offset2", 10);
            // The dates go out as the text now shown in the fields, unchanged.
            requestData.put("fromDate", fromDateText.getText().toString());
            requestData.put("toDate", toDateText.getText().toString());

            // trim drops the trailing newline that Base64.DEFAULT appends.
            String encryptedData = CryptoHelper.encode(crypto.encrypt(requestData.toString())).trim();

            retrofit2.Call<String> call;

            // Both endpoints take the same encrypted body and authorization header; only the flag
            // picks one.
            if (ssgEnabled) {
                call = api.casinoHistory(encryptedData,
                        AppUtils.authHeader(token));
            } else {
                call = api.wacCasinoHistory(encryptedData,
                        AppUtils.authHeader(token));
            }

            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // The loader closes before the status is checked, so error responses also
                    // close it and show nothing else.
                    loader.dismiss();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            String decryptedResponse = new String(crypto
                                    .decrypt(response.body())).trim();
                            // Decryption or parsing errors are printed, and the list on screen
                            // stays as it was.
                            parseTransactions(LoseTransactionsFragment.this, decryptedResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable error) {
                    loader.dismiss();
                    // A transport failure only closes the loader and shows the shared network
                    // error.
                    AppUtils.showNetworkError(j());
                }

            });
        } catch (Exception e) {
            // If building or encrypting the request throws, the loader is closed and nothing is
            // sent, with no message.
            loader.dismiss();
        }
    }

    /**
     * A macid differing from this device's, compared ignoring case, posts a MacMismatchEvent, but
     * parsing goes on. Only Code 200 fills the list; any other code, or none, gives an empty list,
     * so showTransactions shows the empty message.
     */
    public static void parseTransactions(LoseTransactionsFragment fragment, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<BitTrasaction> transactions = new ArrayList<>();

            String macid = jsonObject.optString("macid");
            String device_macid = AppUtils.getMacId(fragment.j());
            if (!macid.equalsIgnoreCase(device_macid)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            String response_code = jsonObject.optString("Code");

            if (response_code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    BitTrasaction bitTrasaction = new BitTrasaction();
                    JSONObject jobj = jsonArray.getJSONObject(i);

                    // Every row needs gametypeid, created, status, transactiontime, gamekey and
                    // amount; a missing key throws a JSONException, which is printed, and
                    // showTransactions is skipped, leaving the old list.
                    bitTrasaction.setBazarName(jobj.getString("gametypeid"));
                    bitTrasaction.setDate(jobj.getString("created"));
                    // Fields with no source in the reply are set to empty strings instead of being
                    // left null.
                    bitTrasaction.setGame("");
                    bitTrasaction.setGameName("");
                    bitTrasaction.setGameType("");
                    bitTrasaction.setMoney("");
                    bitTrasaction.setStatus(jobj.getString("status"));
                    bitTrasaction.setTime(jobj.getString("transactiontime"));
                    bitTrasaction.setWalletTransfer(jobj.getString("gamekey"));
                    bitTrasaction.setWiningAmount(jobj.getString("amount"));
                    bitTrasaction.setCommission("");

                    transactions.add(bitTrasaction);
                }
            }

            fragment.showTransactions(transactions);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the paging buttons first, then replaces the layout manager and adapter with new ones
     * for the given rows.
     */
    public final void showTransactions(ArrayList<BitTrasaction> bitTrasactions) {
        // Ten or more rows count as a full page, so next is shown; fewer means the last page and
        // next is hidden, so offset 10 with 4 rows shows previous and hides next.
        if (bitTrasactions.size() >= 10) {
            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.GONE);
            }

            nextButton.setVisibility(View.VISIBLE);
        } else {
            // On a short page previous is only shown here, never hidden, so at offset 0 it keeps
            // whatever visibility it had.
            if (offset > 0) {
                previousButton.setVisibility(View.VISIBLE);
            }

            nextButton.setVisibility(View.GONE);
        }

        // Both branches rebuild the list the same way; they differ only in the empty message,
        // which shows when no rows came back.
        if (bitTrasactions.size() > 0) {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter2(j(), bitTrasactions);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyInfo.setVisibility(View.GONE);
        } else {
            layoutManager = new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            transactionList.setLayoutManager(layoutManager);
            adapter = new TransactionAdapter2(j(), bitTrasactions);
            adapter.notifyDataSetChanged();
            transactionList.setAdapter(adapter);
            emptyInfo.setVisibility(View.VISIBLE);
        }
    }

}
