/*
 * Runs a screen for betting on a four-digit pick whose digits must rise strictly. When it starts,
 * it builds an API client, requests the wallet balance and the list of bet dates, and passes each
 * request a callback built with this activity. The static parse methods take a response string and
 * update the screen: the dates go into the spinner and the balance into the wallet text. Choosing
 * a date turns the open and close radios on or off. A text watcher checks the pick. Placing a bet
 * is guarded by bidState and posts one UserBid; the bet response either closes the screen through
 * a dialog or resets the form.
 */
package com.pritador.project.pm;

import a8.c_2;
import a8.e_2;
import a8.x_2;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import app.common.StringUtils;

import helpers.BidCallback;
import helpers.DatesCallback;
import app.ui.LoadingDialogHelper;
import helpers.WalletCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

public class ActivitySPMotor extends AppCompatActivity {
    /**
     * amountEdit holds the stake for each combination, which is multiplied by four for the total;
     * fourDigitEdit holds the pick that the watcher in onCreate checks.
     */
    public EditText amountEdit, fourDigitEdit;
    public ApiService apiService;
    public TextView gameAppText;
    public RadioButton openRadio , closeRadio;
    /**
     * The Game entries sent with a bid, holding one entry at most. The list is cleared before each
     * attempt, by clear_triple, and by a bet response that is not 200.
     */
    public ArrayList<Game> games;

    /**
     * Is "no" while no bid is in flight; place_bet_triple sets it to "yes" before the request.
     * Each validation failure and each bet response that is not 200 set it back to "no". A tap
     * while it is "yes" returns at once, so a double tap cannot post two bids.
     */
    public String bidState;
    public Spinner dateSpinner;
    public LoadingDialogHelper progressDialog;
    /**
     * parseDatesResponse only ever appends to this list. enableRadiosForDate looks up the selected
     * spinner text in it to decide which game types can be chosen.
     */
    public ArrayList<DatesResponse> dates;
    public ArrayAdapter<String> dateAdapter;
    /**
     * The four text fields show the three-digit combinations that can be taken from a valid pick,
     * inside possibilityLayout.
     */
    public TextView walletText, firstText, secondText, thirdText, fourthText;
    public LinearLayout possibilityLayout;
    /**
     * Comes from the intent extra "bid". It keys the dates request and is sent as the bazar name
     * of the bid.
     */
    public String bazarName;
    public String gameName;
    public TextView totalText;


    /**
     * bidState starts as "no", so the first tap on place bet passes the re-entry guard.
     */
    public ActivitySPMotor() {
        dates = new ArrayList<>();
        games = new ArrayList<>();
        bidState = "no";
    }

    /**
     * Applies every entry whose date1 equals the selected text, in list order, so with duplicate
     * dates the last one decides. If no entry matches, both radios keep their current state. A
     * disabled radio is also unchecked, so place_bet_triple then sees neither chosen and asks for
     * Open or Close.
     */
    public static void enableRadiosForDate(ActivitySPMotor activity, ArrayList<DatesResponse> dates, String selectedDate) {

        for (DatesResponse datum : dates) {
            if (datum.getDate1().equals(selectedDate)) {

                // Enable or disable the radio buttons based on the availability of each game type


                System.out.println("dff" + datum.getGameType1());
                // This compares against the literal text "NULL" sent by the server, not against a
                // Java null.
                if (datum.getGameType1().equals("NULL")) {

                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));

                    activity.openRadio.setEnabled(false);
                    activity.openRadio.setChecked(false);
                    // Open game type is not available, disable it
                } else {
                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.green));
                   activity.openRadio.setEnabled(true);
                    // Open game type is available, enable it
                }

                if (datum.getGameType2().equals("NULL")) {
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));
                   activity.closeRadio.setEnabled(false);
                   activity.closeRadio.setChecked(false);
                    // Close game type is not available, disable it
                } else {
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.closeRadio.setEnabled(true);
                    // Close game type is available, enable it
                }
            }
        }
    }


    /**
     * Expects an object with a "Code" string and a "data" array of objects with date, game_type1
     * and game_type2. optString gives "" for a missing Code, which leads to the toast branch.
     * getString throws on a missing field, so the entries read before the bad one stay in dates,
     * but the spinner is never filled.
     */
    public static void parseDatesResponse(ActivitySPMotor activity, String responseString) {
        try {
            System.out.println("any");
            JSONObject jsonResponse = new JSONObject(responseString);
            String Code = jsonResponse.optString("Code");
            if (Code.equals("200")) {
                JSONArray jsonArray = jsonResponse.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatesResponse date = new DatesResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String Date = jsonObject.getString("date");
                    String Game_Type1 = jsonObject.getString("game_type1");
                    String Game_Type2 = jsonObject.getString("game_type2");
                    date.setDate1(Date);
                    date.setGameType1(Game_Type1);
                    date.setGameType2(Game_Type2);
                    activity.dates.add(date);
                    System.out.println(activity.dates.size());
                }
                // Passes the whole list that has built up, so a second response would show earlier
                // dates again followed by the new ones.
                activity.populateDateSpinner(activity.dates);
            } else
                Toast.makeText(activity, "" + jsonResponse.optString("message"), Toast.LENGTH_SHORT).show();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * Copies date1 of each entry in order, so spinner position i matches dateList index i. An
     * empty list only shows a toast and leaves any earlier adapter in place.
     */
    public final void populateDateSpinner(ArrayList<DatesResponse> dateList) {
        ArrayList<String> datesList = new ArrayList<>();

        if(dateList.size()>0) {
            for (int i = 0; i < dateList.size(); i++) {
                String date = dateList.get(i).getDate1();
                datesList.add(date);
                System.out.println(datesList.size());
            }
            dateAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, datesList);
            dateSpinner.setAdapter(dateAdapter);
        }else {
            Toast.makeText(this, "Date Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_s_p_motor);
        getSupportActionBar().hide();
        progressDialog = new LoadingDialogHelper(this);
        possibilityLayout = findViewById(R.id.layout_posibility);
        firstText = findViewById(R.id.txt_first);
        secondText = findViewById(R.id.txt_second);
        thirdText = findViewById(R.id.txt_third);
        fourthText = findViewById(R.id.txt_fourth);
        amountEdit = findViewById(R.id.amountEditText);
        fourDigitEdit = findViewById(R.id.edt_four_digit_number);
        totalText = findViewById(R.id.txt_total);
        amountEdit.setText("");
        // The user id is stored under "sp_emp_id" and is null when it is absent; fetchWallet then
        // sends no request.
        SharedPreferences sp2 = AppUtils.getPreferences(this);
        String spid = sp2.getString("sp_emp_id", null);

        Intent intent = getIntent();
        bazarName = intent.getStringExtra("bid");
        String cloze = intent.getStringExtra("open");
        String time = intent.getStringExtra("close");
        gameName = intent.getStringExtra("name");

        RadioGroup radioGroup = findViewById(R.id.radio_group_r_triple);
        openRadio = findViewById(R.id.open_rd_triple);
        closeRadio = findViewById(R.id.close_rd_triple);

        TextView zeroText = findViewById(R.id.zero_tv_triple);
        TextView oneText = findViewById(R.id.one_tv_triple);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinate_l_triple);
        TextView twoText = findViewById(R.id.two_tv_triple);
        TextView threeText = findViewById(R.id.three_tv_triple);
        TextView fourText = findViewById(R.id.four_tv_triple);
        TextView fiveText = findViewById(R.id.five_tv_triple);
        TextView sixText = findViewById(R.id.six_tv_triple);
        TextView sevenText = findViewById(R.id.seven_tv_triple);
        TextView eightText = findViewById(R.id.eight_tv_triple);
        TextView nineText = findViewById(R.id.nine_tv_triple);
        gameAppText = findViewById(R.id.text_v_game_app_triple);
        gameAppText.setText(bazarName);
        dateSpinner = findViewById(R.id.city_spinner_architech_triple);
        walletText = findViewById(R.id.text_v_wallet_triple);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClient = StringUtils.loggingClientBuilder(interceptor, HttpLoggingInterceptor.Level.NONE, interceptor);
        OkHttpClient client = httpClient.build();
        o_2 fieldNamingPolicy = o_2.l;
        x_2 objectConstructionStrategy = x_2.DEFAULT;
        c_2 fieldNamingStrategy = c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList builderFactories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 my_gsoni = new e_2(fieldNamingPolicy, fieldNamingStrategy, instanceCreators, false, false, false, true, false, true, false, objectConstructionStrategy, builderFactories);


        // The base URL comes from the base_url string resource. The scalars factory and the e_2
        // instance built above are joined into the converter factory given to createService. The
        // resulting apiService serves every request on this screen.
        ga.o_2.b builder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        ha.a gsonFactory = StringUtils.createConverterFactory(builder.d, scalarsFactory, my_gsoni);
        apiService = (ApiService) StringUtils.createService(builder.d, gsonFactory, builder, client, ApiService.class);

        // Both requests are asynchronous (enqueue), so the wallet and the dates can arrive in
        // either order.
        fetchWallet(spid);
        try {
            // An exception thrown while queueing is only printed, and the spinner stays empty.
            apiService.getDates(bazarName).enqueue(new DatesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The spinner item text is the date string itself, and it is matched against the dates
        // list to set the radios.
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedData = parent.getItemAtPosition(position).toString();

                System.out.println("selected categaries "+ selectedData);

                enableRadiosForDate(ActivitySPMotor.this, dates, selectedData);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedData = parent.getItemAtPosition(position).toString();

                System.out.println("selected categaries "+ selectedData);

                enableRadiosForDate(ActivitySPMotor.this, dates, selectedData);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Digits must be strictly increasing and may not start with 0, 7, 8 or 9
        fourDigitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Calling setText inside this watcher fires onTextChanged again with the shortened
                // text. Each trim is therefore checked again at its new length. For example,
                // typing "53" trims to "5", which then passes the one-digit branch and hides the
                // layout.
                String text = String.valueOf(s);


                // A first digit of 0, 7, 8 or 9 clears the field. Since later digits must be
                // higher, for example "7" could only lead to "789" and never reach four digits.
                if (text.length() == 1) {
                    possibilityLayout.setVisibility(View.GONE);
                    Log.d("test_first_digit", String.valueOf(text.charAt(0)));
                    int prevDigit = Integer.parseInt(String.valueOf(text.charAt(0)));

                    if (text.equals("0") || text.equals("9") || text.equals("8") || text.equals("7")) {
                        fourDigitEdit.setText("");
                    }


                }

                // "36" is kept. "63" is trimmed to "6". "72" is trimmed to "7", which the nested
                // call clears, and then the first-digit check clears the field again.
                if (text.length() == 2) {
                    possibilityLayout.setVisibility(View.GONE);

                    Log.d("test_second_digit", String.valueOf(text.charAt(1)));

                    int secondDigit = Integer.parseInt(String.valueOf(text.charAt(1)));
                    int firstDigit = Integer.parseInt(String.valueOf(text.charAt(0)));




                    if (firstDigit >= secondDigit) {
                        Log.d("test_", String.valueOf(text.charAt(1)));
                        fourDigitEdit.setText(text.charAt(0) + "");
                   }

                    if (firstDigit == 0 || firstDigit == 9 || firstDigit == 8 || firstDigit == 7) {
                        Log.d("test_", String.valueOf(text.charAt(1)));
                        fourDigitEdit.setText("");
                    }
                }

                // "135" is kept. "153" fails the second pair and is trimmed to "15". "315" fails
                // the first pair and becomes "3", and the second check (1 >= 5) then does nothing.
                if (text.length() == 3) {

                    possibilityLayout.setVisibility(View.GONE);

                    Log.d("test_third_digit", String.valueOf(text.charAt(2)));
                    int thirdDigit = Integer.parseInt(String.valueOf(text.charAt(2)));
                    int secondDigit = Integer.parseInt(String.valueOf(text.charAt(1)));
                    int firstDigit = Integer.parseInt(String.valueOf(text.charAt(0)));

                    if (firstDigit >= secondDigit) {
                        Log.d("test_", String.valueOf(text.charAt(1)));
                        fourDigitEdit.setText(text.charAt(0) + "");
                    }


                    if (secondDigit >= thirdDigit) {
                        Log.d("test_", String.valueOf(text.charAt(1)));
                        fourDigitEdit.setText(text.charAt(0) + "" + text.charAt(1));
                    }

                    if (firstDigit == 0 || firstDigit == 9 || firstDigit == 8 || firstDigit == 7) {
                        Log.d("test_", String.valueOf(text.charAt(1)));
                        fourDigitEdit.setText("");
                    }
                }

                //For four digit
                if (text.length() == 4) {


                    Log.d("test_fourth_digit", String.valueOf(text.charAt(3)));
                    int fourthDigit = Integer.parseInt(String.valueOf(text.charAt(3)));
                    int thirdDigit = Integer.parseInt(String.valueOf(text.charAt(2)));
                    int secondDigit = Integer.parseInt(String.valueOf(text.charAt(1)));
                    int firstDigit = Integer.parseInt(String.valueOf(text.charAt(0)));

                    if (thirdDigit >= fourthDigit) {
                        Log.d("test_", String.valueOf(text.charAt(2)));
                        fourDigitEdit.setText(s.charAt(0) + "" + s.charAt(1) + "" + String.valueOf(s.charAt(2)));
                    } else {
                        if (firstDigit >= secondDigit || secondDigit >= thirdDigit) {
                            Log.d("test_", String.valueOf(text.charAt(1)));
                            fourDigitEdit.setText("");
                            possibilityLayout.setVisibility(View.GONE);
                        } else {
                            if (firstDigit != 0 && firstDigit != 9 && firstDigit != 8 && firstDigit != 7) {
                                Log.d("test_success1", s.charAt(1) + "" + s.charAt(0) + "" + String.valueOf(s.charAt(2)));
                                Log.d("test_success2", s.charAt(1) + "" + s.charAt(0) + "" + String.valueOf(s.charAt(3)));
                                Log.d("test_success3", s.charAt(2) + "" + s.charAt(1) + "" + String.valueOf(s.charAt(3)));
                                Log.d("test_success4", s.charAt(2) + "" + s.charAt(0) + "" + String.valueOf(s.charAt(3)));
                                possibilityLayout.setVisibility(View.VISIBLE);
                                // For "1246" the fields read first "124", second "126", third
                                // "146" and fourth "246". These are the four ways to keep three of
                                // the four digits in order.
                                firstText.setText(s.charAt(0) + "" + s.charAt(1) + "" + String.valueOf(s.charAt(2)));
                                secondText.setText(s.charAt(0) + "" + s.charAt(1) + "" + String.valueOf(s.charAt(3)));
                                fourthText.setText(s.charAt(1) + "" + s.charAt(2) + "" + String.valueOf(s.charAt(3)));
                                thirdText.setText(s.charAt(0) + "" + s.charAt(2) + "" + String.valueOf(s.charAt(3)));

                            } else {
                                Log.d("test_", String.valueOf(text.charAt(1)));
                                fourDigitEdit.setText("");
                            }
                        }
                        // Runs whenever the last two digits rise, even if the field was just
                        // cleared above. The total depends only on the amount, for example amount
                        // 10 gives "4 * 10 = 40".
                        if (!amountEdit.getText().toString().equals("")) {
                            int separato;
                            try {
                                separato = Integer.parseInt(amountEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                // A digit string too long for an int shows no total; the wallet
                                // check refuses it when the bet is placed.
                                totalText.setText("");
                                return;
                            }
                            totalText.setText("4 * " + separato + " = " + (separato * 4));
                        }
                    }
                }

            }


            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Recomputes the total on each change to the amount, whatever the pick is; an empty amount
        // blanks the total.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (amountEdit.getText().toString().equals("")) {
                    totalText.setText("");
                } else {
                    int separate;
                    try {
                        separate = Integer.parseInt(amountEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // A digit string too long for an int shows no total; the wallet check
                        // refuses it when the bet is placed.
                        totalText.setText("");
                        return;
                    }


                    totalText.setText("4 * " + separate + " = " + (separate * 4));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Reads the stored user id again and asks for the balance again; nothing is requested if the
     * id is missing.
     */
    public void update(View view) {
        SharedPreferences sp = AppUtils.getPreferences(this);
        String spid = sp.getString("sp_emp_id", null);
        fetchWallet(spid);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Emptying the amount fires its watcher, which blanks the total. The pick field is left as it
     * is.
     */
    public void clear_triple(View view) {
        amountEdit.setText("");
        // This also empties the pending game list.
        games.clear();
    }

    /**
     * When the id is null or empty, nothing happens: no dialog, no request, no message. Otherwise
     * the progress dialog is shown before the request is queued.
     */
    public final void fetchWallet(String id) {

        if (AppUtils.isNotEmpty(id)) {
            try {
                progressDialog.dialog.show();
                try {
                    apiService.getWallet(id).enqueue(new WalletCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text is set even when it is empty. place_bet_triple then reads the balance as 0, and
     * every bet fails the funds check, since 0 * 4 >= 0. Only a non-empty value is cached under
     * "sp_wallet".
     */
    public final void setWalletBalance(String Amount) {
        System.out.println(Amount);

            walletText.setText(Amount);
        if (AppUtils.isNotEmpty(Amount)) {
            SharedPreferences.Editor edit = AppUtils.getPreferences(this).edit();
            edit.putString("sp_wallet", Amount).apply();
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * "data" is read with optString, so a number arrives as its text form and a missing field
     * gives "". An empty value makes setWalletBalance show its toast.
     */
    public static void parseWalletResponse(ActivitySPMotor activity, String responseString) {
        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            String Code = jsonResponse.optString("Code");
            if (Code.equals("200")) {
                String wallet = jsonResponse.optString("data");
                System.out.println(wallet);
                activity.setWalletBalance(wallet);
            } else
                Toast.makeText(activity, "" + jsonResponse.optString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Cancelling is turned off, so the only way out is OK, which also finishes the activity. For
     * that reason bidState is not reset on success.
     */
    public final void showThankYouDialog(String Message) {
        progressDialog.dismiss();
        // Inflate the custom layout
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        // Build the AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();

        // Show the dialog
        alertDialog.show();
        alertDialog.setCancelable(false);

        // Set the thank you message
        TextView thankYouMessageTextView = dialogView.findViewById(R.id.txt_message);
        thankYouMessageTextView.setText(Message);
        TextView okButton = dialogView.findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                finish();
            }
        });


    }

    /**
     * The checks run in this order: funds, empty amount, the in-flight guard, game type, amount
     * again, four-digit pick, amount validity, then date. Each failure after the guard dismisses
     * the dialog and sets bidState back to "no".
     */
    public void place_bet_triple(View view) {

        String gType;


        if (openRadio.isChecked()){
            gType = "Open";
        } else if (closeRadio.isChecked()) {
            gType = "Close";
        }else {
            gType = null;
        }

        String walletValue = walletText.getText().toString();
        // An empty wallet text counts as 0.
        double wallet = walletValue.isEmpty() ? 0 : Double.parseDouble(walletValue);
        // Appending ".0" lets an empty amount parse as 0.0 instead of throwing. This lets the
        // empty-amount check below run. A fourfold stake equal to the balance is refused.
        double doubleValue1 = Double.parseDouble(amountEdit.getText().toString()+".0");

        if ((doubleValue1 * 4) >= wallet) {
            Toast.makeText(this, "You don't have sufficient wallet amount Please Deposite your account !", Toast.LENGTH_SHORT).show();
        }
        else if (amountEdit.getText().toString().equals("")){
            Toast.makeText(this, "Please Enter Amount !", Toast.LENGTH_SHORT).show();
        }else {
            if (!bidState.equals("no")) {
                return;
            }
            bidState = "yes";

            // The dialog is shown before the rest of the checks, so each early exit below has to
            // dismiss it.
            progressDialog.dialog.show();
            // gType can only be "Open", "Close" or null, because it comes from the two radios
            // above.
            if (!AppUtils.isNotEmpty(gType) || gType.equals("NULL")){
                bidState = "no";
                progressDialog.dismiss();
                Toast.makeText(this, "Please Select Open Or Close!", Toast.LENGTH_SHORT).show();
            }
            else {
                boolean amount = amountEdit.getText().toString().trim().length() <= 0;
                Snackbar snackbar;
                if (amount) {
                    bidState = "no";
                    progressDialog.dismiss();
                    snackbar = Snackbar.make(view, "Please enter a amount!", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                }
                // Each of the four combinations is staked at the amount entered, so an entry of 10
                // becomes 40. This fourfold figure is what gets validated and sent as both the
                // game money and the total.
                int amount1 = Integer.parseInt(amountEdit.getText().toString().trim())*4;
                String digit = fourDigitEdit.getText().toString();

                // The watcher allows only a rising pick to reach four digits, so this check mainly
                // catches a pick that is too short.
                if (digit.equals("") || fourDigitEdit.getText().toString().length() != 4) {
                    bidState = "no";
                    progressDialog.dismiss();
                    Snackbar.make(view, "Please enter a 4 digit number", Snackbar.LENGTH_LONG).show();
                    return;
                }
                String ammount = String.valueOf(amount1);
                if (AppUtils.isValidAmount(ammount)) {
                    Object selectedDate = dateSpinner.getSelectedItem();
                    // When no dates are loaded the spinner has no selection, and the bid stops at
                    // the empty-date check below.
                    String date = selectedDate == null ? "" : selectedDate.toString();
                    SharedPreferences sp2 = AppUtils.getPreferences(this);
                    String spid = sp2.getString("sp_emp_id", null);
                    String Bazar = bazarName;
                    String Game_Name = gameName;

                    Game game = new Game();
                    DataF datum = new DataF();



                    int total = 0;
                    total += amount1;


                    System.out.println("jodi" + total);

                    String jodi = fourDigitEdit.getText().toString();

                    System.out.println("jodi" + jodi);


                    // games is cleared on each attempt, so it holds only this pick.
                    games.clear();
                    if (AppUtils.isNotEmpty(jodi)) {
                        if (AppUtils.isValidAmount(ammount)) {
                            datum.setGame(jodi);
                            datum.setMoney(ammount);
                            game.setDataF(datum);
                            games.add(game);
                        }
                        else {
                            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        games.remove(game);
                    }


                    if (!AppUtils.isNotEmpty(date)) {
                        bidState = "no";
                        progressDialog.dismiss();
                        Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                    } else {
                        System.out.println("amt" + total);

                        if (AppUtils.isNotEmpty(String.valueOf(total))) {

                            // The bid carries the single game entry built above, with the pick and
                            // the fourfold money, plus the user id, a fixed app name, the bazar,
                            // the date and the open or close type.
                            UserBid userBid = new UserBid();
                            userBid.setList_game(games);
                            userBid.setDp_id(spid);
                            userBid.setApp("example-app");
                            userBid.setGame_name(Game_Name);
                            userBid.setTotal(String.valueOf(total));
                            userBid.setBazar_name(Bazar);
                            userBid.setDate(date);
                            userBid.setGame_type(gType);
                            submitBid(userBid);

                        } else {
                            bidState = "no";
                            progressDialog.dismiss();
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                        }
                    }
                } else {
                    bidState = "no";
                    progressDialog.dismiss();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                }

            }


        }
    }

    /**
     * BidCallback gets this activity to handle the response. An exception thrown while queueing is
     * only printed.
     */
    public final void submitBid(UserBid userBid) {
        try {
            apiService.placeBid(userBid).enqueue(new BidCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On "Code" "200" the message is shown in the thank-you dialog after the "data" entries are
     * read. If any entry lacks id, game or money, getString throws before the dialog opens, and
     * the exception is only printed.
     */
    public static void parseBetResponse(ActivitySPMotor activity, String responseString) {
        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            String Code = jsonResponse.optString("Code");
            if (Code.equals("200")) {
                String message = jsonResponse.optString("message");
                ArrayList<DataLin> gameModels = new ArrayList<>();
                DataLin gameModel = new DataLin();
                JSONArray jsonArray = jsonResponse.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String ID = jsonObject.getString("id");
                    String Game = jsonObject.getString("game");
                    String Money = jsonObject.getString("money");
                    gameModel.setGame(Game);
                    gameModel.setId(ID);
                    gameModel.setMoney(Money);
                    gameModels.add(gameModel);
                    System.out.println(gameModels.size());
                }
                activity.showThankYouDialog(message);
            } else {
                // A refused bet resets the guard, the dialog, the pending games and the amount, so
                // the user can try again. The pick and the radios are kept.
                activity.bidState = "no";
                activity.progressDialog.dismiss();
                activity.games.clear();
                activity.amountEdit.setText("");
                Toast.makeText(activity, "" + jsonResponse.optString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


}
