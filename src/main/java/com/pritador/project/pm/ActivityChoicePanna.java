/*
 * Lets the user bet on one three-digit panna, in SP, DP or TP mode, for the bazar named in the
 * launching intent. onCreate builds the API service and asks for the wallet balance and the
 * bettable dates, both asynchronously, with callback objects built around this activity. The
 * static handle methods parse a response body string and push the results back into the activity's
 * fields and views. Choosing a date turns the Open and Close radios on or off. The three digit
 * spinners write into leftDigit, middleDigit and rightDigit. place_bet_triple checks the input,
 * triples the stake and sends a UserBid, with submitState blocking repeat sends.
 */
package com.pritador.project.pm;

import app.common.StringUtils;
import a8.c_2;
import a8.e_2;
import a8.x_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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
import app.ui.LoadingDialogHelper;
import helpers.WalletCallback;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

/**
 * Every field is public because the static handle and update methods reach into an instance passed
 * to them rather than using this.
 */
public class ActivityChoicePanna extends AppCompatActivity {
    public Spinner leftDigitSpinner;
    public Spinner middleDigitSpinner;
    public Spinner rightDigitSpinner;
    public TextView totalText;
    public TextView walletText;
    public Spinner dateSpinner;
    public ArrayAdapter<String> dateAdapter;
    public TextView gameTitleText;
    public TextView leftDigitText;
    public TextView middleDigitText;
    public TextView rightDigitText;
    public EditText amountEdit;
    /**
     * Taken from the "bid" intent extra. It is shown as the screen title, sent to getDates, and
     * sent as the bid's bazar name.
     */
    public String bazarName;
    /**
     * Starts as the "name" intent extra. place_bet_triple overwrites it with "Choice Panna-SP",
     * "-DP" or "-TP" before it goes into the bid as game_name.
     */
    public String gameType;
    /**
     * Each digit list begins with the placeholder "Select Digit" at position 0, and
     * place_bet_triple treats that placeholder as unset. The left and middle lists then hold 1 to
     * 9, while the right list also allows 0.
     */
    public List<String> leftDigitOptions = new ArrayList<>();
    public List<String> middleDigitOptions = new ArrayList<>();
    public List<String> rightDigitOptions = new ArrayList<>();
    public LoadingDialogHelper loader;
    /**
     * Holds the Game entries of the bid being built. It is cleared at each attempt, on a failed
     * bid and by clear_triple, so it carries at most the current pick.
     */
    public ArrayList<Game> games = new ArrayList<>();
    public RadioButton tpRadio, spRadio, dpRadio;
    public RadioButton openRadio, closeRadio;
    public ApiService apiService;
    /**
     * Filled by handleDatesResponse, which only appends to it. updateOptionsForDate matches the
     * spinner's selected date text against it.
     */
    public ArrayList<DatesResponse> dates = new ArrayList<>();
    /**
     * "no" means no bid is being sent. Each mode branch sets it to "yes" before validating, and
     * every validation exit sets it back. After placeBid it stays "yes" until handleBidResponse
     * reports a failure, so repeated taps return at once.
     */
    public String submitState = "no";
    /**
     * Each digit is "" until its spinner reports a selection, and "Select Digit" while the
     * placeholder is chosen. place_bet_triple rejects both.
     */
    public String leftDigit = "";
    public String rightDigit = "";
    public String middleDigit = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_panna);
        getSupportActionBar().hide();
        loader = new LoadingDialogHelper(ActivityChoicePanna.this);
        totalText = findViewById(R.id.txt_total);
        leftDigitSpinner = findViewById(R.id.spinner_left_digit);
        middleDigitSpinner = findViewById(R.id.spinner_middle_digit);
        rightDigitSpinner = findViewById(R.id.spinner_right_digit);
        leftDigitText = findViewById(R.id.txt_left_digit);
        middleDigitText = findViewById(R.id.txt_middle_digit);
        rightDigitText = findViewById(R.id.txt_right_digit);
        amountEdit = findViewById(R.id.amountEditText);
        tpRadio = findViewById(R.id.radio_btn_tp);
        spRadio = findViewById(R.id.radio_btn_sp);
        dpRadio = findViewById(R.id.radio_btn_dp);

        leftDigitOptions.add("Select Digit");
        leftDigitOptions.add("1");
        leftDigitOptions.add("2");
        leftDigitOptions.add("3");
        leftDigitOptions.add("4");
        leftDigitOptions.add("5");
        leftDigitOptions.add("6");
        leftDigitOptions.add("7");
        leftDigitOptions.add("8");
        leftDigitOptions.add("9");

        // Initialize middle digit options
        middleDigitOptions.add("Select Digit");
        middleDigitOptions.add("1");
        middleDigitOptions.add("2");
        middleDigitOptions.add("3");
        middleDigitOptions.add("4");
        middleDigitOptions.add("5");
        middleDigitOptions.add("6");
        middleDigitOptions.add("7");
        middleDigitOptions.add("8");
        middleDigitOptions.add("9");

        // Initialize right digit options
        rightDigitOptions.add("Select Digit");
        rightDigitOptions.add("0");
        rightDigitOptions.add("1");
        rightDigitOptions.add("2");
        rightDigitOptions.add("3");
        rightDigitOptions.add("4");
        rightDigitOptions.add("5");
        rightDigitOptions.add("6");
        rightDigitOptions.add("7");
        rightDigitOptions.add("8");
        rightDigitOptions.add("9");
        // Reads the stored employee id, with null as the default when none is saved. fetchWallet
        // returns without a request when this id is rejected as empty.
        String emp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        Intent intent = getIntent();
        bazarName = intent.getStringExtra("bid");
        intent.getStringExtra("open");
        intent.getStringExtra("close");
        gameType = intent.getStringExtra("name");
        RadioGroup radioGroup = findViewById(R.id.radio_group_r_triple);
        openRadio = findViewById(R.id.open_rd_triple);
        closeRadio = findViewById(R.id.close_rd_triple);

        TextView zero_tv = findViewById(R.id.zero_tv_triple);
        TextView one_tv = findViewById(R.id.one_tv_triple);
        CoordinatorLayout coordinate_l = findViewById(R.id.coordinate_l_triple);
        TextView two_tv = findViewById(R.id.two_tv_triple);
        TextView three_tv = findViewById(R.id.three_tv_triple);
        TextView four_tv = findViewById(R.id.four_tv_triple);
        TextView five_tv = findViewById(R.id.five_tv_triple);
        TextView six_tv = findViewById(R.id.six_tv_triple);
        TextView seven_tv = findViewById(R.id.seven_tv_triple);
        TextView eight_tv = findViewById(R.id.eight_tv_triple);
        TextView nine_tv = findViewById(R.id.nine_tv_triple);
        gameTitleText = findViewById(R.id.text_v_game_app_triple);
        gameTitleText.setText(bazarName);
        dateSpinner = findViewById(R.id.city_spinner_architech_triple);
        walletText = findViewById(R.id.text_v_wallet_triple);
        // Build the HTTP client, the JSON converter and the API service
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE, loggingInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        c_2 fieldNaming = c_2.IDENTITY;
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, fieldNaming, typeAdapters, false, false, false, true, false, true, false, longPolicy, factories);
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        ha.a gsonConverterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        // The service is built from the base_url string resource and the client above. It must
        // exist before fetchWallet and getDates below, which call through it.
        apiService = (ApiService) StringUtils.createService(retrofitBuilder.d, gsonConverterFactory, retrofitBuilder, okHttpClient, ApiService.class);
        // The wallet text stays as laid out until the response arrives. Until then
        // place_bet_triple cannot parse it and counts the balance as zero.
        fetchWallet(emp_id);
        String bazar = bazarName;
        try {
            // The dates arrive later through DatesCallback. Until then the dates list is empty and
            // the date spinner has no adapter, so a bet attempted that early fails the date check.
            apiService.getDates(bazar).enqueue(new DatesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each date selection re-derives which of Open and Close may be chosen, using the entry in
        // dates whose date text matches the chosen item.
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + item);
                updateOptionsForDate(ActivityChoicePanna.this, dates, item);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ArrayAdapter<String> leftAdapter = new ArrayAdapter<>(
                this, R.layout.support_simple_spinner_dropdown_item, leftDigitOptions);
        // Setting an adapter makes the spinner select position 0, the placeholder. That is why the
        // digit fields can hold "Select Digit" and the checks reject it.
        leftDigitSpinner.setAdapter(leftAdapter);

        ArrayAdapter<String> middleAdapter = new ArrayAdapter<>(
                this, R.layout.support_simple_spinner_dropdown_item, middleDigitOptions);
        middleDigitSpinner.setAdapter(middleAdapter);

        ArrayAdapter<String> rightAdapter = new ArrayAdapter<>(
                this, R.layout.support_simple_spinner_dropdown_item, rightDigitOptions);
        rightDigitSpinner.setAdapter(rightAdapter);
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + item);
                updateOptionsForDate(ActivityChoicePanna.this, dates, item);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The selection is kept in rightDigit for place_bet_triple and mirrored in rightDigitText.
        // The middle and left listeners below work the same way for their own fields.
        rightDigitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + item);
                rightDigit = item;
                rightDigitText.setText(rightDigit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        middleDigitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + item);
                middleDigit = item;
                middleDigitText.setText(middleDigit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        leftDigitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries " + item);
                leftDigit = item;
                leftDigitText.setText(leftDigit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        amountEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows a live preview of the charged total, which is three times the typed amount.
            // For example, typing "10" shows "3 *10 = 30", and clearing the field blanks the
            // preview.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.equals("")) {
                    totalText.setText("");
                } else {
                    int total_amount;
                    try {
                        total_amount = 3 * Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        // A digit string too long for an int shows no total; the wallet check
                        // refuses it when the bet is placed.
                        totalText.setText("");
                        return;
                    }
                    totalText.setText("3 *" + text + " = " + total_amount);
                }
            }
        });


    }

    /**
     * Handles the bet button and receives the tapped view, which serves as the anchor for the
     * Snackbar messages. Checks run in this order: wallet, amount present, mode chosen, Open or
     * Close, amount, right, left and middle digit, minimum amount, date. Only after all of them is
     * a bid sent.
     */
    public void place_bet_triple(View view) {
        // Appends ".0" so that whole numbers parse as doubles, with "12" becoming 12.0. An empty
        // field becomes ".0", which parses to 0.0, so a missing amount survives this step and is
        // caught by the empty check below.
        Double amt = Double.valueOf(this.amountEdit.getText().toString() + ".0");
        String balance = this.walletText.getText().toString();
        // Stays null when neither radio is checked, for example when both were turned off by
        // updateOptionsForDate.
        String selectedOpenStatus = null;
        if (openRadio.isChecked()) {
            selectedOpenStatus = "Open";
        } else if (closeRadio.isChecked()) {
            selectedOpenStatus = "Close";
        }
        // The wallet text holds a plain number, as written by showWallet. Text that is not a
        // number, such as before the wallet arrives, counts as a zero balance.
        Double walletBalance;
        try {
            walletBalance = Double.parseDouble(balance);
        } catch (NumberFormatException e) {
            walletBalance = 0.0;
        }
        Double totalAmount = Double.valueOf(amt * 3);
        // The total must be strictly below the balance. With an amount of 10 and a balance of 30,
        // the total of 30 is refused. With an empty amount and a balance of 0, the total of 0 is
        // also refused, so the insufficient-wallet message appears before "Please Enter Amount".
        if (totalAmount >= walletBalance) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
            return;
        } else if (!amountEdit.getText().toString().equals("")) {

            // The SP branch. It relabels gameType, refuses to run while submitState is "yes",
            // marks the send as started and shows the loader. Every exit below puts submitState
            // back to "no" and dismisses the loader.
            if (spRadio.isChecked()) {
                gameType = "Choice Panna-SP";
                if (submitState != "no") {
                    return;
                }
                submitState = "yes";
                UserBid bid;
                loader.dialog.show();
                // Requires an Open or Close choice before the amount and digits are looked at.
                if (AppUtils.isNotEmpty(selectedOpenStatus) && !selectedOpenStatus.equals("NULL")) {
                    if (isAmountEmpty(amountEdit)) {
                        submitState = "no";
                        loader.dismiss();
                        Snackbar m = Snackbar.make(view, "Please enter a amount!", 0);
                        m.show();
                    } else {
                        // Reads the stake again as an int. The double parse above already accepted
                        // this text.
                        int amount = Integer.parseInt(amountEdit.getText().toString().trim());
                        // The panna is charged three times the stake, so a stake of 5 gives
                        // oriRate 15. That value is both the game's money and the bid total.
                        int oriRate = (amount * 3);
                        int total = oriRate;
                        // The digits are checked right, then left, then middle, and only the first
                        // one missing is reported.
                        if (rightDigit.equals("") || rightDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a right digit", 0);
                            m.show();
                        } else if (leftDigit.equals("") || leftDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a left digit", 0);
                            m.show();
                        } else if (middleDigit.equals("") || middleDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a middle digit", 0);
                            m.show();
                        } else {
                            // Whether oriRate is large enough is decided by
                            // AppUtils.isValidAmount. The refusal message speaks of a minimum of
                            // 5.
                            if (!AppUtils.isValidAmount("" + oriRate)) {
                                submitState = "no";
                                loader.dismiss();
                                Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                m.show();
                            } else {
                                // An empty string when the spinner has no selected item, as before
                                // the dates arrive. The date check below then stops the bid.
                                String selectedDate = dateSpinner.getSelectedItem() == null ? "" : dateSpinner.getSelectedItem().toString();
                                String dp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
                                String game_name = bazarName;
                                String game_type = gameType;
                                Game game = new Game();
                                DataF dataF = new DataF();
                                total = total + 0;
                                System.out.println("jodi" + total);
                                // Joins the three digits into the panna. Left 1, middle 2 and
                                // right 3 give "123". Each option is a single character, so the
                                // result has three characters.
                                String jodi = leftDigit.trim() + "" + middleDigit.trim() + "" + rightDigit.trim();
                                System.out.println("jodi" + jodi);
                                // games is cleared on each attempt, so it holds only this pick.
                                games.clear();
                                if (AppUtils.isNotEmpty(jodi)) {
                                    if (AppUtils.isValidAmount("" + oriRate)) {
                                        dataF.setGame(jodi);
                                        dataF.setMoney("" + oriRate);
                                        game.setDataF(dataF);
                                        games.add(game);
                                    } else {
                                        Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    games.remove(game);
                                }

                                // A missing date is refused here, after games has already been
                                // rebuilt. games is cleared again on the next attempt.
                                if (!AppUtils.isNotEmpty(selectedDate)) {
                                    submitState = "no";
                                    loader.dismiss();
                                    Snackbar m = Snackbar.make(view, "Fields Should be not empty!", 0);
                                    m.show();
                                } else {
                                    String Total = "" + total;
                                    System.out.println("amt" + Total);
                                    if (!AppUtils.isNotEmpty("" + Total)) {
                                        submitState = "no";
                                        loader.dismiss();
                                        Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                        m.show();
                                    } else {
                                        // The field names do not line up with the values.
                                        // game_name carries the mode label, such as "Choice
                                        // Panna-SP", bazar_name carries the intent's bazar, and
                                        // game_type carries "Open" or "Close". For a stake of 5 on
                                        // "123", the bid holds one game with money "15" and a
                                        // total of "15".
                                        bid = new UserBid();
                                        bid.setList_game(games);
                                        bid.setDp_id(dp_id);
                                        bid.setApp("YOUR_APP_ID");
                                        bid.setGame_name(game_type);
                                        bid.setTotal("" + Total);
                                        bid.setBazar_name(game_name);
                                        bid.setDate(selectedDate);
                                        bid.setGame_type(selectedOpenStatus);
                                        // submitState stays "yes" from here on. Only a failure
                                        // response in handleBidResponse clears it, while success
                                        // leads to the dialog that finishes the screen.
                                        placeBid(bid);
                                    }

                                }
                            }
                        }
                    }
                } else {
                    submitState = "no";
                    loader.dismiss();
                    Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
                }
            }
            // dp
            else if (dpRadio.isChecked()) {
                gameType = "Choice Panna-DP";
                if (submitState != "no") {
                    return;
                }
                submitState = "yes";
                UserBid bid;
                loader.dialog.show();
                if (!AppUtils.isNotEmpty(selectedOpenStatus)) {
                    submitState = "no";
                    loader.dismiss();
                    Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
                } else if (selectedOpenStatus.equals("NULL")) {
                    submitState = "no";
                    loader.dismiss();
                    Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAmountEmpty(amountEdit)) {
                        submitState = "no";
                        loader.dismiss();
                        Snackbar m = Snackbar.make(view, "Please enter a amount!", 0);
                        m.show();
                    } else {
                        int amount = Integer.parseInt(amountEdit.getText().toString().trim());
                        int oriRate = (amount * 3);
                        int total = oriRate;
                        if (rightDigit.equals("") || rightDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a right digit", 0);
                            m.show();
                        } else if (leftDigit.equals("") || leftDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a left digit", 0);
                            m.show();
                        } else if (middleDigit.equals("") || middleDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a middle digit", 0);
                            m.show();
                        } else {
                            if (!AppUtils.isValidAmount("" + oriRate)) {
                                submitState = "no";
                                loader.dismiss();
                                Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                m.show();
                            } else {
                                String selectedDate = dateSpinner.getSelectedItem() == null ? "" : dateSpinner.getSelectedItem().toString();
                                String dp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
                                String game_name = bazarName;
                                String game_type = gameType;
                                Game game = new Game();
                                DataF dataF = new DataF();
                                total = total + 0;
                                System.out.println("jodi" + total);
                                String jodi = leftDigit.trim() + "" + middleDigit.trim() + "" + rightDigit.trim();
                                System.out.println("jodi" + jodi);
                                games.clear();
                                if (AppUtils.isNotEmpty(jodi)) {
                                    if (AppUtils.isValidAmount("" + oriRate)) {
                                        dataF.setGame(jodi);
                                        dataF.setMoney("" + oriRate);
                                        game.setDataF(dataF);
                                        games.add(game);
                                    } else {
                                        Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    games.remove(game);
                                }

                                if (!AppUtils.isNotEmpty(selectedDate)) {
                                    submitState = "no";
                                    loader.dismiss();
                                    Snackbar m = Snackbar.make(view, "Fields Should be not empty!", 0);
                                    m.show();
                                } else {
                                    String Total = "" + total;
                                    System.out.println("amt" + Total);
                                    if (!AppUtils.isNotEmpty("" + Total)) {
                                        submitState = "no";
                                        loader.dismiss();
                                        Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                        m.show();
                                    } else {
                                        bid = new UserBid();
                                        bid.setList_game(games);
                                        bid.setDp_id(dp_id);
                                        bid.setApp("YOUR_APP_ID");
                                        bid.setGame_name(game_type);
                                        bid.setTotal("" + total);
                                        bid.setBazar_name(game_name);
                                        bid.setDate(selectedDate);
                                        bid.setGame_type(selectedOpenStatus);
                                        placeBid(bid);
                                    }

                                }
                            }
                        }
                    }
                }
            } else if (tpRadio.isChecked()) {
                gameType = "Choice Panna-TP";
                if (submitState != "no") {
                    return;
                }
                submitState = "yes";
                UserBid bid;
                loader.dialog.show();
                if (!AppUtils.isNotEmpty(selectedOpenStatus)) {
                    submitState = "no";
                    loader.dismiss();
                    Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
                } else if (selectedOpenStatus.equals("NULL")) {
                    submitState = "no";
                    loader.dismiss();
                    Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAmountEmpty(amountEdit)) {
                        submitState = "no";
                        loader.dismiss();
                        Snackbar m = Snackbar.make(view, "Please enter a amount!", 0);
                        m.show();
                    } else {
                        int amount = Integer.parseInt(amountEdit.getText().toString().trim());
                        int oriRate = (amount * 3);
                        int total = oriRate;
                        if (rightDigit.equals("") || rightDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a right digit", 0);
                            m.show();
                        } else if (leftDigit.equals("") || leftDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a left digit", 0);
                            m.show();
                        } else if (middleDigit.equals("") || middleDigit.equals("Select Digit")) {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar m = Snackbar.make(view, "Please enter a middle digit", 0);
                            m.show();
                        } else {
                            if (!AppUtils.isValidAmount("" + oriRate)) {
                                submitState = "no";
                                loader.dismiss();
                                Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                m.show();
                            } else {
                                String selectedDate = dateSpinner.getSelectedItem() == null ? "" : dateSpinner.getSelectedItem().toString();
                                String dp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
                                String game_name = bazarName;
                                String game_type = gameType;
                                Game game = new Game();
                                DataF dataF = new DataF();
                                total = total + 0;
                                System.out.println("jodi" + total);
                                String jodi = leftDigit.trim() + "" + middleDigit.trim() + "" + rightDigit.trim();
                                System.out.println("jodi" + jodi);
                                games.clear();
                                if (AppUtils.isNotEmpty(jodi)) {
                                    if (AppUtils.isValidAmount("" + oriRate)) {
                                        dataF.setGame(jodi);
                                        dataF.setMoney("" + oriRate);
                                        game.setDataF(dataF);
                                        games.add(game);
                                    } else {
                                        Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    games.remove(game);
                                }

                                if (!AppUtils.isNotEmpty(selectedDate)) {
                                    submitState = "no";
                                    loader.dismiss();
                                    Snackbar m = Snackbar.make(view, "Fields Should be not empty!", 0);
                                    m.show();
                                } else {
                                    String Total = "" + total;
                                    System.out.println("amt" + Total);
                                    if (!AppUtils.isNotEmpty("" + Total)) {
                                        submitState = "no";
                                        loader.dismiss();
                                        Snackbar m = Snackbar.make(view, "Bet amount should greater or equal to 5!", 0);
                                        m.show();
                                    } else {
                                        bid = new UserBid();
                                        bid.setList_game(games);
                                        bid.setDp_id(dp_id);
                                        bid.setApp("YOUR_APP_ID");
                                        bid.setGame_name(game_type);
                                        bid.setTotal("" + total);
                                        bid.setBazar_name(game_name);
                                        bid.setDate(selectedDate);
                                        bid.setGame_type(selectedOpenStatus);
                                        placeBid(bid);
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                // None of SP, DP or TP is chosen. The loader was never shown and submitState is
                // untouched, so nothing needs resetting.
                Toast.makeText(this, "Please Select Any One Option At SP , DP & TP", Toast.LENGTH_SHORT).show();
            }
            // Returns so that the amount message below is reached only when the amount field is
            // empty.
            return;
        }
        Toast.makeText(ActivityChoicePanna.this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Trims first, so an amount made only of spaces counts as empty.
     */
    public final boolean isAmountEmpty(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.length() <= 0;
    }

    /**
     * Returns without a request when AppUtils.isNotEmpty rejects the id. Otherwise it shows the
     * loader and starts the wallet request, and the answer is delivered later through
     * WalletCallback.
     */
    public final void fetchWallet(String empId) {
        if (!AppUtils.isNotEmpty(empId)) {
            return;
        }
        try {
            loader.dialog.show();
            try {
                String id = empId;
                apiService.getWallet(id).enqueue(new WalletCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Accepts a body only when its "Code" reads "200". optString turns a numeric 200 into "200"
     * and gives "" when the key is missing. For example, {"Code":"200","data":"150"} shows 150 as
     * the wallet. Any other code shows the body's "message" as a toast, and a body that is not a
     * JSON object is only printed.
     */
    public static void handleWalletResponse(ActivityChoicePanna activity, String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            String Code = json.optString("Code");
            if (Code.equals("200")) {
                String detail = json.optString("data");
                System.out.println(detail);
                activity.showWallet(detail);
            } else {
                Toast.makeText(activity, "" + json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code "200" it reads the "data" array, where each entry must have "id", "game" and
     * "money". It then shows the "message" in the thank-you dialog. Any other code resets
     * submitState, the loader, games and the amount field so the user can try again, and shows the
     * message as a toast.
     */
    public static void handleBidResponse(ActivityChoicePanna activity, String responseBody) {
        try {
            JSONObject json = new JSONObject(responseBody);
            String Code = json.optString("Code");
            if (Code.equals("200")) {
                String detail = json.optString("message");
                ArrayList<DataLin> bitLines = new ArrayList<>();
                DataLin game = new DataLin();
                // getJSONArray and getString throw JSONException when a key is missing. The catch
                // below then only prints it, so neither the dialog nor the reset runs.
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bidObject = jsonArray.getJSONObject(i);
                    String id = bidObject.getString("id");
                    String gameName = bidObject.getString("game");
                    String money = bidObject.getString("money");
                    game.setGame(gameName);
                    game.setId(id);
                    game.setMoney(money);
                    bitLines.add(game);
                    System.out.println(bitLines.size());
                }

                activity.showThankYouDialog(detail);
            } else {
                activity.submitState = "no";
                activity.loader.dismiss();
                activity.games.clear();
                activity.amountEdit.setText("");
                Toast.makeText(activity, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request is queued and its result arrives through BidCallback. Anything thrown while
     * queuing is only printed.
     */
    public final void placeBid(UserBid userbid) {

        try {
            apiService.placeBid(userbid).enqueue(new BidCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * Writes the balance text as received, and place_bet_triple later parses this text with
     * Double.parseDouble. A non-empty value is also saved under "sp_wallet" in the app
     * preferences. An empty one shows a toast instead, leaving the wallet text empty.
     */
    public final void showWallet(String balance) {

        System.out.println(balance);
        walletText.setText(balance);
        if (AppUtils.isNotEmpty(balance)) {
            SharedPreferences prefs = AppUtils.getPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            StringUtils.putString(editor, "sp_wallet", balance);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the loader and shows the server message in a dialog that cannot be cancelled. Its
     * OK button is therefore the only way out, and it closes the dialog and finishes this
     * activity.
     */
    public final void showThankYouDialog(String detail) {
        loader.dismiss();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        TextView tx = (TextView) dialogView.findViewById(R.id.txt_message);
        tx.setText(detail);
        TextView ok_text = (TextView) dialogView.findViewById(R.id.buttonOk);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Clearing the amount also blanks the total preview through the text watcher. The digit
     * spinners and the Open/Close choice keep their selections.
     */
    public void clear_triple(View view) {
        amountEdit.setText("");
        games.clear();
    }

    /**
     * Reloads the wallet for the stored employee id, for example after a deposit made elsewhere.
     */
    public void update(View view) {
        String emp_id = AppUtils.getPreferences(this).getString("sp_emp_id", null);
        fetchWallet(emp_id);
    }


    /**
     * Shows each entry's date text in the date spinner, in response order. Setting the adapter
     * selects the first date, which fires the date listener and updates the Open and Close radios.
     * An empty list only shows a toast and leaves the spinner without an adapter.
     */
    public final void populateDateSpinner(ArrayList<DatesResponse> dates1) {
        // Populate option for spinner
        ArrayList<String> dates = new ArrayList<>();
        if (dates1.size() > 0) {
            for (int j = 0; j < dates1.size(); j++) {
                dates.add(dates1.get(j).getDate1());
                System.out.println(dates.size());
            }
            dateAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, dates);
            dateSpinner.setAdapter(dateAdapter);

        } else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every entry whose date equals the given text is applied in turn, and an unmatched date
     * leaves the radios as they are. The text "NULL" in game_type1 turns Open red, disables it and
     * unchecks it, while any other value turns it green and enables it. game_type2 does the same
     * for Close. Unchecking matters because place_bet_triple reads only isChecked.
     */
    public static void updateOptionsForDate(ActivityChoicePanna activity, ArrayList<DatesResponse> dates, String date) {
        for (DatesResponse option : dates) {
            if (option.getDate1().equals(date)) {

                //open
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder("dff");
                sb.append(option.getGameType1());
                printStream.println(sb.toString());
                if (option.getGameType1().equals("NULL")) {
                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));
                    activity.openRadio.setEnabled(false);
                    activity.openRadio.setChecked(false);
                } else {
                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.openRadio.setEnabled(true);
                }
                //close
                if (option.getGameType2().equals("NULL")) {
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));
                    activity.closeRadio.setEnabled(false);
                    activity.closeRadio.setChecked(false);
                } else {
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.closeRadio.setEnabled(true);
                }

            }
        }
    }

    /**
     * On code "200" it builds one DatesResponse from each data entry's "date", "game_type1" and
     * "game_type2". These are appended to activity.dates, and the whole list is then handed to
     * populateDateSpinner.
     */
    public static void handleDatesResponse(ActivityChoicePanna activity, String responseBody) {
        try {
            System.out.println("any");
            JSONObject json = new JSONObject(responseBody);
            String responseCode = json.optString("Code");
            if (responseCode.equals("200")) {
                JSONArray jsonArray = json.getJSONArray("data");

                // Read each available date with its open and close game types
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse datesResponse = new DatesResponse();
                    JSONObject successObject = jsonArray.getJSONObject(i);

                    datesResponse.setDate1(successObject.getString("date"));
                    datesResponse.setGameType1(successObject.getString("game_type1"));
                    datesResponse.setGameType2(successObject.getString("game_type2"));
                    // Entries are added one at a time. A missing key in a later entry throws
                    // JSONException, leaving the earlier entries in dates while the spinner is
                    // never filled.
                    activity.dates.add(datesResponse);
                    System.out.println(activity.dates.size());

                }
                activity.populateDateSpinner(activity.dates);
            } else {
                Toast.makeText(activity, "" + json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
