package com.pritador.project.pm.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityDepositWithdrawal;
import com.pritador.project.pm.ActivityFeedback;
import com.pritador.project.pm.ActivityInstantDeposit;
import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.ActivityWebViewLiveChat;
import com.pritador.project.pm.AppWebView;
import com.pritador.project.pm.LotteryActivity;
import com.pritador.project.pm.SportsBookSelectionActivity;
import com.pritador.project.pm.paymero.LiveResultActivity;
import com.pritador.project.pm.pojo.BannerModel;
import com.pritador.project.pm.pojo.DataItem;
import com.pritador.project.pm.pojo.WacGameItem;

import h1.m_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ui.BannerPagerAdapter;
import app.ui.BazarAdapter;
import app.ui.CryptoHelper;
import app.ui.GridSpacingDecoration;
import app.ui.LoadingDialogHelper;
import app.ui.MacMismatchEvent;
import app.ui.UpdateBadgeCountEvent;
import app.ui.WacGameAdapter;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.StringUtils;

import app.client.ViewModelHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import ru.nikartm.support.ImageBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.home.listeners.AccountStatusCallback;
import app.home.listeners.AppSettingsClickListener;
import app.home.listeners.BannerImagesCallback;
import app.home.listeners.BonusAnimationClickListener;
import app.home.listeners.BonusTransferClickListener;
import app.home.listeners.DismissDialogListener;
import app.home.listeners.DrawerCloseClickListener;
import app.home.listeners.GridSpanSizeLookup;
import app.home.listeners.HomeConfigCallback;
import app.home.listeners.HomeFlagCallback;
import app.home.listeners.HomeInfoCallback;
import app.home.listeners.HomeSettingsCallback;
import app.home.listeners.ImageLoadCallback;
import app.home.listeners.LocationPermissionClickListener;
import app.home.listeners.LogoutClickListener;
import app.home.listeners.MenuVisibilityCallback;
import app.home.listeners.MobileTransferClickListener;
import app.home.listeners.NoOpDialogListener;
import app.home.listeners.NotificationBannerCallback;
import app.home.listeners.OpenUrlClickListener;
import app.home.listeners.ShareLinkCallback;
import app.home.listeners.SportsBonusToggleClickListener;
import app.home.listeners.SsgStatusCallback;
import app.home.listeners.TapTargetListener;

import app.util.AppUtils;

import app.network.ApiService;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import z9.t_2;
import z9.x_2;

public class HomeFragment extends m_2 implements LocationListener {
    /**
     * Index used for the first entry of the oD and cD arrays in showBazarList, for removing item
     * decorations one at a time, and as the page the banner rotation wraps back to.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Root of the inflated layout; every view field below is looked up from it in T, so all of
     * them stay null until T has run.
     */
    public View rootView;
    public ImageBadgeView chatBadgeView;
    public ExtendedFloatingActionButton instantDepositButton;
    public SwipeRefreshLayout swipeRefresh;
    public WebView webView;
    public LinearLayout kingStarBazarLayout;
    public LinearLayout exchangeLotteryLayout;
    public TextView liveChatText;
    public LinearLayout liveChatDrawerMenu;
    public TextView feedbackText;
    public LinearLayout feedbackDrawerMenu;
    public TextView whatsAppText;
    public TextView walletLabel;
    public LinearLayout withdrawDrawerMenu;
    public LinearLayout bonusDrawerMenu;
    public TextView callText;
    public LinearLayout callDrawerMenu;
    public DrawerLayout drawerLayout;
    public ImageView drawerOpenIcon;
    public ImageView sportExchangeImage;
    public ImageView crazyMatkaImage;
    public ImageView kingBazarImage;
    public ImageView starlineImage;
    public ImageView referEarnImage;
    public ImageView walletToWalletImage;
    public LinearLayout depositDrawerMenu;
    public ImageView megaLotteryImage;
    /**
     * Inputs for the wallet-to-wallet transfer; the transfer button validates both, and
     * handleTransferResponse clears both after a reply with Code 200.
     */
    public TextInputEditText mobileInput, amountInput;
    public ImageView instantDepositImage;
    public TextView bonusWalletText;
    public TextView mainWalletText;
    public TextView exposureText;
    public TextView transferButton;
    /**
     * walletSwitch mirrors the account type from checkAccountType: openGameByType unchecks it for
     * type 1 and checks it for type 2, and handleTransferResult unchecks it after any reply it can
     * parse.
     */
    public SwitchCompat walletSwitch, bonusSwitch;
    public LinearLayout callUsLayout, referralLayout;
    public LinearLayout liveResultDrawerMenu;
    public TextView liveResultText;

    public ViewPager bannerPager;
    public TabLayout bannerTabs;
    public RecyclerView bazarRecyclerView;
    public RecyclerView casinoRecyclerView;
    public TextView liveOrdersInfoText;
    public TextView casinoLoadingText;
    public TextView userNameText;
    public TextView drawerUserNameText;
    public TextView walletText;
    /**
     * Shown before almost every request in this class and dismissed in each response, failure and
     * catch path, so several overlapping requests share one dialog.
     */
    public LoadingDialogHelper loader;
    public ImageView telegramImage;
    /**
     * tvUrl and holidayUrl are set by applyMediaUrls and copied onto every DataItem in
     * showBazarList as its two images; applyMediaUrls sets them before it calls loadGameList, so
     * bazar items built on that path carry the current values.
     */
    public String tvUrl;
    public String holidayUrl;

    /**
     * Created in T with one thread, used by showBanners to schedule bannerRunnable, and shut down
     * in U so no further rotation ticks run after that.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Built in T from ViewModelHelper.getClient; every request in this class, including those from
     * the static helpers, goes through this one instance.
     */
    public ApiService apiService;

    public TextView gameAppText;
    public TextView marqueeText;

    public LinearLayout telegramDrawerMenu;
    /**
     * The three contact strings start empty and are set only when loadContactInfo gets a Code 200
     * reply; before that the WhatsApp handlers build a link that ends in no number, and the
     * telegram handlers do nothing because of their empty check.
     */
    public String whatsAppNumber = "";
    public String contactNumber = "";
    public String whatsAppUrl = "";

    /**
     * Fetched in detectLocation; U removes this fragment as a listener only if it has been set, so
     * U is safe when location was never detected.
     */
    public LocationManager locationManager;
    public LocationRequest locationRequest;
    /**
     * After detectLocation this holds the network provider's last known fix if there is one,
     * otherwise the GPS provider's; latitude and longitude copy it and stay 0 when neither gives a
     * fix, which sendLocation treats as no location.
     */
    public Location lastLocation;
    public double latitude;
    public double longitude;

    /**
     * Filled from the first geocoder address in detectLocation and sent as they are by
     * sendLocation, so they are null when geocoding failed or returned no address.
     */
    public String geoCity;
    public String geoState;
    public String geoCountry;
    public String geoPincode;

    /**
     * Passed to WacGameAdapter by showCasinoGames; it defaults to false.
     */
    public boolean casinoCompact;
    /**
     * Base URLs from loadGameTiles for tile ids 1 and 2; openGameByType returns without launching
     * anything while the matching one is still null.
     */
    public String kingBazarUrl;
    public String starlineUrl;

    /**
     * Request code passed to E0 in requestLocationSettings and matched in L, which re-runs
     * detectLocation when the result is RESULT_OK.
     */
    private final int REQUEST_CHECK_SETTINGS = 10001;

    /**
     * Chooses the live chat screen for the drawer menu: true opens ActivityWebViewLiveChat, false
     * opens ActivityWebView with type live_chat.
     */
    public boolean useNativeLiveChat = true;
    /**
     * Toggle flag for the referral transfer layout: true means the layout is hidden and the next
     * tap on walletToWalletImage shows it; handleTransferResponse hides the layout and sets it
     * back to true.
     */
    public boolean referralVisible = true;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * bannerRunnable runs on the scheduler thread and posts through this handler so the pager is
     * changed on that Looper's thread.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Starts at 1 because the pager shows page 0 when the adapter is set. With 3 banners the ticks
     * show page 1, then 2, then the index reaches 3, wraps to 0, and the next tick shows page 0.
     */
    public int currentBannerIndex = DEFAULT_INDEX + 1;

    /**
     * Snapshots of the provider states taken by detectLocation; when both are false it asks for
     * location settings instead of reading a fix.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;

    /**
     * Assigned in showBanners before the rotation task is scheduled, so bannerRunnable always
     * finds an adapter when it reads getCount.
     */
    public BannerPagerAdapter bannerAdapter;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so no
     * arguments or setup belong here.
     */
    public HomeFragment() {
    }

    public void wallet(View v) {
    }

    /**
     * T inflates the home layout, creates the loader, scheduler and apiService, binds every view
     * field, and attaches the click handlers. It then enqueues the start-up requests, checks
     * location permission, builds the guided target sequence, loads the web view and styles the
     * chat badge before returning rootView. The replies arrive later on their callbacks, so none
     * of their data is ready when T returns.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The loader must exist before the first request below, since every request path calls
        // loader.dialog.show.
        loader = new LoadingDialogHelper(j());
        // A new single-thread scheduler is made on each run of T; showBanners later uses it for
        // rotation.
        scheduler = Executors.newScheduledThreadPool(1);

        chatBadgeView = rootView.findViewById(R.id.ibv_icon4);
        instantDepositButton = rootView.findViewById(R.id.fab);
        // The floating button opens the instant deposit screen directly, without the email
        // comparison that guards instantDepositImage further down.
        instantDepositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), ActivityInstantDeposit.class);
                D0(intent);
            }
        });
        swipeRefresh = rootView.findViewById(R.id.swipeContainer);
        // Pulling to refresh reloads no data here; a new Handler just clears the spinner 3000 ms
        // later.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        webView = rootView.findViewById(R.id.wvContainer);
        kingStarBazarLayout = rootView.findViewById(R.id.llKingStarBazar);
        exchangeLotteryLayout = rootView.findViewById(R.id.llExchangeLottery);
        liveChatText = rootView.findViewById(R.id.txt_live_chat);
        liveChatDrawerMenu = rootView.findViewById(R.id.txt_live_chat_drawer_menu);
        feedbackText = rootView.findViewById(R.id.txt_feedback);
        feedbackDrawerMenu = rootView.findViewById(R.id.txt_feedback_drawer_menu);
        whatsAppText = rootView.findViewById(R.id.live_chat);
        walletLabel = rootView.findViewById(R.id.txt_wallet);
        withdrawDrawerMenu = rootView.findViewById(R.id.withdraw_drawer_menu);
        bonusDrawerMenu = rootView.findViewById(R.id.bonus_drawer_menu);
        callText = rootView.findViewById(R.id.txt_call);
        callDrawerMenu = rootView.findViewById(R.id.txt_call_drawer_menu);
        drawerOpenIcon = rootView.findViewById(R.id.drawer_open);
        sportExchangeImage = rootView.findViewById(R.id.ivSportExchange);
        crazyMatkaImage = rootView.findViewById(R.id.ivCrazyMatka);
        kingBazarImage = rootView.findViewById(R.id.ivKingBazarMatka);
        starlineImage = rootView.findViewById(R.id.ivStarlineMatka);
        referEarnImage = rootView.findViewById(R.id.refer_earn);
        walletToWalletImage = rootView.findViewById(R.id.ivWalletToWallet);
        depositDrawerMenu = rootView.findViewById(R.id.deposit_drawer_menu);
        megaLotteryImage = rootView.findViewById(R.id.ivMegaLottery);
        // Kept final so the referral dialog handler below can capture it; the values it reads are
        // looked up at click time, not at setup.
        final SharedPreferences sharedPreferences = AppUtils.getPreferences(j());

        mobileInput = rootView.findViewById(R.id.textInputMobileNumber);
        amountInput = rootView.findViewById(R.id.txtAmount);

        // The drawer icon blinks only while sp_show_bonus_animation is true, which is the default
        // when the key is absent; alpha runs from 0.5 to 0 and back forever because of INFINITE
        // repeats with REVERSE mode.
        if (sharedPreferences.getBoolean("sp_show_bonus_animation", true)) {
            Animation anim = new AlphaAnimation(0.5f, 0.0f);
            anim.setDuration(500); //You can manage the blinking time with this parameter
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            drawerOpenIcon.startAnimation(anim);
        }

        ImageView promoImage = rootView.findViewById(R.id.ivMainBanner);
        instantDepositImage = rootView.findViewById(R.id.ivInstantDeposit);
        callUsLayout = rootView.findViewById(R.id.llCallUS);
        referralLayout = rootView.findViewById(R.id.llReferralCodeWalletToWallet);

        liveResultDrawerMenu = rootView.findViewById(R.id.txt_check_live_result_drawer_menu);
        liveResultText = rootView.findViewById(R.id.txt_check_live_result);

        bannerPager = rootView.findViewById(R.id.vpDashboard);
        bannerTabs = rootView.findViewById(R.id.tlDashboard);
        bazarRecyclerView = rootView.findViewById(R.id.bazar_rview);
        casinoRecyclerView = rootView.findViewById(R.id.rvCasino);
        liveOrdersInfoText = rootView.findViewById(R.id.live_orders_info_tv);
        casinoLoadingText = rootView.findViewById(R.id.tvCasinoLoading);
        userNameText = rootView.findViewById(R.id.name_gamer_tv);
        drawerUserNameText = rootView.findViewById(R.id.name_gamer_tv_drawer);
        TextView liveChat = rootView.findViewById(R.id.live_chat);
        walletText = rootView.findViewById(R.id.wallet_text_vs);
        // With no saved name, the header shows empty text, while the drawer shows "Welcome, null"
        // because string concatenation renders a null reference as null.
        String empName = sharedPreferences.getString("sp_emp_name", null);

        gameAppText = rootView.findViewById(R.id.text_v_game_app);
        marqueeText = rootView.findViewById(R.id.txt_marquee);

        userNameText.setText(empName);
        drawerUserNameText.setText("Welcome, " + empName);

        // Unlike the drawer icon, the game app label blinks unconditionally, fading from fully
        // opaque to invisible over 1000 ms and back.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        gameAppText.startAnimation(anim);

        // Selecting the label lets a marquee-ellipsized TextView scroll without focus; loadMarquee
        // sets its text later from the server.
        marqueeText.setSelected(true);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder httpClientBuilder = StringUtils.loggingClientBuilder(loggingInterceptor, HttpLoggingInterceptor.Level.NONE,
                loggingInterceptor);
        OkHttpClient httpClient = httpClientBuilder.build();

        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        s8.e_2 gson = new s8.e_2(u8.o_2.l, s8.c_2.IDENTITY, typeAdapters, false, false, false, true, false, true,
                false, s8.x_2.DEFAULT, factories);
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://backend.example/");
        ScalarsConverterFactory scalarsFactory = ScalarsConverterFactory.create();
        yb.a_2 gsonFactory = StringUtils.createConverterFactory(retrofitBuilder.d, scalarsFactory, gson);
        retrofitBuilder.d.add(gsonFactory);
        retrofitBuilder.c(httpClient);
        retrofitBuilder.b();

        // This client is the one every request uses; the request bodies below are encrypted per
        // call, not by the client.
        apiService = ViewModelHelper.getClient(j())
                .create(ApiService.class);

        // Shown before the first request; each later request shows it again, and each reply
        // dismisses it.
        loader.dialog.show();

        // Sent with no body; the reply is handled by AccountStatusCallback, which receives this
        // fragment.
        retrofit2.Call<String> livechat = apiService.livechatShowHide();
        livechat.enqueue(new AccountStatusCallback(this));

        // Building the JSON or encrypting it can throw; any exception dismisses the loader and the
        // request is not sent.
        try {
            loader.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());

            JSONObject j = new JSONObject();
            j.put("app", "playmatka");
            // Request body pattern used throughout: the JSON text is encrypted, the result passed
            // to CryptoHelper.encode, and the encoded string trimmed before it becomes the call
            // argument.
            retrofit2.Call<String> call = apiService.topmenuTabs(CryptoHelper.encode(cryptoHelper.encrypt(j.toString())).trim());
            // MenuVisibilityCallback gets the same CryptoHelper so it can decrypt the reply with
            // it.
            call.enqueue(new MenuVisibilityCallback(this, cryptoHelper));
        } catch (Exception e) {
            loader.dismiss();
        }
        // drawerLayout is bound here and closed by f0, which relies on T having run first.
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        rootView.findViewById(R.id.drawer_close).setOnClickListener(new DrawerCloseClickListener(this));

        drawerOpenIcon.setOnClickListener(new BonusAnimationClickListener(this));

        try {
            loader.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());

            JSONObject i = new JSONObject();
            i.put("app_name", "playmatka");
            // The exchange status reply goes to BannerImagesCallback together with the
            // CryptoHelper used for the request.
            retrofit2.Call<String> call = apiService.getExchangeStatus(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new BannerImagesCallback(this, cryptoHelper));
        } catch (Exception e) {
            loader.dismiss();
        }
        loader.dialog.show();
        // ssgSelection and scrolingBanner take no body and are not encrypted; the same call
        // variable is reused for the second one after the first is enqueued.
        retrofit2.Call<String> call = apiService.ssgSelection();
        call.enqueue(new SsgStatusCallback(this));

        loader.dialog.show();

        call = apiService.scrolingBanner();
        call.enqueue(new HomeSettingsCallback(this));

        // show_banner is consumed once: it is written back as false before the popup request is
        // built, so the popup request runs at most once per time the flag is set, even if the
        // request then fails.
        boolean b = sharedPreferences.getBoolean("show_banner", false);
        if (b) {
            SharedPreferences.Editor bannerEditor = sharedPreferences.edit();
            bannerEditor.putBoolean("show_banner", false);
            bannerEditor.apply();
            try {
                loader.dialog.show();
                CryptoHelper cryptoHelper = new CryptoHelper(j());
                JSONObject j = new JSONObject();
                j.put("appname", "playmatka");
                retrofit2.Call<String> call1 = apiService.notificationPopup(CryptoHelper.encode(cryptoHelper.encrypt(j.toString())).trim());
                call1.enqueue(new NotificationBannerCallback(this, cryptoHelper));
            } catch (Exception e) {
                loader.dismiss();
            }
        }

        // With fine location granted, detection starts now; otherwise the permission is requested
        // with code 1221, and e0 handles the answer under that same code.
        if (ContextCompat.checkSelfPermission(j(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            detectLocation();
        } else {
            ActivityCompat.requestPermissions(j(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 1221);
        }

        // A direct open needs a saved sp_email that equals sp_email_google ignoring case; a null
        // sp_email always takes the verification path, which passes true so the instant deposit
        // screen opens afterwards.
        instantDepositImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                String email = sharedPreferences.getString("sp_email", null);
                String emailGoogle = sharedPreferences.getString("sp_email_google", null);
                String emp_id = sharedPreferences.getString("sp_emp_id", null);
                if (email != null && email.equalsIgnoreCase(emailGoogle)) {
                    Intent intent = new Intent(j(), ActivityInstantDeposit.class);
                    D0(intent);
                } else {
                    verifyAndOpenDeposit(HomeFragment.this, emp_id, emailGoogle, true);
                }
            }
        });

        // Same email comparison as the instant deposit image, but the direct path opens
        // ActivityDepositWithdrawal with hide_withdraw false and the verification path passes
        // false for the screen choice.
        walletLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                String email = sharedPreferences.getString("sp_email", null);
                String emailGoogle = sharedPreferences.getString("sp_email_google", null);
                String emp_id = sharedPreferences.getString("sp_emp_id", null);
                if (email != null && email.equalsIgnoreCase(emailGoogle)) {
                    Intent intent = new Intent(j(), ActivityDepositWithdrawal.class);
                    intent.putExtra("hide_withdraw", false);
                    D0(intent);
                } else {
                    verifyAndOpenDeposit(HomeFragment.this, emp_id, emailGoogle, false);
                }
            }
        });
        // Same behaviour as walletLabel: the withdraw menu also opens the combined deposit and
        // withdrawal screen with hide_withdraw false.
        withdrawDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                String email = sharedPreferences.getString("sp_email", null);
                String emailGoogle = sharedPreferences.getString("sp_email_google", null);
                String emp_id = sharedPreferences.getString("sp_emp_id", null);
                if (email != null && email.equalsIgnoreCase(emailGoogle)) {
                    Intent intent = new Intent(j(), ActivityDepositWithdrawal.class);
                    intent.putExtra("hide_withdraw", false);
                    D0(intent);
                } else {
                    verifyAndOpenDeposit(HomeFragment.this, emp_id, emailGoogle, false);
                }
            }
        });
        // Same behaviour as walletLabel and the withdraw menu, so all three entries land on one
        // screen.
        depositDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                String email = sharedPreferences.getString("sp_email", null);
                String emailGoogle = sharedPreferences.getString("sp_email_google", null);
                String emp_id = sharedPreferences.getString("sp_emp_id", null);
                if (email != null && email.equalsIgnoreCase(emailGoogle)) {
                    Intent intent = new Intent(j(), ActivityDepositWithdrawal.class);
                    intent.putExtra("hide_withdraw", false);
                    D0(intent);
                } else {
                    verifyAndOpenDeposit(HomeFragment.this, emp_id, emailGoogle, false);
                }
            }
        });

        // The live result text and the drawer entry both open LiveResultActivity with no extras.
        liveResultText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), LiveResultActivity.class);
                D0(intent);
            }
        });
        liveResultDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), LiveResultActivity.class);
                D0(intent);
            }
        });

        // Starline and King Bazar do not open directly; fetchAndOpenGame first asks for the
        // account type and launches only for type 1.
        starlineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchAndOpenGame("StarlineMatka");
            }
        });
        kingBazarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchAndOpenGame("KingBazarMatka");
            }
        });

        // The sport exchange image opens SportsBookSelectionActivity directly with no account
        // check.
        sportExchangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), SportsBookSelectionActivity.class);
                D0(intent);
            }
        });
        // Each tap inflates a new referral dialog; emp_id is read from the captured preferences at
        // tap time, so a changed id shows up on the next tap.
        referEarnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), 0);

                View customLayout = j().getLayoutInflater()
                        .inflate(R.layout.referral_dialog, null);

                final ImageView copyCode, shareCode;
                final TextView textCode;

                String emp_id = sharedPreferences.getString("sp_emp_id", null);

                copyCode = customLayout.findViewById(R.id.ivCopyReferralCode);
                shareCode = customLayout.findViewById(R.id.ivShareReferralCode);
                textCode = customLayout.findViewById(R.id.tvReferralCode);

                // Copies the employee id read again at copy time into the clipboard under the
                // label Copy, then confirms with a short toast.
                copyCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                        String emp_id = sharedPreferences.getString("sp_emp_id", null);
                        ClipboardManager clipboard = (ClipboardManager) j().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Copy", emp_id);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(j(), "Referral Code Copy", Toast.LENGTH_SHORT).show();
                    }
                });
                // Sharing asks the server for the app download link; ShareLinkCallback handles the
                // reply with the same CryptoHelper, and any exception while building the request
                // only dismisses the loader.
                shareCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            loader.dialog.show();
                            CryptoHelper cryptoHelper = new CryptoHelper(j());
                            JSONObject i = new JSONObject();
                            i.put("appname", "playmatka");
                            retrofit2.Call<String> call = apiService.appDownload(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
                            call.enqueue(new ShareLinkCallback(HomeFragment.this, cryptoHelper));
                        } catch (Exception e) {
                            loader.dismiss();
                        }
                    }
                });
                // String.format fills the resource's format specifiers with emp_id; a %s specifier
                // renders a null id as the text null.
                String wt1 = F(R.string.referral_code_in_dialog);
                wt1 = String.format(wt1, emp_id);
                textCode.setText(wt1);
                builder.setView(customLayout);
                // create and show the alert dialog
                builder.create().show();
            }
        });
        // Each tap flips the referral layout between VISIBLE and GONE, using referralVisible to
        // decide which way.
        walletToWalletImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (referralVisible) {
                    referralLayout.setVisibility(View.VISIBLE);
                    referralVisible = false;
                } else {
                    referralLayout.setVisibility(View.GONE);
                    referralVisible = true;
                }
            }
        });

        // The mega lottery image opens LotteryActivity directly.
        megaLotteryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), LotteryActivity.class);
                D0(intent);
            }
        });

        // The Crazy Matka URL carries the saved bazar token and the encrypted, encoded employee id
        // as query values; any exception while building it is only printed and no screen opens.
        crazyMatkaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                    String emp_id = sharedPreferences.getString("sp_emp_id", null);

                    String token = sharedPreferences.getString("sp_bazar_token", null);

                    String encodedId = CryptoHelper.encode(new CryptoHelper(j()).encrypt(emp_id));
                    String crazyMatkaUrl = "https://games.example/crazy-matka?token=" + token + "&id=" + encodedId + "&app=PM#";
                    Intent i = new Intent(j(), AppWebView.class);
                    i.putExtra("type", "Crazy Matka");
                    i.putExtra("game_url", crazyMatkaUrl);
                    D0(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The feedback text and drawer entry both open ActivityFeedback.
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), ActivityFeedback.class);
                D0(intent);
            }
        });
        feedbackDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(j(), ActivityFeedback.class);
                D0(intent);
            }
        });
        // While sp_is_in_pip_mode is true a long toast asks the user to close the open chat first;
        // otherwise the chat opens and 0 is passed to chatBadgeView.c.
        callUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                if (sharedPreferences.getBoolean("sp_is_in_pip_mode", false)) {
                    AppUtils.showToast(j(), "Live Chat is already open. First close it and Click it again", Toast.LENGTH_LONG);
                } else {
                    Intent intent = new Intent(j(), ActivityWebViewLiveChat.class);
                    D0(intent);
                    chatBadgeView.c(0);
                }
            }
        });
        // Same picture-in-picture check as callUsLayout, but this entry honours useNativeLiveChat
        // and does not touch the badge.
        liveChatDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                if (sharedPreferences.getBoolean("sp_is_in_pip_mode", false)) {
                    AppUtils.showToast(j(), "Live Chat is already open. First close it and Click it again", Toast.LENGTH_LONG);
                } else {
                    Intent intent;
                    if (useNativeLiveChat) {
                        intent = new Intent(j(), ActivityWebViewLiveChat.class);
                    } else {
                        intent = new Intent(j(), ActivityWebView.class);
                        intent.putExtra("type", "live_chat");
                    }
                    D0(intent);
                }
            }
        });
        // getPackageInfo throws NameNotFoundException when the WhatsApp package is absent, which
        // jumps straight to the toast; this handler builds the link without a plus sign and does
        // not pin the intent to the package.
        whatsAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://api.whatsapp.com/send?phone=" + whatsAppNumber;
                try {
                    j().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    D0(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(j(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        // Unlike whatsAppText, the call entries put a plus sign before contactNumber and pin the
        // intent to the com.whatsapp package.
        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://api.whatsapp.com/send?phone=+" + contactNumber;
                try {
                    j().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    D0(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(j(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });
        // Same link and package check as callText.
        callDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url = "https://api.whatsapp.com/send?phone=+" + contactNumber;
                try {
                    j().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setPackage("com.whatsapp");
                    i.setData(Uri.parse(url));
                    D0(i);
                } catch (PackageManager.NameNotFoundException e) {
                    Toast.makeText(j(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
        // Nothing happens while whatsAppUrl is empty; if launching with the org.telegram.messenger
        // package throws, the catch shows a toast and opens the same URL with no package.
        telegramDrawerMenu = rootView.findViewById(R.id.imgTelegram_drawer_menu);
        telegramDrawerMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!whatsAppUrl.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                        intent.setPackage("org.telegram.messenger");
                        D0(intent);
                    }
                } catch (Exception ex) {
                    Toast.makeText(j(), "Telegram app is not installed", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                    D0(intent);
                }
            }
        });
        // Same handling as the telegram drawer entry, so both open whatsAppUrl the same way.
        telegramImage = rootView.findViewById(R.id.imgTelegram);
        telegramImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!whatsAppUrl.equals("")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                        intent.setPackage("org.telegram.messenger");
                        D0(intent);
                    }
                } catch (Exception ex) {
                    Toast.makeText(j(), "Telegram app is not installed", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
                    D0(intent);
                }
            }
        });

        mainWalletText = rootView.findViewById(R.id.tvMainWallet);
        bonusWalletText = rootView.findViewById(R.id.tvBonusWallet);
        exposureText = rootView.findViewById(R.id.tvExposure);
        transferButton = rootView.findViewById(R.id.btnTransfer);
        walletSwitch = rootView.findViewById(R.id.bw);
        // Both switches react to clicks rather than to checked-state changes, so setChecked calls
        // from openGameByType and handleTransferResult do not trigger these listeners.
        walletSwitch.setOnClickListener(new BonusTransferClickListener(this));
        bonusSwitch = rootView.findViewById(R.id.sbw);
        bonusSwitch.setOnClickListener(new SportsBonusToggleClickListener(this));

        // The transfer flow validates both inputs, compares the amount with the displayed wallet
        // balance, and asks for confirmation before MobileTransferClickListener acts.
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both validations run as separate statements before the check, so each empty
                // field gets its own message; isValid covers the mobile field and mobile_isValid
                // covers the amount.
                boolean isValid = AppUtils.validateRequired(mobileInput, "Please enter mobile number");
                boolean mobile_isValid = AppUtils.validateRequired(amountInput, "Please enter amount");
                if (isValid && mobile_isValid) {
                    // Example: a wallet text of 250.0 with an amount of 300 fails the check below
                    // and shows the balance toast, while an amount of 250 passes since 250 is not
                    // greater than 250.0.
                    float wallet_amount = Float.parseFloat(walletText.getText().toString());
                    int amount;
                    try {
                        amount = Integer.parseInt(amountInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        AppUtils.showToast(j(), "Amount should be less or equal to wallet balance for transfer", Toast.LENGTH_LONG);
                        return;
                    }
                    // The wallet text is parsed as a float, so a non-numeric balance throws here.
                    // The amount must be a whole number; one too long for an int gets the
                    // wallet-balance message above.
                    if (amount > wallet_amount) {
                        AppUtils.showToast(j(), "Amount should be less or equal to wallet balance for transfer", Toast.LENGTH_LONG);
                        return;
                    }
                    // The confirmation cannot be cancelled by tapping outside, so only Ok or
                    // Cancel closes it.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable myDrawable = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(myDrawable);
                    builder.setTitle("Transfer Money");

                    // The message repeats the trimmed inputs, so entering 100 shows "transfer 100
                    // INR to" followed by the trimmed mobile number.
                    String s = "Are you sure, you want to transfer " + amountInput.getText().toString().trim() + " INR to " + mobileInput.getText().toString().trim();
                    builder.setMessage(s);

                    builder.setPositiveButton("Ok", new MobileTransferClickListener(HomeFragment.this));
                    builder.setNegativeButton("Cancel", DismissDialogListener.INSTANCE);

                    builder.create().show();
                }
            }
        });

        gc.k_2 sequenceOptions = new gc.k_2();
        sequenceOptions.a = 500;
        sequenceOptions.c = j().getColor(R.color.colorWhite);
        gc.f_2 tapTargetSequence = new gc.f_2(j(), "pm games");

        // set callback that indicate click events
        tapTargetSequence.g = new TapTargetListener(this);

        // Apply the above configuration to this sequence
        tapTargetSequence.e = sequenceOptions;

        // Five targets are added in order: drawer icon, sport exchange image, wallet label, call
        // us layout and instant deposit button; each is built the same way, with its own text and
        // shape.
        gc.g_2 target0 = new gc.g_2(j());
        gc.g_2.f(target0, "SKIP");
        target0.setTarget(new ic.b_2(drawerOpenIcon));
        gc.g_2.e(target0, "NEXT");
        gc.g_2.b(target0, R.color.red);
        gc.g_2.g(target0, "Navigation Drawer Menu\nWhere you see all the menu of PM Games");
        gc.g_2.a(target0, R.color.yellow);
        gc.g_2.c(target0, 40);
        if (target0.q == null) {
            target0.setShape(new hc.a_2(target0.p));
        }
        if (target0.K == null) {
            target0.setAnimationFactory(!target0.M ? new gc.a_2() : new gc.b_2());
        }
        target0.q.c(target0.v);
        tapTargetSequence.a(target0);

        gc.g_2 target = new gc.g_2(j());
        gc.g_2.f(target, "SKIP");
        target.setTarget(new ic.b_2(sportExchangeImage));
        gc.g_2.e(target, "NEXT");
        gc.g_2.g(target, "Enjoy Exchange Gameplay on PM Games");
        if (target.q == null) {
            target.setShape(new hc.b_2(target.p.a(), true));
        }
        if (target.K == null) {
            target.setAnimationFactory(!target.M ? new gc.a_2() : new gc.b_2());
        }
        target.q.c(target.v);
        tapTargetSequence.a(target);

        gc.g_2 target1 = new gc.g_2(j());
        gc.g_2.f(target1, "SKIP");
        target1.setTarget(new ic.b_2(walletLabel));
        gc.g_2.e(target1, "NEXT");
        gc.g_2.g(target1, "Deposit Money into Your Account to Enhance Your PM Games Experience");
        if (target1.q == null) {
            target1.setShape(new hc.b_2(target1.p.a(), false));
        }
        if (target1.K == null) {
            target1.setAnimationFactory(!target1.M ? new gc.a_2() : new gc.b_2());
        }
        target1.q.c(target1.v);
        tapTargetSequence.a(target1);

        gc.g_2 target3 = new gc.g_2(j());
        gc.g_2.f(target3, "SKIP");
        target3.setTarget(new ic.b_2(callUsLayout));
        gc.g_2.e(target3, "NEXT");
        gc.g_2.g(target3, "Here you can do Live Call & Chat with our Customer Support\nFor any of your needs, our support staff is available, whether you prefer to have a detailed telephone discussion or just a quick chat.");
        if (target3.q == null) {
            target3.setShape(new hc.a_2(target3.p));
        }
        if (target3.K == null) {
            target3.setAnimationFactory(!target3.M ? new gc.a_2() : new gc.b_2());
        }
        target3.q.c(target3.v);
        tapTargetSequence.a(target3);

        // The last target has no SKIP label and uses GOT IT for its button, unlike the four before
        // it.
        gc.g_2 target4 = new gc.g_2(j());
        target4.setTarget(new ic.b_2(instantDepositButton));
        gc.g_2.e(target4, "GOT IT");
        gc.g_2.g(target4, "Here you can Deposit Money Instantly");
        if (target4.q == null) {
            target4.setShape(new hc.b_2(target4.p.a(), false));
        }
        if (target4.K == null) {
            target4.setAnimationFactory(!target4.M ? new gc.a_2() : new gc.b_2());
        }
        target4.q.c(target4.v);
        tapTargetSequence.a(target4);

        // Skip the steps already shown and show the rest
        boolean sequenceFinished = tapTargetSequence.c && tapTargetSequence.a.a() == -1;
        if (!sequenceFinished) {
            if (tapTargetSequence.c) {
                tapTargetSequence.f = tapTargetSequence.a.a();
                if (tapTargetSequence.f > 0) {
                    for (int i = 0; i < tapTargetSequence.f; i++) {
                        tapTargetSequence.b.poll();
                    }
                }
            }
            if (tapTargetSequence.b.size() > 0) {
                tapTargetSequence.b();
            }
        }

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app; JavaScript is turned on before the page loads.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://games.example/home");

        // 0 is passed to chatBadgeView.c before the badge fields are set; refreshUnreadCount later
        // passes the server's unread count.
        chatBadgeView.c(0);

        // Each badge field write is followed by invalidate, which asks the view to redraw; the two
        // applyDimension calls convert 10 dp and 1 sp to pixels using the system display metrics.
        chatBadgeView.l.a.c.o = true;
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.g =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, Resources.getSystem().getDisplayMetrics());
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.b = 999;
        chatBadgeView.invalidate();

        Drawable drawable = B().getDrawable(R.drawable.badge_background, null);
        chatBadgeView.l.a.c.q = drawable;
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.s = 1;
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.j = 0;
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.p = true;
        chatBadgeView.invalidate();

        chatBadgeView.l.a.c.h =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        1, Resources.getSystem().getDisplayMetrics());
        chatBadgeView.invalidate();

        return rootView;
    }

    /**
     * U shuts down the banner scheduler, so its periodic task stops, and removes this fragment
     * from location updates when a manager was fetched, before handing over to super.U.
     */
    @Override
    public void U() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.U();
    }

    /**
     * Sends the main menu tabs request for the app name and hands the reply to HomeInfoCallback;
     * as a static helper it uses the fragment's loader and apiService, which T must have created.
     */
    public static void requestAppInfo(HomeFragment fragment) {
        try {
            fragment.loader.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
            JSONObject i = new JSONObject();
            i.put("appname", "playmatka");
            retrofit2.Call<String> call = fragment.apiService.mainmenuTabs(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new HomeInfoCallback(fragment));
        } catch (Exception e) {
            fragment.loader.dismiss();
        }
    }

    /**
     * Asks for the unread chat message count using the saved employee id as dp_id and the saved
     * bearer token as an auth header; the count goes to chatBadgeView.c. refreshAll and
     * UpdateBadgeCountEvent both call it.
     */
    public final void refreshUnreadCount() {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String token = sharedPreferences.getString("sp_bearer_token", null);
            String dp_id = sharedPreferences.getString("sp_emp_id", null);
            JSONObject json = new JSONObject();
            json.put("dp_id", dp_id);
            retrofit2.Call<String> unCall = apiService.chatUnreadMsg(CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim(), AppUtils.authHeader(token));
            unCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String encryptedResponse = response.body();
                        if (encryptedResponse != null) {
                            try {
                                // The decrypted bytes become a String with the platform default
                                // charset and are trimmed before JSON parsing; a decryption or
                                // parse failure is only printed.
                                final String result = new String(cryptoHelper.decrypt(encryptedResponse)).trim();
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // optString turns a numeric code into text, so both 200 and
                                    // "200" match; a reply without code gives an empty string and
                                    // leaves the badge unchanged.
                                    String code = jsonObject.optString("code");
                                    if (code.equals("200")) {
                                        // unread_msg must be an integer; getInt throws
                                        // JSONException otherwise, which is printed and leaves the
                                        // badge unchanged.
                                        String unreadMsg = jsonObject.getInt("unread_msg") + "";
                                        chatBadgeView.c(Integer.parseInt(unreadMsg));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * EventBus delivers this on the main thread and only while the fragment is registered, between
     * h0 and i0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateBadgeCountEvent(UpdateBadgeCountEvent updateBadgeCountEvent) {
        refreshUnreadCount();
    }

    /**
     * Checks the account type for the saved employee id, then passes the decrypted reply and
     * gameType to openGameByType; refreshAll passes null, which only updates walletSwitch and
     * launches nothing.
     */
    public final void fetchAndOpenGame(final String gameType) {
        try {
            loader.dialog.show();
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String empId = sharedPreferences.getString("sp_emp_id", null);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject json = new JSONObject();
            json.put("dp_id", empId);
            retrofit2.Call<String> walletsCall = apiService.checkAccountType(CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim(), AppUtils.authHeader(bearerToken));
            walletsCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String encryptedResponse = response.body();
                        if (encryptedResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(encryptedResponse)).trim();
                                // gameType is final so this callback can pass it on after the
                                // reply arrives.
                                openGameByType(HomeFragment.this, result, gameType);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Builds a location request with priority 100, a 5000 ms interval and a 2000 ms fastest
     * interval, used here only to ask the settings client whether current settings satisfy it; the
     * fixes themselves come from LocationManager in detectLocation.
     */
    public final void requestLocationSettings() {
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(2 * 1000);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        if (locationRequest != null) {
            requests.add(locationRequest);
        }
        Context context = j().getApplicationContext();
        Api<Api.ApiOptions.NoOptions> client = LocationServices.API;
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);

        // setAlwaysShow(true) asks for the settings dialog to be shown, and setNeedBle(false)
        // leaves Bluetooth scanning out of the check.
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).setNeedBle(false).build();

        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(locationSettingsRequest);

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when settings are not satisfied; when they
                    // are, nothing more happens here and detectLocation is not re-run.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                } catch (ApiException exception) {
                    // 6: the location settings can be fixed by the user
                    if (exception.getStatus().getStatusCode() == 6) {
                        // The resolution intent is started through E0 with REQUEST_CHECK_SETTINGS,
                        // so the user's answer comes back to L; status codes other than 6 are
                        // ignored.
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            E0(resolvable.getStatus().getResolution().getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * Fetches the app message and shows it in the marquee label; a reply whose Code is not 200, or
     * that lacks Code or app_msg, leaves the label as it was, and parse errors are only printed.
     */
    public final void loadMarquee() {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());

            JSONObject i = new JSONObject();
            i.put("app", "playmatka");
            retrofit2.Call<String> call = apiService.getAppMsg(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String mResponse = response.body();
                        if (mResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(mResponse)).trim();

                                JSONObject status = new JSONObject(result);
                                if (status.getInt("Code") == 200) {
                                    // FROM_HTML_MODE_COMPACT renders the HTML markup in app_msg as
                                    // styled text rather than showing the tags.
                                    marqueeText.setText(Html.fromHtml(status.getString("app_msg"), Html.FROM_HTML_MODE_COMPACT));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Requests the bazar list for the given app name and passes the decrypted reply to
     * showBazarList; applyMediaUrls calls it with playmatka after storing the media URLs.
     */
    public final void loadGameList(String app) {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject i = new JSONObject();
            i.put("app", app);
            retrofit2.Call<String> call = apiService.iframeBazarList(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The outer try also covers the loader dismissal and the success check, so a
                    // throw anywhere in the reply handling is only printed.
                    try {
                        loader.dismiss();
                        if (response.isSuccessful()) {
                            final String mResponse = response.body();
                            if (mResponse != null) {
                                try {
                                    final String result = new String(cryptoHelper.decrypt(mResponse)).trim();
                                    showBazarList(HomeFragment.this, result);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the support contact details; on Code 200 the data object's contactus value becomes
     * both whatsAppNumber and contactNumber, and whatsApp becomes whatsAppUrl.
     */
    public final void loadContactInfo() {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject i = new JSONObject();
            i.put("app_name", "playmatka");
            retrofit2.Call<String> call = apiService.contactNumber(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String mResponse = response.body();
                        if (mResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(mResponse)).trim();

                                JSONObject status = new JSONObject(result);
                                if (status.getInt("Code") == 200) {

                                    JSONObject adminData = status.getJSONObject("data");
                                    // The chained assignment stores one value in both fields, so
                                    // the WhatsApp and call links differ only by the plus sign the
                                    // call handlers add.
                                    whatsAppNumber = contactNumber = adminData.getString("contactus");
                                    whatsAppUrl = adminData.getString("whatsApp");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Loads the King Bazar and Starline tiles: entry id 1 sets kingBazarUrl, id 2 sets
     * starlineUrl, and each entry's status decides its image's visibility; other ids are skipped.
     */
    public void loadGameTiles() {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject i = new JSONObject();
            i.put("appname", "playmatka");
            retrofit2.Call<String> call = apiService.getKingStarBazar(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        loader.dismiss();
                        if (response.isSuccessful() && response.body() != null) {
                            // The reply is decrypted with a new CryptoHelper built in the
                            // callback.
                            CryptoHelper tileCrypto = new CryptoHelper(j());
                            final String result = new String(tileCrypto.decrypt(response.body())).trim();

                            JSONObject status = new JSONObject(result);
                            JSONArray tilesArray = status.getJSONArray("data");
                            for (int i = 0; i < tilesArray.length(); i++) {
                                JSONObject obj = tilesArray.getJSONObject(i);
                                if (obj.getInt("id") == 1) {
                                    kingBazarUrl = obj.getString("url");
                                    if (obj.getInt("status") == 1) {
                                        kingBazarImage.setVisibility(View.VISIBLE);
                                        // Image paths in the reply are relative and get appended
                                        // to the backend base URL; the request passes the tile's
                                        // own drawable resource to c and the image view to b.
                                        x_2 request = t_2.d()
                                                .e("https://backend.example/" + obj.getString("imageurl"));
                                        request.c(R.drawable.king_bazar_matka);
                                        request.b(kingBazarImage, null);
                                    } else {
                                        kingBazarImage.setVisibility(View.GONE);
                                    }
                                    // getInt throws JSONException when these keys are absent or
                                    // not numeric, which ends the loop through the catch before
                                    // the layout check below runs.
                                    obj.getInt("kingicon_status1");
                                    obj.getInt("kingicon_status2");
                                } else if (obj.getInt("id") == 2) {
                                    starlineUrl = obj.getString("url");
                                    if (obj.getInt("status") == 1) {
                                        starlineImage.setVisibility(View.VISIBLE);
                                        x_2 request = t_2.d()
                                                .e("https://backend.example/" + obj.getString("imageurl"));
                                        request.c(R.drawable.starline_matka);
                                        request.b(starlineImage, null);
                                    } else {
                                        starlineImage.setVisibility(View.GONE);
                                    }
                                    obj.getInt("staricon_status1");
                                    obj.getInt("staricon_status2");
                                }

                            }
                            // The row is hidden only when both tiles are GONE; one visible tile
                            // keeps it shown.
                            if (kingBazarImage.getVisibility() == View.GONE && starlineImage.getVisibility() == View.GONE) {
                                kingStarBazarLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * Reads a last known location, blocks mock locations, geocodes the result and sends it. A
     * geocoder I/O error is only printed and the location is still sent; any other exception is
     * swallowed and the rest is skipped.
     */
    public void detectLocation() {
        try {
            locationManager = (LocationManager) j().getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, the settings flow starts instead; if the user accepts, L
            // calls this method again 3000 ms later.
            if (!gpsEnabled && !networkEnabled) {
                requestLocationSettings();
            } else {
                // Registering for updates every 60000 ms or 10 m keeps this fragment as a listener
                // until U, but onLocationChanged is empty, so only the last known fix read right
                // after is used.
                if (networkEnabled) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                1000 * 60,
                                10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                // Saved as "latitude,longitude", for example "10.5,20.25", which
                                // sendLocation splits back on the comma when the fields are 0.
                                String location = latitude + "," + longitude;

                                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                // GPS is tried only when the network provider gave no last known fix, so a network
                // fix takes precedence.
                if (gpsEnabled && lastLocation == null) {
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                1000 * 60,
                                10, this);
                        if (locationManager != null) {
                            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (lastLocation != null) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                String location = latitude + "," + longitude;
                                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("sp_location", location);
                                editor.apply();
                            }
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
                // Mock locations are not allowed
                boolean enabled = AppUtils.isMockLocation(lastLocation);
                if (enabled) {
                    // The dialog cannot be cancelled, and its only button runs
                    // LogoutClickListener; sendLocation is not called on this branch.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable myDrawable = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(myDrawable);
                    builder.setTitle("App Exit");
                    String s = "Mock location is enabled in your device. Please turn it off to use this app.";
                    builder.setMessage(s);

                    builder.setPositiveButton("Ok", new LogoutClickListener(this));

                    builder.create().show();
                } else {
                    List<Address> addresses = null;
                    // Locale.US makes getCountryName return English names, which the India
                    // comparison below relies on.
                    Geocoder geocoder = new Geocoder(j(), Locale.US);
                    // Reverse geocoding uses the fields, which may still be 0,0 when no provider
                    // had a last known fix. An I/O error is printed and the location is still sent.
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A null result from an I/O error, or an empty list, leaves the geo fields as
                    // they were before sendLocation runs.
                    if (addresses != null) {
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            geoCity = address.getLocality();
                            geoState = address.getAdminArea();
                            geoCountry = address.getCountryName();
                            geoPincode = address.getPostalCode();
                            // A null country name makes equalsIgnoreCase throw, and the outer
                            // catch then skips sendLocation. For any country other than India,
                            // city and state are replaced by the fixed string XyzAbc while country
                            // and pincode are kept.
                            if (!geoCountry.equalsIgnoreCase("India")) {
                                geoCity = "XyzAbc";
                                geoState = "XyzAbc";
                            }
                        }
                    }
                    sendLocation(); // Hit API
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the wallet balances for the given employee id with the bearer token header and
     * hands the decrypted reply to updateWalletBalances.
     */
    public final void loadWalletBalance(String emp_id) {
        try {
            loader.dialog.show();
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject json = new JSONObject();
            json.put("dp_id", emp_id);
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            String token = sharedPreferences.getString("sp_bearer_token", null);
            retrofit2.Call<String> walletsCall = apiService.walletBalance(CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim(),
                    AppUtils.authHeader(token));
            walletsCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String encryptedResponse = response.body();
                        if (encryptedResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(encryptedResponse)).trim();
                                updateWalletBalances(HomeFragment.this, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * e0 handles the answer to the request made with code 1221 in T: it re-checks the permission,
     * runs detectLocation when granted, and otherwise shows one of two non-cancelable dialogs.
     * Other request codes are ignored.
     */
    @Override
    public void e0(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1221) {
            int loc = ContextCompat.checkSelfPermission(j(), android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (loc == 0) {
                detectLocation();
            } else {
                MaterialAlertDialogBuilder builder;
                // The rationale branch leads to LocationPermissionClickListener, the other to
                // AppSettingsClickListener; the two dialogs show the same title and message.
                if (j().shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //Show permission explanation dialog...
                    builder
                            = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable myDrawable = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(myDrawable);
                    builder.setTitle("Location Permission");

                    String s = "Allow location permission";
                    builder.setMessage(s);

                    builder.setPositiveButton("Ok", new LocationPermissionClickListener(this));

                    builder.create().show();
                } else {
                    //Never ask again and handle your app without permission.
                    builder
                            = new MaterialAlertDialogBuilder(j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable myDrawable = B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(myDrawable);
                    builder.setTitle("Location Permission");

                    String s = "Allow location permission";
                    builder.setMessage(s);

                    builder.setPositiveButton("Ok", new AppSettingsClickListener(this));

                    builder.create().show();
                }

            }
        }
    }

    /**
     * Sends the coordinates and geocoded fields to paymentShowHide and passes the decrypted reply
     * to updateInstantDepositVisibility.
     */
    public final void sendLocation() {
        try {
            loader.dialog.show();
            // Either coordinate at 0 triggers the fallback, which replaces both from sp_location;
            // an empty or comma-free saved value splits into fewer than two parts and leaves both
            // at 0.
            if (latitude == 0 || longitude == 0) {
                SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
                String location = sharedPreferences.getString("sp_location", "");
                String[] latlong = location.split(",");
                if (latlong.length >= 2) {
                    String latitudeStr = latlong[0].trim();
                    String longitudeStr = latlong[1].trim();

                    // A saved value that is not numeric makes parseDouble throw; the outer catch
                    // then dismisses the loader and no request is sent.
                    latitude = Double.parseDouble(latitudeStr);
                    longitude = Double.parseDouble(longitudeStr);
                }
            }
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject i = new JSONObject();
            i.put("lat", latitude);
            i.put("lng", longitude);
            i.put("geocity", geoCity);
            i.put("geostate", geoState);
            i.put("geocountry", geoCountry);
            i.put("geopincode", geoPincode);
            retrofit2.Call<String> call = apiService.paymentShowHide(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String mResponse = response.body();
                        if (mResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(mResponse)).trim();
                                updateInstantDepositVisibility(HomeFragment.this, result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * f0 reloads everything through refreshAll and then closes the drawer, so drawerLayout must
     * already be bound by T.
     */
    @Override
    public void f0() {
        super.f0();
        refreshAll();
        drawerLayout.closeDrawer(3);
    }

    /**
     * Starts six independent requests: the account type check with no game, the media config,
     * marquee, contact details, wallet and unread count. They run in parallel, so their replies
     * can arrive in any order.
     */
    public final void refreshAll() {
        // Passing null asks only for the account type, which updates walletSwitch without opening
        // a game.
        fetchAndOpenGame(null);
        try {
            loader.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject i = new JSONObject();
            i.put("appname", "playmatka");
            retrofit2.Call<String> call = apiService.tvHolidayImage(CryptoHelper.encode(cryptoHelper.encrypt(i.toString())).trim());
            // HomeConfigCallback receives the same CryptoHelper that encrypted this request.
            call.enqueue(new HomeConfigCallback(this, cryptoHelper));
        } catch (Exception e) {
            loader.dismiss();
        }

        // The marquee and contact calls sit in one try, so an exception thrown by loadMarquee
        // skips loadContactInfo.
        if (AppUtils.isNotEmpty("playmatka")) {
            try {
                loadMarquee();
                loadContactInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshWallet();
        refreshUnreadCount();
    }

    /**
     * Asks for the wallet balance, checks the reply's macid against AppUtils.getMacId, resets the
     * wallet text to 0.0, and for a non-empty employee id runs loadWalletBalance, whose reply
     * fills the balance fields through updateWalletBalances.
     */
    public void refreshWallet() {
        try {
            loader.dialog.show();
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            final String dp_id = sharedPreferences.getString("sp_emp_id", null);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            final CryptoHelper cryptoHelper = new CryptoHelper(j());
            JSONObject json = new JSONObject();
            json.put("dp_id", dp_id);
            retrofit2.Call<String> walletsCall = apiService.walletBalance(CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim(), AppUtils.authHeader(bearerToken));
            walletsCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    loader.dismiss();
                    if (response.isSuccessful()) {
                        final String encryptedResponse = response.body();
                        if (encryptedResponse != null) {
                            try {
                                final String result = new String(cryptoHelper.decrypt(encryptedResponse)).trim();

                                JSONObject walletTextObject = new JSONObject(result);
                                String macid = walletTextObject.optString("macid");
                                String current_mac_id = AppUtils.getMacId(j());
                                // A reply with no macid reads through optString as an empty string
                                // and is compared like any other value; any case-insensitive
                                // mismatch posts MacMismatchEvent but does not stop the rest of
                                // this handler.
                                if (!macid.equalsIgnoreCase(current_mac_id)) {
                                    EventBus.getDefault().post(new MacMismatchEvent());
                                }
                                // The displayed balance shows 0.0 until the second request
                                // answers; the transfer button parses this text, so a transfer
                                // checked in between compares against 0.0.
                                walletText.setText("0.0");
                                boolean enabled = AppUtils.isNotEmpty(dp_id);
                                if (enabled) {
                                    try {
                                        loadWalletBalance(dp_id);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    loader.dismiss();
                    AppUtils.showNetworkError(j());
                }
            });
        } catch (Exception e) {
            loader.dismiss();
        }
    }

    /**
     * h0 and i0 must stay paired, since EventBus rejects registering the same subscriber twice;
     * registration here lets onUpdateBadgeCountEvent receive events.
     */
    @Override
    public void h0() {
        super.h0();
        EventBus.getDefault().register(this);
    }

    @Override
    public void i0() {
        super.i0();
        // Un-register EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses marketList into DataItem objects and shows them in a two-column grid; every key is
     * read strictly, so one missing or mistyped key in any entry aborts the whole list and the
     * adapter is not replaced.
     */
    public static void showBazarList(HomeFragment fragment, String object) {
        try {
            ArrayList<DataItem> bazarList = new ArrayList<>();
            JSONObject j = new JSONObject(object);
            JSONArray jArray = j.getJSONArray("marketList");
            for (int i = 0; i < jArray.length(); i++) {
                DataItem dataItem = new DataItem();
                JSONObject bazarObj = jArray.getJSONObject(i);
                dataItem.setBazarName(bazarObj.getString("bazar_name"));
                dataItem.setBazar_image(bazarObj.getString("bazar_image"));
                dataItem.setOpenTime(bazarObj.getString("open_time"));
                dataItem.setCloseTime(bazarObj.getString("close_time"));
                dataItem.setResult(bazarObj.getString("result"));
                dataItem.setBazar_id(bazarObj.getInt("bazar_id"));
                JSONArray openDay = bazarObj.getJSONArray("oD");
                // Only the first entry of each oD and cD array is used; an empty array makes
                // getString throw and aborts the list.
                String openStart = openDay.getString(DEFAULT_INDEX);
                dataItem.setOpenDayStart(openStart);
                JSONArray closeDay = bazarObj.getJSONArray("cD");
                String closeEnd = closeDay.getString(DEFAULT_INDEX);
                dataItem.setCloseDayStart(closeEnd);
                dataItem.setImage1(fragment.tvUrl);
                dataItem.setImage2(fragment.holidayUrl);
                String text1 = bazarObj.getString("text1");
                dataItem.setText1(text1);
                String text2 = bazarObj.getString("text2");
                dataItem.setText2(text2);
                int icon1 = bazarObj.getInt("icon_status1");
                dataItem.setIcon_status1(icon1);
                int icon2 = bazarObj.getInt("icon_status2");
                dataItem.setIcon_status2(icon2);
                int time_status = bazarObj.getInt("time_status");
                dataItem.setTime_status(time_status);
                // Every bazar gets the same shri_devi icon regardless of its data.
                dataItem.setIcon(R.drawable.shri_devi);
                bazarList.add(dataItem);
            }
            BazarAdapter adapter = new BazarAdapter(fragment.j(), bazarList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.j(), 2);
            // Existing decorations are removed first because this runs on every refresh; without
            // it each call would add another 10 dp spacing decoration and the gaps would grow.
            while (fragment.bazarRecyclerView.getItemDecorationCount() > 0) {
                fragment.bazarRecyclerView.removeItemDecorationAt(DEFAULT_INDEX);
            }
            int spanCount = 2;
            int spacing = AppUtils.dpToPx(fragment.j(), 10);
            boolean includeEdge = false;
            fragment.bazarRecyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge, 0));

            fragment.bazarRecyclerView.setLayoutManager(gridLayoutManager);
            fragment.bazarRecyclerView.setAdapter(adapter);
            // The info text shows only when the parsed list is empty, so a reply with an empty
            // marketList shows it.
            if (bazarList.size() > 0) {
                fragment.liveOrdersInfoText.setVisibility(View.GONE);
            } else {
                fragment.liveOrdersInfoText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads acount_type: type 1 unchecks walletSwitch and, when gameType is non-empty, opens King
     * Bazar or Starline by a case-insensitive match; type 2 checks walletSwitch and shows a notice
     * instead of a game. Other types change nothing.
     */
    public static void openGameByType(HomeFragment fragment, String object, final String gameType) {
        try {
            JSONObject obj = new JSONObject(object);
            if (obj.getInt("acount_type") == 1) {
                fragment.walletSwitch.setChecked(false);

                boolean enabled = AppUtils.isNotEmpty(gameType);
                if (enabled) {
                    if (gameType.equalsIgnoreCase("KingBazarMatka")) {
                        try {
                            SharedPreferences sharedPreferences = AppUtils.getPreferences(fragment.j());
                            String emp_id = sharedPreferences.getString("sp_emp_id", null);
                            String token = sharedPreferences.getString("sp_bazar_token", null);
                            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
                            String encodedId = CryptoHelper.encode(cryptoHelper.encrypt(emp_id));
                            // The query string is appended to a copy of the stored base URL, so
                            // the field keeps the base URL for later launches.
                            if (fragment.kingBazarUrl == null) {
                                return;
                            }
                            // Example: a base URL of base with token T gives base?token=T&id=
                            // followed by the encoded id and &app=PM, and the stored base URL
                            // stays unchanged.
                            String gameUrl = fragment.kingBazarUrl + "?token=" + token + "&id=" + encodedId + "&app=PM";
                            Intent i = new Intent(fragment.j(), AppWebView.class);
                            i.putExtra("type", "King Bazar");
                            i.putExtra("game_url", gameUrl);
                            fragment.D0(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (gameType.equalsIgnoreCase("StarlineMatka")) {
                        try {
                            SharedPreferences sharedPreferences = AppUtils.getPreferences(fragment.j());
                            String emp_id = sharedPreferences.getString("sp_emp_id", null);
                            String token = sharedPreferences.getString("sp_bazar_token", null);
                            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
                            String encodedId = CryptoHelper.encode(cryptoHelper.encrypt(emp_id));
                            if (fragment.starlineUrl == null) {
                                return;
                            }
                            String gameUrl = fragment.starlineUrl + "?token=" + token + "&id=" + encodedId + "&app=PM";
                            Intent i = new Intent(fragment.j(), AppWebView.class);
                            i.putExtra("type", "Star Line Bazar");
                            i.putExtra("game_url", gameUrl);
                            fragment.D0(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (obj.getInt("acount_type") == 2) {
                fragment.walletSwitch.setChecked(true);

                boolean enabled = AppUtils.isNotEmpty(gameType);
                if (enabled) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.j(), R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                    builder.setCancelable(false);
                    Drawable myDrawable = fragment.B().getDrawable(R.drawable.ic_warning_20);
                    builder.setIcon(myDrawable);
                    builder.setTitle("Wallet");

                    String s = "Bonus amount not applicable for casino, matka and lottery. Please use your main account.";
                    builder.setMessage(s);

                    // NoOpDialogListener lets Ok close the dialog with no further action.
                    builder.setPositiveButton("Ok", NoOpDialogListener.INSTANCE);

                    builder.create().show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the reply message only for codes 200, 201, 202 and 204, but refreshes the wallet and
     * unchecks walletSwitch for any parsed code; for example a code of 409 gives no toast yet
     * still refreshes.
     */
    public static void handleTransferResult(HomeFragment fragment, String object) {
        try {
            JSONObject j = new JSONObject(object);
            if (j.getInt("code") == 200 || j.getInt("code") == 201 || j.getInt("code") == 202 || j.getInt("code") == 204) {
                AppUtils.showToast(fragment.j(), j.getString("message"), Toast.LENGTH_SHORT);
            }
            fragment.refreshWallet();
            fragment.walletSwitch.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
            // A reply that cannot be parsed, or lacks code or message, skips the refresh and shows
            // this long toast instead.
            AppUtils.showToast(fragment.j(), "Could not confirm the transfer result. Please check your balance before trying again.", Toast.LENGTH_LONG);
        }
    }

    /**
     * Checks macid the same way as refreshWallet, then shows exposure when code reads as 200.
     */
    public static void updateExposure(HomeFragment fragment, String object) {
        try {

            JSONObject j = new JSONObject(object);
            String macid = j.optString("macid");
            String current_mac_id = AppUtils.getMacId(fragment.j());
            if (!macid.equalsIgnoreCase(current_mac_id)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            String code = j.optString("code");
            if (code.equals("200")) {
                // getInt accepts a numeric value and truncates a decimal, so an exposure of 12.7
                // shows as 12; a non-numeric value throws and is printed.
                int exposure = j.getInt("exposure");
                String exposureStr = String.valueOf(exposure);
                fragment.exposureText.setText(exposureStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On Code 200 the inputs are cleared, the referral layout is hidden with referralVisible reset
     * to true to match, and the wallet refreshes; any other code only shows the server's message.
     */
    public static void handleTransferResponse(HomeFragment fragment, String object) {
        try {
            JSONObject j = new JSONObject(object);
            int code = j.getInt("Code");
            if (code == 200) {
                fragment.mobileInput.setText("");
                fragment.amountInput.setText("");
                fragment.referralLayout.setVisibility(View.GONE);
                fragment.referralVisible = true;
                fragment.refreshWallet();
                AppUtils.showToast(fragment.j(), j.getString("message"), Toast.LENGTH_LONG);
            } else {
                AppUtils.showToast(fragment.j(), j.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(fragment.j(), "Could not confirm the transfer result. Please check your balance before trying again.", Toast.LENGTH_LONG);
        }
    }

    /**
     * Builds the casino grid from data, keeping only entries with status 1; every key of every
     * entry is read before the status check, so a disabled entry with a missing key still aborts
     * the whole list.
     */
    public static void showCasinoGames(HomeFragment fragment, String object) {
        try {
            ArrayList<WacGameItem> gameList = new ArrayList<>();
            JSONObject j = new JSONObject(object);
            JSONArray jArray = j.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                WacGameItem gameItem = new WacGameItem();
                JSONObject gameObj = jArray.getJSONObject(i);
                gameItem.setId(gameObj.getInt("id"));
                gameItem.setMenu(gameObj.getString("menu"));
                gameItem.setSubmenu(gameObj.getString("submenu"));
                gameItem.setGameId(gameObj.getInt("gameId"));
                gameItem.setGameType(gameObj.getInt("gameType"));
                gameItem.setImageurl(gameObj.getString("imageurl"));
                int status = gameObj.getInt("status");
                if (status == 1) {
                    gameList.add(gameItem);
                }
            }
            WacGameAdapter adapter = new WacGameAdapter(fragment.j(), gameList, fragment.casinoCompact);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.j(), 2);
            // GridSpanSizeLookup gets the filtered list, so span sizes follow the same items the
            // adapter shows.
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(fragment, gameList));
            fragment.casinoRecyclerView.setLayoutManager(gridLayoutManager);
            fragment.casinoRecyclerView.setAdapter(adapter);
            if (gameList.size() > 0) {
                fragment.casinoLoadingText.setVisibility(View.GONE);
            } else {
                fragment.casinoLoadingText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks macid, then on Code 200 shows main and bonus and passes data as the total to
     * showWalletBalance; optString gives an empty string for any missing amount.
     */
    public static void updateWalletBalances(HomeFragment fragment, String object) {
        try {
            JSONObject j = new JSONObject(object);
            String macid = j.optString("macid");
            String current_mac_id = AppUtils.getMacId(fragment.j());
            if (!macid.equalsIgnoreCase(current_mac_id)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            String code = j.optString("Code");
            if (code.equals("200")) {
                String totalamt = j.optString("data");
                String mainamt = j.optString("main");
                String bonusamt = j.optString("bonus");

                fragment.mainWalletText.setText(mainamt);
                fragment.bonusWalletText.setText(bonusamt);
                fragment.showWalletBalance(totalamt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the employee id and the Google email with the bearer token header; HomeFlagCallback
     * gets instantDeposit so the right deposit screen can open once the reply arrives.
     */
    public static void verifyAndOpenDeposit(HomeFragment fragment, String emp_id, String emailGoogle, boolean instantDeposit) {
        try {
            fragment.loader.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(fragment.j());
            SharedPreferences sharedPreferences = AppUtils.getPreferences(fragment.j());
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            JSONObject json = new JSONObject();
            json.put("dp_id", emp_id);
            json.put("email", emailGoogle);
            retrofit2.Call<String> walletsCall = fragment.apiService.updateCustomerEmail(CryptoHelper.encode(cryptoHelper.encrypt(json.toString())).trim(), AppUtils.authHeader(bearerToken));
            walletsCall.enqueue(new HomeFlagCallback(fragment, cryptoHelper, instantDeposit));
        } catch (Exception e) {
            fragment.loader.dismiss();
        }
    }

    /**
     * A non-empty total is saved under sp_wallet and shown; otherwise a short toast reports that
     * no balance was found and the displayed text is kept.
     */
    public final void showWalletBalance(String totalamt) {
        boolean enabled = AppUtils.isNotEmpty(totalamt);
        if (enabled) {
            SharedPreferences sharedPreferences = AppUtils.getPreferences(j());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("sp_wallet", totalamt);
            editor.apply();
            editor.commit();
            walletText.setText(totalamt);
        } else {
            Toast.makeText(j(), "Wallet Balance not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancelable, title-less promo dialog with a transparent window; requireNonNull throws
     * if the dialog has no window. The button opens gameUrl through OpenUrlClickListener, and
     * ImageLoadCallback receives the button once the image request completes.
     */
    public static void showPromoDialog(HomeFragment fragment, String promoImageUrl, String gameUrl) {
        Dialog promoDialog = new Dialog(fragment.j());
        promoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promoDialog.setCancelable(true);
        promoDialog.setContentView(R.layout.item_popup);

        Objects.requireNonNull(promoDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ImageView myImage = promoDialog.findViewById(R.id.imgView);
        TextView clickPromo = promoDialog.findViewById(R.id.mbClickNow);
        clickPromo.setOnClickListener(new OpenUrlClickListener(fragment, gameUrl, promoDialog));
        x_2 request2 = t_2.d()
                .e(promoImageUrl);
        request2.b.a(1000, 1000);
        request2.b(myImage, new ImageLoadCallback(fragment, clickPromo));
        promoDialog.show();
    }

    /**
     * Checks macid, then copies sp_email_google into sp_email, so later taps on the deposit
     * entries pass their email comparison and open the screen without another request; isInstant
     * picks the screen.
     */
    public static void openDepositScreen(HomeFragment fragment, String object, boolean isInstant) {
        try {
            JSONObject j = new JSONObject(object);
            String macid = j.optString("macid");
            String current_mac_id = AppUtils.getMacId(fragment.j());
            if (!macid.equalsIgnoreCase(current_mac_id)) {
                EventBus.getDefault().post(new MacMismatchEvent());
            }
            SharedPreferences sharedPreferences = AppUtils.getPreferences(fragment.j());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            String email = sharedPreferences.getString("sp_email_google", null);
            editor.putString("sp_email", email);
            editor.apply();
            Intent intent;
            if (isInstant) {
                intent = new Intent(fragment.j(), ActivityInstantDeposit.class);
            } else {
                intent = new Intent(fragment.j(), ActivityDepositWithdrawal.class);
                intent.putExtra("hide_withdraw", false);
            }
            fragment.D0(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the data entry with id 3 controls the instant deposit button: status 1 shows it and
     * anything else hides it. With no such entry its visibility is unchanged, and with several the
     * last one wins.
     */
    public static void updateInstantDepositVisibility(HomeFragment fragment, String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObj = dataArray.getJSONObject(i);
                int id = dataObj.getInt("id");
                if (id == 3) {
                    int status = dataObj.getInt("status");
                    if (status == 1) {
                        fragment.instantDepositButton.setVisibility(View.VISIBLE);
                    } else {
                        fragment.instantDepositButton.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the banner list, reading urlparameters as a nested JSON string for Wac, SSG,
     * Casino_Lobby and Casino_Game, and keeping it as raw text for Matka; only entries with status
     * 1 are shown.
     */
    public static void showBanners(HomeFragment fragment, String object) {
        try {
            ArrayList<BannerModel> bannerList = new ArrayList<>();
            JSONObject bannerObject = new JSONObject(object);
            JSONArray dataArray = bannerObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                BannerModel bannerModel = new BannerModel();
                JSONObject bannerObj = dataArray.getJSONObject(i);

                bannerModel.setBanner(bannerObj.getString("banner"));
                bannerModel.setMetadata(bannerObj.getString("metadata"));
                // Example: metadata Wac with urlparameters holding {"game":"x"} sets the game to
                // x; text in urlparameters that is not JSON throws and aborts the whole banner
                // list.
                if (bannerObj.getString("metadata").equals("Wac")) {
                    JSONObject wacObj = new JSONObject(bannerObj.getString("urlparameters"));
                    bannerModel.setGame(wacObj.getString("game"));
                }
                if (bannerObj.getString("metadata").equals("SSG")) {
                    JSONObject ssgObj = new JSONObject(bannerObj.getString("urlparameters"));
                    bannerModel.setId(ssgObj.getString("id"));
                    bannerModel.setParent(ssgObj.getString("parent"));
                    bannerModel.setProvider(ssgObj.getString("provider"));
                }
                if (bannerObj.getString("metadata").equals("Matka")) {
                    bannerModel.setUrlparameters(bannerObj.getString("urlparameters"));
                }
                if (bannerObj.getString("metadata").equals("Casino_Lobby")) {
                    JSONObject lobbyObj = new JSONObject(bannerObj.getString("urlparameters"));
                    bannerModel.setMenu(lobbyObj.getString("menu"));
                    bannerModel.setProviderType(lobbyObj.getString("provider_type"));
                    bannerModel.setGameId(lobbyObj.getInt("gameId"));
                    bannerModel.setGameType(lobbyObj.getInt("gameType"));
                }
                if (bannerObj.getString("metadata").equals("Casino_Game")) {
                    JSONObject gameObj = new JSONObject(bannerObj.getString("urlparameters"));
                    bannerModel.setId(gameObj.getString("id"));
                    bannerModel.setParent(gameObj.getString("parent"));
                    bannerModel.setProvider(gameObj.getString("provider"));
                }

                int status = bannerObj.getInt("status");
                if (status == 1) {
                    bannerList.add(bannerModel);
                }
            }
            fragment.bannerAdapter = new BannerPagerAdapter(fragment.j(), bannerList);
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
            fragment.bannerTabs.setupWithViewPager(fragment.bannerPager, true);
            // Rotation starts 3 s after the banners are set and then runs with 5 s between the end
            // of one tick and the start of the next.
            fragment.scheduler.scheduleWithFixedDelay(fragment.bannerRunnable, 3, 5, TimeUnit.SECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the scheduler thread and does all its work inside a post to mainHandler, so
     * currentBannerIndex and the pager are only touched on that handler's thread.
     */
    public final Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bannerPager.setCurrentItem(currentBannerIndex);
                    currentBannerIndex++;
                    // The index wraps when it reaches the banner count; with no banners the count
                    // is 0, so the index goes straight back to 0 after each tick.
                    if (currentBannerIndex >= bannerAdapter.getCount()) {
                        currentBannerIndex = DEFAULT_INDEX;
                    }
                }
            });
        }
    };

    /**
     * Stores tv_url and holiday_url, then loads the game tiles and the bazar list, so new bazar
     * items carry these URLs; a missing key throws before either load starts.
     */
    public static void applyMediaUrls(HomeFragment fragment, String object) {
        try {
            JSONObject jsonObject = new JSONObject(object);
            JSONObject data = jsonObject.getJSONObject("data");
            fragment.tvUrl = data.getString("tv_url");
            fragment.holidayUrl = data.getString("holiday_url");
            fragment.loadGameTiles();
            fragment.loadGameList("playmatka");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * L reacts only to REQUEST_CHECK_SETTINGS with RESULT_OK, re-running detectLocation 3000 ms
     * later through a new Handler; a declined request leaves location undetected.
     */
    @Override
    public void L(int requestCode, int resultCode, Intent data) {
        super.L(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                if (resultCode == Activity.RESULT_OK) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            detectLocation();
                        }
                    }, 3000);
                }
        }
    }

    /**
     * The updates registered in detectLocation arrive here and are dropped; only the last known
     * fix read during detectLocation is used.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
