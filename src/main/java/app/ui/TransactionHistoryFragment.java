/*
 * Shows a paged, date-filtered list of game transactions. T inflates the layout, creates the
 * repository, loading dialog and views, and sets both dates to today; requestTransactions reads
 * those fields, so it must run only after T. searchTransactions checks the id and calls
 * requestTransactions, which sends an encrypted query for up to 10 rows starting at offset. It
 * then decrypts the reply and passes it to parseTransactions. That method builds CrazyMatkaModel
 * rows and hands them to showTransactions, which replaces the list adapter and sets the paging
 * buttons from the row count and offset.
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

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.CrazyMatkaModel;

import app.network.ApiService;
import app.common.StringUtils;
import app.client.ViewModelHelper;
import app.util.AppUtils;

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

public class TransactionHistoryFragment extends h1.m_2 {
    public TextView emptyText;
    public LinearLayoutManager layoutManager;
    /**
     * Start row of the current page, sent as offset1; previous is shown only while this is above
     * 0.
     */
    public int offset = 0;
    public TextView previousButton;
    public ImageView searchButton;
    public TextView toDateText;
    public CalendarView fromCalendar;
    public CalendarView toCalendar;
    public HistoryAdapter adapter;
    public RecyclerView transactionList;
    public ApiService repository;
    public LoadingDialogHelper progressDialog;
    public TextView nextButton;
    public TextView fromDateText;

    /**
     * Entry point for searches: an empty id shows a toast and sends nothing, and any exception
     * thrown while building the request is logged rather than passed on.
     */
    public static void searchTransactions(
            final TransactionHistoryFragment fragment, final String dpId, final String status) {
        if (AppUtils.isNotEmpty(dpId)) {
            try {
                fragment.requestTransactions(dpId, status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.j(), "ID Not Found!", 0).show();
        }
    }

    public static void parseTransactions(final TransactionHistoryFragment fragment, final String body) {
        try {
            final JSONObject object = new JSONObject(body);
            // A macid mismatch only posts an event; the rows are still parsed and shown.
            if (!object.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            final ArrayList<CrazyMatkaModel> list = new ArrayList<>();
            // optString gives the text of Code whether it was sent as a number or a string, so
            // both 200 and "200" match; any other code leaves the list empty, and showTransactions
            // then shows the empty text.
            if (object.optString("Code").equals("200")) {
                final JSONArray data = object.getJSONArray("data");
                for (int i = 0; i < data.length(); ++i) {
                    final CrazyMatkaModel model = new CrazyMatkaModel();
                    // Every field is read with a strict getter, so one row with a missing key, or
                    // with a non-numeric game, point, winningPoint or walletTransfer, throws
                    // JSONException; the catch then skips showTransactions, and the page already
                    // on screen stays.
                    final JSONObject dataObject = data.getJSONObject(i);
                    model.setBazar_name(
                            dataObject.getString(
                                    "bazar_name"));
                    model.setTransaction_id(
                            dataObject
                                    .getString(
                                            "transaction_id"));
                    model.setRound_id(dataObject.getString("round_id"));
                    model.setDate(dataObject.getString("date"));
                    model.setGame(dataObject.getInt("game"));
                    model.setPoint(dataObject.getInt("point"));
                    model.setStatus(dataObject.getString("status"));
                    model.setWinningPoint(
                            dataObject
                                    .getInt("winningPoint"));
                    model.setCommission(
                            dataObject
                                    .getString("commission"));
                    model.setWalletTransfer(
                            dataObject
                                    .getInt("walletTransfer"));
                    model.setTime(dataObject.getString("time"));
                    list.add(model);
                }
            }
            fragment.showTransactions(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is shown before the query is built, and every later path closes it again: both
     * callback methods, and the outer catch if encryption or call setup throws.
     */
    public final void requestTransactions(final String dpId, final String status) {
        try {
            progressDialog.dialog.show();
            final CryptoHelper crypto = new CryptoHelper(j());
            final JSONObject object = new JSONObject();
            object.put("dp_id", dpId);
            object.put("status", status);
            // offset1 is the start row and offset2 the page size of 10, which matches the
            // threshold showTransactions uses to offer a next page.
            object.put("offset1", this.offset);
            object.put("offset2", 10);
            // Both dates are sent exactly as currently displayed; T first sets them to today in
            // yyyy-MM-dd form.
            object.put("fromDate", fromDateText.getText().toString());
            object.put("toDate", toDateText.getText().toString());
            final SharedPreferences preferences = AppUtils.getPreferences(j());
            // When no token is stored this is null, and it is passed unchanged to
            // AppUtils.authHeader.
            final String bearer = preferences.getString("sp_bearer_token", null);
            this.repository
                    .crazyMatkaHistory(
                            CryptoHelper.encode(crypto.encrypt(object.toString()))
                                    .trim(),
                            AppUtils.authHeader(bearer))
                    .enqueue(
                            new Callback<String>() {
                                @Override
                                public void onFailure(
                                        final Call<String> call, final Throwable t) {
                                    progressDialog.dismiss();
                                    AppUtils.showNetworkError(j());
                                }

                                @Override
                                public void onResponse(
                                        final Call<String> call,
                                        final Response<String> response) {
                                    progressDialog.dismiss();
                                    if (response.isSuccessful()) {
                                        final Object body = response.body();
                                        if (body != null) {
                                            try {
                                                // The same CryptoHelper that encrypted the request
                                                // decrypts the reply; a decryption error is logged
                                                // and nothing is shown, while unsuccessful responses
                                                // and null bodies are dropped without any message.
                                                parseTransactions(
                                                        TransactionHistoryFragment.this,
                                                        new String(crypto.decrypt((String) body)).trim());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    public final void showTransactions(final ArrayList<CrazyMatkaModel> models) {
        // A page of 10 or more rows offers next. For example, offset 0 with 10 rows hides previous
        // and shows next; offset 10 with 4 rows shows previous and hides next; offset 0 with 4
        // rows hides next and leaves previous as it already was.
        if (models.size() >= 10) {
            if (this.offset > 0) {
                this.previousButton.setVisibility(View.VISIBLE);
            } else {
                this.previousButton.setVisibility(View.GONE);
            }
            this.nextButton.setVisibility(View.VISIBLE);
        } else {
            if (this.offset > 0) {
                this.previousButton.setVisibility(View.VISIBLE);
            }
            this.nextButton.setVisibility(View.GONE);
        }
        // Both branches build a fresh layout manager and adapter, so an empty result also clears
        // the old rows; they differ only in whether the empty text is shown.
        if (models.size() > 0) {
            (this.layoutManager = new LinearLayoutManager(j())).setOrientation(RecyclerView.VERTICAL);
            this.transactionList.setLayoutManager(this.layoutManager);
            (this.adapter = new HistoryAdapter(j(), models)).notifyDataSetChanged();
            this.transactionList.setAdapter(this.adapter);
            this.emptyText.setVisibility(View.GONE);
        } else {
            (this.layoutManager = new LinearLayoutManager(j())).setOrientation(RecyclerView.VERTICAL);
            this.transactionList.setLayoutManager(this.layoutManager);
            (this.adapter = new HistoryAdapter(j(), models)).notifyDataSetChanged();
            this.transactionList.setAdapter(this.adapter);
            this.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View T(
            final LayoutInflater layoutInflater,
            final ViewGroup viewGroup,
            final Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.instant_warli_fragment_layout, viewGroup, false);
        this.progressDialog = new LoadingDialogHelper(j());
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        final OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        final OkHttpClient okHttpClient = clientBuilder.build();
        final HashMap creators = new HashMap<>();
        final ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        final s8.e_2 gson =
                new s8.e_2(
                        u8.o_2.l,
                        s8.c_2.IDENTITY,
                        creators,
                        false,
                        false,
                        false,
                        true,
                        false,
                        true,
                        false,
                        s8.x_2.DEFAULT,
                        factories);
        final xb.o_2.b_2 builder = StringUtils.retrofitBuilder("https://backend.example/");
        final ScalarsConverterFactory scalars = ScalarsConverterFactory.create();
        final yb.a_2 gsonFactory = StringUtils.createConverterFactory(builder.d, scalars, gson);
        builder.d.add(gsonFactory);
        builder.c(okHttpClient);
        builder.b();
        // requestTransactions sends its queries through this repository, so it must not be called
        // before this assignment.
        this.repository = ViewModelHelper.getClient(j()).create(ApiService.class);
        AppUtils.getPreferences(j()).getString("sp_emp_id", null);
        this.transactionList = (RecyclerView) view.findViewById(R.id.rvTransaction);
        this.emptyText = (TextView) view.findViewById(R.id.tvTransaction);
        this.previousButton = (TextView) view.findViewById(R.id.btnPrevious);
        this.nextButton = (TextView) view.findViewById(R.id.btnNext);
        this.fromDateText = (TextView) view.findViewById(R.id.tvFromDate);
        this.toDateText = (TextView) view.findViewById(R.id.tvToDate);
        final Date date = new Date();
        // Locale.US keeps the digits in ASCII form, and both dates start as the same day, so the
        // initial range spans only today.
        final String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        this.fromDateText.setText(dateString);
        this.toDateText.setText(dateString);
        (this.fromCalendar = (CalendarView) view.findViewById(R.id.cvFromDate)).setVisibility(View.GONE);
        (this.toCalendar = (CalendarView) view.findViewById(R.id.cvToDate)).setVisibility(View.GONE);
        this.searchButton = (ImageView) view.findViewById(R.id.ivSearch);
        // Each paging, date and search control gets a listener that holds this fragment, which
        // gives it access to fields such as offset, the date texts and the calendars.
        this.previousButton.setOnClickListener(new DecrementClickListener(this));
        this.nextButton.setOnClickListener(new LossNextPageListener(this));
        this.fromDateText.setOnClickListener(new ShowLossTabCopyListener(this));
        this.toDateText.setOnClickListener(new PanelSwitchClickListener(this));
        this.fromCalendar.setOnDateChangeListener(new CalendarDayChangeListener(this));
        this.toCalendar.setOnDateChangeListener(new CalendarDayChangeListenerD(this));
        this.searchButton.setOnClickListener(new LotteryClickListener(this));
        return view;
    }
}
