/*
 * Runs a betting screen where the user enters a four-digit number of strictly rising digits, an
 * amount per combination and an open or close session, then submits one bid that costs twelve
 * times that amount. onCreate builds a Retrofit service, requests the wallet balance and the list
 * of dates, and wires text watchers that check the digits and show the twelve three-digit
 * combinations and the running total. The static on...Response methods take raw JSON text with a
 * "Code" field and then fill the dates list and spinner, show the wallet, or end a bid. Choosing a
 * date enables or disables the open and close radios. place_bet_triple checks the inputs, builds a
 * UserBid and submits it, and bidState blocks a second submit until a failure resets it or success
 * closes the screen.
 */
package com.pritador.project.pm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

public class ActivityDPMotor extends AppCompatActivity {
    /**
     * Enabled or disabled by updateGameTypes for the chosen date; whichever one is checked becomes
     * the game type sent with the bid.
     */
    public RadioButton openRadio,closeRadio;
    public ApiService service;
    /**
     * The twelve pair views show the three-digit combinations of the entered number; walletText
     * holds the balance text that place_bet_triple later parses back into a number.
     */
    public TextView bazarNameText,walletText,firstPair,secondPair,thirdPair,fourthPair,totalText,fifthPair,sixthPair,seventhPair,eighthPair,ninthPair,tenthPair,eleventhPair,
            twelfthPair;
    public Spinner dateSpinner;
    public String bazarName,gameName;
    public EditText fourDigitEdit,amountEdit;
    /**
     * Filled only by onDatesResponse, which appends without clearing; each entry pairs a date
     * string with the open and close game types that updateGameTypes consults.
     */
    public ArrayList<DatesResponse> dates=new ArrayList<>();
    /**
     * Emptied and refilled on every submit, so it holds at most one entry, which is the list the
     * bid carries.
     */
    public ArrayList<Game>games=new ArrayList<>();
    public LinearLayout possibilityLayout;
    public ArrayAdapter<String> dateAdapter;
    /**
     * "no" while idle and "yes" from the start of a submit until a refusal or a failed reply sets
     * it back; place_bet_triple ignores taps while it is not "no".
     */
    public String bidState="no";
    public LoadingDialogHelper progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_p_motor);

        getSupportActionBar().hide();
        progressDialog=new LoadingDialogHelper(this);
        possibilityLayout=findViewById(R.id.layout_posibility);
        firstPair=findViewById(R.id.txt_first);
        secondPair=findViewById(R.id.txt_second);
        thirdPair=findViewById(R.id.txt_third);
        fourthPair=findViewById(R.id.txt_fourth);
        amountEdit=findViewById(R.id.amountEditText);
        fourDigitEdit=findViewById(R.id.edt_four_digit_number);
        totalText=findViewById(R.id.txt_total);
        fifthPair=findViewById(R.id.txt_fifth);
        sixthPair=findViewById(R.id.txt_sixth);

        seventhPair=findViewById(R.id.txt_7);
        eighthPair=findViewById(R.id.txt_8);
        ninthPair=findViewById(R.id.txt_9);
        tenthPair=findViewById(R.id.txt_10);
        eleventhPair=findViewById(R.id.txt_11);
        twelfthPair=findViewById(R.id.txt_12);


        amountEdit.setText("");
        // Stored user id, null when the preference is absent; fetchWallet sends a request only
        // when AppUtils.isNotEmpty accepts it.
        String user_id = AppUtils.getPreferences(ActivityDPMotor.this).getString("sp_emp_id", null);
        Intent intent=getIntent();
        // The extra named "bid" holds the bazar name, which is shown in the header, used to fetch
        // dates and sent with the bid; "name" holds the game name sent with the bid.
        bazarName=intent.getStringExtra("bid");
        String openTime = intent.getStringExtra("open");
        String closeTime = intent.getStringExtra("close");
        gameName=intent.getStringExtra("name");
        RadioGroup radioGroup = findViewById(R.id.radio_group_r_triple);
        openRadio = (RadioButton)findViewById(R.id.open_rd_triple);
        closeRadio = (RadioButton)findViewById(R.id.close_rd_triple);

        TextView v_zero=findViewById(R.id.zero_tv_triple);
        TextView v_one=findViewById(R.id.one_tv_triple);
        CoordinatorLayout parentLayout=findViewById(R.id.coordinate_l_triple);

        TextView v_two=findViewById(R.id.two_tv_triple);
        TextView v_three=findViewById(R.id.three_tv_triple);

        TextView v_four=findViewById(R.id.four_tv_triple);
        TextView v_five=findViewById(R.id.five_tv_triple);
        TextView v_six=findViewById(R.id.six_tv_triple);
        TextView v_seven=findViewById(R.id.seven_tv_triple);
        TextView v_eight=findViewById(R.id.eight_tv_triple);
        TextView v_nine=findViewById(R.id.nine_tv_triple);
        bazarNameText=findViewById(R.id.text_v_game_app_triple);
        bazarNameText.setText(bazarName);
        dateSpinner=findViewById(R.id.city_spinner_architech_triple);


        walletText=findViewById(R.id.text_v_wallet_triple);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // NONE level logs no request or response bodies of the calls made through this client.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // The scalars converter is registered first so String results arrive as raw body text,
        // which the static handlers parse as JSON themselves; lenient Gson handles any other
        // result types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                // Callbacks reach the screen on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        service = retrofit.create(ApiService.class);
        // The wallet and dates requests run at the same time, and each reply comes back later
        // through the callback object given this activity.
        fetchWallet(user_id);


        try {
            // Until the dates reply fills the spinner, nothing is selected, so a bid tapped before
            // then gets an empty date.
            service.getDates(bazarName).enqueue(new DatesCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Picking a date passes its text to updateGameTypes, which matches it against dates to
        // decide which sessions can be chosen.
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries "+item);

                updateGameTypes(ActivityDPMotor.this,dates,item);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String item = parent.getItemAtPosition(position).toString();
                System.out.println("selected categaries "+item);

                updateGameTypes(ActivityDPMotor.this,dates,item);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        // Digits must rise strictly and the first digit may not be 0, 7, 8 or 9;
        // a valid 4 digit number shows its 12 three-digit combinations.
        fourDigitEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below runs this watcher again with the shortened text, so cutting
                // one bad digit re-checks whatever is left.
                String input = String.valueOf(s);
                if(input.length() == 1){
                    possibilityLayout.setVisibility(View.GONE);
                    Log.d("test_first_digit", String.valueOf(input.charAt(0)));
                    int first_digit = Integer.parseInt(String.valueOf(input.charAt(0)));

                    // Four strictly rising digits need room for three larger digits after the
                    // first, so the first can be at most 6, as in 6789; 0 is refused too, and a
                    // refused first digit empties the field.
                    if(input.equals("0") || input.equals("9") || input.equals("8") || input.equals("7")){
                        fourDigitEdit.setText("");
                    }



                }
                if(input.length() == 2) {
                    possibilityLayout.setVisibility(View.GONE);
                    Log.d("test_second_digit", String.valueOf(input.charAt(1)));
                    int second_digit = Integer.parseInt(String.valueOf(input.charAt(1)));

                    int first_digit = Integer.parseInt(String.valueOf(input.charAt(0)));

                    // For example, "53" has 5 >= 3, so the field goes back to "5".
                    if (Integer.parseInt(String.valueOf(input.charAt(0))) >= second_digit) {

                        Log.d("test_", String.valueOf(input.charAt(1)));
                        fourDigitEdit.setText("" + input.charAt(0));

                    }

                    if (Integer.parseInt(String.valueOf(input.charAt(0))) == 0 || Integer.parseInt(String.valueOf(input.charAt(0))) == 9 || Integer.parseInt(String.valueOf(input.charAt(0))) == 8 || Integer.parseInt(String.valueOf(input.charAt(0))) == 7) {

                        Log.d("test_", String.valueOf(input.charAt(1)));
                        fourDigitEdit.setText("");

                    }
                }
                if(input.length() == 3) {
                    possibilityLayout.setVisibility(View.GONE);
                    Log.d("test_third_digit", String.valueOf(input.charAt(2)));
                    int second_digit = Integer.parseInt(String.valueOf(input.charAt(2)));

                    int second_last_digit = Integer.parseInt(String.valueOf(input.charAt(1)));

                    // The first pair is checked again, then the new digit must be above the
                    // second: "154" becomes "15" because 5 >= 4.
                    if (Integer.parseInt(String.valueOf(input.charAt(0))) >= second_last_digit) {

                        Log.d("test_", String.valueOf(input.charAt(1)));
                        fourDigitEdit.setText("" + input.charAt(0));

                    }
                    if (Integer.parseInt(String.valueOf(input.charAt(1))) >= second_digit) {

                        Log.d("test_", String.valueOf(input.charAt(1)));
                        fourDigitEdit.setText(String.valueOf(input.charAt(0)) + input.charAt(1));

                    }

                    if (Integer.parseInt(String.valueOf(input.charAt(0))) == 0 || Integer.parseInt(String.valueOf(input.charAt(0))) == 9 || Integer.parseInt(String.valueOf(input.charAt(0))) == 8 || Integer.parseInt(String.valueOf(input.charAt(0))) == 7) {

                        Log.d("test_", String.valueOf(input.charAt(1)));
                        fourDigitEdit.setText("");

                    }

                }



                if(input.length() == 4) {

                    Log.d("test_fourth_digit", String.valueOf(input.charAt(3)));
                    int last_digit = Integer.parseInt(String.valueOf(input.charAt(3)));

                    // For example, "1243" has 4 >= 3, so the field becomes "124" and the
                    // combinations stay hidden.
                    if (Integer.parseInt(String.valueOf(input.charAt(2))) >= last_digit) {

                        Log.d("test_", String.valueOf(input.charAt(2)));
                        fourDigitEdit.setText("" + input.charAt(0) + input.charAt(1) + String.valueOf(input.charAt(2)));

                    } else {

                        int last_second_digit = Integer.parseInt(String.valueOf(input.charAt(2)));
                        int last_third_digit = Integer.parseInt(String.valueOf(input.charAt(1)));

                        // If an earlier pair no longer rises, such as after an edit in the middle
                        // of the number, the whole field is cleared and the combinations hidden.
                        if (Integer.parseInt(String.valueOf(input.charAt(0))) >= last_third_digit || Integer.parseInt(String.valueOf(input.charAt(1))) >= last_second_digit) {

                            Log.d("test_", String.valueOf(input.charAt(1)));
                            fourDigitEdit.setText("");
                            possibilityLayout.setVisibility(View.GONE);
                        } else {

                            if (Integer.parseInt(String.valueOf(input.charAt(0))) == 0 || Integer.parseInt(String.valueOf(input.charAt(0))) == 9 || Integer.parseInt(String.valueOf(input.charAt(0))) == 8 || Integer.parseInt(String.valueOf(input.charAt(0))) == 7) {

                                Log.d("test_", String.valueOf(input.charAt(1)));
                                fourDigitEdit.setText("");

                            }else {
                                // For digits a<b<c<d, each combination takes two of the four
                                // digits and doubles one of them: six pairs times two gives
                                // twelve. For 1234 they are 112, 113, 114, 122, 133, 144, 223,
                                // 224, 233, 244, 334 and 344.
                                possibilityLayout.setVisibility(View.VISIBLE);

                                firstPair.setText(input.charAt(0) + "" + input.charAt(0) + "" + String.valueOf(input.charAt(1)));
                                secondPair.setText(input.charAt(0) + "" + input.charAt(0) + "" + String.valueOf(input.charAt(2)));
                                fourthPair.setText(input.charAt(0) + "" + input.charAt(0) + "" + String.valueOf(input.charAt(3)));

                                // The views are not filled in that order: thirdPair gets abb here,
                                // while fourthPair above got aad.
                                thirdPair.setText(input.charAt(0) + "" + input.charAt(1) + "" + String.valueOf(input.charAt(1)));
                                fifthPair.setText(input.charAt(0) + "" + input.charAt(2) + "" + String.valueOf(input.charAt(2)));
                                sixthPair.setText(input.charAt(0) + "" + input.charAt(3) + "" + String.valueOf(input.charAt(3)));

                                seventhPair.setText(input.charAt(1) + "" + input.charAt(1) + "" + String.valueOf(input.charAt(2)));
                                eighthPair.setText(input.charAt(1) + "" + input.charAt(1) + "" + String.valueOf(input.charAt(3)));
                                ninthPair.setText(input.charAt(1) + "" + input.charAt(2) + "" + String.valueOf(input.charAt(2)));

                                tenthPair.setText(input.charAt(1) + "" + input.charAt(3) + "" + String.valueOf(input.charAt(3)));
                                eleventhPair.setText(input.charAt(2) + "" + input.charAt(2) + "" + String.valueOf(input.charAt(3)));
                                twelfthPair.setText(input.charAt(2) + "" + input.charAt(3) + "" + String.valueOf(input.charAt(3)));
                            }

                        }

                        // The total is refreshed here after any four-digit text whose last digit
                        // rises, even when the pair check has just cleared the field.
                        if(amountEdit.getText().toString().equals("")){

                        }else {
                            int amounts;
                            try {
                                amounts = Integer.parseInt(amountEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                // A digit string too long for an int shows no total; the wallet
                                // check refuses it when the bet is placed.
                                totalText.setText("");
                                return;
                            }
                            // An amount of 10 shows "12 * 10 = 120", the same text the amount
                            // watcher writes.
                            totalText.setText("12 * " + amounts + " = " + (amounts * 12));
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount blanks the total; otherwise the amount is multiplied by 12
                // because one stake covers each of the twelve combinations.
                if(amountEdit.getText().toString().equals("")){

                    totalText.setText("");


                }else {
                    int amounts;
                    try {
                        amounts = Integer.parseInt(amountEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // A digit string too long for an int shows no total; the wallet check
                        // refuses it when the bet is placed.
                        totalText.setText("");
                        return;
                    }
                    totalText.setText("12 * "+amounts+" = "+(amounts*12));

                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }
    /**
     * Shows the loading dialog, then enqueues the wallet request; the reply reaches showWallet
     * through onWalletResponse. update calls this again to refresh the balance.
     */
    public final void fetchWallet(String user_id) {

       if (AppUtils.isNotEmpty(user_id))
        try {
            progressDialog.dialog.show();
            try {
                service.getWallet(user_id).enqueue(new WalletCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * For each entry whose date equals the selected text, "NULL" in the first game type disables
     * the open radio, turns it the error colour and unchecks it, while any other value enables it
     * in green; the second game type drives the close radio the same way. If several entries share
     * the date, the last one decides; if none match, the radios stay as they were.
     */
    public static void updateGameTypes(ActivityDPMotor activity, ArrayList<DatesResponse> dateList, String selectedDate) {

        for (DatesResponse dates:dateList){
            if(dates.getDate1().equals(selectedDate)){
                System.out.println("dff"+ dates.getGameType1());
                if (dates.getGameType1().equals("NULL")){
                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));
                    activity.openRadio.setEnabled(false);
                    // Unchecking matters because place_bet_triple reads only isChecked, so a
                    // disabled session could otherwise still be sent.
                    activity.openRadio.setChecked(false);

                }else {
                    activity.openRadio.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.openRadio.setEnabled(true);
                }
                if(dates.getGameType2().equals("NULL")){
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.errorColor));
                    activity.closeRadio.setEnabled(false);
                    activity.closeRadio.setChecked(false);


                }else {
                    activity.closeRadio.setTextColor(activity.getResources().getColor(R.color.green));
                    activity.closeRadio.setEnabled(true);
                }
            }
        }
    }


    public void back(View view) {
        finish();

    }
    /**
     * Checks run in a fixed order: balance, empty amount, the minimum of 5, then bidState. After
     * that the flag is set and the loading dialog shown, and then come the session, amount,
     * four-digit and AppUtils.isValidAmount checks. Each later refusal resets the flag and
     * dismisses the dialog before returning.
     */
    public void place_bet_triple(View view) {

        String gameType = null;

        if(openRadio.isChecked()) {
            gameType="Open";

        } else if(closeRadio.isChecked()) {
            gameType="Close";
        }
        // The wallet text is parsed as it was last set by showWallet.
        // Text that is not a number, such as before the wallet arrives, counts as a zero balance.
        Double walletValue;
        try {
            walletValue = Double.parseDouble(walletText.getText().toString());
        } catch (NumberFormatException e) {
            walletValue = 0.0;
        }

        // ".0" is appended to the amount text before parsing, so "10" is read as 10.0.
        Double enterValue =Double.parseDouble(amountEdit.getText().toString()+".0");

        // The twelve-fold stake must be strictly below the wallet balance; an equal stake is
        // refused as well.
        if(enterValue*12>=walletValue){
            // For example, an amount of 10 against a balance of 120 is refused because 120 >= 120,
            // while a balance of 121 passes.
            Toast.makeText(ActivityDPMotor.this,"You don't have sufficient wallet amount Please Deposite your account !",Toast.LENGTH_SHORT).show();
        } else if(amountEdit.getText().toString().equals("")){
            Toast.makeText(ActivityDPMotor.this,"Please Enter Amount !",Toast.LENGTH_SHORT).show();
        }else if (Double.parseDouble(amountEdit.getText().toString()) < 5) {

            Toast.makeText(this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
            return;
        }else if (bidState!="no"){
            return;
        } else {
            // The flag is set before the remaining checks, so a double tap during them is also
            // dropped; every early exit below puts it back to "no".
            bidState="yes";
            progressDialog.dialog.show();
            if (!AppUtils.isNotEmpty(gameType) || gameType.equals("NULL")) {
                bidState="no";
                progressDialog.dismiss();
                Toast.makeText(ActivityDPMotor.this,"Please Select Open Or Close!",Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isAmountNull = amountEdit.getText().toString().trim().length() <= 0;
            if (isAmountNull) {
                bidState="no";
                progressDialog.dismiss();
                Snackbar.make(view, "Please enter a amount!", Snackbar.LENGTH_LONG).show();
                return;
            } else {

                    // amount1 is the twelve-fold stake; it goes to AppUtils.isValidAmount only
                    // once the number field holds exactly four characters.
                    int amount1 = Integer.parseInt(amountEdit.getText().toString().trim())*12;
                    if (!fourDigitEdit.getText().toString().equals("") && fourDigitEdit.getText().toString().length() == 4) {

                        if (!AppUtils.isValidAmount(String.valueOf(amount1))) {
                            bidState="no";
                            progressDialog.dismiss();
                            Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                            return;
                        }

                    }else {
                        bidState="no";
                        progressDialog.dismiss();
                        Snackbar.make(view, "Please enter a 4 digit number", Snackbar.LENGTH_LONG).show();
                        return;
                    }

            }



            // The spinner's text is the date; with no selection it becomes an empty string, which
            // the check further down turns into a refusal.
            Object selectedDate = dateSpinner.getSelectedItem();
            String date = selectedDate != null ? selectedDate.toString() : "";
            String user_id = AppUtils.getPreferences(ActivityDPMotor.this).getString("sp_emp_id", null);
            String bazar = bazarName;
            String game = gameName;
            // A new entry is built on each tap and put in games, which is emptied first.
            Game dataLin=new Game();

            DataF dataF=new DataF();
            int value = 0;

            String jodi;
            int total = 0;


                // The total is twelve times the amount per combination, so 10 gives 120, and it is
                // sent both as the entry's money and as the bid total.
                int amount = Integer.parseInt(amountEdit.getText().toString().trim())*12;
                total = total + amount;


            System.out.println("jodi" + total);


            jodi = fourDigitEdit.getText().toString();
            System.out.println("jodi" + jodi);

            value = total;

            // Emptying first means a retry after a failed bid sends only the current number and
            // stake.
            games.clear();
            if (AppUtils.isNotEmpty(jodi)) {

                if (!AppUtils.isValidAmount(String.valueOf(value))) {
                    Toast.makeText(ActivityDPMotor.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();

                } else {
                    dataF.setGame(jodi);
                    dataF.setMoney(String.valueOf(value));
                    dataLin.setDataF(dataF);
                    games.add(dataLin);
                }

            } else {
                games.remove(dataLin);
            }


            if (!AppUtils.isNotEmpty(date)) {
                bidState="no";
                progressDialog.dismiss();

                Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
            } else {

                System.out.println("amt" + total);
                if (AppUtils.isNotEmpty(String.valueOf(total))) {

                    // The bid gathers the stored user id, a fixed app string, the game and bazar
                    // names from the intent, the twelve-fold total, the chosen date and "Open" or
                    // "Close".
                    UserBid userBid = new UserBid();
                    userBid.setList_game(games);
                    userBid.setDp_id(user_id);
                    userBid.setApp("playmatka");
                    userBid.setGame_name(game);

                    userBid.setTotal(String.valueOf(total));
                    userBid.setBazar_name(bazar);


                    userBid.setDate(date);
                    userBid.setGame_type(gameType);
                    // The flag stays "yes" from here until onBidResponse handles the reply.
                    submitBid(userBid);
                }else {
                    bidState="no";
                    progressDialog.dismiss();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Enqueues the bid; the reply reaches onBidResponse through the callback given this activity,
     * and an exception while enqueuing is only printed.
     */
    public final void submitBid(UserBid userBid) {

        try {
            service.placeBid(userBid).enqueue(new BidCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Emptying the amount also blanks the total through the amount watcher; the four-digit number
     * and its combinations are left as they are.
     */
    public void clear_triple(View view) {
        amountEdit.setText("");
        games.clear();
    }

    public void update(View view) {

        String user_id = AppUtils.getPreferences(ActivityDPMotor.this).getString("sp_emp_id", null);
        fetchWallet(user_id);


    }
    /**
     * On "Code" "200", the "data" value goes to showWallet as text; otherwise the server's
     * "message" is shown. optString returns "" for a missing key, so a reply without "Code" takes
     * the message branch, and text that is not JSON is only printed.
     */
    public static void onWalletResponse(ActivityDPMotor activity, String responser) {
        try {

            JSONObject obj = new JSONObject(responser);
            String code = obj.optString("Code");
            if(code.equals("200")) {
                String wallet = obj.optString("data");
                System.out.println(wallet);
                activity.showWallet(wallet);
            }else {
                Toast.makeText(activity,""+obj.optString("message"), Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Each element's "date", "game_type1" and "game_type2" become one DatesResponse appended to
     * activity.dates. getString throws on a missing key, which ends the loop: entries read so far
     * stay in dates, but the spinner is not filled.
     */
    public static void onDatesResponse(ActivityDPMotor activity, String responser) {
        try{
            System.out.println("any");
            JSONObject fetchObject = new JSONObject(responser);


            String code = fetchObject.optString("Code");
            if(code.equals("200")){
                JSONArray jsonArray = fetchObject.getJSONArray("data");
                for (int i =0; i < jsonArray.length(); i++){
                    JSONObject data_object = jsonArray.getJSONObject(i);
                    DatesResponse datesResponse=new DatesResponse();
                    datesResponse.setDate1(data_object.getString("date"));
                    datesResponse.setGameType1(data_object.getString("game_type1"));
                    datesResponse.setGameType2(data_object.getString("game_type2"));


                    activity.dates.add(datesResponse);
                    System.out.println(activity.dates.size());
                }


                activity.populateDateSpinner(activity.dates);

            }
            else {
                Toast.makeText(activity,""+fetchObject.optString("message"), Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Setting the adapter makes the spinner select its first date, which runs the listener and
     * sets the radios for that date; an empty list only shows a toast and leaves the spinner
     * empty.
     */
    public final void populateDateSpinner(ArrayList<DatesResponse> dateList) {
        ArrayList<String>dateNames=new ArrayList<>();
        if (dateList.size()>0) {
            for (int c = 0; c < dateList.size(); c++) {
                dateNames.add(dateList.get(c).getDate1());
                System.out.println(dateNames.size());
            }


            dateAdapter = new ArrayAdapter<>(this,
                    R.layout.support_simple_spinner_dropdown_item,
                    dateNames);

            dateSpinner.setAdapter(dateAdapter);
        }else {
            Toast.makeText(this,"Date Not Found!",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * On "Code" "200", the server's message goes to the thank-you dialog, which ends the screen.
     * Any other code resets the flag, dismisses the loading dialog, empties games and the amount
     * (and so the total) and shows the message.
     */
    public static void onBidResponse(ActivityDPMotor activity, String responser) {
        try{
            JSONObject fetchObject = new JSONObject(responser);

            String code = fetchObject.optString("Code");

            if(code.equals("200")){
                String message = fetchObject.optString("message");


                ArrayList<DataLin> dishItemsList=new ArrayList<>();

                DataLin dataLin=new DataLin();

                JSONArray jsonArray = fetchObject.getJSONArray("data");

                // Each element's "id", "game" and "money" are read, and a missing key throws
                // before the dialog is shown.
                for (int i =0; i < jsonArray.length(); i++){
                    JSONObject data_object = jsonArray.getJSONObject(i);


                    String receipt_id = data_object.getString("id");
                    String jodi = data_object.getString("game");

                    String amount = data_object.getString("money");

                    dataLin.setGame(jodi);
                    dataLin.setId(receipt_id);
                    dataLin.setMoney(amount);

                    dishItemsList.add(dataLin);
                    System.out.println(dishItemsList.size());

                }

                activity.showThankYouDialog(message);

            }else{
                activity.bidState="no";
                activity.progressDialog.dismiss();
                activity.games.clear();
                activity.amountEdit.setText("");
                Toast.makeText(activity,fetchObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * The text is shown even when empty, because place_bet_triple parses whatever it holds; only a
     * value that AppUtils.isNotEmpty accepts is saved under "sp_wallet" in preferences.
     */
    public final void showWallet(String wallet) {
        System.out.println(wallet);



        walletText.setText(wallet);


        if (AppUtils.isNotEmpty(wallet)){

            AppUtils.getPreferences(ActivityDPMotor.this).edit().putString("sp_wallet", wallet).apply();

        }else {
            Toast.makeText(ActivityDPMotor.this,"Wallet Balance not Found!",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Dismisses the loading dialog, then shows the message in a custom dialog whose OK button
     * closes both the dialog and this activity, so after a successful bid the flag stays "yes"
     * until the screen is gone.
     */
    public final void showThankYouDialog(String message) {
        progressDialog.dismiss();

        ViewGroup viewGroup = findViewById(android.R.id.content);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // With cancelling off, the back key and outside taps do not close the dialog, so OK is the
        // only way out.
        dialog.setCancelable(false);

        ((TextView)dialogView.findViewById(R.id.txt_message)).setText(message);
        ((TextView)dialogView.findViewById(R.id.buttonOk)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });


    }}
