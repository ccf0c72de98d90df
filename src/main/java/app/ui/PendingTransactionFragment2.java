/*
 * Shows one page of the user's bid history between two dates. T inflates the layout, sets both
 * date texts to today, hides the two calendars and attaches listener objects to the buttons, the
 * date texts and the calendars. loadTransactions checks the employee id and calls
 * requestTransactions. That method sends an encrypted JSON request carrying offset and the two
 * dates, through the casino or wac casino history endpoint chosen by isSsgEnabled. The decrypted
 * reply goes to parseTransactions, which refills the shared transactions list and calls
 * showTransactions to set the paging buttons and a new adapter.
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

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.util.AppUtils;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BitTrasaction;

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

public class PendingTransactionFragment2 extends h1.m_2 {
    public RecyclerView recyclerView;
    public TransactionAdapter2 adapter;
    public LinearLayoutManager layoutManager;
    public TextView infoText;
    public TextView fromDateText;
    public TextView toDateText;
    public CalendarView fromDateCalendar;
    public CalendarView toDateCalendar;
    public TextView previousButton;
    public TextView nextButton;
    public ImageView searchButton;
    public ApiService viewModel;
    public LoadingDialogHelper progressDialog;
    /**
     * One list object is shared by parsing and by the adapter built in showTransactions. It is
     * cleared when the view is built and again at the start of each parsed reply.
     */
    public ArrayList<BitTrasaction> transactions = new ArrayList<>();
    /**
     * True selects casinoHistory and false selects wacCasinoHistory. Q overwrites the initial true
     * from the IS_SSG_ENABLE argument, and a missing key gives false.
     */
    public boolean isSsgEnabled = true;
    /**
     * Sent as offset1 in every request, next to a fixed page size of 10. showTransactions also
     * reads it to decide whether Previous shows.
     */
    public int offset = 0; // Start offset

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        // getArguments must not be null here, or this throws a NullPointerException.
        this.isSsgEnabled = getArguments().getBoolean("IS_SSG_ENABLE", false);
    }

    @Override
    public View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pending_fragment, viewGroup, false);
        // Emptied so a rebuilt view does not start with rows kept from an earlier view.
        this.transactions.clear();
        this.progressDialog = new LoadingDialogHelper(j());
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
        this.viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);
        final SharedPreferences session = AppUtils.getPreferences(j());
        session.getString("sp_emp_id", null);
        this.recyclerView = inflate.findViewById(R.id.recycler_transaction_pending);
        this.infoText = inflate.findViewById(R.id.live_orders_info_tv);
        this.fromDateText = inflate.findViewById(R.id.tvFromDate);
        this.toDateText = inflate.findViewById(R.id.tvToDate);
        // Both ends start at today in yyyy-MM-dd, with Locale.US fixing the digits.
        // requestTransactions sends the text of these views as it stands.
        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        this.fromDateText.setText(dateString);
        this.toDateText.setText(dateString);
        this.fromDateCalendar = inflate.findViewById(R.id.cvFromDate);
        // Both calendars start hidden; the listeners on the date texts below handle them.
        this.fromDateCalendar.setVisibility(View.GONE);
        this.toDateCalendar = inflate.findViewById(R.id.cvToDate);
        this.toDateCalendar.setVisibility(View.GONE);
        this.previousButton = inflate.findViewById(R.id.btnPrevious);
        this.nextButton = inflate.findViewById(R.id.btnNext);
        this.searchButton = inflate.findViewById(R.id.ivSearch);

        // Each listener object holds this fragment, so it can reach the fields above.
        this.previousButton.setOnClickListener(new WithdrawClickListener3(this));
        this.nextButton.setOnClickListener(new NextPageListener(this));
        this.fromDateText.setOnClickListener(new ToggleFragmentShowListener(this));
        this.toDateText.setOnClickListener(new SwitchToPanelClickListener(this));
        this.fromDateCalendar.setOnDateChangeListener(new CalendarDateThirdListener(this));
        this.toDateCalendar.setOnDateChangeListener(new CalendarDayChangeListenerC(this));
        this.searchButton.setOnClickListener(new SearchClickListener(this));
        return inflate;
    }

    /**
     * A null or empty id, as judged by AppUtils.isNotEmpty, shows a toast and sends nothing. An
     * exception thrown while starting the request is logged and does not reach the caller.
     */
    public static void loadTransactions(final PendingTransactionFragment2 fragment, final String employeeId) {
        if (AppUtils.isNotEmpty(employeeId)) {
            try {
                fragment.requestTransactions(employeeId);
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
    public final void requestTransactions(String employeeId) {
        try {
            this.progressDialog.dialog.show();
            final CryptoHelper client = new CryptoHelper(j());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("dp_id", employeeId);
            jSONObject.put("txnsubtypeid", 300);
            jSONObject.put("status", "Mybid");
            // The fixed 10 here and the 10 tested in showTransactions work as a pair. With offset
            // 20, a reply of 10 rows keeps Next visible and a reply of 6 rows hides it.
            jSONObject.put("offset1", offset); // Offset param
            jSONObject.put("offset2", 10); // Limit param
            jSONObject.put("fromDate", fromDateText.getText().toString()); // Default to today
            jSONObject.put("toDate", toDateText.getText().toString()); // Default to today

            SharedPreferences session = AppUtils.getPreferences(j());
            // The token is null when none is stored, and it is passed to AppUtils.authHeader in
            // that state.
            String token = session.getString("sp_bearer_token", null);
            retrofit2.Call<String> res;
            if (this.isSsgEnabled) {
                res = this.viewModel.casinoHistory(CryptoHelper.encode(client.encrypt(jSONObject.toString())).trim(), AppUtils.authHeader(token));
            } else {
                res = this.viewModel.wacCasinoHistory(CryptoHelper.encode(client.encrypt(jSONObject.toString())).trim(), AppUtils.authHeader(token));
            }
            // The same CryptoHelper that encrypted the request decrypts the reply.
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> apiRes) {
                    progressDialog.dismiss();
                    // An unsuccessful status or an empty body only closes the dialog, so the list
                    // and buttons keep the previous page.
                    if (apiRes.isSuccessful()) {
                        String encryptedData = apiRes.body();
                        if (encryptedData != null) {
                            try {
                                String jSONObject = new String(client.decrypt(encryptedData)).trim();
                                parseTransactions(PendingTransactionFragment2.this, jSONObject);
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
            this.progressDialog.dismiss();
        }
    }

    /**
     * Rebuilds fragment.transactions from a decrypted reply and hands the list to
     * showTransactions. If a row lacks any key read below, the JSONException is logged and
     * showTransactions is skipped, so the list may hold only the rows parsed before the missing
     * key.
     */
    public static void parseTransactions(PendingTransactionFragment2 fragment, final String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Cleared before the Code check, so a reply with any other Code shows an empty list
            // and the info text.
            fragment.transactions.clear();

            // optString does not throw on a missing macid, so parsing continues after a mismatch
            // event is posted.
            String macId = jsonObject.optString("macid");
            if (!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }

            // optString turns a numeric Code into text, so both a numeric 200 and the string "200"
            // pass the check below.
            String code = jsonObject.optString("Code");

            if (code.equals("200")) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BitTrasaction transaction = new BitTrasaction();
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Only five reply keys are read. gametypeid goes into the bazar name, gamekey
                    // into the wallet transfer and amount into the winning amount, while game,
                    // game name, game type, money and commission are set to empty text.
                    transaction.setBazarName(obj.getString("gametypeid"));
                    transaction.setDate(obj.getString("created"));
                    transaction.setGame("");
                    transaction.setGameName("");
                    transaction.setGameType("");
                    transaction.setMoney("");
                    transaction.setStatus(obj.getString("status"));
                    transaction.setTime(obj.getString("transactiontime"));
                    transaction.setWalletTransfer(obj.getString("gamekey"));
                    transaction.setWiningAmount(obj.getString("amount"));
                    transaction.setCommission("");

                    fragment.transactions.add(transaction);
                }
            }
            fragment.showTransactions(fragment.transactions);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets Next and Previous from the row count and offset, then sets a new vertical adapter over
     * the given list. Ten or more rows show Next and fewer hide it. Previous shows whenever offset
     * is above 0. With offset 10 and 4 rows, Previous shows and Next hides. With offset 0 and 10
     * rows, Next shows and Previous hides.
     */
    public final void showTransactions(ArrayList<BitTrasaction> transactionList) {

        if (transactionList.size() >= 10) { // Check if there are more pages
            if (offset > 0) { // If offset is greater than 0, it's not the first page
                previousButton.setVisibility(View.VISIBLE);
            } else {
                previousButton.setVisibility(View.GONE);
            }
            nextButton.setVisibility(View.VISIBLE);
        } else { // If there are less than 10 items, disable the "Next" button
            // With offset 0 and fewer than 10 rows, Previous keeps whatever visibility it already
            // had.
            if (offset > 0) { // Show the "Previous" button if offset is greater than 0
                previousButton.setVisibility(View.VISIBLE);
            }
            nextButton.setVisibility(View.GONE);
        }

        // Both branches build a new vertical layout manager and a new adapter. They differ only in
        // whether the info text shows, which it does for an empty list.
        if (transactionList.size() > 0) {
            this.layoutManager = new LinearLayoutManager(j());
            this.layoutManager.setOrientation(1);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new TransactionAdapter2(j(), transactionList);
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setAdapter(this.adapter);
            this.infoText.setVisibility(View.GONE);

        } else {
            this.layoutManager = new LinearLayoutManager(j());
            this.layoutManager.setOrientation(1);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new TransactionAdapter2(j(), transactionList);
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setAdapter(this.adapter);
            this.infoText.setVisibility(View.VISIBLE);

        }
    }
}
