/*
 * Declares the app's HTTP endpoints as a Retrofit service. A Retrofit instance turns each abstract
 * method into a Call that, when executed or enqueued, sends one request to a path under
 * index.php/api/ relative to the base URL and returns the raw response body as a String. Most
 * methods post a body string the caller has already built. Two post a Root object, and several are
 * GETs with no body. Methods with an authToken parameter send it as the Authorization header. No
 * state is kept here, and each returned Call can run only once, so a retry needs clone() or a
 * fresh method call.
 */
package app.network;

import com.pritador.project.pm.DataModel.Root;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method returns Call<String>, so the Retrofit instance that creates this service must have
 * a converter that can read a response body into a String. Most methods also need a converter that
 * can write a String as a request body. Without a suitable converter, invoking the method fails
 * with an IllegalArgumentException. Paths have no leading slash, so Retrofit resolves them
 * relative to the base URL's path, and Retrofit requires that base URL to end in '/'.
 */
public interface ApiService {

    @Headers("Content-Type: application/json")
    @POST("index.php/api/login")
    Call<String> login(@Body String params);

    @POST("index.php/api/password-length")
    Call<String> getPasswordLength();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/signup")
    Call<String> signup(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/forget-password")
    Call<String> forgetPassword(@Body String params);

    /**
     * The authToken string is placed in the Authorization header unchanged, so any scheme prefix
     * the server expects must already be in it. If authToken is null, Retrofit leaves the header
     * out instead of sending an empty value. This holds for every method with an authToken
     * parameter.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/wallet-balance")
    Call<String> walletBalance(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/logout")
    Call<String> logout(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/customer-signout")
    Call<String> customerSignout(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/user-exposer")
    Call<String> userExposer(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/games-bhav")
    Call<String> gamesBhav(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-appmsg")
    Call<String> getAppMsg(@Body String params);

    @GET("index.php/api/scrolling-banner")
    @Headers("Content-Type: application/json")
    Call<String> scrolingBanner();

    @GET("index.php/api/show-hide-tutorials")
    @Headers("Content-Type: application/json")
    Call<String> showHideTutorials();

    @GET("index.php/api/tutorial-videos-webview")
    @Headers("Content-Type: application/json")
    Call<String> tutorialVideosWebview();

    @GET("index.php/api/show-hide-kycform")
    @Headers("Content-Type: application/json")
    Call<String> showHideKycform();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-account-type")
    Call<String> checkAccountType(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/change-bank-account")
    Call<String> changeBankAccount(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-state")
    Call<String> checkState(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-pan")
    Call<String> checkPan(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-bank-update-request")
    Call<String> checkBankUpdateRequest(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/change-decimal")
    Call<String> changeDecimal(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/verify-bank-details")
    Call<String> verifyBankDetails(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/save-pancards")
    Call<String> savePancards(@Body String params, @Header("Authorization") String authToken);

    /**
     * Like the other parameterless GETs, this call needs no token or body. Its result depends only
     * on the base URL and whatever the server returns.
     */
    @GET("index.php/api/terms-condition")
    @Headers("Content-Type: application/json")
    Call<String> termsCondition();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/tv-holiday-image")
    Call<String> tvHolidayImage(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-kyc")
    Call<String> checkKyc(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/worli-table-timings")
    @Headers("Content-Type: application/json")
    Call<String> worliTableTimings();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-providers")
    Call<String> getProviders(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/lottery-history")
    Call<String> lotteryHistory(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/app-screen")
    Call<String> appScreen(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/save-kyc-document")
    Call<String> saveKycDocument(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/instant-warli-history")
    Call<String> instantWarliHistory(@Body String params, @Header("Authorization") String authToken);

    /**
     * Retrofit only puts a reply in body() when its status is 2xx. For any other status, body() is
     * null and the server's text sits in errorBody(), so callers must check isSuccessful() before
     * parsing. A network failure reaches onFailure or is thrown from execute() instead of
     * producing a Response.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/bet-history")
    Call<String> betHistory(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/payment-show-hide")
    Call<String> paymentShowHide(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/wallet-history")
    Call<String> walletHistory(@Body String params, @Header("Authorization") String authToken);

    /**
     * This is an authenticated POST like the others: the caller's JSON in params and the token in
     * Authorization. Nothing here retries or de-duplicates, so enqueuing the same withdrawal twice
     * sends two separate requests.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/wallet-withdraw")
    Call<String> walletWithdraw(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/cancel-withdraw")
    Call<String> cancelWithdraw(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/verify-user")
    Call<String> verifyUser(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/yaarpay-withdrawal")
    Call<String> yaarpayWithdrawal(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/lottery")
    Call<String> lottery(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/starline-game-list")
    Call<String> starlineGameList(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/king-bazar-bhav")
    @Headers("Content-Type: application/json")
    Call<String> kingBazarBhav();

    @GET("index.php/api/starline-bhav")
    @Headers("Content-Type: application/json")
    Call<String> starlineBhav();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-employee-code")
    Call<String> checkEmployeeCode(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/topmenu-tabs")
    Call<String> topmenuTabs(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/mainmenu-tabs")
    Call<String> mainmenuTabs(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/check-referral-code")
    Call<String> checkReferralCode(@Body String params);

    /**
     * The server path is how-todeposit-videos, which splits the words differently from the method
     * name. Look up the path string, not the method name, when matching this call to server
     * routes.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/how-todeposit-videos")
    Call<String> howToDepositVideos(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/user-address-details")
    Call<String> userAddressDetails(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/app-result-sites")
    Call<String> appResultSites(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-game-launchurl")
    Call<String> getGameLaunchurl(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/casino-history")
    Call<String> casinoHistory(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/wac-casino-history")
    Call<String> wacCasinoHistory(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/ssg-selection")
    @Headers("Content-Type: application/json")
    Call<String> ssgSelection();

    /**
     * Unlike the String-body methods, this one takes a Root object. The configured converters must
     * include one that can serialize Root into a request body. If none accepts the type, invoking
     * the method throws before any request is sent. The declared application/json Content-Type
     * still overrides the media type that converter reports.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-ssg-game-list")
    Call<String> getSsgGameList(@Body Root params, @Header("Authorization") String authToken);

    /**
     * This has the same shape as getSsgGameList: a Root body plus an Authorization token. A change
     * to how Root is serialized therefore affects both requests at once.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/fancy-game")
    Call<String> fancyGame(@Body Root params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/notification-popup")
    Call<String> notificationPopup(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-king-star-bazar")
    Call<String> getKingStarBazar(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-game-list")
    Call<String> getGameList(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/test-utr")
    Call<String> testUtr(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/scanner-pay")
    Call<String> scannerPay(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/how-to-play")
    Call<String> howToPlay(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/chat-unread-msg")
    Call<String> chatUnreadMsg(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/update-customer-email")
    Call<String> updateCustomerEmail(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/update-profile")
    Call<String> updateProfile(@Body String params, @Header("Authorization") String authToken);

    /**
     * The path segment resate-password is spelled the same way as the method name. Both must stay
     * in step if either is renamed, since only the path decides which server handler runs.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/resate-password")
    Call<String> resatePassword(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/jetfair")
    Call<String> jetfair(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/manual-payment")
    Call<String> manualPayment(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/block-mobile")
    Call<String> blockMobile(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/bonus-wallet-transfer")
    Call<String> bonusWalletTransfer(@Body String params, @Header("Authorization") String authToken);

    /**
     * No body and no token are sent. The response String is whatever the server returns for this
     * path, and callers parse it themselves.
     */
    @GET("index.php/api/ab-upi-list")
    @Headers("Content-Type: application/json")
    Call<String> abUpiList();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/feedback")
    Call<String> feedback(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/manual-bank-details")
    @Headers("Content-Type: application/json")
    Call<String> manualBankDetails();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/rush-pay-manual")
    Call<String> rushPayManual(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/app-maintenance-mode")
    Call<String> appMaintenanceMode(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/launch-payment-gateways")
    Call<String> launchPaymentGateways(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/fund-request-list")
    Call<String> fundRequestList(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/client-authentication")
    Call<String> clientAuthentication(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/automatic-limit-options")
    @Headers("Content-Type: application/json")
    Call<String> automaticLimitOptions();

    @GET("index.php/api/livechat-show-hide")
    @Headers("Content-Type: application/json")
    Call<String> livechatShowHide();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/block-account-adhar-number")
    Call<String> blockAccountAdharNumber(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/block-userdevice")
    Call<String> blockUserdevice(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/block-deviceid")
    Call<String> blockDeviceid(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/cust-acc-details")
    Call<String> custAccDetails(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/adhar-send-otp")
    Call<String> adharSendOtp(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/resend-otp")
    Call<String> resendOtp(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/otp-verification")
    Call<String> otpVerification(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/update-bank-details")
    Call<String> updateBankDetails(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/contact-number")
    Call<String> contactNumber(@Body String params);

    @GET("index.php/api/bankdetails-show-hide")
    @Headers("Content-Type: application/json")
    Call<String> bankdetailsShowHide();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/automatic-bankname")
    Call<String> automaticBankname(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/get-exchange-status")
    Call<String> getExchangeStatus(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/exchange-history")
    Call<String> exchangeHistory(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/our-exchange")
    Call<String> ourExchange(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/payment-feedback-form")
    Call<String> paymentFeedbackForm(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/app-download")
    Call<String> appDownload(@Body String params);

    @GET("index.php/api/withdrawal-limit")
    @Headers("Content-Type: application/json")
    Call<String> withdrawalLimit();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/king-bazar-game-list")
    Call<String> kingBazarGameList(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/verify-upi")
    Call<String> verifyUpi(@Body String params, @Header("Authorization") String authToken);

    @GET("index.php/api/highest-winners")
    @Headers("Content-Type: application/json")
    Call<String> highestWinners();

    @GET("index.php/api/exchange-show-hide")
    @Headers("Content-Type: application/json")
    Call<String> exchangeShowHide();

    @GET("index.php/api/our-upi-show-hide")
    @Headers("Content-Type: application/json")
    Call<String> ourUpiShowHide();

    /**
     * The method name drops the path's new- prefix. Only the annotation value reaches the server,
     * so renaming the method is harmless, but editing the path changes which endpoint is called.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/new-check-version2")
    Call<String> checkVersion2(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/app-history-show-hide")
    Call<String> appHistoryShowHide(@Body String params);

    /**
     * Two credentials go out here: ppToken as the Ptoken header and authToken as Authorization.
     * Listing ppToken before the body in the signature has no effect on the request, because
     * Retrofit places each argument by its annotation. If ppToken is null, only the Ptoken header
     * is dropped; the Authorization header is still sent when authToken is set.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/our-upi-app")
    Call<String> ourUpiApp(@Header("Ptoken") String ppToken, @Body String params, @Header("Authorization") String authToken);

    /**
     * This mirrors ourUpiApp, with the same two headers and a JSON body. Any change to how the
     * caller supplies ppToken should be made for both methods together.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/our-upi-callback")
    Call<String> ourUpiCallback(@Header("Ptoken") String ppToken, @Body String params, @Header("Authorization") String authToken);

    /**
     * Unlike ourUpiApp and ourUpiCallback, this method and ourUpiCancelCallback take neither
     * Ptoken nor Authorization. Only the params body is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/our-upi-checktoken")
    Call<String> ourUpiChecktoken(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/our-upi-cancel-callback")
    Call<String> ourUpiCancelCallback(@Body String params);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/web-bank-details")
    Call<String> webBankDetails(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/web-instant-deposit")
    Call<String> webInstantDeposit(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/wallet-to-wallet-transfer")
    Call<String> walletToWalletTransfer(@Body String params, @Header("Authorization") String authToken);

    /**
     * This is a parameterless GET like manualBankDetails and withdrawalLimit. It can be called
     * without a token, and each Call object still runs only once.
     */
    @GET("index.php/api/manual-pay-options")
    @Headers("Content-Type: application/json")
    Call<String> manualPayOptions();

    @Headers("Content-Type: application/json")
    @POST("index.php/api/phonepe-payment")
    Call<String> phonepePayment(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/phonepe-scanner-pay")
    Call<String> phonepeScannerPay(@Body String params, @Header("Authorization") String authToken);

    @Headers("Content-Type: application/json")
    @POST("index.php/api/iframe-bazar-list")
    Call<String> iframeBazarList(@Body String params);

    /**
     * Like the other history endpoints, this call takes an authToken and returns the server's
     * reply untouched as a String. Any paging or filtering values must therefore be put into
     * params by the caller, since the method adds no query parameters of its own.
     */
    @Headers("Content-Type: application/json")
    @POST("index.php/api/crazy-matka-history")
    Call<String> crazyMatkaHistory(@Body String params, @Header("Authorization") String authToken);
}
