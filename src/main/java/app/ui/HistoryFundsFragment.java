/*
 * Shows a paged list of wallet fund history for a chosen date range. The view setup fills both
 * date labels with today's date and hides both calendars. It also hands every button, label and
 * calendar to a listener object that holds this fragment. requestHistory sends the dp id,
 * pageOffset, a page size of 10 and the two label dates as encrypted JSON. The decrypted reply
 * goes to parseHistory, which refills fundsList and calls showHistory to rebuild the list and set
 * the paging buttons. fundsList and pageOffset are the state shared along this path.
 */
package app.ui;

import app.common.StringUtils;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.util.AppUtils;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.HistoryFunds;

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

public class HistoryFundsFragment  extends h1.m_2 {
    public ApiService fundsApi;
    public RecyclerView historyList;
    public LinearLayoutManager layoutManager;
    public FundHistoryAdapter historyAdapter;
    /**
     * Rows of the current page only; parseHistory clears it before filling it again, so rows from
     * earlier pages are never kept.
     */
    public ArrayList<HistoryFunds> fundsList=new ArrayList<>();
    public LoadingDialogHelper progressHelper;
    public TextView emptyText,fromDateText,toDateText;
    public TextView previousButton,nextButton;
    public CalendarView fromCalendar,toCalendar;
    public ImageView searchIcon;
    /**
     * Sent to the server as offset1, the index of the first row to return; rows are asked for in
     * pages of 10.
     */
    public int pageOffset=0;

    /**
     * Builds the screen but requests no history itself. The date labels double as the request's
     * range, so their text must stay in yyyy-MM-dd form for requestHistory to send valid dates.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historys, container, false);
        progressHelper=new LoadingDialogHelper(j());
        // A client is built here but never used; the API below comes from ViewModelHelper.
        HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder=StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient client=clientBuilder.build();
        u8.o_2 excluder=u8.o_2.l;
        s8.x_2 longPolicy=s8.x_2.DEFAULT;
        s8.c_2 namingPolicy=s8.c_2.IDENTITY;
        HashMap instanceCreators=new HashMap<>();
        ArrayList factories=StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson=new s8.e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, factories);
        xb.o_2.b_2 retrofitBuilder=StringUtils.retrofitBuilder("https://gameserver.example/");
        ScalarsConverterFactory scalarsFactory=ScalarsConverterFactory.create();
        yb.a_2 gsonFactory=StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();
        // fundsApi is the service every history request in this class goes through.
        fundsApi=ViewModelHelper.getClient(j()).create(ApiService.class);
        fundsList.clear();
        SharedPreferences prefs= AppUtils.getPreferences(j());
        // The employee id is read here only to be written to the log.
        String user_id=prefs.getString("sp_emp_id",null);
        historyList=view.findViewById(R.id.recycler_history_his);
        emptyText=view.findViewById(R.id.live_orders_info_tv_his);
        fromDateText=view.findViewById(R.id.tvFromDate);
        toDateText=view.findViewById(R.id.tvToDate);
        Date date=new Date();
        // Locale.US keeps the digits ASCII whatever the device language, so the text sent as
        // fromDate and toDate keeps the same form.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate=format.format(date);
        fromDateText.setText(formattedDate);
        toDateText.setText(formattedDate);
        fromCalendar=view.findViewById(R.id.cvFromDate);
        // Both calendars start hidden; the label listeners decide which one to show.
        fromCalendar.setVisibility(View.GONE);
        toCalendar=view.findViewById(R.id.cvToDate);
        toCalendar.setVisibility(View.GONE);
        previousButton=view.findViewById(R.id.btnPrevious);
        nextButton=view.findViewById(R.id.btnNext);
        searchIcon=view.findViewById(R.id.ivSearch);
        Log.d("USER_ID","user_id: "+user_id);
        // Each listener keeps a reference to this fragment and works on its public fields, such as
        // pageOffset and the date labels.
        previousButton.setOnClickListener(new MinusTenClickListener(this));
        nextButton.setOnClickListener(new NextPageClickListener(this));
        fromDateText.setOnClickListener(new ShowFromDatePickerListener(this));
        toDateText.setOnClickListener(new ShowResultPanelClickListener(this));
        fromCalendar.setOnDateChangeListener(new CalendarDateListener3(this));
        toCalendar.setOnDateChangeListener(new DateSelectListener(this));
        searchIcon.setOnClickListener(new ResetClickListener2(this));
        return view;
    }
    /**
     * Static entry point that skips the request when AppUtils.isNotEmpty rejects the id; any
     * exception thrown while starting the request is printed and dropped.
     */
    public static void loadHistory(HistoryFundsFragment fragment, String dpId)
    {
        if(AppUtils.isNotEmpty(dpId))
        {
            try
            {
                fragment.requestHistory(dpId);

            }catch (Exception e){e.printStackTrace();}
        }
    }

    /**
     * Shows the loading dialog, builds the request and enqueues it. The dialog is dismissed on
     * each exit path: reply, failure, or an exception while building the request.
     */
    public final void requestHistory(String id)
    {
        try{
            progressHelper.dialog.show();
            CryptoHelper cryptoHelper=new CryptoHelper(j());
            JSONObject object=new JSONObject();
            object.put("dp_id",id);
            // With pageOffset 20, the payload asks for 10 rows starting at row 20, the third page.
            object.put("offset1",pageOffset);
            object.put("offset2",10);
            object.put("fromDate",fromDateText.getText().toString());
            object.put("toDate",toDateText.getText().toString());
            SharedPreferences prefs= AppUtils.getPreferences(j());
            String bearerToken=prefs.getString("sp_bearer_token",null);
            // The JSON is encrypted, encoded and trimmed before sending; the stored bearer token
            // is turned into the auth header.
            fundsApi.walletHistory(CryptoHelper.encode(cryptoHelper.encrypt(object.toString())).trim(),AppUtils.authHeader(bearerToken))
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            progressHelper.dismiss();
                            // An unsuccessful status or an empty body leaves fundsList and the
                            // list view as they were.
                            if(response.isSuccessful())
                            {
                                if(response.body()!=null)
                                {  try{
                                    String response1=new String(cryptoHelper.decrypt(response.body())).trim();
                                    // Decryption or parsing errors are printed, and the screen
                                    // keeps the previous page.
                                    parseHistory(HistoryFundsFragment.this, response1);
                                }catch (Exception e){e.printStackTrace();}

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // On a transport failure only the network error is shown; the list
                            // stays unchanged.
                            progressHelper.dismiss();
                            AppUtils.showNetworkError(j());
                        }
                    });

        }catch(Exception e){progressHelper.dismiss();}
    }
    /**
     * Parses a decrypted reply such as {"Code":"200","macid":...,"data":[...]} into HistoryFunds
     * rows and then shows them.
     */
    public static void parseHistory(HistoryFundsFragment fragment, String response)
    {
        try{
            JSONObject obj=new JSONObject(response);
            // A macid that differs from this device's only posts MacMismatchEvent; parsing still
            // goes on.
            if(!obj.optString("macid").equalsIgnoreCase(AppUtils.getMacId(fragment.j()))){ EventBus.getDefault().post(new MacMismatchEvent()); }
            // The list is cleared before the code is checked, so a reply whose Code is not "200"
            // shows an empty list with the empty-state text.
            fragment.fundsList.clear();
            String code=obj.optString("Code");
            if(code.equals("200"))
            {
                JSONArray array=obj.getJSONArray("data");
                for(int i=0;i<array.length();i++)
                {
                    HistoryFunds funds=new HistoryFunds();
                    JSONObject object=array.getJSONObject(i);
                    // date, particular and credited become empty strings when absent, because
                    // optString is used.
                    funds.setDate(object.optString("date"));
                    funds.setParticular(object.optString("particular"));
                    funds.setCredited(object.optString("credited"));
                    // debited, market, commission and time must be present; if one is missing,
                    // getString throws JSONException, parsing stops and showHistory is not called.
                    funds.setDebited(object.getString("debited"));
                    funds.setMarket(object.getString("market"));
                    funds.setCommission(object.getString("commission"));
                    funds.setTime(object.getString("time"));
                    fragment.fundsList.add(funds);
                }

            }
            // Runs for both a success code and other codes, so the screen always reflects the
            // latest reply once parsing reaches here.
            fragment.showHistory(fragment.fundsList);
        }catch (JSONException jsonException){jsonException.printStackTrace();}
    }
    /**
     * A full page of 10 or more rows means another page may exist, so Next is shown. The list view
     * is then rebuilt with a fresh adapter.
     */
    public final void showHistory(ArrayList<HistoryFunds> fundsList)
    {
        if(fundsList.size()>=10)
        {
            // Previous is shown whenever pageOffset is past the first page; with pageOffset 0 and
            // a full page it is hidden.
            if(pageOffset>0)
                previousButton.setVisibility(View.VISIBLE);
            else previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }else
        {
            if(pageOffset>0)
                previousButton.setVisibility(View.VISIBLE);
            // Fewer than 10 rows, for example 3, means this is the last page, so Next is hidden.
            nextButton.setVisibility(View.GONE);
        }
        // Both branches rebuild the layout manager and adapter the same way; they differ only in
        // whether the empty-state text is shown.
        if(fundsList.size()>0)
        {

            layoutManager=new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            historyList.setLayoutManager(layoutManager);
            // The old adapter is detached before the new one is attached.
            historyList.setAdapter(null);
            historyAdapter=new FundHistoryAdapter(j(),fundsList);
            historyList.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
        }else
        {
            layoutManager=new LinearLayoutManager(j());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            historyList.setLayoutManager(layoutManager);
            historyList.setAdapter(null);
            historyAdapter=new FundHistoryAdapter(j(),fundsList);
            historyList.setAdapter(historyAdapter);
            historyAdapter.notifyDataSetChanged();
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
