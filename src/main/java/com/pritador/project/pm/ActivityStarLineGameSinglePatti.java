/*
 * Lets a user choose three-digit patti values grouped by a leading digit, set one amount for each
 * choice and place a star-line bid, while showing the wallet balance. onCreate builds gameApi,
 * reads the game details from the launching intent, fills the date spinner and starts the
 * patti-list and wallet requests. Those responses come back through the static parse methods,
 * which fill the PATTI_TABLE cache and show the balance. Tapping a digit button reads that cache
 * and adds checkable chips; topChips holds the chosen values, and the count of its children times
 * the amount gives the total. place_bet_single checks time, amount, wallet and date, builds a
 * UserBidStarLine from topChips and sends it through submitBid, with submitState blocking a second
 * submission while one is pending. parseBetResponse then either shows the thank-you dialog or
 * resets the form.
 */
package com.pritador.project.pm;

import app.common.StringUtils;
import a8.e_2;
import a8.x_2;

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
import com.pritador.project.pm.pojo.DatesResponse;
import com.pritador.project.pm.pojo.Game;
import com.pritador.project.pm.pojo.JodiResponse;
import com.pritador.project.pm.pojo.UserBidStarLine;

import db.DatabaseHelper;

import helpers.BidCallback;
import helpers.DigitChipListener;
import handlers.GameTimeCallback;
import app.ui.LoadingDialogHelper;
import helpers.PattiCallback;
import helpers.WalletCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.util.AppUtils;

/**
 * Also serves as a click listener; its onClick removes the clicked chip from zeroChips.
 */
public class ActivityStarLineGameSinglePatti extends AppCompatActivity implements View.OnClickListener{

    public TextView titleText;
    public LinearLayout nineLayout;
    public Spinner time_spinner, date_spinner;
    public ArrayAdapter spinner_adapter;
    public TextView zeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton;
    public TextView sixButton, sevenButton, eightButton, nineButton;
    public LinearLayout zeroLayout, oneLayout, twoLayout, threeLayout, fourLayout, fiveLayout;
    public LinearLayout sixLayout, sevenLayout, eightLayout;
    public LinearLayout totalLayout;
    public TextView totalText;

    public ChipGroup topChips, zeroChips, oneChips, twoChips, threeChips, fourChips, fiveChips;
    public ChipGroup sixChips, sevenChips, eightChips, nineChips;
    public TextView dateText;
    public TextView timeText;
    public View panelView;
    public RadioButton openRadio, closeRadio;

    /**
     * Starts as the intent's "date" extra and is replaced by each date spinner selection; it is
     * the date sent with the bid and the date passed to getGameTimes.
     */
    public String gameDate = "";

    /**
     * The intent's "status" extra; add_Zero_Date_Slot offers today's date only when it contains
     * "Running For Today".
     */
    public String gameStatus = "";

    /**
     * The list most recently returned by dbHelper.getPattis, shared by all ten digit handlers.
     */
    public ArrayList<String> chipValues;
    /**
     * Set to "yes" when place_bet_single starts a submission and back to "no" on every rejected
     * check and on a non-200 bid response; while it is "yes", further taps return at once.
     */
    public String submitState = "no"; //yes , no

    /**
     * Reset to a single "Select Time" entry on each date selection, before the game-time request
     * is sent.
     */
    public ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Items of date_spinner, filled once by add_Zero_Date_Slot.
     */
    public ArrayList<String> dateOptions = new ArrayList<>();

    /**
     * Choices of the bid being submitted; rebuilt from topChips on each attempt and cleared when
     * the server rejects a bid.
     */
    public ArrayList<DataF> betList = new ArrayList<>();
    /**
     * In-memory copy of the akda/patti rows last parsed by parsePattiResponse.
     */
    public ArrayList<JodiResponse> jodiList = new ArrayList<>();
    public ArrayList<DatesResponse> dateList = new ArrayList<>();
    /**
     * Starts as the intent's "time" extra and is then replaced by time_spinner selections; the
     * value "Select Time" blocks submission.
     */
    public String gameBidTime = "";
    /**
     * Built in onCreate; the wallet, patti, game-time and bid requests all go through it.
     */
    public ApiService gameApi;

    /**
     * Holds the PATTI_TABLE cache that parsePattiResponse writes and the digit buttons read.
     */
    public DatabaseHelper dbHelper;
    public LoadingDialogHelper loader;
    public TextView walletText;
    /**
     * The intent's "bid" extra; shown as the title, sent as bazar_name and used as the game
     * argument of getGameTimes.
     */
    public String gameBid;
    /**
     * The intent's "name" extra; it keys the patti-list request and is sent as game_name.
     */
    public String gameName;
    /**
     * Each counter goes up by one every time its digit's chips are added.
     */
    public int zeroCount = 0, oneCount = 0, twoCount = 0, threeCount = 0, fourCount = 0, fiveCount = 0;
    public int sixCount = 0, sevenCount = 0, eightCount = 0, nineCount = 0;

    //+++++++++++++++++++++++++++++++++++++++++ Getting The Wallet ++++++++++++++++++++++++++++++++++++++++++++

    public final void loadPatti(String registerId) {
        // A null or empty register id sends nothing, so the wallet text keeps whatever it showed
        // before.
        if (AppUtils.isNotEmpty(registerId)) {
            try {
                loader.dialog.show();
                try {

                    // The request runs asynchronously and WalletCallback hands the body to
                    // parseWalletResponse. The loader shown above is not dismissed in this method.
                    gameApi.getWallet(registerId).enqueue(new WalletCallback(this));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Replaces the cached akda/patti rows with the ones from the response.
    public static void parsePattiResponse(ActivityStarLineGameSinglePatti patti, String response) {

        // Receives the raw patti-list body. The cache is wiped before the body is parsed, so a
        // non-200 code or malformed JSON leaves PATTI_TABLE empty, and every digit button then
        // shows its no-data toast.
        try {
            patti.dbHelper.getWritableDatabase().delete("PATTI_TABLE", null, null);
            JSONObject obj = new JSONObject(response);
            String status = obj.optString("Code");

            // Only Code "200" is accepted; optString gives "" when Code is missing, which falls
            // through to the message toast.
            if (status.equals("200")) {
                patti.jodiList.clear();
                // getJSONArray and getString throw when data, akda or patti is missing; rows
                // inserted before the throw stay in the cache, and the rest are skipped.
                JSONArray jsonArray = obj.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JodiResponse jodiResponse = new JodiResponse();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // Each row is written both to jodiList and to the PATTI_TABLE cache. The digit
                    // buttons read only from the cache through getPattis.
                    jodiResponse.setAkda(jsonObject.getString("akda"));
                    jodiResponse.setPatti(jsonObject.getString("patti"));
                    patti.dbHelper.insertPatti(jsonObject.getString("akda"),jsonObject.getString("patti"));

                    patti.jodiList.add(jodiResponse);

                    System.out.println(patti.jodiList.size());
                }

            } else {
                // optString gives "" for a missing message, so the toast is then empty.
                Toast.makeText(patti, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills date_spinner with yyyy-MM-dd strings: today only when gameStatus contains "Running For
     * Today", then tomorrow. Example: on a day D with status "Running For Today" the items are [D,
     * D+1]; with any other status they are [D+1].
     */
    private void add_Zero_Date_Slot() {
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        //set the calendar to tomorrow's date
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date tomorrow = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_YEAR, 2);
        Date datetwo = c.getTime();

        String today = sdf.format(date);
        String tomorrow1 = sdf.format(tomorrow);
        sdf.format(datetwo);

        if (gameStatus.contains("Running For Today")){
            dateOptions.add(today);
        }

        dateOptions.add(tomorrow1);
        // The first item becomes the spinner's initial selection, which the date listener set up
        // in onCreate turns into gameDate and a game-time request.
        ArrayAdapter adapter = new ArrayAdapter<>(ActivityStarLineGameSinglePatti.this,
                R.layout.support_simple_spinner_dropdown_item, dateOptions);
        date_spinner.setAdapter(adapter);
        System.out.println(today);
        System.out.println(tomorrow1);

    }

    /**
     * Wires the screen in a fixed order. The API client comes first because the patti, wallet and
     * time requests all use gameApi. The views follow, then dbHelper, which must exist before any
     * patti response is parsed. The date spinner and the two requests come last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.star_line_singlepatti_ex);
        getSupportActionBar().hide();

        // The id under sp_emp_id identifies the user for the wallet request; it is null when
        // nothing was stored, and loadPatti then sends nothing.
        SharedPreferences spUser = AppUtils.getPreferences(this);
        String spRegisterId = spUser.getString("sp_emp_id", null);
        spUser.getString("sp_emp_name", null);

        loader = new LoadingDialogHelper(this);

        // The interceptor is passed with Level.NONE, so the client is built with it but at that
        // level.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);
        OkHttpClient client = clientBuilder.build();
        // These values are given to e_2, whose result goes with the scalars factory to
        // StringUtils.createConverterFactory; that factory and the client then build gameApi
        // against the base_url string resource.
        o_2 excluder = o_2.l;
        x_2 longPolicy = x_2.DEFAULT;
        a8.c_2 namingPolicy = a8.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        e_2 gson = new e_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false,
                longPolicy, factories);
        ga.o_2.b retrofitBuilder = StringUtils.retrofitBuilder(getString(R.string.base_url));
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        ha.a gsonConverterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, converterFactory, gson);
        gameApi = (ApiService) StringUtils.createService(retrofitBuilder.d, gsonConverterFactory, retrofitBuilder, client,
                ApiService.class);

        titleText = findViewById(R.id.text_v_game_app_single);
        LinearLayout singleLayout = findViewById(R.id.linear_oneS);
        time_spinner = findViewById(R.id.spinner_time);
        date_spinner = findViewById(R.id.spinner_date);
        walletText = findViewById(R.id.text_v_wallet_single_game);
        amountEdit = findViewById(R.id.amount_edt_single);
        RadioGroup radioGroup = findViewById(R.id.radio_group_r);
        openRadio = findViewById(R.id.open_rd);
        totalLayout = findViewById(R.id.linear_total);
        closeRadio = findViewById(R.id.close_rd);
        // Each extra is null when the launcher did not supply it; only gameName and gameBid are
        // checked below.
        gameBid = getIntent().getStringExtra("bid");
        gameName = getIntent().getStringExtra("name");
        gameBidTime = getIntent().getStringExtra("time");
        gameDate = getIntent().getStringExtra("date");
        gameStatus = getIntent().getStringExtra("status");

        dateText = findViewById(R.id.txt_date);
        timeText = findViewById(R.id.txt_time);
        dateText.setText(gameDate);
        timeText.setText(gameBidTime);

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
        // The total starts as "0.0", the text place_bet_single treats as nothing selected.
        totalText.setText("0.0");
        openRadio.setVisibility(View.GONE);
        closeRadio.setVisibility(View.GONE);

        zeroButton = findViewById(R.id.zero_button);
        oneButton = findViewById(R.id.one_t);
        twoButton = findViewById(R.id.two_t);
        threeButton = findViewById(R.id.three_t);
        fourButton = findViewById(R.id.four_t);
        fiveButton = findViewById(R.id.five_t);
        sixButton = findViewById(R.id.six_t);
        sevenButton = findViewById(R.id.seven_t);
        eightButton = findViewById(R.id.eight_t);
        nineButton = findViewById(R.id.nine_t);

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
        // Created after the view lookups but before the patti request is queued, so
        // parsePattiResponse has a helper to write to.
        dbHelper = new DatabaseHelper(this);

        // Must come after date_spinner is looked up, since it sets that spinner's adapter.
        add_Zero_Date_Slot();

        // If either value is empty, no patti request is made, and the digit buttons see whatever
        // PATTI_TABLE already holds.
        if (AppUtils.isNotEmpty(gameName,gameBid)) {
            titleText.setText(gameBid);
            String gameNameValue = gameName;

            try {
                gameApi.getPattiList(gameNameValue).enqueue(new PattiCallback(this));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(ActivityStarLineGameSinglePatti.this, "GameName not Found!", Toast.LENGTH_SHORT).show();
        }

        // The wallet is loaded on every create, independently of the game's patti list, whose
        // cached rows the digit buttons depend on.
        loadPatti(spRegisterId);
        // The panel and total stay hidden until the watcher or updateTotal shows a total.
        panelView.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        // Recomputes the total on each edit as amount times the number of chips in topChips, for
        // amounts that pass AppUtils.isValidAmount and are below 10000. Example: amount 20 with 3
        // chips gives 60. With no chips the loop never runs and the shown total stays as it was.
        amountEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // a stays empty when the field is blank or only spaces, which resets the total to
                // "0.0".
                String a = "";
                if (!isAmountEmpty(amountEdit)) {
                    a = StringUtils.getText(amountEdit);
                }
                if (AppUtils.isNotEmpty(a)) {
                    if (AppUtils.isValidAmount(a)) {
                        int amount = Integer.parseInt(amountEdit.getText().toString());
                        // 10000 is an exclusive upper limit: 9999 passes, while 10000 shows the
                        // warning.
                        if (amount < 10000) {
                            int total = 0;
                            for (int bi = 0; bi < topChips.getChildCount(); bi++) {
                                total = total + amount;
                                if (AppUtils.isValidAmount(String.valueOf(amount))) {
                                    totalLayout.setVisibility(View.VISIBLE);
                                    totalText.setVisibility(View.VISIBLE);
                                    totalText.setText(String.valueOf(total));
                                } else {
                                    Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                    updateTotal(ActivityStarLineGameSinglePatti.this);
                                }

                            }

                        } else {
                            // The warning does not clear the total, because updateTotal still
                            // shows amount × chips; for example, 10000 with 2 chips shows 20000.
                            // place_bet_single rejects the amount itself.
                            Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should not be greater or equal to 10000!", Toast.LENGTH_SHORT).show();
                            updateTotal(ActivityStarLineGameSinglePatti.this);
                        }
                    } else {
                        Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                        updateTotal(ActivityStarLineGameSinglePatti.this);
                    }
                } else {
                    // A blank amount resets the display to "0.0", which place_bet_single reads as
                    // no selection.
                    totalText.setText("0.0");
                }
            }
        });

        // Any chosen item becomes gameBidTime, including the "Select Time" placeholder that
        // place_bet_single refuses.
        time_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                gameBidTime = parent.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + gameBidTime);
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each date choice updates gameDate and requests the times for gameBid on that date;
        // GameTimeCallback receives the answer.
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                gameDate = parent.getItemAtPosition(i).toString();
                System.out.println("selected categaries " + gameDate);

                String gameNameValue = gameBid;
                String dateValue = gameDate;
                // The list is reset before the request, so the times for a previous date are not
                // mixed with the new ones.
                timeOptions.clear();
                timeOptions.add("Select Time");

                try {
                    gameApi.getGameTimes(gameNameValue, dateValue).enqueue(new GameTimeCallback(ActivityStarLineGameSinglePatti.this));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Declared after onCreate but assigned in it; the watcher, updateTotal and place_bet_single
     * all read it.
     */
    public EditText amountEdit;

    /**
     * Validates in order that a time is chosen, no submission is pending, the amount is present,
     * the total is below the wallet, the total is not "0.0", the amount is below 10000 and valid,
     * and the date is present. Only then does it send the bid. Every rejection after the loader is
     * shown dismisses it and resets submitState to "no", so the user can try again.
     */
    public void place_bet_single(View view)
    {
        if (gameBidTime == "Select Time")
        {
            Snackbar.make(view, "Please Select Time !!!", Snackbar.LENGTH_LONG).show();
            return;
        }
        else if (submitState != "no")
            return;
        else
            submitState = "yes";

        // Shown before validation. Each early return below dismisses it; after a send it stays up
        // until parseBetResponse or showThankYouDialog dismisses it.
        loader.dialog.show();

        if (!isAmountEmpty(amountEdit))
        {
            // The total text must parse as a number; it comes from the amount watcher, otherwise
            // Double.parseDouble throws. The wallet text comes from showWallet; text that is not a
            // number, such as before the wallet arrives, counts as a zero balance.
            Double total = Double.parseDouble(totalText.getText().toString());
            Double wallet;
            try
            {
                wallet = Double.parseDouble(walletText.getText().toString());
            }
            catch (NumberFormatException e)
            {
                wallet = 0.0;
            }
            // The total must be strictly below the balance, so a total of 100 with a balance of
            // 100 is refused.
            if (total >= wallet)
            {
                Toast.makeText(this, "You don't have sufficient wallet amount Please Deposit your account !", Toast.LENGTH_SHORT).show();
                loader.dismiss();
                submitState = "no";
                return;
            }
            else if (totalText.getText().toString().equals("0.0"))
            {
                loader.dismiss();
                submitState = "no";
                Toast.makeText(this, "Please Select Number !", Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                int sessionIntegerPatti;
                try
                {
                    sessionIntegerPatti = StringUtils.readAmount(amountEdit);
                }
                catch (NumberFormatException e)
                {
                    // A digit string too long for an int is above the limit as well.
                    sessionIntegerPatti = Integer.MAX_VALUE;
                }
                // The same limit the amount watcher warns about.
                if (sessionIntegerPatti >= 10000)
                {
                    submitState = "no";
                    loader.dismiss();
                    Snackbar.make(view, "Bet amount should not be greater or equal to 10000!", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // The rule belongs to AppUtils.isValidAmount; a failure is reported with the
                // "greater or equal to 5" message.
                if (AppUtils.isValidAmount(String.valueOf(sessionIntegerPatti)))
                {
                    // The sum of the amount over every chip, computed here rather than taken from
                    // totalText, so it matches what is sent; for example, 3 chips at 50 give 150.
                    int totalPatti = 0;
                    String dateStringPatti = gameDate ;
                    SharedPreferences spEditUserPatti = AppUtils.getPreferences(this);
                    // Read again from preferences, and null when no id was ever stored.
                    String registerIdPatti = spEditUserPatti.getString("sp_emp_id", null);
                    String gamebidString = gameBid;
                    String gameNameStringPatti = gameName;

                    if (gameBidTime == "Select Time")
                    {
                        submitState = "no";
                        loader.dismiss();
                        Snackbar.make(view, "Please Select Time !!!", Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    else
                    {
                        // betList is cleared on each attempt, so it holds only the picks collected
                        // below.
                        betList.clear();
                        // Each child of topChips is cast to Chip, and its trimmed text becomes one
                        // DataF carrying the same money value. A chip with blank text adds nothing
                        // to betList, but its amount still counts in totalPatti.
                        for (int i = 0; i < topChips.getChildCount(); i++)
                        {
                            // Only the DataF goes into betList; the Game wrapper is not part of
                            // the request.
                            Game game = new Game();
                            DataF data = new DataF();
                            totalPatti = totalPatti + sessionIntegerPatti;
                            System.out.println("jodi" + totalPatti);
                            ChipGroup chpGroup = topChips;
                            String numberValue = ((Chip) chpGroup.getChildAt(i)).getText().toString().trim();
                            System.out.println("jodi" + numberValue);
                            if (AppUtils.isNotEmpty(numberValue))
                            {
                                if (AppUtils.isValidAmount(String.valueOf(sessionIntegerPatti)))
                                {
                                    data.setGame(numberValue);
                                    data.setMoney(String.valueOf(sessionIntegerPatti));
                                    game.setDataF(data);
                                    betList.add(data);
                                }
                                else
                                {
                                    Toast.makeText(ActivityStarLineGameSinglePatti.this, "Bet amount should greater or equal to 5!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                betList.remove(game);
                            }
                        }

                        String date = dateStringPatti;
                        if (AppUtils.isNotEmpty(date))
                        {
                            // Checks the summed stake with the same rule used for the single
                            // amount.
                            if (AppUtils.isValidAmount(String.valueOf(totalPatti)))
                            {
                                // The bid carries a fixed app value, the chosen time and date,
                                // gameBid as bazar_name, the stored user id, gameName, and the
                                // betList built above.
                                UserBidStarLine userBid = new UserBidStarLine();
                                userBid.setApp("playmatka");
                                userBid.setTime(gameBidTime);
                                userBid.setBazar_name(gamebidString);
                                userBid.setDate(date);
                                userBid.setDp_id(registerIdPatti);
                                userBid.setGame_name(gameNameStringPatti);
                                userBid.setList_game(betList);
                                // submitState stays "yes" and the loader stays up until the
                                // response is handled.
                                submitBid(userBid);
                            } else
                            {
                                submitState = "no";
                                loader.dismiss();
                                Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                                return;
                            }
                        }
                        else
                        {
                            submitState = "no";
                            loader.dismiss();
                            Snackbar.make(view, "Fields Should be not empty!", Snackbar.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                else
                {
                    submitState = "no";
                    loader.dismiss();
                    Snackbar.make(view, "Bet amount should greater or equal to 5!", Snackbar.LENGTH_LONG).show();
                    return;
                }
            }
        }
        else
        {
            submitState = "no";
            loader.dismiss();
            Snackbar.make(view, "Please Enter a Amount!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Queues the bid asynchronously, and BidCallback receives the response for this activity; an
     * exception while queueing is only printed.
     */
    public final void submitBid(final UserBidStarLine userBid) {
        try {
            gameApi.placeStarLineBid(userBid).enqueue(new BidCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the bid response body. Code "200" shows the thank-you dialog with the server
     * message. Any other code clears the amount, choices and total and allows another submission.
     * Malformed JSON is only printed, leaving the loader and submitState unchanged.
     */
    public static void parseBetResponse(ActivityStarLineGameSinglePatti patti, String response) {
        try {
            JSONObject obj = new JSONObject(response);
            String status = obj.optString("Code");
            if (status.equals("200")) {
                patti.showThankYouDialog(obj.optString("message"));
            } else {
                patti.submitState = "no";
                patti.loader.dismiss();
                // Clearing amountEdit fires the watcher, which also sets the total to "0.0".
                patti.amountEdit.setText("");
                patti.betList.clear();
                patti.totalText.setText("0.0");
                Toast.makeText(patti, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the wallet body. On Code "200", optString turns the data field into text, so a
     * numeric balance reaches showWallet in string form.
     */
    public static void parseWalletResponse(ActivityStarLineGameSinglePatti patti, String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.optString("Code").equals("200")) {
                String balance = obj.optString("data");
                System.out.println(balance);
                patti.showWallet(balance);
            } else {
                Toast.makeText(patti, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Shows the balance and stores it in the preferences.
    public final void showWallet(String balance) {
        System.out.println(balance);
        walletText.setText(balance);
        // Only a non-empty balance is saved under sp_wallet, so an empty one leaves the previously
        // stored value in place.
        if (AppUtils.isNotEmpty(balance)) {
            StringUtils.putString(AppUtils.getPreferences(this).edit(), "sp_wallet", balance);
        } else {
            Toast.makeText(this, "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the loader and shows the server message in a dialog whose OK button closes it and
     * finishes the activity, so submitState needs no reset after a successful bid.
     */
    public final void showThankYouDialog(String msg) {

        loader.dismiss();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.thank_you_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Because the dialog cannot be cancelled, the OK button is the only way out of it.
        alertDialog.setCancelable(false);
        TextView message = dialogView.findViewById(R.id.txt_message);
        message.setText(msg);
        TextView buttonOk = dialogView.findViewById(R.id.buttonOk);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });

    }


    /**
     * Recomputes the total as amount × chips in topChips. Text that is not an int, such as a
     * digit string too long for one, leaves the total unchanged.
     */
    public static void updateTotal(ActivityStarLineGameSinglePatti patti) {
        int total = 0;

        // The raw text is parsed without trimming, so leading or trailing spaces also cause an
        // early return.
        String chipTagString = patti.amountEdit.getText().toString();
        int chipTag;
        try {
            chipTag = Integer.parseInt(chipTagString);
        } catch (NumberFormatException e) {
            return;
        }

        // The total is rewritten on each pass, so the last pass leaves amount × count; for
        // example, amount 25 with 4 chips ends at 100. With no chips, nothing is shown or changed.
        for (int si = 0; si < patti.topChips.getChildCount(); si++) {
            total = total + chipTag;
            patti.totalLayout.setVisibility(View.VISIBLE);
            patti.totalText.setVisibility(View.VISIBLE);
            patti.totalText.setText(String.valueOf(total));
        }

    }

    /**
     * Builds one checkable chip per value, each with its own DigitChipListener, and appends them
     * to zeroChips. A second call would append the values again; zero_tv prevents that by
     * disabling its button after the first call.
     */
    public final void addZeroChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            zeroChips.setVisibility(View.VISIBLE);
            zeroChips.removeView(chip);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
            zeroChips.addView(chip);
        }
    }

    /**
     * Same chip building as addZeroChips, into oneChips, except that each chip is added before its
     * listener is set.
     */
    public final void addOneChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            oneChips.addView(chip);
            oneChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into twoChips.
     */
    public final void addTwoChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            twoChips.addView(chip);
            twoChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into threeChips.
     */
    public final void addThreeChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            threeChips.addView(chip);
            threeChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into fourChips.
     */
    public final void addFourChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            fourChips.addView(chip);
            fourChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into fiveChips.
     */
    public final void addFiveChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            fiveChips.addView(chip);
            fiveChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into sixChips.
     */
    public final void addSixChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            sixChips.addView(chip);
            sixChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into sevenChips.
     */
    public final void addSevenChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            sevenChips.addView(chip);
            sevenChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into eightChips.
     */
    public final void addEightChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            eightChips.addView(chip);
            eightChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    /**
     * Same chip building as addOneChips, into nineChips.
     */
    public final void addNineChips(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String value = list.get(i);
            Chip chip = new Chip(this, null);
            chip.setText(value);
            chip.setClickable(true);
            chip.setCheckable(true);
            nineChips.addView(chip);
            nineChips.setVisibility(View.VISIBLE);
            chip.setOnCheckedChangeListener(new DigitChipListener(this, chip));
        }
    }

    @Override
    public void onClick(View view) {
        // The view is cast to Chip, so any other view passed here throws ClassCastException.
        Chip chipA = (Chip) view;
        zeroChips.removeView(chipA);
    }

    /**
     * True for empty or whitespace-only text; place_bet_single and the watcher check it before
     * reading the amount.
     */
    public final boolean isAmountEmpty(EditText _1thsEtA) {
        if (_1thsEtA.getText().toString().trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Finishes the activity without submitting anything.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Clearing the field fires the watcher, which resets the total to "0.0".
     */
    public void clear_text_single(View view) {
        amountEdit.setText("");
    }

    /**
     * Reloads the wallet for the stored user.
     */
    public void update(View view) {
        // Reads sp_emp_id again, so a null id sends no request.
        loadPatti(AppUtils.getPreferences(this).getString("sp_emp_id", null));
    }

    /**
     * Gets the list dbHelper.getPattis returns for "0". If that list is non-empty, it shows the
     * zero section, adds its chips and disables the button so the chips are added only once. If
     * the list is empty, as when the patti response failed, only the toast is shown and the button
     * stays enabled for another try.
     */
    public void zero_tv(View view) {
        chipValues = dbHelper.getPattis("0");
        if (chipValues.size() > 0) {
            zeroCount++;
            zeroLayout.setVisibility(View.VISIBLE);
            addZeroChips(chipValues);
            zeroButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "1", filling oneLayout and oneChips.
     */
    public void one_tv(View view) {
        chipValues = dbHelper.getPattis("1");
        if (chipValues.size() > 0) {
            oneCount++;
            oneLayout.setVisibility(View.VISIBLE);
            addOneChips(chipValues);
            oneButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "2", filling twoLayout and twoChips.
     */
    public void two_tv(View view) {
        chipValues = dbHelper.getPattis("2");
        if (chipValues.size() > 0) {
            twoCount++;
            twoLayout.setVisibility(View.VISIBLE);
            addTwoChips(chipValues);
            twoButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "3", filling threeLayout and threeChips.
     */
    public void three_tv(View view) {
        chipValues = dbHelper.getPattis("3");
        if (chipValues.size() > 0) {
            threeCount++;
            threeLayout.setVisibility(View.VISIBLE);
            addThreeChips(chipValues);
            threeButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "4", filling fourLayout and fourChips.
     */
    public void four_tv(View view) {
        chipValues = dbHelper.getPattis("4");
        if (chipValues.size() > 0) {
            fourCount++;
            fourLayout.setVisibility(View.VISIBLE);
            addFourChips(chipValues);
            fourButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "5", filling fiveLayout and fiveChips.
     */
    public void five_tv(View view) {
        chipValues = dbHelper.getPattis("5");
        if (chipValues.size() > 0) {
            fiveCount++;
            fiveLayout.setVisibility(View.VISIBLE);
            addFiveChips(chipValues);
            fiveButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "6", filling sixLayout and sixChips.
     */
    public void six_tv(View view) {
        chipValues = dbHelper.getPattis("6");
        if (chipValues.size() > 0) {
            sixCount++;
            sixLayout.setVisibility(View.VISIBLE);
            addSixChips(chipValues);
            sixButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "7", filling sevenLayout and sevenChips.
     */
    public void seven_tv(View view) {
        chipValues = dbHelper.getPattis("7");
        if (chipValues.size() > 0) {
            sevenCount++;
            sevenLayout.setVisibility(View.VISIBLE);
            addSevenChips(chipValues);
            sevenButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "8", filling eightLayout and eightChips.
     */
    public void eight_tv(View view) {
        chipValues = dbHelper.getPattis("8");
        if (chipValues.size() > 0) {
            eightCount++;
            eightLayout.setVisibility(View.VISIBLE);
            addEightChips(chipValues);
            eightButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as zero_tv for "9", filling nineLayout and nineChips.
     */
    public void nine_tv(View view) {
        chipValues = dbHelper.getPattis("9");
        if (chipValues.size() > 0) {
            nineCount++;
            nineLayout.setVisibility(View.VISIBLE);
            addNineChips(chipValues);
            nineButton.setEnabled(false);
        } else {
            Toast.makeText(this, "Data NOt FOund!", Toast.LENGTH_SHORT).show();
        }
    }

}
