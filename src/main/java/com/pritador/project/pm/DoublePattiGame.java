/*
 * Screen for placing a single patti bid on a bazar. onCreate builds one ApiService and enqueues
 * three asynchronous requests: dates, patti suggestions and the wallet balance. The static parse
 * methods take the JSON reply strings. A "Code" of "200" fills the shared pattiList and datesList,
 * binds them to the autocomplete and date spinner, or updates the wallet text; any other code
 * shows "message" in a toast. Choosing a date turns the Open and Close radios on or off from the
 * matching DatesResponse. place_bet_double reads the widgets into a UserBid for submitBid, and
 * parseDataLinResponse shows the server message in a popup.
 */
package com.pritador.project.pm;

import app.common.StringUtils;
import a8.c_2;
import a8.e_2;
import a8.x_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiService;

import c8.o_2;

import com.google.android.material.snackbar.Snackbar;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.DataF;
import com.pritador.project.pm.pojo.DataLin;
import com.pritador.project.pm.pojo.DatesResponse;
import com.pritador.project.pm.pojo.Game;
import com.pritador.project.pm.pojo.UserBid;

import callbacks.PopupCloseListener;
import helpers.BidCallback;
import helpers.DatesCallback;
import helpers.PattiCallback;
import helpers.WalletCallback;
import app.ui.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

public class DoublePattiGame extends AppCompatActivity {

    public TextView titleText,walletText;
    public RelativeLayout mainLayout;
    public String gameName,bazarName;
    public AutoCompleteTextView gameAutoComplete;
    /**
     * Only parsePattiResponse appends to this list, and nothing clears it. It then backs
     * pattiAdapter for the autocomplete.
     */
    public ArrayList<String> pattiList = new ArrayList<>();
    public ArrayAdapter pattiAdapter;
    public EditText amountField;
    public ArrayAdapter dateAdapter;
    public Spinner dateSpinner;
    /**
     * showPopup replaces this on every call, and it is kept as a field so code that holds the
     * activity can reach the current window.
     */
    public PopupWindow popupWindow;
    public  RadioButton openRadio,closeRadio;
    /**
     * place_bet_double clears and refills this on every press, so it holds at most one Game: the
     * current pick.
     */
    public ArrayList<Game> gameList = new ArrayList<>();

    /**
     * parseDatesResponse fills this list in reply order, and the spinner's positions follow the
     * same order.
     */
    public ArrayList<DatesResponse> datesList  = new ArrayList<>();

    public ApiService apiService;
    /**
     * Its dialog is shown before the wallet request in onCreate.
     */
    public LoadingDialogHelper progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_patti);

        progressDialog = new LoadingDialogHelper(this);
        SharedPreferences pref = AppUtils.getPreferences(this);
        // A null or empty employee id skips the wallet request below, so the wallet text keeps its
        // layout value.
        String empid = pref.getString("sp_emp_id", null);
        pref.getString("sp_emp_name", null);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor records no request or response traffic.
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient okHttpClient = httpClient.build();
        e_2 customConverter = new e_2(o_2.l, c_2.IDENTITY, new HashMap(), false, false, false, true, false, true, false, x_2.DEFAULT, StringUtils.mergeLists(new ArrayList(), new ArrayList()));
        // The client, base_url and a scalars factory combined with customConverter go through
        // StringUtils.createService to build the ApiService that every request on this screen
        // uses.
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        ScalarsConverterFactory jacksonconverterfactory = ScalarsConverterFactory.create();
        ha.a converterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, jacksonconverterfactory, customConverter);
        apiService = (ApiService) StringUtils.createService(retrofitBuilder.d, converterFactory, retrofitBuilder, okHttpClient, ApiService.class);


        titleText = findViewById(R.id.text_v_game_app_double);
        mainLayout = findViewById(R.id.linear_one_double);
        gameAutoComplete = findViewById(R.id.autoCompleteTextView1_double);
        dateSpinner = findViewById(R.id.date_architecture_double);
             walletText = findViewById(R.id.text_v_wallet_double_game);
        amountField = findViewById(R.id.amount_edt_double);
        RadioGroup radioGroup = findViewById(R.id.radio_group_r);
        openRadio = findViewById(R.id.open_rd);
        closeRadio = findViewById(R.id.close_rd);

        // The bazar comes from the "bid" extra and the game from "name", and the dates and patti
        // requests below need both.
        bazarName = getIntent().getStringExtra("bid");
        getIntent().getStringExtra("open");
        getIntent().getStringExtra("close");
        gameName = getIntent().getStringExtra("name");

        if (AppUtils.isNotEmpty(gameName, bazarName)){
            titleText.setText(bazarName);

            String bazarName1 = bazarName;
            try{
                // Dates are requested by bazar name and pattis by game name. enqueue returns at
                // once, so the spinner and autocomplete stay empty until the replies are parsed.
                apiService.getDates(bazarName1).enqueue(new DatesCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String gameName1=gameName;
            try {
                apiService.getPattiList(gameName1).enqueue(new PattiCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

        if (AppUtils.isNotEmpty(empid)){
            try {
                // The loading dialog is shown before the user request, so WalletCallback is
                // expected to dismiss it. Without an employee id, the dialog is never shown.
                progressDialog.dialog.show();
                try {
                    apiService.getWallet(empid).enqueue(new WalletCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }



        // Showing the dropdown on focus lists suggestions before anything is typed, which the
        // threshold of 1 set in parsePattiResponse would not do.
        gameAutoComplete.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    gameAutoComplete.showDropDown();
                }
            }
        });

        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the date strings built in populateDateSpinner, so toString
                // gives the date to look up in datesList.
                String selectedDate = parent.getItemAtPosition(position).toString();
                StringUtils.printJoined("selected categaries ",selectedDate,System.out);

                // Every entry with an equal date updates the radios, so if the server sends a date
                // twice, the last matching entry decides.
                for (DatesResponse entry : datesList) {
                    if (entry.getDate1().equals(selectedDate)) {
                     
                        // Unchecking as well as disabling matters here, because place_bet_double
                        // reads isChecked and would otherwise still send "Open" for a closed
                        // session.
                        if (StringUtils.isOpenSessionClosed(entry, StringUtils.newBuilder("dff"), System.out, "NULL")) {
                            openRadio.setTextColor(getResources().getColor(R.color.errorColor));
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);

                        } else {
                            openRadio .setTextColor(getResources().getColor(R.color.green));
                            openRadio.setEnabled(true);
                        }

                        // The literal string "NULL" marks the close session as unavailable. A
                        // reply with no game_type2 key never reaches this point, because getString
                        // throws in parseDatesResponse.
                        if (entry.getGameType2().equals("NULL")) {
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
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Collects the typed patti, the amount, the date and the session, and submits them as one
     * UserBid. gameList is cleared on every press, so each bid carries only the current pick.
     */
    public void place_bet_double(View view) {

        // The patti is whatever was typed, trimmed. It is not checked against pattiList, so a
        // value outside the suggestions is still sent.
        String game = gameAutoComplete.getText().toString().trim();
        String amount = StringUtils.getText(amountField);
        // getSelectedItem() is null until the date spinner has an adapter, so the date is empty
        // if pressed before the dates load.
        Object selectedDate = dateSpinner.getSelectedItem();
        String date = selectedDate == null ? "" : selectedDate.toString();
        SharedPreferences pref = AppUtils.getPreferences(this);
        String empId = pref.getString("sp_emp_id", null);
        String name = bazarName;
        String gameName1 = gameName;

        // This stays null when neither radio is checked, and the bid is still built and sent with
        // that null game type.
        String str6 = null;
        if (openRadio.isChecked()) {
            str6 = "Open";
        } else if (closeRadio.isChecked()) {
            str6 = "Close";
        }

        Game game0 = new Game();
        DataF datafinal = new DataF();
        // Clearing before adding keeps picks from earlier presses out of this bid.
        gameList.clear();
        // If isValidAmount fails, only a toast appears. Control still reaches the checks below,
        // which can add a snackbar for the same amount.
        if (AppUtils.isValidAmount(amount)) {
            if (AppUtils.isNotEmpty(amount,game)) {
                StringUtils.fillPick(datafinal,game, amount, game0, datafinal);

                gameList.add(game0);
            } else{

                gameList.remove(game0);
            }
        }else {
            Toast.makeText(this, "Please Enter Value As multiple of 10", Toast.LENGTH_SHORT).show();
        }
        // total re-reads amountField with the same call as amount, so a one-pick bid of 50 carries
        // a Game for 50 and a total of 50.
        String total = StringUtils.getText(amountField);

        // Validate the user input
        if (AppUtils.isNotEmpty(game,amount,date)){

            // isValidAmount and isMultipleOfTen both test the amount, but only this test stops
            // submission.
            if (AppUtils.isMultipleOfTen(amount)) {

                // Populate the UserBid object with the data
                UserBid userBid = new UserBid();
                userBid.setList_game(gameList);
                userBid.setDp_id(empId);
                userBid.setApp("playmatka");
                userBid.setGame_name(gameName1);
                userBid.setTotal(total);
                userBid.setBazar_name(name);
                userBid.setDate(date);
                userBid.setGame_type(str6);
                submitBid(userBid);

            } else {
                Snackbar.make(view, "Please select amount Multiple of 10!", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * BidCallback gets the reply. An exception thrown while building or enqueuing the call is only
     * printed, and the user sees nothing.
     */
    public final void submitBid(UserBid bid) {

        try {
            apiService.placeBid(bid).enqueue(new BidCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void back(View view) {
        finish();
    }

    public void clear_text_double(View view) {
        amountField.setText(" ");
    }


    /**
     * On code "200" the "data" string becomes the balance, through updateWallet. On any other code
     * the server message is toasted, and a malformed reply is only printed, which leaves the
     * wallet text unchanged.
     */
    public static void parseWalletResponse(DoublePattiGame game, String response) {
        try {
            JSONObject mainObj = new JSONObject(response);

            if(mainObj.optString("Code").equals("200")){
                String wallet = mainObj.optString("data");
                System.out.println(wallet);
                game.updateWallet(wallet);


            }
            else {
                Toast.makeText(game, ""+ mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each "patti" in "data" is appended before a fresh adapter is bound. A missing key makes
     * getString throw partway through, which keeps the earlier pattis in the list but never binds
     * an adapter.
     */
    public static void parsePattiResponse(DoublePattiGame game, String response) {
        try {
            JSONObject mainObj = new JSONObject(response);

            if(mainObj .optString("Code").equals("200")){
                // Process the response parameters
                JSONArray jsonArray = mainObj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String patti = obj.getString("patti");
                    game.pattiList.add(patti);
                    System.out.println(game.pattiList.size());
                }
                game.pattiAdapter = new ArrayAdapter<>(game, android.R.layout.simple_list_item_1, game.pattiList);

                game.gameAutoComplete.setAdapter(game.pattiAdapter);
                // With threshold 1, typing a single digit such as 1 already filters the list to
                // pattis containing matches for it.
                game.gameAutoComplete.setThreshold(1); // Start showing suggestions after 1 character is typed
            }
            else {
                Toast.makeText(game, ""+ mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element needs the keys date, game_type1 and game_type2. A missing key throws and skips
     * populateDateSpinner, though entries parsed before it stay in datesList.
     */
    public static void parseDatesResponse(DoublePattiGame game, String response) {
        try {
            System.out.println("any");
            JSONObject mainObj = new JSONObject(response);

            if (mainObj.optString("Code").equals("200")) {
                JSONArray jsonArray = mainObj.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    DatesResponse entry = new DatesResponse();

                    JSONObject object = jsonArray.getJSONObject(i);
                    String date1 = object.getString("date");
                    String gameType = object.getString("game_type1");
                    String gameType2 = object.getString("game_type2");
                    entry.setDate1(date1);
                    entry.setGameType1(gameType);

                    entry.setGameType2(gameType2);

                    game.datesList.add(entry);
                    System.out.println(game.datesList.size());

                }
               // The shared field itself is passed, so the spinner shows everything datesList
               // holds at this point.
               game.populateDateSpinner(game.datesList);
            } else {
                Toast.makeText(game, "" + mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds a parallel list of date strings, so spinner position i shows datesList entry i.
     * For an empty list it only toasts: no adapter is set, and getSelectedItem stays null.
     */
    public final void populateDateSpinner(ArrayList<DatesResponse> datesList) {
        ArrayList<String> dateList = new ArrayList<>();
        if (datesList.size() > 0) {


            for (int i = 0; i < datesList.size(); i++) {
                dateList.add(datesList.get(i).getDate1());
                System.out.println(dateList.size());
            }
            // The adapter gets a new list each time, so datesList entries added later do not
            // appear until this runs again.
            dateAdapter = new ArrayAdapter<>(DoublePattiGame.this, R.layout.support_simple_spinner_dropdown_item, dateList);
            dateSpinner.setAdapter(dateAdapter);
        }
        else{
            Toast.makeText(this,"Date Not Found!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The text is set even when the balance is empty. Only a non-empty balance is written to
     * preferences under sp_wallet.
     */
    public final void updateWallet(String walletBalance) {
        System.out.println(walletBalance);
        walletText.setText(walletBalance);
        if (AppUtils.isNotEmpty(walletBalance)) {
            SharedPreferences pref = AppUtils.getPreferences(this);
            StringUtils.putString(pref.edit(), "sp_wallet", walletBalance);
        } else {
            Toast.makeText(DoublePattiGame.this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the top-level "message" reaches the user, in the popup. Each data element must carry
     * id, game and money, or getString throws and no popup appears.
     */
    public static void parseDataLinResponse(DoublePattiGame game, String response) {
        try {
            JSONObject mainObj = new JSONObject(response);
            if(mainObj .optString("Code").equals("200")){
                String message = mainObj.optString("message");
                // A single DataLin is reused for every element, so after the loop it holds only
                // the values of the last one.
                DataLin dataLin = new DataLin();

                JSONArray array1 = mainObj.getJSONArray("data");
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject obbT1 = array1.getJSONObject(i);
                    String id = obbT1.getString("id");
                    String gameValue = obbT1.getString("game");
                    String money = obbT1.getString("money");
                    dataLin.setGame(gameValue);
                    dataLin.setId(id);
                    dataLin.setMoney(money);


                }
                game.showPopup(message);
            }
            else {
                Toast.makeText(game, ""+ mainObj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public final void showPopup(String message) {
        // Inflate the custom pop-up layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, and the WRAP_CONTENT sizes
        // of the window decide its size.
        View popupView = inflater.inflate(R.layout.popup_window, null);
        // Find the close button in the pop-up layout
        Button closeButton = popupView.findViewById(R.id.closePopupBtn);
        // The message is set before the window is built, so the popup opens with the server text
        // already in place.
        TextView popuptext = popupView.findViewById(R.id.pop_uptext);
        popuptext.setText(message);
        // Create the PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Show the PopupWindow at the center of the screen
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        // PopupCloseListener receives the activity and is expected to dismiss popupWindow through
        // it.
        closeButton.setOnClickListener(new PopupCloseListener(this));
    }

}
