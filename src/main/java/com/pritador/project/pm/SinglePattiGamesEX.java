/*
 * Runs a betting screen for one bazar and game: it loads the user's wallet, the dates the bazar is
 * open, and the pattis for each digit, then builds a bid and submits it. Each request is enqueued
 * with a callback object that is given this activity, and the static on...Response methods take
 * the activity and a raw response body and update its fields and views. zero_tv through nine_tv
 * each load one digit's pattis from the database helper into chips. Each chip in topChips becomes
 * one entry of the bid, and the bet total is the amount times their count. place_bet_single checks
 * the wallet, the amount, open or close, and the date, fills a UserBid and hands it to submitBid,
 * while submitState keeps a second tap from sending while one submit is pending. The api field
 * must be built before initViews, because initViews sends the first requests.
 */
package com.pritador.project.pm;

import a8.e_2;
import a8.x_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiService;

import c8.o_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.DataF;
import com.pritador.project.pm.pojo.DataLin;
import com.pritador.project.pm.pojo.DatesResponse;
import com.pritador.project.pm.pojo.Game;
import com.pritador.project.pm.pojo.JodiResponse;
import com.pritador.project.pm.pojo.UserBid;

import db.DatabaseHelper;

import helpers.BidCallback;
import helpers.DatesCallback;
import helpers.DigitChipListener;
import app.ui.LoadingDialogHelper;
import helpers.PattiCallback;
import helpers.WalletCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.StringUtils;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

/**
 * Implements View.OnClickListener for onClick below, which takes a chip out of zeroChips.
 */
public class SinglePattiGamesEX extends AppCompatActivity implements View.OnClickListener {

    public EditText amountEdit;
    public RadioButton openRadio, closeRadio;
    /**
     * topChips holds the chips that place_bet_single and the total are computed from. zeroChips to
     * nineChips hold the patti chips that the matching addXChips method adds for each digit.
     */
    public ChipGroup topChips, zeroChips, oneChips, twoChips, threeChips, fourChips, fiveChips, sixChips, sevenChips, eightChips, nineChips;



    public TextView totalText, walletText, titleText;
    public LinearLayout totalLayout, zeroLayout, oneLayout, twoLayout, threeLayout, fourLayout, fiveLayout, sixLayout, sevenLayout, eightLayout, nineLayout;
    public String bazarName;
    public View panelView;

    public TextView zeroButton, oneText, twoText, threeText, fourText, fiveText, sixText, sevenText, eightText, nineText;

    public String gameName;


    public DatabaseHelper database;

    public LoadingDialogHelper loader;



    /**
     * Rebuilt from topChips on each place_bet_single attempt and sent as the bid's game list;
     * onLinResponse clears it after a bid is refused.
     */
    public ArrayList<Game> gameList = new ArrayList<>();
    /**
     * Filled by onJodiResponse with one entry per akda/patti pair; the same pairs are also written
     * through the database helper.
     */
    public ArrayList<JodiResponse> jodiList = new ArrayList<>();
    /**
     * Entries from the dates response. The spinner shows their date1 values, and the spinner
     * listener looks a selected date up here to enable or disable the open and close radios.
     */
    public ArrayList<DatesResponse> datesList = new ArrayList<>();
    /**
     * Holds the list returned by the last getPattis call in a digit handler.
     */
    public ArrayList<String> numberList;
    /**
     * "no" lets place_bet_single start a submit. It is set to "yes" when a submit starts and back
     * to "no" on each rejected path and on a non-200 bid response.
     */
    public String submitState="no";
    public Spinner dateSpinner;
    public ArrayAdapter dateAdapter;
    public ApiService api;


    /**
     * zeroCount to nineCount each go up by one in the matching digit handler when that digit's
     * patti list is non-empty.
     */
    public int zeroCount=0;
    public int oneCount=0;
    public int twoCount=0;
    public int threeCount=0;
    public int fourCount=0;
    public int fiveCount=0;
    public int sixCount=0;
    public int sevenCount=0;
    public int eightCount=0;
    public int nineCount=0;




    public SinglePattiGamesEX() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.singlepatti_ex);

        getSupportActionBar().hide();

        // The same preferences hold sp_emp_id, which is read here for the wallet and read again in
        // place_bet_single and update.
        SharedPreferences session = AppUtils.getPreferences(SinglePattiGamesEX.this);

        String empId = session.getString("sp_emp_id", null);
        session.getString("sp_emp_name", null);

        loader = new LoadingDialogHelper(this);


        // API client setup
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = StringUtils.loggingClientBuilder(interceptor, HttpLoggingInterceptor.Level.NONE, interceptor);
        OkHttpClient client = builder.build();
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 config = new e_2(excluder, a8.c_2.IDENTITY, new HashMap<>(), false, false, false, true, false, true, false,
                longPolicy, factories);
        String BASE_URL=getString(R.string.base_url);
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(BASE_URL);
        // The scalars converter lets the service return raw string bodies, which the static
        // handlers below parse with org.json.
        ScalarsConverterFactory callAdapterFactory = ScalarsConverterFactory.create();

        ha.a factory = StringUtils.createConverterFactory(retrofitBuilder.d, callAdapterFactory, config);

        // api must be assigned before initViews, because initViews enqueues the patti and dates
        // requests through it; loadWallet and submitBid use it too.
        api = (ApiService) StringUtils.createService(retrofitBuilder.d, factory, retrofitBuilder, client, ApiService.class);


        // initViews finds the views that the responses later write to and that the listeners below
        // attach to. It also reads the intent extras and sends the patti and dates requests.
        initViews();


        loadWallet(empId);


        // This call finds the views again and enqueues the patti and dates requests once more; the
        // listeners below attach to the views found here.
        initViews();



        // totalText becomes visible again when the amount watcher or updateTotal writes a total.
        panelView.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);


        // Setting an adapter in setupDateSpinner selects its first date, which normally fires this
        // listener and sets the radios before the user picks anything.
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = adapterView.getItemAtPosition(i).toString();
                System.out.println("selected categaries "+selectedItem);
                // Each entry whose date1 equals the selected text updates both radios, so if
                // several entries share a date, the last one in datesList decides. A date with no
                // entry leaves the radios as they were.
                for (DatesResponse data : datesList){
                    if (data.getDate1().equals(selectedItem)){
                        System.out.println("dff" + data.getGameType1());
                        // The game type is compared with the text "NULL". A disabled radio is also
                        // unchecked, so place_bet_single cannot use a game type left checked from
                        // an earlier date.
                        if (data.getGameType1().equals("NULL")) {
                            openRadio.setTextColor(getResources().getColor(R.color.errorColor));
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                        } else {
                            openRadio.setTextColor(getResources().getColor(R.color.green));
                            openRadio.setEnabled(true);
                        }
                        // Same rule for the close radio, driven by game_type2.
                        if (data.getGameType2().equals("NULL")) {
                            closeRadio.setTextColor(getResources().getColor(R.color.errorColor));
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
                        } else {
                            closeRadio.setTextColor(getResources().getColor(R.color.green));
                            closeRadio.setEnabled(true);
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });







        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The total is recomputed on every edit. Blank text falls through to the "0.0"
                // reset at the end; text that passes the checks writes amount times chip count and
                // returns.
                if (!isAmountEmpty(amountEdit)) {
                    String getAmountS = StringUtils.getText(amountEdit);
                    if (AppUtils.isNotEmpty(getAmountS)) {
                        if (AppUtils.isValidAmount(getAmountS)) {
                            // Example: amount 10 with 3 chips in topChips writes 10, 20 and then
                            // 30, so the view ends at 30. With no chips the loop never runs and
                            // the total view keeps its old text.
                            int amount = Integer.parseInt(amountEdit.getText().toString());

                            int totalValue = 0;
                            for (int i3 = 0; i3 < topChips.getChildCount(); i3++) {
                                totalValue = totalValue + amount;

                                if (AppUtils.isValidAmount(String.valueOf(amount))){
                                    totalLayout.setVisibility(View.VISIBLE);
                                    totalText.setVisibility(View.VISIBLE);
                                    totalText.setText(String.valueOf(totalValue));
                                } else {
                                    Toast.makeText(SinglePattiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal(SinglePattiGamesEX.this);
                                }

                            }


                        } else {
                            // When the amount fails the check, updateTotal still computes a total
                            // from the raw text if it parses as an int.
                            Toast.makeText(SinglePattiGamesEX.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                            updateTotal(SinglePattiGamesEX.this);
                        }
                        // Returning here keeps the "0.0" reset below for blank or empty text only.
                        return;

                    }
                }
                totalText.setText("0.0");

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


    }

    /**
     * Adds one clickable, checkable chip per patti string to zeroChips and shows the group. Each
     * chip gets a DigitChipListener built with this activity and that chip. zero_tv calls this and
     * then disables its label, so one tap adds the list once.
     */
    public final void addZeroChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String zero = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(zero);
            c.setClickable(true);
            c.setCheckable(true);
            zeroChips.setVisibility(View.VISIBLE);

            zeroChips.removeView(c);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));

            zeroChips.addView(c);


        }
    }

    /**
     * Same steps as addZeroChips, for oneChips.
     */
    public final void addOneChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String one = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(one);
            c.setClickable(true);
            c.setCheckable(true);

            oneChips.addView(c);
            oneChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));




        }
    }

    /**
     * Same steps as addZeroChips, for twoChips.
     */
    public final void addTwoChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String two = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(two);
            c.setClickable(true);
            c.setCheckable(true);



            twoChips.addView(c);
            twoChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));


        }
    }

    /**
     * Same steps as addZeroChips, for threeChips.
     */
    public final void addThreeChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String three = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(three);
            c.setClickable(true);
            c.setCheckable(true);


            threeChips.addView(c);
            threeChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));


        }
    }

    /**
     * Same steps as addZeroChips, for fourChips.
     */
    public final void addFourChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String four = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(four);
            c.setClickable(true);
            c.setCheckable(true);



            fourChips.addView(c);
            fourChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));


        }
    }
    /**
     * Same steps as addZeroChips, for fiveChips.
     */
    public final void addFiveChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String five = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(five);
            c.setClickable(true);
            c.setCheckable(true);


            fiveChips.addView(c);
            fiveChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));


        }
    }
    /**
     * Same steps as addZeroChips, for sixChips.
     */
    public final void addSixChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String six = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(six);
            c.setClickable(true);
            c.setCheckable(true);



            sixChips.addView(c);
            sixChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));

        }
    }
    /**
     * Same steps as addZeroChips, for sevenChips.
     */
    public final void addSevenChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String seven = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(seven);
            c.setClickable(true);
            c.setCheckable(true);


            sevenChips.addView(c);
            sevenChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));

        }
    }
    /**
     * Same steps as addZeroChips, for eightChips.
     */
    public final void addEightChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String eight = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(eight);
            c.setClickable(true);
            c.setCheckable(true);



            eightChips.addView(c);
            eightChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));

        }
    }
    /**
     * Same steps as addZeroChips, for nineChips.
     */
    public final void addNineChips(ArrayList<String> data){
        for (int i=0; i<data.size(); i++){
            String nine = data.get(i);

            Chip c =  new Chip(this, null);
            c.setText(nine);
            c.setClickable(true);
            c.setCheckable(true);



            nineChips.addView(c);
            nineChips.setVisibility(View.VISIBLE);

            c.setOnCheckedChangeListener(new DigitChipListener(this, c));

        }
    }

    /**
     * The clicked view must be a Chip, or the cast throws ClassCastException. A chip that is not a
     * child of zeroChips leaves the group unchanged.
     */
    @Override
    public void onClick(View view) {
        Chip c = (Chip) view;
        zeroChips.removeView(c);


    }


    // loads the wallet balance for the given user
    public final void loadWallet(String contact) {
        // A null or empty id sends nothing and leaves the loader hidden. Otherwise the loader is
        // shown before the request is enqueued, and an exception while enqueueing is only printed.
        if (AppUtils.isNotEmpty(contact)) {
            try {

                loader.dialog.show();
                try {
                  api.getWallet(contact).enqueue(new WalletCallback(this));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A "Code" of "200" passes the "data" string to updateWallet. Any other code, including a
     * missing one, which optString reads as an empty string, shows the server's message. A body
     * that is not a JSON object throws JSONException, which is only printed, so the wallet view
     * keeps its old text.
     */
    public static void onWalletResponse(SinglePattiGamesEX result, String message) {
        try {
            JSONObject data = new JSONObject(message);
            if (data.optString("Code").equals("200")) {
                String walletBalance = data.optString("data");
                System.out.println(walletBalance);
                result.updateWallet(walletBalance);
            } else {
                Toast.makeText(result, ""+data.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * walletText is written even when the balance is empty, and place_bet_single then reads that
     * as 0.0. A non-empty balance is also saved under sp_wallet.
     */
    public final void updateWallet(String walletBalance) {
        System.out.println(walletBalance);
        walletText.setText(walletBalance);
        if (AppUtils.isNotEmpty(walletBalance)) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(SinglePattiGamesEX.this).edit();
            StringUtils.putString(editor, "sp_wallet", walletBalance);

        }
        else {

            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout, and after api
     * is built.
     */
    public final void initViews() {
        titleText = findViewById(R.id.text_v_game_app_single);
        LinearLayout backLayout = findViewById(R.id.linear_oneS);
        dateSpinner = findViewById(R.id.date_architectureS);
        walletText = findViewById(R.id.text_v_wallet_single_game);
        amountEdit = findViewById(R.id.amount_edt_single);



        RadioGroup radioGrp = findViewById(R.id.radio_group_r);
        openRadio = findViewById(R.id.open_rd);
        totalLayout = findViewById(R.id.linear_total);
        closeRadio = findViewById(R.id.close_rd);

        // The "bid" extra holds the bazar name and the "name" extra holds the game name; both feed
        // the requests below and the bid.
        bazarName = getIntent().getStringExtra("bid");
        getIntent().getStringExtra("open");
        getIntent().getStringExtra("close");
        gameName = getIntent().getStringExtra("name");









        topChips = findViewById(R.id.group_top_chips);
        zeroChips = findViewById(R.id.group_chips_single_zero);
        oneChips = findViewById(R.id.group_chips_single_one);
        twoChips = findViewById(R.id.group_chips_single_two);
        threeChips = findViewById(R.id.group_chips_single_three);
        fourChips = findViewById(R.id.group_chips_single_four);
        fiveChips = findViewById(R.id.group_chips_single_five);
        sixChips = findViewById(R.id.group_chips_single_six);
        sevenChips = findViewById(R.id.group_chips_single_seven);
        eightChips = findViewById(R.id.group_chips_single_eight);
        nineChips = findViewById(R.id.group_chips_single_nine);




        panelView = findViewById(R.id.view_p);


        totalText = findViewById(R.id.total_tv_single);


        // This clear runs before onCreate attaches the amount watcher, so it does not touch
        // totalText.
        amountEdit.setText("");


        zeroButton = findViewById(R.id.zero_button);
        oneText = findViewById(R.id.one_t);
        twoText = findViewById(R.id.two_t);
        threeText = findViewById(R.id.three_t);
        fourText = findViewById(R.id.four_t);
        fiveText = findViewById(R.id.five_t);
        sixText = findViewById(R.id.six_t);
        sevenText = findViewById(R.id.seven_t);
        eightText = findViewById(R.id.eight_t);
        nineText = findViewById(R.id.nine_t);

        zeroLayout = findViewById(R.id.linear0);
        oneLayout = findViewById(R.id.linear1);
        twoLayout = findViewById(R.id.linear2);
        threeLayout = findViewById(R.id.linear3);
        fourLayout = findViewById(R.id.linear4);
        fiveLayout = findViewById(R.id.linear5);
        sixLayout = findViewById(R.id.linear6);
        sevenLayout = findViewById(R.id.linear7);
        eightLayout = findViewById(R.id.linear8);
        nineLayout = findViewById(R.id.linear9);





        // The helper must exist before the patti response arrives, since onJodiResponse writes to
        // it, and before any digit handler reads from it.
        database = new DatabaseHelper(this);




        // The patti list is fetched by game name and the dates by bazar name. Both extras must be
        // present, or neither request is sent.
        if (AppUtils.isNotEmpty(gameName, bazarName)) {
            titleText.setText(bazarName);
            try {
             api.getPattiList(gameName).enqueue(new PattiCallback(this));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                api.getDates(bazarName).enqueue(new DatesCallback(this));
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
        else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles the patti list response. PATTI_TABLE is emptied first, then each data element's akda
     * and patti are stored in jodiList and through insertPatti.
     */
    public static void onJodiResponse(SinglePattiGamesEX result, String responseBody) {
        try {
            // The delete runs before the body is parsed, so a non-200 or malformed reply still
            // leaves PATTI_TABLE empty.
            result.database.getWritableDatabase().delete("PATTI_TABLE",null,null);
            JSONObject data=new JSONObject(responseBody);
            if(data.optString("Code").equals("200")){
                    result.jodiList.clear();
                JSONArray jsonArray = data.getJSONArray("data");

                // An element missing akda or patti throws JSONException from getString. Rows
                // stored before it stay in the table and in jodiList, and the rest are skipped.
                for (int i=0; i<jsonArray.length(); i++){
                  JodiResponse jodiResponse = new JodiResponse();


                    JSONObject jsonObject = jsonArray.getJSONObject(i);




                    jodiResponse.setAkda(jsonObject.getString("akda"));
                    jodiResponse.setPatti(jsonObject.getString("patti"));
                    result.database.insertPatti(jsonObject.getString("akda"), jsonObject.getString("patti"));

                    result.jodiList.add(jodiResponse);
                    System.out.println(result.jodiList.size());

                }


            }
            else {

                Toast.makeText(result, ""+data.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {

            e.printStackTrace();

        }
    }


    /**
     * Handles the dates response. datesList is emptied before parsing, so after a non-200 or
     * malformed reply the spinner listener finds no match for any date and leaves the radios
     * unchanged.
     */
    public static void onDatesResponse(SinglePattiGamesEX result, String responseBody) {
        try {
            System.out.println("any");
            result.datesList.clear();
            JSONObject data=new JSONObject(responseBody);
            if(data.optString("Code").equals("200")){
                JSONArray jsonArray = data.getJSONArray("data");

                for (int i=0; i<jsonArray.length(); i++){
                    DatesResponse datesResponse = new DatesResponse();


                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    datesResponse.setDate1(jsonObject.getString("date"));
                    datesResponse.setGameType1(jsonObject.getString("game_type1"));
                    datesResponse.setGameType2(jsonObject.getString("game_type2"));

                    result.datesList.add(datesResponse);
                    System.out.println(result.datesList.size());

                }
                // The spinner is rebuilt only after every entry parses; a JSONException part way
                // through keeps the old adapter.
                result.setupDateSpinner(result.datesList);



            }
            else {

                Toast.makeText(result, ""+data.optString("message"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {

            e.printStackTrace();

        }
    }

    /**
     * Builds a new adapter of date1 strings in list order, so spinner position i matches datesList
     * index i. An empty list shows a toast and keeps the current adapter.
     */
    public final void setupDateSpinner(ArrayList<DatesResponse> datesList) {
      ArrayList<String> categoriesList = new ArrayList<>();
        if (datesList.size() > 0) {
            for (int i = 0; i< datesList.size(); i++) {

                categoriesList.add(datesList.get(i).getDate1());

                System.out.println(categoriesList.size());

            }
            dateAdapter = new ArrayAdapter<String>(this,
                    R.layout.support_simple_spinner_dropdown_item, categoriesList);

            dateSpinner.setAdapter(dateAdapter);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();

        }




    }

    /**
     * The amount watcher sees the blank text and sets the total to "0.0".
     */
    public void clear_text_single(View view) {

        amountEdit.setText("");



    }



    /**
     * Finishing the activity leaves the screen without sending a bid.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Checks the wallet, then the amount, the open or close choice and the date, in that order,
     * builds a UserBid from the chips in topChips and submits it.
     */
    public void place_bet_single(View v) {
        // Text that is not a number, such as before the wallet arrives, counts as a zero balance.
        Double amountDouble;
        try {
            amountDouble = Double.parseDouble(walletText.getText().toString());
        } catch (NumberFormatException e) {
            amountDouble = 0.0;
        }
        // The entered amount gets ".0" appended so it parses as a double. A total bet (amount ×
        // chip count) equal to or above the wallet balance is refused before any other check.
        // The amount text must hold a number, or parseDouble throws.
        Double getWallet = Double.valueOf(Double.parseDouble(amountEdit.getText().toString()+".0"));
        // Example: wallet 50, amount 10 and 3 chips gives 30 < 50 and goes on; wallet 30 gives 30
        // >= 30 and is refused. Empty amount text parses ".0" as 0.0, so it is refused only when
        // the wallet is 0 and otherwise reaches the empty-amount toast below.
        if (getWallet * topChips.getChildCount() >= amountDouble) {
            Toast.makeText(SinglePattiGamesEX.this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        } else {


            if (!amountEdit.getText().toString().equals("")){
                // While a submit is pending, submitState is "yes" and a tap does nothing and shows
                // no message. Each failing branch below sets it back to "no" and dismisses the
                // loader so the user can try again.
                if (submitState=="no") {
                    submitState = "yes";
                    loader.dialog.show();


                    // Empty text was handled above, so the else branch of this check is taken only
                    // for text that is all whitespace.
                    if (!isAmountEmpty(amountEdit)) {
                        int amount;
                        try {
                            amount = StringUtils.readAmount(amountEdit);
                        } catch (NumberFormatException e) {
                            // A digit string too long for an int fails the amount check below.
                            amount = 0;
                        }
                        if (AppUtils.isValidAmount(String.valueOf(amount))) {
                            // With no selected date the string is empty and fails the date check
                            // below.
                            String getDate = dateSpinner.getSelectedItem() == null ? "" : dateSpinner.getSelectedItem().toString();
                            SharedPreferences session = AppUtils.getPreferences(SinglePattiGamesEX.this);

                            String empId = session.getString("sp_emp_id", null);

                            String bazar = bazarName;
                            String game = gameName;
                            String gameType = null;
                            // Open wins if both radios report checked. With neither checked,
                            // gameType stays null and the game-type check fails.
                            if (openRadio.isChecked()) {
                                gameType = "Open";


                            } else if (closeRadio.isChecked()) {
                                gameType = "Close";

                            }


                            if (AppUtils.isNotEmpty(gameType) && !gameType.equals("NULL")) {
                                int totalValue = 0;
                                // gameList is cleared on each attempt, so it holds only the picks
                                // collected below.
                                gameList.clear();
                                // Each chip in topChips adds amount to the total. A chip whose
                                // trimmed text is not empty also adds one Game whose DataF holds
                                // the chip text and the amount. Example: amount 20 with chips
                                // "123" and "456" gives total 40 and two entries.
                                for (int i = 0; i < topChips.getChildCount(); i++) {
                                    Game zeroGame = new Game();
                                    DataF dataF = new DataF();

                                    totalValue = totalValue + amount;
                                    System.out.println("jodi" + totalValue);

                                    Chip c = (Chip) topChips.getChildAt(i);
                                    String zero = c.getText().toString().trim();
                                    System.out.println("jodi" + zero);

                                    if (AppUtils.isNotEmpty(zero)) {
                                        if (AppUtils.isValidAmount(String.valueOf(amount))){
                                            dataF.setGame(zero);
                                            dataF.setMoney(String.valueOf(amount));

                                            zeroGame.setDataF(dataF);

                                            gameList.add(zeroGame);
                                        } else {
                                            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                        }


                                    } else {
                                        gameList.remove(zeroGame);

                                    }

                                }


                                // The date and the total are checked after the loop, so gameList
                                // is already rebuilt when either check fails.
                                if (AppUtils.isNotEmpty(getDate)) {

                                    if (AppUtils.isValidAmount(String.valueOf(totalValue))) {

                                        // The bid carries the user id from sp_emp_id, the bazar
                                        // and game names from the intent extras, the spinner date,
                                        // the total and the game type chosen above.
                                        UserBid userBid = new UserBid();
                                        userBid.setList_game(gameList);
                                        userBid.setDp_id(empId);
                                        userBid.setApp("YOUR_APP_ID");
                                        userBid.setGame_name(game);
                                        userBid.setTotal(String.valueOf(totalValue));
                                        userBid.setBazar_name(bazar);
                                        userBid.setDate(getDate);
                                        userBid.setGame_type(gameType);

                                        // submitState stays "yes" and the loader stays shown; the
                                        // attempt ends in onLinResponse or in the thank-you
                                        // dialog.
                                        submitBid(userBid);
                                    } else {
                                        submitState="no";
                                        loader.dismiss();
                                        Snackbar.make(v, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                                    }
                                } else {
                                    submitState="no";
                                    loader.dismiss();

                                    Snackbar.make(v, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                                }
                            } else {
                                submitState="no";
                                loader.dismiss();

                                Snackbar.make(v, "Please Select Open Or Close!", Snackbar.LENGTH_LONG).show();
                            }
                        } else {
                            submitState="no";
                            loader.dismiss();

                            Snackbar.make(v, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                        }
                    } else {
                        submitState="no";
                        loader.dismiss();

                        Snackbar.make(v, "Please select atleast one number!", Snackbar.LENGTH_LONG).show();
                    }
                }

            } else {
                Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();

            }


        }

    }

    /**
     * Whitespace-only text counts as empty.
     */
    public final boolean isAmountEmpty(EditText editText) {


        return editText.getText().toString().trim().length() <= 0;

    }
    /**
     * Logs the bid through its toString and enqueues placeBid with a BidCallback given this
     * activity; an exception while enqueueing is only printed.
     */
    public final void submitBid(UserBid userBid) {

        Log.d("test_request", userBid.toString());
        try {
            api.placeBid(userBid).enqueue(new BidCallback(this));

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the bid response. On "200" it reads each data element's id, game and money and then
     * shows the server message in the thank-you dialog; a missing key throws JSONException before
     * the dialog, and the exception is only printed. Any other code resets the form so a new bid
     * can be made.
     */
    public static void onLinResponse(SinglePattiGamesEX result, String responseBody) {
        try {
            JSONObject data = new JSONObject(responseBody);

            if (data.optString("Code").equals("200")) {

                String message = data.optString("message");
                DataLin dataLin = new DataLin();
                JSONArray jsonArray = data.getJSONArray("data");

                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.getString("id");
                    String game = jsonObject.getString("game");
                    String money = jsonObject.getString("money");

                    dataLin.setGame(game);
                    dataLin.setId(id);
                    dataLin.setMoney(money);
                }


                result.showThankYouDialog(message);
} else {
                // Reopens the submit gate and hides the loader. Clearing the amount makes the
                // watcher write "0.0", then gameList is emptied, the total is set and the server
                // message is shown.
                result.submitState="no";
                result.loader.dismiss();

                result.amountEdit.setText("");
                result.gameList.clear();
                result.totalText.setText("0.0");
                Toast.makeText(result, ""+data.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the loader and shows the message in a dialog the user cannot cancel. Its OK button
     * closes the dialog and finishes this activity, so after a successful bid the screen is left
     * rather than reset.
     */
    public final void showThankYouDialog(String message) {
        loader.dismiss();
        // The content view is passed so the inflated layout gets its layout params; attachToRoot
        // is false, so the dialog holds the view.
        ViewGroup viewGroup = findViewById(android.R.id.content);
//then we will inflate the custom alert dialog xml that we created
        View dialogView = LayoutInflater.from(SinglePattiGamesEX.this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        final AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog dialog = alertDialogBuilder.create();

        dialog.show();
        dialog.setCancelable(false);

        TextView alertDialogTitle = dialogView.findViewById(R.id.txt_message);
        alertDialogTitle.setText(message);

        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                finish();

            }
        });
    }


    /**
     * The amount watcher calls this with the activity when the amount fails its check. Example:
     * text "3" with 4 chips writes 3, 6, 9 and 12, so the view ends at 12.
     */
    public static void updateTotal(SinglePattiGamesEX app) {
        // Text that is not an int, such as a digit string too long for one, leaves the total view
        // unchanged, and so do no chips in topChips.
        int amount;
        try {
            amount = Integer.parseInt(app.amountEdit.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }

        int totalValue = 0;

        for (int i = 0; i < app.topChips.getChildCount(); i++) {
            totalValue = totalValue + amount;


            app.totalLayout.setVisibility(View.VISIBLE);
            app.totalText.setVisibility(View.VISIBLE);
            app.totalText.setText(String.valueOf(totalValue));

        }

    }




    /**
     * Loads the pattis stored under "0", adds them as chips to zeroChips, shows the row and
     * disables the label so the chips are not added twice. An empty list shows a toast and leaves
     * the label enabled for another try.
     */
    public void zero_tv(View view) {
        numberList = database.getPattis("0");

        if (numberList.size()>0){
           zeroCount++;
            zeroLayout.setVisibility(View.VISIBLE);
            addZeroChips(numberList);

            zeroButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "1", oneChips and oneText.
     */
    public void one_tv(View view) {
        numberList = database.getPattis("1");

        if (numberList.size()>0){
            oneCount++;
            oneLayout.setVisibility(View.VISIBLE);
            addOneChips(numberList);

            oneText.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "2", twoChips and twoText.
     */
    public void two_tv(View view) {
        numberList = database.getPattis("2");

        if (numberList.size()>0){
            twoCount++;
            twoLayout.setVisibility(View.VISIBLE);
            addTwoChips(numberList);
            twoText.setEnabled(false);

        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "3", threeChips and threeText.
     */
    public void three_tv(View view) {
        numberList = database.getPattis("3");

        if (numberList.size()>0){
            threeCount++;
            threeLayout.setVisibility(View.VISIBLE);
           addThreeChips(numberList);

            threeText.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "4", fourChips and fourText.
     */
    public void four_tv(View view) {
        numberList = database.getPattis("4");

        if (numberList.size()>0){
            fourCount++;
            fourLayout.setVisibility(View.VISIBLE);
            addFourChips(numberList);
           fourText.setEnabled(false);

        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "5", fiveChips and fiveText.
     */
    public void five_tv(View view) {
        numberList = database.getPattis("5");

        if (numberList.size()>0){
            fiveCount++;
            fiveLayout.setVisibility(View.VISIBLE);
addFiveChips(numberList);

            fiveText.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "6", sixChips and sixText.
     */
    public void six_tv(View view) {
        numberList = database.getPattis("6");

        if (numberList.size()>0){
            sixCount++;
            sixLayout.setVisibility(View.VISIBLE);
addSixChips(numberList);

            sixText.setEnabled(false);

        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "7", sevenChips and sevenText.
     */
    public void seven_tv(View view) {
        numberList = database.getPattis("7");

        if (numberList.size()>0){
            sevenCount++;
            sevenLayout.setVisibility(View.VISIBLE);

addSevenChips(numberList);

            sevenText.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "8", eightChips and eightText.
     */
    public void eight_tv(View view) {
        numberList = database.getPattis("8");

        if (numberList.size()>0){
            eightCount++;
            eightLayout.setVisibility(View.VISIBLE);

addEightChips(numberList);

            eightText.setEnabled(false);

        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as zero_tv, for digit "9", nineChips and nineText.
     */
    public void nine_tv(View view) {
        numberList = database.getPattis("9");

        if (numberList.size()>0){
           nineCount++;
            nineLayout.setVisibility(View.VISIBLE);
           addNineChips(numberList);

            nineText.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the wallet with the stored user id; a missing id sends no request.
     */
    public void update(View view) {
        SharedPreferences session = AppUtils.getPreferences(SinglePattiGamesEX.this);

        String empId = session.getString("sp_emp_id", null);
        loadWallet(empId);
    }

}
