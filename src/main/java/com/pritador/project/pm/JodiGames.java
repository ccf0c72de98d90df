/*
 * An activity screen where the user picks one or more pattis as removable chips, enters one amount
 * per pick and a date, and submits them as a single Jodi bid. onCreate builds the ApiService,
 * reads the bazar and game names from the launching intent, and starts asynchronous requests for
 * dates, pattis and the wallet balance, each handed a callback object holding this activity. The
 * static handle* methods take the activity and a raw response string, check its Code field, and
 * fill the shared lists, adapters and views. place_bet_jodi turns the current chips into a
 * UserBid, and the bid response ends in showPopup.
 */
package com.pritador.project.pm;

import a8.c_2;
import a8.e_2;
import a8.x_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

import api.ApiService;

import c8.o_2;

import helpers.BidCallback;
import helpers.DatesCallback;
import helpers.PattiCallback;
import app.ui.LoadingDialogHelper;
import helpers.WalletCallback;
import callbacks.PopupCloseListener;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.DataF;
import com.pritador.project.pm.pojo.DataLin;
import com.pritador.project.pm.pojo.DatesResponse;
import com.pritador.project.pm.pojo.Game;
import com.pritador.project.pm.pojo.UserBid;

import app.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

/**
 * The activity is its own View.OnClickListener because it registers itself as the close-icon
 * listener of every chip it creates, and onClick removes that chip.
 */
public class JodiGames extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate; placeBid and every request below use it, so none of them may run
     * before onCreate.
     */
    public ApiService apiService;

    /**
     * Appended to by handlePattiResponse without being cleared first; the patti adapter wraps this
     * same list object.
     */
    public ArrayList<String> pattiList = new ArrayList<>();
    /**
     * Appended to by handleDatesResponse in the server's array order, which becomes the spinner
     * order.
     */
    public ArrayList<String> dateList = new ArrayList<>();

    public static final int DEFAULT_INDEX = 0;
    public TextView titleView, walletText;
    public EditText amountInput;


    public AutoCompleteTextView pattiInput;
    public ArrayAdapter pattiAdapter, dateAdapter;
    public Spinner dateSpinner;
    public ChipGroup chipGroup;

    public String bazarName, gameName;
    /**
     * Cleared and rebuilt on each place_bet_jodi call, then set on the UserBid, so it always
     * reflects the chips present at that moment.
     */
    public ArrayList<Game> gameList = new ArrayList<>();
    /**
     * Replaced by each showPopup call; only the most recently shown popup is held here.
     */
    public PopupWindow popupWindow;
    public RelativeLayout rootLayout;
    public LoadingDialogHelper loadingDialog;


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.jodi_games);

        SharedPreferences sp = AppUtils.getPreferences(JodiGames.this);
        String userId = sp.getString("sp_emp_id", null);
        sp.getString("sp_emp_name", null);

        loadingDialog = new LoadingDialogHelper(JodiGames.this);

        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        // Logging level NONE, so the interceptor is attached but writes nothing.
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logger, HttpLoggingInterceptor.Level.NONE, logger);
        OkHttpClient client = clientBuilder.build();
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        c_2 namingPolicy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        // lenient JSON converter
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, factories);
        // The service is built against the base_url string resource, so every ApiService call goes
        // to that host.
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        ha.a gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        apiService = (ApiService) StringUtils.createService(retrofitBuilder.d, gsonFactory, retrofitBuilder, client, ApiService.class);

        titleView = findViewById(R.id.text_v_game_app_jodi);
        rootLayout = findViewById(R.id.linear_one);
        pattiInput = findViewById(R.id.autoCompleteTextView1);
        dateSpinner = findViewById(R.id.date_architecture);
        walletText = findViewById(R.id.text_v_wallet_jodi_game);
        amountInput = findViewById(R.id.amount_edt_jodi_game);
        chipGroup = findViewById(R.id.chip_group);


        // The "bid" extra carries the bazar name, which becomes the title and the key for the
        // dates request.
        bazarName = getIntent().getStringExtra("bid");
        String open = getIntent().getStringExtra("open");
        String close = getIntent().getStringExtra("close");
        gameName = getIntent().getStringExtra("name");


        // Both names must be non-empty before either request is sent; otherwise the date and patti
        // lists stay empty, and place_bet_jodi later reports empty fields because the spinner has
        // no selection.
        if (AppUtils.isNotEmpty(gameName, bazarName)) {
            titleView.setText(bazarName);

            try {
                // enqueue returns immediately; the adapters are attached only when the responses
                // arrive, so the dropdown and spinner start empty.
                apiService.getDates(bazarName).enqueue(new DatesCallback(JodiGames.this));
            } catch (Exception e) {
            }
            try {
                apiService.getPattiList(gameName).enqueue(new PattiCallback(JodiGames.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }


        if (AppUtils.isNotEmpty(userId)) {
            // The loading dialog is shown only when a user id is stored, because that is the only
            // case where the wallet is fetched.
            loadingDialog.dialog.show();
            try {
                apiService.getWallet(userId).enqueue(new WalletCallback(JodiGames.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Opening the dropdown on focus lists every patti before anything is typed; the threshold
        // of 1 set in handlePattiResponse covers filtering once typing starts.
        pattiInput.setOnFocusChangeListener
                (new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            pattiInput.showDropDown();
                        }
                    }
                });


        // Each selection adds a new chip with no duplicate check, so picking the same patti twice
        // yields two chips and two entries in the bid.
        pattiInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedCategory = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + selectedCategory);
                Toast.makeText(JodiGames.this, selectedCategory, Toast.LENGTH_LONG).show();

                // The chip is neither clickable nor checkable, so only its close icon reacts, and
                // that routes to onClick.
                Chip chip = new Chip(JodiGames.this, null);
                chip.setText(selectedCategory);
                chip.setCloseIconVisible(true);
                chip.setClickable(false);
                chip.setCheckable(false);
                chip.setOnCloseIconClickListener(JodiGames.this);
                chipGroup.addView(chip);
                chipGroup.setVisibility(View.VISIBLE);
            }

        });
    }




    /**
     * Sends the bid asynchronously; the outcome reaches the user only through BidCallback.
     */
    public final void placeBid(UserBid userBid) {
        try {
            apiService.placeBid(userBid).enqueue(new BidCallback(JodiGames.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each field is set to a single space rather than emptied; chips and the selected date are
     * left as they are.
     */
    public void clear_text_jodi(View view) {
        pattiInput.setText(" ");
        amountInput.setText(" ");

    }

    /**
     * Inflates the popup layout, puts the server message in it and shows it full-width at the
     * centre of rootLayout, which must already be attached for the window token to exist.
     */
    public final void showPopup(String message) {
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);

        Button btnClosePopup = (Button) popupView.findViewById(R.id.closePopupBtn);
        TextView popUpText = (TextView) popupView.findViewById(R.id.pop_uptext);
        popUpText.setText(message);

        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popupView, width, height);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window tolken
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);

        btnClosePopup.setOnClickListener(new PopupCloseListener(JodiGames.this));

    }

    public void back(View view) {
        finish();
    }

    /**
     * Builds one bid entry per chip, each with the same amount, and sends them together with the
     * summed total once the date and amount checks pass.
     */
    public void place_bet_jodi(View v) {
        String message = null;
        int amount;
        try {
            amount = StringUtils.readAmount(amountInput);
        } catch (NumberFormatException e) {
            // A digit string too long for an int fails the amount checks below.
            amount = 0;
        }
        Object selectedDate = dateSpinner.getSelectedItem();
        // With an empty date list the spinner has no selection, so date becomes "" and the
        // empty-fields snackbar is shown.
        String date = selectedDate == null ? "" : selectedDate.toString();
        // Read fresh from preferences at submit time and sent as is, even when null.
        String dpId = AppUtils.getPreferences(JodiGames.this).getString("sp_emp_id", null);

        String app = bazarName;
        String game = gameName;

        int total = 0;
        gameList.clear();

        for (int i = 0; i < chipGroup.getChildCount(); i++) {
            Game count = new Game();
            DataF dataF = new DataF();

            // The amount is added before the tag and amount checks, so every chip counts toward
            // the total, even one whose entry is not added below; with three chips at 20 the total
            // is 60.
            total += amount;
            System.out.println("jodi" + total);

            Chip chip = (Chip) chipGroup.getChildAt(i);
            String tagName = chip.getText().toString().trim();

            System.out.println("jodi"+ tagName);
            if (AppUtils.isNotEmpty(tagName)) {
                // With an amount of 25 this shows one toast per chip and adds no entries; the
                // final check then rejects the bid because the amount itself fails.
                if (AppUtils.isMultipleOfTen(String.valueOf(amount))) {

                    dataF.setGame(tagName);
                    dataF.setMoney(String.valueOf(amount));
                    count.setDataF(dataF);
                    gameList.add(count);

                } else {
                    Toast.makeText(this, "Please Enter Value As multiple of 10", Toast.LENGTH_SHORT).show();

                }


            } else {
                gameList.remove(count);
            }
        }


        // The bid is sent only when a date is selected and both the per-pick amount and the summed
        // total pass the multiple-of-ten check. Otherwise a snackbar explains why.
        if (AppUtils.isNotEmpty(date)) {
            // Checking only the total would let 25 across two chips through as 50, so the per-pick
            // amount is checked as well.
            if (AppUtils.isMultipleOfTen(String.valueOf(total)) && AppUtils.isMultipleOfTen(String.valueOf(amount))) {
                UserBid userBid = new UserBid();
                userBid.setList_game(gameList);
                userBid.setDp_id(dpId);
                // bazarName goes to bazar_name below; the app field always gets this fixed
                // literal.
                userBid.setApp("playmatka");
                userBid.setGame_name(game);
                userBid.setTotal(String.valueOf(total));
                userBid.setBazar_name(app);
                userBid.setDate(date);
                // The game type is fixed for this screen, whatever gameName holds.
                userBid.setGame_type("Jodi");

                placeBid(userBid);

            } else {
                message = "Please select amount Multiple of 10!";

                Snackbar.make(v, message, 0).show();
            }
        } else {
            message = "Fields Should be not empty!";

            Snackbar.make(v, message, 0).show();
        }

    }


    /**
     * In the code here this listener is set only on chips, which is why the cast to Chip holds.
     */
    @Override
    public void onClick(View view) {
        Chip chip = (Chip) view;
        chipGroup.removeView(chip);

    }

//---------------------------------------------------> Callback Response Handler <-----------------------------------------------------------------------


    public static void handlePattiResponse(JodiGames games, String response) {
        // optString turns both a numeric 200 and the string "200" into "200"; a missing Code
        // becomes "" and falls to the toast branch.
        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.optString("Code");
            if (statusCode.equals("200")) {

                // getJSONArray throws when "data" is missing or not an array; the catch only logs
                // it, so the user sees nothing and no adapter is set.
                JSONArray dataArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);
                    String patti = object.getString("patti");

                    games.pattiList.add(patti);
                    System.out.println(games.pattiList.size());

                }

                // A new adapter is made over the same pattiList object on each successful
                // response, replacing any earlier one.
                games.pattiAdapter = new ArrayAdapter(games, android.R.layout.simple_list_item_1, games.pattiList);
                games.pattiInput.setAdapter(games.pattiAdapter);
                // With a threshold of 1, filtering starts after a single typed character.
                games.pattiInput.setThreshold(1);
            } else {
                Toast.makeText(games, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void handleDatesResponse(JodiGames games, String response) {

        try {
            System.out.println("any");
            // A body that is not a JSON object throws here and is only logged.
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.optString("Code");
            if (statusCode.equals("200")) {

                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject object = dataArray.getJSONObject(i);
                    String date = object.getString("date");

                    games.dateList.add(date);

                }
                // The spinner selects its first item by default, so the first server date becomes
                // the bid date unless the user changes it.
                games.dateAdapter = new ArrayAdapter<>(games, R.layout.support_simple_spinner_dropdown_item, games.dateList);
                games.dateSpinner .setAdapter(games.dateAdapter);

            } else {
                Toast.makeText(games, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public static void handleBidResponse(JodiGames games, String response) {

        try {
            // Success needs Code 200 and a parseable "data" array of objects each holding id, game
            // and money; any missing field throws before the popup, so the server message is never
            // shown.
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.optString("Code");
            if (statusCode.equals("200")) {

                String message = jsonObject.optString("message");

                DataLin dataLin = new DataLin();
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {

                    JSONObject object = dataArray.getJSONObject(i);

                    String id = object.getString("id");
                    String game = object.getString("game");
                    String money = object.getString("money");

                    dataLin.setGame(game);
                    dataLin.setId(id);
                    dataLin.setMoney(money);

                }

                // The success popup shows the server's message text, which optString returns as ""
                // when the field is absent.
                games.showPopup(message);
            } else {
                Toast.makeText(games, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static void handleWalletResponse(JodiGames games, String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String statusCode = jsonObject.optString("Code");
            // On success the balance is read from "data" as a string, so a numeric value arrives
            // in text form.
            if (statusCode.equals("200")) {
                String walletBalance = jsonObject.optString("data");
                System.out.println(walletBalance);
                games.showWalletBalance(walletBalance);
            } else {
                Toast.makeText(games, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    //---------------------------------------------------> UiNotifier <-----------------------------------------------------------------------

    public final void showWalletBalance(String result) {
        // The text view is updated before the emptiness check, so an empty balance leaves the
        // wallet text blank as well as showing the toast.
        System.out.println(result);
        walletText.setText(result);
        if (AppUtils.isNotEmpty(result)) {
            SharedPreferences sp = AppUtils.getPreferences(JodiGames.this);
            // Only a non-empty balance is stored under sp_wallet, so an empty response keeps the
            // previously stored value.
            StringUtils.putString(sp.edit(), "sp_wallet", result);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }




}
