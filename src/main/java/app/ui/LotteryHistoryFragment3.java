/*
 * Shows one page of winning lottery transactions between two dates and lets the user page through
 * them. T inflates the layout, defaults both date texts to today, hides the calendars and hands
 * this fragment to the paging, date and search listeners. loadHistory turns the stored employee
 * id, the current offset and the two date texts into an encrypted request and hands the reply to
 * HistoryResponseCallback; showHistory parses a decrypted reply into the list and sets the paging
 * buttons. offset is the only paging state, and the page size is fixed at 10 in both the request
 * and the button rules.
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

import app.network.ApiService;
import app.common.StringUtils;
import app.client.ViewModelHelper;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.c_2;
import s8.e_2;
import s8.x_2;
import u8.o_2;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

public class LotteryHistoryFragment3 extends h1.m_2 {

    /**
     * Set in T from ViewModelHelper.getClient; loadHistory calls through it, so a load before T
     * has run would hit a null field.
     */
    public ApiService viewModel;

    /**
     * Created in T; loadHistory shows its dialog before sending and dismisses it again when
     * building the request throws.
     */
    public LoadingDialogHelper loadingDialog;

    public RecyclerView recyclerView;

    public TextView emptyText;

    /**
     * Visibility is decided by showHistory from offset and the size of the returned page.
     */
    public TextView previousButton;

    public TextView nextButton;

    /**
     * Both date texts are sent exactly as they read, as fromDate and toDate, so whatever a picker
     * writes here is what the query uses.
     */
    public TextView fromDateText;

    public TextView toDateText;

    public CalendarView fromDateCalendar;

    public CalendarView toDateCalendar;

    public ImageView searchButton;

    /**
     * Index of the first row to fetch, sent as offset1 beside a page size of 10; showHistory
     * treats any value above 0 as having a previous page.
     */
    public int offset = 0;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lottery_fragment_layout, container, false);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level=HttpLoggingInterceptor.Level.NONE;
        OkHttpClient.Builder clientBuilder= StringUtils.loggingClientBuilder(logging,level,logging);
        OkHttpClient client=clientBuilder.build();
        o_2 excluder=o_2.l;
        x_2 longPolicy=x_2.DEFAULT;
        c_2 namingPolicy=c_2.IDENTITY;
        HashMap hashMap=new HashMap();
        ArrayList gsontypeAdpaters1=StringUtils.mergeLists(new ArrayList(), new ArrayList());
        e_2 gson=new e_2(excluder,namingPolicy,hashMap,false,false,false,true,false,true,false,longPolicy,gsontypeAdpaters1);
        xb.o_2.b_2 retrofitBuilder= StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory gsonConverterFactory=ScalarsConverterFactory.create();
        yb.a_2 gsonFactory= StringUtils.createConverterFactory(retrofitBuilder.d,gsonConverterFactory,gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        viewModel = ViewModelHelper.getClient(j()).create(ApiService.class);
        recyclerView=v.findViewById(R.id.rvLotteryTransaction);
        emptyText=v.findViewById(R.id.tvLotteryLoad);
        loadingDialog = new LoadingDialogHelper(j());
        previousButton=v.findViewById(R.id.btnPrevious);
        nextButton=v.findViewById(R.id.btnNext);
        fromDateText=v.findViewById(R.id.tvFromDate);
        toDateText=v.findViewById(R.id.tvToDate);
        // Both ends of the range start as today in yyyy-MM-dd with Locale.US digits, so a first
        // search covers a single day.
        Date c = new Date();
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = dateFormat.format(c);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromDateCalendar=v.findViewById(R.id.cvFromDate);
        // Both calendars start hidden, so only the two date texts are visible at first.
        fromDateCalendar.setVisibility(View.GONE);
        toDateCalendar=v.findViewById(R.id.cvToDate);
        toDateCalendar.setVisibility(View.GONE);
        searchButton=v.findViewById(R.id.ivSearch);
        // Every listener receives this fragment and works on its public fields.
        previousButton.setOnClickListener(new DecrementBetClick(this));
        nextButton.setOnClickListener(new IncreaseScoreClickListener(this));
        fromDateText.setOnClickListener(new ShowFromCalendarListener(this));
        toDateText.setOnClickListener(new ShowToDateClickListener(this));
        fromDateCalendar.setOnDateChangeListener(new DateSelectListener2(this));
        toDateCalendar.setOnDateChangeListener(new ToDatePickerListener(this));
        searchButton.setOnClickListener(new ResetDateListener(this));
        return v;
    }

    @Override
    public void f0() {
        M = true;
    }

    /**
     * Sends the request for the current page. The JSON holds dp_id, status win, offset1, offset2
     * fixed at 10 and both date texts; it is encrypted by a new CryptoHelper, encoded and trimmed,
     * and sent with the auth header built from the stored bearer token.
     */
    public static void loadHistory(LotteryHistoryFragment3 fragment) {
        try {
            // Shown before any work so the catch below can dismiss it if anything up to enqueue
            // throws, such as a JSON or encryption error.
            fragment.loadingDialog.dialog.show();
            SharedPreferences sp = AppUtils.getPreferences(fragment.j());
            String empId = sp.getString("sp_emp_id", null);
            String bearerToken = sp.getString("sp_bearer_token", null);

            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dp_id", empId);
            jsonObject.put("status", "win");
            jsonObject.put("offset1", fragment.offset);
            jsonObject.put("offset2", 10);
            jsonObject.put("fromDate", fragment.fromDateText.getText().toString());
            jsonObject.put("toDate", fragment.toDateText.getText().toString());
            byte[] data = cryptoHelper.encrypt(jsonObject.toString());
            String token = AppUtils.authHeader(bearerToken);

            retrofit2.Call<String> call = fragment.viewModel.lotteryHistory(CryptoHelper.encode(data).trim(), token);
            // The reply arrives asynchronously; the same cryptoHelper goes with the callback, so
            // the reply is decrypted by the instance that encrypted the request.
            call.enqueue(new HistoryResponseCallback(fragment, cryptoHelper));
        } catch (Exception e) {
            fragment.loadingDialog.dismiss();
        }
    }

    /**
     * Fills the list from a decrypted reply and updates the paging buttons; when the reply cannot
     * be parsed, no view is changed.
     */
    public static void showHistory(LotteryHistoryFragment3 fragment, String response) {
        try {
            JSONObject object = new JSONObject(response);
            String macId = object.optString("macid");
            // optString returns an empty string rather than null when macid is absent, so this
            // comparison cannot throw; a mismatch only posts MacMismatchEvent, and the rows are
            // still parsed and shown.
            if (!macId.equalsIgnoreCase(AppUtils.getMacId(fragment.j()))) {

                EventBus.getDefault().post(new MacMismatchEvent());
            }
            // getJSONArray and getString throw on a missing key, so one bad row ends the method
            // and the previous list stays on screen.
            JSONArray mArray = object.getJSONArray("data");
            ArrayList<LotteryHistoryModel> list = new ArrayList<LotteryHistoryModel>();
            for (int i = 0; i < mArray.length(); i++) {
                LotteryHistoryModel model = new LotteryHistoryModel();
                JSONObject jObj = mArray.getJSONObject(i);
                model.setDate(jObj.getString("date"));
                model.setTime(jObj.getString("created"));
                model.setAmount(jObj.getString("amount"));
                model.setReason(jObj.getString("reason"));
                model.setTransactionId(jObj.getString("transactionId"));
                list.add(model);
            }
            // Ten or more rows means another page may follow, so Next shows; Previous shows
            // whenever offset is above 0. Example: offset 20 with 10 rows shows both buttons, and
            // offset 0 with 4 rows hides Next.
            if (list.size() >= 10) {
                if (fragment.offset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.previousButton.setVisibility(View.GONE);
                }
                fragment.nextButton.setVisibility(View.VISIBLE);
            } else {
                // On a short page with offset 0, Previous keeps whatever visibility it already
                // had.
                if (fragment.offset > 0) {
                    fragment.previousButton.setVisibility(View.VISIBLE);
                }
                fragment.nextButton.setVisibility(View.GONE);
            }
            // Both branches install a new adapter over the parsed list, so an empty page also
            // clears older rows; only the empty text differs.
            if (list.size() > 0) {
                final LinearLayoutManager mLayoutManager = new LinearLayoutManager(fragment.j());
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.recyclerView.setLayoutManager(mLayoutManager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(fragment.j(), list, "Win");
                adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(adapter);
                fragment.emptyText.setVisibility(View.GONE);
            } else {
                final LinearLayoutManager mLayoutManager = new LinearLayoutManager(fragment.j());
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                fragment.recyclerView.setLayoutManager(mLayoutManager);
                LotteryHistoryAdapter adapter = new LotteryHistoryAdapter(fragment.j(), list, "Win");
                adapter.notifyDataSetChanged();
                fragment.recyclerView.setAdapter(adapter);
                fragment.emptyText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
