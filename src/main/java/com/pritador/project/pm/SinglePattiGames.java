/*
 * Drives a screen for placing a single patti bet on one market. onCreate builds the ApiService,
 * reads the "bid" and "name" extras, and fires asynchronous requests for dates, the patti list and
 * the wallet, each with a callback that receives this activity. The static handle methods take the
 * activity and a raw JSON reply, accept it only when "Code" is the string "200", and fill the
 * shared fields: dateList and the spinner, pattiNames and the autocomplete, and the wallet text.
 * Choosing a date enables or disables the Open and Close options, and place_bet_single turns the
 * inputs into a UserBid sent by submitBid.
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

import helpers.BidCallback;
import helpers.DatesCallback;
import helpers.PattiCallback;
import app.ui.LoadingDialogHelper;
import helpers.WalletCallback;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

public class SinglePattiGames extends AppCompatActivity {

    /**
     * Built once in onCreate; every request on this screen, including bid placement, goes through
     * this instance.
     */
    public ApiService apiService;
    public TextView gameAppText, walletText;
    /**
     * Both adapters are created in the reply handlers, not in onCreate, so the views have no
     * adapter until a successful reply arrives.
     */
    public ArrayAdapter pattiAdapter, dateAdapter;
    /**
     * handlePattiList appends to this list and the autocomplete adapter is built directly over it.
     */
    public ArrayList<String> pattiNames = new ArrayList<>();
    public AutoCompleteTextView pattiInput;
    public EditText amountInput;
    public Spinner dateSpinner;
    public LoadingDialogHelper progressHelper;
    public RadioButton openRadio, closeRadio;
    /**
     * bidName comes from the "bid" extra and is sent as the market name; gameName comes from
     * "name" and selects the patti list.
     */
    public String bidName, gameName;
    public ArrayList<Game> gameList = new ArrayList<>();
    public PopupWindow popupWindow;
    public RelativeLayout rootLayout;
    /**
     * Filled by handleDatesResponse in reply order; the spinner listener finds the chosen entry by
     * comparing its date string with getDate1.
     */
    public ArrayList<DatesResponse> dateList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_single_patti);

        SharedPreferences userLoginPrefs = AppUtils.getPreferences(this);

        // Null when the key was never stored; the wallet request below depends on this id.
        String spEmpId = userLoginPrefs.getString("sp_emp_id", null);
        userLoginPrefs.getString("sp_emp_name", null);

        progressHelper = new LoadingDialogHelper(this);

        // Retrofit client with a logging HTTP client at level NONE and a Gson converter
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder okHttpClient = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);

        OkHttpClient client = okHttpClient.build();

        o_2 logging = o_2.l;
        x_2 strategy = x_2.DEFAULT;
        c_2 formatEngine = c_2.IDENTITY;
        HashMap security = new HashMap<>();
        ArrayList memoryOptions = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());

        e_2 converter = new e_2(logging, formatEngine, security, false, false, false, true, false, true, false, strategy, memoryOptions);

        // The base address comes from the base_url string resource, so pointing the app at another
        // server needs no code change here.
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));

        ScalarsConverterFactory sharedConverter = ScalarsConverterFactory.create();

        ha.a converterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, sharedConverter, converter);

        // Service interface whose calls return enqueueable requests; the cast matches the class
        // token passed in.
        apiService = (ApiService) StringUtils.createService(retrofitBuilder.d, converterFactory, retrofitBuilder, client, ApiService.class);

        gameAppText = findViewById(R.id.text_v_game_app_single);
        rootLayout = findViewById(R.id.linear_oneS);
        pattiInput = findViewById(R.id.autoCompleteTextView1S);
        dateSpinner = findViewById(R.id.date_architectureS);
        walletText = findViewById(R.id.text_v_wallet_single_game);
        amountInput = findViewById(R.id.amount_edt_single);
        RadioGroup radioGroup = findViewById(R.id.radio_group_r);
        openRadio = findViewById(R.id.open_rd);
        closeRadio = findViewById(R.id.close_rd);

        // The extras must be read before the requests below, because their values are the request
        // parameters.
        bidName = getIntent().getStringExtra("bid");
        getIntent().getStringExtra("open");
        getIntent().getStringExtra("close");
        gameName = getIntent().getStringExtra("name");

        // Dates and pattis are requested only when AppUtils.isNotEmpty accepts both extras;
        // otherwise a toast appears and both dropdowns stay without adapters.
        if (AppUtils.isNotEmpty(gameName, bidName)) {
            gameAppText.setText(bidName);

            try {
                String bazar_name = bidName;

                try {
                    // enqueue returns at once and the reply arrives later through DatesCallback,
                    // so dateList is still empty when onCreate ends.
                    apiService.getDates(bazar_name).enqueue(new DatesCallback(SinglePattiGames.this));
                } catch (Exception e) {
                    // ignored
                }

                String game_name = gameName;

                try {
                    // Runs independently of the dates request; the two replies may come back in
                    // either order.
                    apiService.getPattiList(game_name).enqueue(new PattiCallback(SinglePattiGames.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

        if (AppUtils.isNotEmpty(spEmpId)) {
            try {
                // The loading dialog is shown before the wallet call, so that request starts with
                // the dialog visible.
                progressHelper.dialog.show();

                try {

                    apiService.getWallet(spEmpId).enqueue(new WalletCallback(SinglePattiGames.this));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Opening the dropdown on focus lets the user pick a patti without typing; typed filtering
        // starts after one character, as set in handlePattiList.
        pattiInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pattiInput.showDropDown();
                }
            }
        });

        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The spinner items are the date strings from populateDateSpinner, so this text
                // can be matched against each entry's getDate1.
                String selectedCategory = parent.getItemAtPosition(position).toString();
                StringUtils.printJoined("selected categaries ", selectedCategory, System.out);

                // Every entry with an equal date is processed, so if dates repeat, the last match
                // decides the radio states.
                for (DatesResponse category : dateList) {
                    if (category.getDate1().equals(selectedCategory)) {

                        PrintStream printStream = System.out;

                        // When this returns true the Open option is shown in the error color,
                        // disabled and unchecked, so an Open bid cannot be placed for that date.
                        boolean isOpenGame = StringUtils.isOpenSessionClosed(category, StringUtils.newBuilder("dff"), printStream, "NULL");

                        if (isOpenGame) {
                            openRadio.setTextColor(getResources().getColor(R.color.errorColor));
                            openRadio.setEnabled(false);
                            openRadio.setChecked(false);
                        } else {
                            openRadio.setTextColor(getResources().getColor(R.color.green));
                            openRadio.setEnabled(true);
                        }

                        // Close is enabled unless game_type2 is exactly the string "NULL"; for
                        // example, an entry with game_type2 "NULL" disables and unchecks Close.
                        if (!(category.getGameType2().equals("NULL"))) {
                            closeRadio.setTextColor(getResources().getColor(R.color.green));
                            closeRadio.setEnabled(true);
                        } else {
                            closeRadio.setTextColor(getResources().getColor(R.color.errorColor));
                            closeRadio.setEnabled(false);
                            closeRadio.setChecked(false);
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
     * Bound from the layout as a click handler; it ends this activity and returns to the previous
     * screen.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Click handler for the bet button: it validates the inputs, builds a one-entry bid and
     * submits it.
     */
    public void place_bet_single(View view) {
        String betNumber = pattiInput.getText().toString().trim();
        String amount = StringUtils.getText(amountInput);
        // The date is empty if the spinner has no item, which happens when the dates request
        // failed or returned an empty list.
        Object selectedDate = dateSpinner.getSelectedItem();
        String betDate = selectedDate == null ? "" : selectedDate.toString();

        SharedPreferences userLoginPrefs = AppUtils.getPreferences(this);

        // Fixed value sent as the bid's app field.
        String appKey = "playmatka";
        String spEmpId = userLoginPrefs.getString("sp_emp_id", null);
        String gameType = null;
        String bazarname = bidName;
        String gameNameStr = gameName;


        // If neither radio is checked, gameType stays null and is sent as null in the bid.
        if (openRadio.isChecked()) {
            gameType = "Open";
        } else if (closeRadio.isChecked()) {
            gameType = "Close";
        }

        Game singleGame = new Game();
        DataF dataF = new DataF();

        // gameList is cleared on each tap, so list_game holds only the current entry. The remove
        // call removes nothing, because singleGame is a new instance that was never added.
        gameList.clear();
        // A filled Game is added only when the amount passes isValidAmount and both the amount and
        // the patti are non-empty, so list_game holds at most one entry.
        if (AppUtils.isValidAmount(amount)) {
            if (AppUtils.isNotEmpty(amount, betNumber)) {
                StringUtils.fillPick(dataF, betNumber, amount, singleGame, dataF);
                gameList.add(singleGame);
            } else {
                gameList.remove(singleGame);
            }
        } else {
            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
        }

        // Read again from the same field, so for this single bet the total equals the amount.
        String total = StringUtils.getText(amountInput);

        // Empty fields are checked before amount validity; an invalid amount can therefore raise
        // the toast above and then this snackbar's sibling message.
        if (AppUtils.isNotEmpty(betNumber, amount, betDate)) {
            if (AppUtils.isValidAmount(amount)) {
                UserBid bid = new UserBid();
                bid.setList_game(gameList);
                bid.setDp_id(spEmpId);
                bid.setApp(appKey);
                bid.setGame_name(gameNameStr);
                bid.setTotal(total);
                bid.setBazar_name(bazarname);
                bid.setDate(betDate);
                bid.setGame_type(gameType);

                submitBid(bid);
            } else {
                Snackbar.make(view, "Please select amount Multiple of 10!", Snackbar.LENGTH_LONG).show();
            }
        } else {
            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Enqueues the bid asynchronously; BidCallback receives the reply with this activity, and only
     * exceptions thrown while creating or enqueueing the call are caught here.
     */
    public final void submitBid(UserBid singleGame) {
        try {
            apiService.placeBid(singleGame).enqueue(new BidCallback(SinglePattiGames.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the activity as a parameter because it is static, so it can update that activity's
     * views from a callback.
     */
    public static void handleWalletResponse(SinglePattiGames games, String response) {
        try {
            JSONObject res = new JSONObject(response);

            // optString returns an empty string for a missing key, so a reply without "Code" falls
            // to the message toast instead of throwing.
            if (res.optString("Code").equals("200")) {
                String walletL = res.optString("data");
                System.out.println(walletL);
                games.updateWallet(walletL);
            } else {
                Toast.makeText(games, "" + res.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text view is updated even when the value is empty; only a non-empty balance is saved
     * under "sp_wallet".
     */
    public final void updateWallet(String wallet) {
        System.out.println(wallet);
        walletText.setText(wallet);

        if (AppUtils.isNotEmpty(wallet)) {
            SharedPreferences userLoginPrefs = AppUtils.getPreferences(this);
            SharedPreferences.Editor walletEditor = userLoginPrefs.edit();

            StringUtils.putString(walletEditor, "sp_wallet", wallet);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getJSONArray and getString throw JSONException when "data" or "patti" is missing; this is
     * caught below, and names added before the failure stay in pattiNames.
     */
    public static void handlePattiList(SinglePattiGames games, String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            if (responseObj.optString("Code").equals("200")) {
                JSONArray jsonArray = responseObj.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject pattiInfo = jsonArray.getJSONObject(i);
                    String pannaP = pattiInfo.getString("patti");
                    games.pattiNames.add(pannaP);

                    System.out.println(games.pattiNames.size());
                }

                // The adapter wraps pattiNames itself, so the autocomplete shows exactly the names
                // collected in this loop.
                games.pattiAdapter = new ArrayAdapter<>(games, android.R.layout.simple_list_item_1, games.pattiNames);

                games.pattiInput.setAdapter(games.pattiAdapter);
                // A threshold of 1 shows suggestions after the first typed character.
                games.pattiInput.setThreshold(1);
            } else {
                Toast.makeText(games, "" + responseObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element needs "date", "game_type1" and "game_type2"; a missing key throws before
     * populateDateSpinner runs, so the spinner stays empty while earlier entries remain in
     * dateList.
     */
    public static void handleDatesResponse(SinglePattiGames games, String response) {

        try {
            System.out.println("any");
            JSONObject responseObj = new JSONObject(response);
            if (responseObj.optString("Code").equals("200")) {
                JSONArray jsonArray = responseObj.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();

                    JSONObject dateObj = jsonArray.getJSONObject(i);

                    String date = dateObj.getString("date");
                    String openGame = dateObj.getString("game_type1");
                    String closeGame = dateObj.getString("game_type2");

                    datesResponse.setDate1(date);
                    datesResponse.setGameType1(openGame);
                    datesResponse.setGameType2(closeGame);

                    games.dateList.add(datesResponse);

                    System.out.println(games.dateList.size());
                }
                // Passing the shared list keeps spinner positions aligned with dateList indexes.
                games.populateDateSpinner(games.dateList);
            } else {
                Toast.makeText(games, "" + responseObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each entry's date into a new string list, keeping order; with an empty list the
     * spinner keeps its previous adapter and a toast appears.
     */
    public final void populateDateSpinner(ArrayList<DatesResponse> datesResponse) {
        ArrayList<String> dates = new ArrayList<>();

        if (datesResponse.size() > 0) {

            for (int position = 0; position < datesResponse.size(); position++) {
                dates.add(datesResponse.get(position).getDate1());
                System.out.println(dates.size());
            }

            dateAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, dates);

            dateSpinner.setAdapter(dateAdapter);
        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the server's "message" text is shown in the popup; each element's id, game and
     * money are read into the one DataLin object.
     */
    public static void handleGameListResponse(SinglePattiGames games, String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            if (responseObj.optString("Code").equals("200")) {
                String gaemSuccess = responseObj.optString("message");

                DataLin dataLin = new DataLin();

                JSONArray lastBazar = responseObj.getJSONArray("data");

                for (int position = 0; position < lastBazar.length(); position++) {
                    JSONObject jsonObject = lastBazar.getJSONObject(position);

                    String game_id = jsonObject.getString("id");
                    String game_name = jsonObject.getString("game");
                    String money = jsonObject.getString("money");


                    dataLin.setGame(game_name);
                    dataLin.setId(game_id);
                    dataLin.setMoney(money);

                }
                games.showResultPopup(gaemSuccess);

            } else {
                Toast.makeText(games, "" + responseObj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound from the layout; it replaces the amount field's content with a single space.
     */
    public void clear_text_single(View view) {
        amountInput.setText(" ");
    }

    /**
     * Each call inflates a new view and replaces the popupWindow field, so the close button
     * dismisses whichever popup the field holds when it is clicked.
     */
    public final void showResultPopup(String message) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the WRAP_CONTENT values passed
        // to the PopupWindow below.
        View popupView = inflater.inflate(R.layout.popup_window, null);

        Button closePopupBtn = popupView.findViewById(R.id.closePopupBtn);

        TextView popupText = popupView.findViewById(R.id.pop_uptext);

        popupText.setText(message);

        // Create the PopupWindow
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Set the position of the popup window
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

        // Set an OnClickListener to the close button to dismiss the popup
        closePopupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}
