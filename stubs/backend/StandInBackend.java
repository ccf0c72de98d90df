// Stand-in: the game's backend server (not available); answers the app's index.php/api calls on this machine from in-memory state that the requests build up.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Listens on 127.0.0.1:port. The start-up check (new-check-version2) travels in SplashScreen's
 * Base64 encoding and hands out an AES key and IV made for this run; every other call carries
 * JSON encrypted as app.ui.CryptoHelper does (AES/CBC/NoPadding, space padding, Base64 request,
 * hex reply).
 */
public class StandInBackend {

    private static final String PREFIX = "/index.php/api/";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final String iv = randomText(16);
    private final String secretKey = randomText(16);
    private final String sslKey = randomText(44);
    private final String sslKeyOld = randomText(44);
    private final String bazarToken = randomText(32);

    private boolean maintenance;
    private String maintenanceImage = "";
    private String minimumVersion = "24.1";
    private String apkLink = "";

    private final String contactNumber = "910000000000";
    private final String whatsAppUrl = "https://telegram.example/support";
    private final String screenLink = "";
    private final int passwordLimit = 20;
    private final String termsHtml = "<h3>Terms &amp; Conditions</h3><p>Play responsibly. Players must be 18 or older.</p>";
    private String bonusBanner = "";

    // The home tab's settings: the marquee, the links and images behind its tiles, menu switches.
    private final String appMessage = "<b>Welcome to PM Games.</b> Play responsibly.";
    private final String kingBazarUrl = "https://games.example/king-bazar";
    private final String starlineUrl = "https://games.example/starline";
    private final String tvImage = "https://backend.example/images/live-tv.png";
    private final String holidayImage = "https://backend.example/images/holiday.png";
    private final int[] paymentMethods = {1, 2, 3, 4, 5, 6};
    private boolean nativeLiveChat = true;
    private boolean ssgLobby;
    private boolean exchangeTile = true;
    private boolean lotteryTile = true;
    private boolean crazyMatkaTile = true;
    // The home tab's content: bazars with their times and results, banners, casino tiles.
    private final List<Bazar> bazars = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<JsonObject> casinoTiles = new ArrayList<>();

    /** What sign up sends for an empty referral or employee code field (its hints, R.string.referral_code / employee_code). */
    private static final String NO_REFERRAL = "Referral Code";
    private static final String NO_EMPLOYEE_CODE = "Employee Code";

    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byDpId = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();
    private final Set<String> referralCodes = new HashSet<>();
    private final Set<String> employeeCodes = new HashSet<>();
    private final Set<String> blockedMobiles = new HashSet<>();
    private final Set<String> blockedDevices = new HashSet<>();
    private int nextDpId = 100001;

    private static class Account {
        String dpId, name, lastName, email, mobile, password, state, city, address, pincode;
        String empCode, referralCode;
        String profilePhoto = "";
        boolean verified;
        String token, macId, deviceId, firebaseToken;
        String holderName, accountNumber, ifsc, bankName;
        long mainWallet, bonusWallet;
        int exposure, unreadMessages;
        int accountType = 1;
    }

    private static class Bazar {
        int id;
        String name, openTime, closeTime, result;
    }

    private static class Otp {
        final String code;
        final boolean forReset;

        Otp(String code, boolean forReset) {
            this.code = code;
            this.forReset = forReset;
        }
    }

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInBackend start(int port) throws IOException {
        StandInBackend backend = new StandInBackend(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The OTP last issued for this mobile, or null. */
    public synchronized String otpFor(String mobile) {
        Otp otp = otps.get(mobile);
        return otp == null ? null : otp.code;
    }

    public synchronized void setMaintenance(boolean on, String imageUrl) {
        maintenance = on;
        maintenanceImage = imageUrl;
    }

    /** Versions below this one get the update dialog, with apkLink as the download. */
    public synchronized void setMinimumVersion(String version, String apkLink) {
        minimumVersion = version;
        this.apkLink = apkLink;
    }

    /** A referral code that the server accepts besides its users' ids. */
    public synchronized void addReferralCode(String code) {
        referralCodes.add(code);
    }

    public synchronized void addEmployeeCode(String code) {
        employeeCodes.add(code);
    }

    /** A user who signed up and verified the mobile before; answers the dp_id. */
    public synchronized String addUser(String name, String mobile, String password) {
        return addUser(name, mobile, password, true);
    }

    /** A user who signed up before, with the mobile verified or not; answers the dp_id. */
    public synchronized String addUser(String name, String mobile, String password, boolean verified) {
        Account account = new Account();
        account.dpId = String.valueOf(nextDpId++);
        account.name = name;
        account.mobile = mobile;
        account.password = password;
        account.email = "";
        account.state = "";
        account.verified = verified;
        byMobile.put(mobile, account);
        byDpId.put(account.dpId, account);
        return account.dpId;
    }

    /** The banner that the pop-up notice shows; none when empty. */
    public synchronized void setBonusBanner(String url) {
        bonusBanner = url;
    }

    /** The user's main and bonus wallet, in whole rupees. */
    public synchronized void setWallet(String dpId, long main, long bonus) {
        Account account = byDpId.get(dpId);
        account.mainWallet = main;
        account.bonusWallet = bonus;
    }

    /** What the user has at stake in open bets; a bonus transfer needs none. */
    public synchronized void setExposure(String dpId, int exposure) {
        byDpId.get(dpId).exposure = exposure;
    }

    /** A bazar open daily between the two "HH:mm:ss" times, with its last result; answers its id. */
    public synchronized int addBazar(String name, String openTime, String closeTime, String result) {
        Bazar bazar = new Bazar();
        bazar.id = bazars.size() + 1;
        bazar.name = name;
        bazar.openTime = openTime;
        bazar.closeTime = closeTime;
        bazar.result = result;
        bazars.add(bazar);
        return bazar.id;
    }

    /** A banner of the home carousel: its image path, what a tap opens (metadata) and that target's parameters. */
    public synchronized void addBanner(String image, String metadata, String urlParameters) {
        JsonObject banner = new JsonObject();
        banner.addProperty("banner", image);
        banner.addProperty("metadata", metadata);
        banner.addProperty("urlparameters", urlParameters);
        banner.addProperty("status", 1);
        banners.add(banner);
    }

    /** A casino tile of the home tab; tile 3 is the SSG lobby. */
    public synchronized void addCasinoTile(int id, String menu, String submenu, int gameId, int gameType) {
        JsonObject tile = new JsonObject();
        tile.addProperty("id", id);
        tile.addProperty("menu", menu);
        tile.addProperty("submenu", submenu);
        tile.addProperty("gameId", gameId);
        tile.addProperty("gameType", gameType);
        tile.addProperty("imageurl", "");
        tile.addProperty("status", 1);
        casinoTiles.add(tile);
    }

    /** Which of the sports exchange, lottery and crazy matka tiles the home tab shows. */
    public synchronized void setHomeTiles(boolean exchange, boolean lottery, boolean crazyMatka) {
        exchangeTile = exchange;
        lotteryTile = lottery;
        crazyMatkaTile = crazyMatka;
    }

    /** Whether the casino's SSG tile opens the app's own SSG lobby (ActivitySsg) or the web lobby. */
    public synchronized void setSsgLobby(boolean on) {
        ssgLobby = on;
    }

    /** Whether live chat opens the app's own chat screen or the web chat. */
    public synchronized void setNativeLiveChat(boolean on) {
        nativeLiveChat = on;
    }

    public synchronized void blockMobile(String mobile) {
        blockedMobiles.add(mobile);
    }

    public synchronized void blockDevice(String deviceId) {
        blockedDevices.add(deviceId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] reply;
        try {
            reply = respond(exchange);
        } catch (Exception e) {
            reply = new String[]{"500", "Server Error"};
        }
        byte[] bytes = reply[1].getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(Integer.parseInt(reply[0]), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The HTTP status and the body text for one request. */
    private synchronized String[] respond(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/app.apk")) {
            // the update package that an old version's start-up check links to
            return new String[]{"200", "app package " + minimumVersion};
        }
        if (!path.startsWith(PREFIX)) {
            return new String[]{"404", "Not Found"};
        }
        String endpoint = path.substring(PREFIX.length());
        if (formCall(exchange)) {
            Object reply = answer(endpoint, formFields(exchange), null);
            return reply == null ? new String[]{"404", "Not Found"} : new String[]{"200", reply.toString()};
        }
        String body = requestBody(exchange);
        JsonObject request;
        try {
            if (endpoint.equals("new-check-version2")) {
                request = JsonParser.parseString(decode(body)).getAsJsonObject();
                return new String[]{"200", encode(checkVersion(request).toString())};
            }
            request = body.isEmpty() ? queryFields(exchange) : JsonParser.parseString(PLAIN_JSON.contains(endpoint) ? body : decrypt(body)).getAsJsonObject();
        } catch (Exception e) {
            return new String[]{"400", "Bad Request"};
        }
        String paymentToken = exchange.getRequestHeaders().getFirst("Ptoken");
        if (paymentToken != null) {
            request.addProperty("Ptoken", paymentToken);
        }
        Object reply = answer(endpoint, request, bearer(exchange.getRequestHeaders().getFirst("Authorization")));
        if (reply == null) {
            return new String[]{"404", "Not Found"};
        }
        return new String[]{"200", PLAIN_REPLY.contains(endpoint) ? reply.toString() : encrypt(reply.toString())};
    }

    /** A JsonObject to send as JSON, a String to send as it is; null for an unknown endpoint. */
    private Object answer(String endpoint, JsonObject in, String token) {
        switch (endpoint) {
            case "logout": return logout(in, token);
            case "topmenu-tabs": return topMenuTabs();
            case "contact-number": return contactNumber();
            case "app-screen": return appScreen();
            case "password-length": return passwordLength();
            case "login": return login(in);
            case "notification-popup": return notificationPopup();
            case "terms-condition": return termsHtml;
            case "check-referral-code": return checkReferralCode(in);
            case "check-employee-code": return checkEmployeeCode(in);
            case "block-mobile": return blockCheck(blockedMobiles.contains(text(in, "mobile")), "This Mobile Number Is Blocked!");
            case "block-deviceid": return blockCheck(blockedDevices.contains(text(in, "deviceid")), "This Device Is Blocked!");
            case "signup": return signup(in);
            case "verify-bank-details": return verifyBankDetails(in);
            case "resend-otp": return resendOtp(in);
            case "otp-verification": return otpVerification(in);
            case "update-bank-details": return updateBankDetails(in, token);
            case "forget-password": return forgetPassword(in);
            case "resate-password": return resetPassword(in);
            case "livechat-show-hide": return liveChatShowHide();
            case "get-exchange-status": return exchangeStatus();
            case "ssg-selection": return ssgSelection();
            case "scrolling-banner": return listReply(banners);
            case "mainmenu-tabs": return listReply(casinoTiles);
            case "tv-holiday-image": return tvHolidayImage();
            case "get-king-star-bazar": return kingStarBazar();
            case "iframe-bazar-list": return bazarList();
            case "get-appmsg": return appMessage();
            case "payment-show-hide": return paymentShowHide();
            case "app-download": return appDownload();
            case "wallet-balance": return asUser(in, token, this::walletBalance);
            case "check-account-type": return asUser(in, token, this::accountType);
            case "user-exposer": return asUser(in, token, this::exposure);
            case "chat-unread-msg": return asUser(in, token, this::unreadMessages);
            case "update-customer-email": return asUser(in, token, this::updateEmail);
            case "bonus-wallet-transfer": return asUser(in, token, this::bonusTransfer);
            case "wallet-to-wallet-transfer": return asUser(in, token, this::walletTransfer);
            case "exchange-show-hide": return exchangeShowHide();
            case "jetfair": return asUser(in, token, (request, account) -> exchangeLaunch(request, account, jetfairUrl));
            case "client-authentication": return asUser(in, token, (request, account) -> exchangeLaunch(request, account, falconUrl));
            case "our-exchange": return asUser(in, token, (request, account) -> exchangeLaunch(request, account, ourExchangeUrl));
            case "app-result-sites": return resultSites();
            case "get-game-launchurl": return gameLaunchUrl(in, token);
            case "payment-feedback-form": return asUser(in, token, this::feedbackForm);
            case "lottery": return asUser(in, token, this::lottery);
            case "worli-table-timings": return listReply(worliTimings);
            case "get-providers": return casinoProviders(in);
            case "get-game-list": return providerGameList(in);
            case "user-address-details": return asUser(in, token, this::userAddressDetails);
            case "update-profile": return asUser(in, token, this::updateProfile);
            case "fancy-game": return fancyGame(in, token);
            case "get-ssg-game-list": return ssgGameList(in, token);
            case "wallet-withdraw": return asUser(in, token, this::pendingWithdrawals);
            case "verify-user": return asUser(in, token, this::verifyUser);
            case "cancel-withdraw": return asUser(in, token, this::cancelWithdraw);
            case "app-history-show-hide": return listReply(historyTabs);
            case "how-to-play": return howToPlay(in);
            case "tutorial-videos-webview": return tutorialVideos();
            case "games-bhav": case "king-bazar-bhav": case "starline-bhav": return listReply(bhavList(endpoint));
            case "highest-winners": return highestWinners();
            case "wallet-history": return asUser(in, token, this::walletHistory);
            case "fund-request-list": return asUser(in, token, this::fundRequestList);
            case "feedback": return asUser(in, token, this::saveFeedback);
            case "bankdetails-show-hide": return bankDetailTabs();
            case "cust-acc-details": return asUser(in, token, this::customerAccount);
            case "web-bank-details": return webBankDetails(in, token);
            case "automatic-bankname": return bankName(in);
            case "block-account-adhar-number": return blockCheck(blockedAadhaar.contains(text(in, "adhar_number")) || blockedAccounts.contains(text(in, "account_number")), "This Aadhaar Or Bank Account Number Is Blocked!");
            case "verify-upi": return asUser(in, token, this::verifyUpi);
            case "check-kyc": return asUser(in, token, this::kycStatus);
            case "adhar-send-otp": return aadhaarSendOtp(in);
            case "save-kyc-document": return asUser(in, token, this::saveKyc);
            case "block-userdevice": return asUser(in, token, this::blockUserDevice);
            case "check-bank-update-request": return asUser(in, token, this::bankUpdateRequest);
            case "change-bank-account": return asUser(in, token, this::changeBankAccount);
            case "show-hide-tutorials": return tutorialsShowHide();
            case "bet-history": return asUser(in, token, this::betHistory);
            case "king-bazar-game-list": return asUser(in, token, (request, account) -> gameBetList(kingBazarBets, request, account));
            case "starline-game-list": return asUser(in, token, (request, account) -> gameBetList(starlineBets, request, account));
            case "withdrawal-limit": return withdrawalLimit();
            case "check-state": return asUser(in, token, this::withdrawState);
            case "check-pan": return asUser(in, token, this::panStatus);
            case "save-pancards": return asUser(in, token, this::savePanCard);
            case "yaarpay-withdrawal": return asUser(in, token, this::withdraw);
            case "show-hide-kycform": return kycFormShowHide();
            case "web-instant-deposit": return asUser(in, token, this::webInstantDeposit);
            case "our-upi-callback": return asUser(in, token, this::ourUpiCallback);
            case "automatic-limit-options": return depositLimits();
            case "how-todeposit-videos": return depositVideo(in);
            case "scanner-pay": return asUser(in, token, (request, account) -> scannerPay(request, account, "Scanner"));
            case "phonepe-scanner-pay": return asUser(in, token, (request, account) -> scannerPay(request, account, "ScannerPhonepe"));
            case "casino-history": return asUser(in, token, (request, account) -> casinoHistory(request, account, ssgCasinoRows));
            case "wac-casino-history": return asUser(in, token, (request, account) -> casinoHistory(request, account, wacCasinoRows));
            case "manual-bank-details": return manualBankDetails();
            case "manual-pay-options": return manualPayOptions();
            case "manual-payment": return asUser(in, token, this::manualPayment);
            case "test-utr": return asUser(in, token, this::testUtr);
            case "rush-pay-manual": return asUser(in, token, this::rushPayManual);
            case "our-upi-show-hide": return listReply(gatewayOptions());
            case "ab-upi-list": return ourUpiMerchant();
            case "launch-payment-gateways": return asUser(in, token, this::launchGateway);
            case "phonepe-payment": return asUser(in, token, this::phonePePayment);
            case "our-upi-app": return asUser(in, token, this::ourUpiStart);
            case "our-upi-cancel-callback": return ourUpiCancel(in);
            case "our-upi-checktoken": return ourUpiCheckToken(in);
            case "bazar-dates": return bazarDates(in);
            case "patti-list": return pattiList(in);
            case "dp-wallet": return dpWallet(in);
            case "place-bid": return placeBid(in);
            case "starline-times": return starlineTimes(in);
            case "starline-place-bid": return placeStarlineBid(in);
            case "get-profile": return olderProfile(in);
            case "get-bank-details": return asUser(in, olderSession(in), this::customerAccount);
            case "get-ifsc-details": return bankName(in);
            case "get-kyc-status": return olderKycStatus(in);
            case "get-terms": return termsHtml;
            case "get-wallet": return asUser(in, olderSession(in), this::walletBalance);
            case "save-bank-details": return updateBankDetails(in, olderSession(in));
            case "upload-kyc": return olderUpload(in, "kyc");
            case "upload-pan": return olderUpload(in, "pan");
            case "withdraw": return asUser(in, olderSession(in), this::withdraw);

            case "exchange-history": return asUser(in, token, (request, account) -> gameBetList(exchangeBets, request, account));
            case "lottery-history": return asUser(in, token, (request, account) -> gameBetList(lotteryBets, request, account));
            case "crazy-matka-history": return asUser(in, token, (request, account) -> gameBetList(crazyMatkaBets, request, account));
            case "instant-warli-history": return asUser(in, token, (request, account) -> gameBetList(instantWorliBets, request, account));
            default: return null;
        }
    }

    private JsonObject checkVersion(JsonObject in) {
        boolean old = compareVersions(text(in, "version"), minimumVersion) < 0;
        JsonObject out = reply(200, "Success");
        out.addProperty("status", old ? "Show" : "Hide");
        out.addProperty("version", minimumVersion);
        out.addProperty("app", maintenance ? "Maintenance" : text(in, "app"));
        out.addProperty("link", maintenance ? maintenanceImage : old ? apkLink : "");
        out.addProperty("iv", iv);
        out.addProperty("secretKey", secretKey);
        out.addProperty("ssl_key", sslKey);
        out.addProperty("ssl_key_old", sslKeyOld);
        out.addProperty("bazar_token", bazarToken);
        return out;
    }

    private JsonObject logout(JsonObject in, String token) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        if (account.token == null || !account.token.equals(token)) {
            return withMacId(reply(401, "Unauthorized!"), account);
        }
        account.token = null;
        account.macId = null;
        return reply(200, "Logout Successfully");
    }

    private JsonObject topMenuTabs() {
        String[] menus = {"Call Us", "Feedback", "Live Chat", "Telegram", "Bonus"};
        JsonArray data = new JsonArray();
        for (int i = 0; i < menus.length; i++) {
            JsonObject menu = new JsonObject();
            menu.addProperty("menuid", i + 1);
            menu.addProperty("menu", menus[i]);
            menu.addProperty("status", 1);
            data.add(menu);
        }
        return dataReply(data);
    }

    private JsonObject contactNumber() {
        JsonObject data = new JsonObject();
        data.addProperty("contactus", contactNumber);
        data.addProperty("whatsApp", whatsAppUrl);
        return dataReply(data);
    }

    private JsonObject appScreen() {
        JsonObject out = reply(200, "Success");
        out.addProperty("screen_link", screenLink);
        return out;
    }

    private JsonObject passwordLength() {
        JsonObject data = new JsonObject();
        data.addProperty("passwordltd", passwordLimit);
        return dataReply(data);
    }

    private JsonObject login(JsonObject in) {
        Account account = byMobile.get(text(in, "username"));
        if (account == null || !account.password.equals(text(in, "password"))) {
            return reply(400, "Invalid Mobile Number Or Password!");
        }
        if (!account.verified) {
            return reply(400, "Your Mobile Number Is Not Verified!");
        }
        String macId = text(in, "macid");
        if (account.token != null && account.macId != null && !account.macId.equals(macId)
                && !text(in, "status").equals("Yes")) {
            return reply(400, "You Already Login Into Another Device");
        }
        account.token = randomText(32);
        account.macId = macId;
        account.deviceId = text(in, "deviceid");
        account.firebaseToken = text(in, "firebase_token");
        JsonObject detail = new JsonObject();
        detail.addProperty("dp_id", account.dpId);
        detail.addProperty("name", account.name);
        detail.addProperty("empid", account.email);
        detail.addProperty("profile_photo", account.profilePhoto);
        detail.addProperty("mobile", account.mobile);
        detail.addProperty("password", account.password);
        detail.addProperty("state", account.state);
        detail.addProperty("token", account.token);
        JsonObject out = withMacId(reply(200, "Login Successfully"), account);
        out.add("detail", detail);
        return out;
    }

    /** The bonus banner as the one pop-up notice, when one is set (sign up reads banner_url, the home tab the rest). */
    private JsonObject notificationPopup() {
        JsonArray data = new JsonArray();
        if (!bonusBanner.isEmpty()) {
            JsonObject notice = new JsonObject();
            notice.addProperty("banner_url", bonusBanner);
            notice.addProperty("status", 1);
            notice.addProperty("image_url", bonusBanner);
            notice.addProperty("notification", bonusBanner);
            data.add(notice);
        }
        return dataReply(data);
    }

    private JsonObject checkReferralCode(JsonObject in) {
        if (validReferral(text(in, "referral_code"))) {
            return lowerCodeReply(200, "Valid Referral Code");
        }
        return lowerCodeReply(203, "Invalid Referral Code!");
    }

    private JsonObject checkEmployeeCode(JsonObject in) {
        if (employeeCodes.contains(text(in, "emp_code"))) {
            return lowerCodeReply(200, "Valid Employee Code");
        }
        return lowerCodeReply(203, "Invalid Employee Code!");
    }

    private JsonObject blockCheck(boolean blocked, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", blocked ? 1 : 0);
        out.addProperty("message", blocked ? message : "Not Blocked");
        return out;
    }

    private JsonObject signup(JsonObject in) {
        String mobile = text(in, "mobile");
        if (byMobile.containsKey(mobile)) {
            return reply(203, "Mobile Number Already Registered!");
        }
        String referral = text(in, "referral_code");
        String empCode = text(in, "emp_code");
        if (!(referral.equals(NO_REFERRAL) || validReferral(referral)) || !(empCode.equals(NO_EMPLOYEE_CODE) || employeeCodes.contains(empCode))) {
            return reply(204, "Invalid Referral Code Or Employee Code!");
        }
        Account account = new Account();
        account.dpId = String.valueOf(nextDpId++);
        account.name = text(in, "name");
        account.lastName = text(in, "last_name");
        account.email = text(in, "email");
        account.mobile = mobile;
        account.password = text(in, "password");
        account.state = text(in, "state");
        account.city = text(in, "city");
        account.address = text(in, "address");
        account.pincode = text(in, "pincode");
        account.referralCode = referral;
        account.empCode = empCode;
        account.deviceId = text(in, "deviceid");
        account.firebaseToken = text(in, "firebase_token");
        byMobile.put(mobile, account);
        byDpId.put(account.dpId, account);
        Otp otp = issueOtp(mobile, false);
        JsonObject data = new JsonObject();
        data.addProperty("name", account.name);
        data.addProperty("lastname", account.lastName);
        data.addProperty("mobile", account.mobile);
        data.addProperty("otp", otp.code);
        data.addProperty("dp_id", account.dpId);
        data.addProperty("email", account.email);
        data.addProperty("state", account.state);
        data.addProperty("city", account.city);
        data.addProperty("address", account.address);
        data.addProperty("pincode", account.pincode);
        JsonObject out = reply(200, "Register Successfully");
        out.add("data", data);
        return out;
    }

    /** Checks the form of the details, then asks the bank's records for the holder's name. */
    private JsonObject verifyBankDetails(JsonObject in) {
        String number = text(in, "account_number");
        String ifsc = text(in, "ifsc_code").toUpperCase();
        if (!number.matches("\\d{9,18}") || !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            JsonObject out = reply(400, "Invalid Bank Details!");
            out.addProperty("data", "");
            return out;
        }
        String holder = bankRecords.get(number + ":" + ifsc);
        if (holder == null) {
            return reply(201, "Bank Account Not Found!");
        }
        JsonObject out = reply(200, "Bank Details Verified");
        out.addProperty("data", holder);
        return out;
    }

    private JsonObject resendOtp(JsonObject in) {
        String mobile = text(in, "mobile");
        if (!byMobile.containsKey(mobile)) {
            return reply(400, "Mobile Number Not Registered!");
        }
        Otp previous = otps.get(mobile);
        issueOtp(mobile, previous != null && previous.forReset);
        return reply(200, "OTP Sent Successfully");
    }

    private JsonObject otpVerification(JsonObject in) {
        String mobile = text(in, "mobile");
        Otp otp = otps.get(mobile);
        Account account = byMobile.get(mobile);
        if (otp == null || account == null || !otp.code.equals(text(in, "otp"))) {
            return reply(401, "Invalid OTP!");
        }
        otps.remove(mobile);
        account.verified = true;
        if (otp.forReset) {
            resetAllowed.add(account.dpId);
        }
        return reply(200, "OTP Verified Successfully");
    }

    /** Needs the account's session token; an account that has never signed in (just signed up) has none. */
    private JsonObject updateBankDetails(JsonObject in, String token) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        if (account.token != null && !account.token.equals(token)) {
            return withMacId(reply(401, "Unauthorized!"), account);
        }
        account.holderName = text(in, "account_holder_name");
        account.accountNumber = text(in, "account_number");
        account.ifsc = text(in, "ifsc_code").toUpperCase();
        account.bankName = text(in, "bank_name");
        return withMacId(reply(200, "Bank Details Updated Successfully"), account);
    }

    private JsonObject forgetPassword(JsonObject in) {
        Account account = byMobile.get(text(in, "mobile"));
        if (account == null) {
            return reply(400, "Mobile Number Not Registered!");
        }
        Otp otp = issueOtp(account.mobile, true);
        JsonObject out = reply(200, "OTP Sent Successfully");
        out.addProperty("opt", otp.code);
        out.addProperty("dp_id", account.dpId);
        return out;
    }

    /** Allowed once per OTP verified after forget-password; ends every session of the account. */
    private JsonObject resetPassword(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null || !resetAllowed.remove(account.dpId)) {
            return reply(400, "Please Verify OTP First!");
        }
        account.password = text(in, "new_password");
        account.token = null;
        account.macId = null;
        return reply(200, "Password Changed Successfully");
    }

    private JsonObject liveChatShowHide() {
        JsonObject data = new JsonObject();
        data.addProperty("status", nativeLiveChat ? 1 : 0);
        return dataReply(data);
    }

    private JsonObject exchangeStatus() {
        JsonObject out = reply(200, "Success");
        out.addProperty("displaystatus", exchangeTile ? 1 : 0);
        out.addProperty("eximage", "sport-exchange.png");
        out.addProperty("lottery_status", lotteryTile ? 1 : 0);
        out.addProperty("loimage", "mega-lottery.png");
        out.addProperty("crazymatka_status", crazyMatkaTile ? 1 : 0);
        out.addProperty("crazymatka_image", "crazy-matka.png");
        return out;
    }

    private JsonObject ssgSelection() {
        JsonObject out = reply(200, "Success");
        out.addProperty("ssg", ssgLobby ? 1 : 0);
        return out;
    }

    private static JsonObject listReply(List<JsonObject> items) {
        JsonArray data = new JsonArray();
        items.forEach(data::add);
        return dataReply(data);
    }

    private JsonObject tvHolidayImage() {
        JsonObject data = new JsonObject();
        data.addProperty("tv_url", tvImage);
        data.addProperty("holiday_url", holidayImage);
        return dataReply(data);
    }

    /** The King Bazar (id 1) and Starline (id 2) tiles. */
    private JsonObject kingStarBazar() {
        JsonArray data = new JsonArray();
        String[] urls = {kingBazarUrl, starlineUrl};
        String[] icons = {"kingicon_status", "staricon_status"};
        for (int i = 0; i < urls.length; i++) {
            JsonObject tile = new JsonObject();
            tile.addProperty("id", i + 1);
            tile.addProperty("url", urls[i]);
            tile.addProperty("status", 1);
            tile.addProperty("imageurl", "");
            tile.addProperty(icons[i] + "1", 0);
            tile.addProperty(icons[i] + "2", 0);
            data.add(tile);
        }
        return dataReply(data);
    }

    /** Each bazar with the days of its next opening (oD) and closing (cD), which the app counts down to. */
    private JsonObject bazarList() {
        JsonArray list = new JsonArray();
        for (Bazar bazar : bazars) {
            JsonObject item = new JsonObject();
            item.addProperty("bazar_id", bazar.id);
            item.addProperty("bazar_name", bazar.name);
            item.addProperty("bazar_image", "");
            item.addProperty("open_time", bazar.openTime);
            item.addProperty("close_time", bazar.closeTime);
            item.addProperty("result", bazar.result);
            JsonArray openDay = new JsonArray();
            openDay.add(nextDay(bazar.openTime));
            item.add("oD", openDay);
            JsonArray closeDay = new JsonArray();
            closeDay.add(nextDay(bazar.closeTime));
            item.add("cD", closeDay);
            item.addProperty("text1", "Live");
            item.addProperty("text2", "Holiday");
            item.addProperty("icon_status1", 0);
            item.addProperty("icon_status2", 0);
            item.addProperty("time_status", 1);
            list.add(item);
        }
        JsonObject out = reply(200, "Success");
        out.add("marketList", list);
        return out;
    }

    /** Today when the time is still ahead, else tomorrow ("yyyy-MM-dd"). */
    private static String nextDay(String time) {
        LocalDate day = LocalDate.now();
        return (LocalTime.now().isBefore(LocalTime.parse(time)) ? day : day.plusDays(1)).toString();
    }

    private JsonObject appMessage() {
        JsonObject out = reply(200, "Success");
        out.addProperty("app_msg", appMessage);
        return out;
    }

    /** Which deposit methods (ids 1 to 6; 3 is the instant deposit) are offered. */
    private JsonObject paymentShowHide() {
        JsonArray data = new JsonArray();
        for (int id : paymentMethods) {
            JsonObject method = new JsonObject();
            method.addProperty("id", id);
            method.addProperty("status", paymentMethodsOff.contains(id) ? 0 : 1);
            method.addProperty("paymenttype", paymentMethodNames[id]);
            data.add(method);
        }
        return dataReply(data);
    }

    private JsonObject appDownload() {
        JsonArray data = new JsonArray();
        JsonObject link = new JsonObject();
        // the app package that this stand-in serves
        link.addProperty("link", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        data.add(link);
        return dataReply(data);
    }

    /** A signed-in user's call: the handler answers it with the user's account; without a valid session, unauthorized. */
    private Object asUser(JsonObject in, String token, java.util.function.BiFunction<JsonObject, Account, Object> handler) {
        Account account = signedIn(in, token);
        return account == null ? unauthorized(in) : handler.apply(in, account);
    }

    /** The account of a request that carries its session token; null otherwise. */
    private Account signedIn(JsonObject in, String token) {
        Account account = byDpId.get(text(in, "dp_id"));
        return account != null && account.token != null && account.token.equals(token) ? account : null;
    }

    /** The answer to a request without a valid session: the device the account is signed in on, if any. */
    private JsonObject unauthorized(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        return account == null ? reply(400, "User Not Found!") : withMacId(reply(401, "Unauthorized!"), account);
    }

    /** data is the total of the main and the bonus wallet. */
    private JsonObject walletBalance(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("data", String.valueOf(account.mainWallet + account.bonusWallet));
        out.addProperty("main", String.valueOf(account.mainWallet));
        out.addProperty("bonus", String.valueOf(account.bonusWallet));
        return out;
    }

    private JsonObject accountType(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("acount_type", account.accountType);
        return out;
    }

    private JsonObject exposure(JsonObject in, Account account) {
        JsonObject out = withMacId(lowerCodeReply(200, "Success"), account);
        out.addProperty("exposure", account.exposure);
        return out;
    }

    private JsonObject unreadMessages(JsonObject in, Account account) {
        JsonObject out = lowerCodeReply(200, "Success");
        out.addProperty("unread_msg", account.unreadMessages);
        return out;
    }

    private JsonObject updateEmail(JsonObject in, Account account) {
        account.email = text(in, "email");
        return withMacId(reply(200, "Email Updated Successfully"), account);
    }

    /** Moves bonus into the main wallet; only with nothing at stake. Answers with a lower-case "code". */
    private JsonObject bonusTransfer(JsonObject in, Account account) {
        long amount = amount(text(in, "amount"));
        if (account.exposure > 0) {
            return lowerCodeReply(202, "Exposure must be 0 to transfer bonus amount");
        }
        if (amount <= 0 || amount > account.bonusWallet) {
            return lowerCodeReply(201, "Insufficient Bonus Balance!");
        }
        account.bonusWallet -= amount;
        account.mainWallet += amount;
        return lowerCodeReply(200, "Bonus Transferred Successfully");
    }

    /** Moves money from the user's main wallet to another user's, found by mobile. */
    private JsonObject walletTransfer(JsonObject in, Account account) {
        Account receiver = byMobile.get(text(in, "mobile"));
        long amount = amount(text(in, "amount"));
        if (receiver == null) {
            return reply(400, "Mobile Number Not Registered!");
        }
        if (receiver == account) {
            return reply(400, "You Can Not Transfer To Your Own Account!");
        }
        if (amount <= 0) {
            return reply(400, "Invalid Amount!");
        }
        if (amount > account.mainWallet) {
            return reply(400, "Insufficient Wallet Balance!");
        }
        account.mainWallet -= amount;
        receiver.mainWallet += amount;
        statementRow(account, "Transfer To " + receiver.mobile, "-", 0, amount);
        statementRow(receiver, "Transfer From " + account.mobile, "-", amount, 0);
        return reply(200, "Amount Transferred Successfully");
    }

    private static long amount(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean validReferral(String code) {
        return referralCodes.contains(code) || byDpId.containsKey(code);
    }

    private Otp issueOtp(String mobile, boolean forReset) {
        Otp otp = new Otp(String.format("%04d", random.nextInt(10000)), forReset);
        otps.put(mobile, otp);
        return otp;
    }

    /** A success reply carrying its data. */
    private static JsonObject dataReply(JsonElement data) {
        JsonObject out = reply(200, "Success");
        out.add("data", data);
        return out;
    }

    private static JsonObject reply(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Code", code);
        out.addProperty("message", message);
        return out;
    }

    /** The referral and employee checks answer with a lower-case "code". */
    private static JsonObject lowerCodeReply(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        return out;
    }

    /** The device the account is signed in on; the app logs out when it is not this device. */
    private static JsonObject withMacId(JsonObject out, Account account) {
        out.addProperty("macid", account.macId == null ? "" : account.macId);
        return out;
    }

    private static String text(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static String bearer(String header) {
        if (header == null) {
            return null;
        }
        header = header.trim();
        return header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String randomText(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    private static String requestBody(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // A String body that went through a JSON converter arrives quoted.
        if (body.length() >= 2 && body.startsWith("\"") && body.endsWith("\"")) {
            body = JsonParser.parseString(body).getAsString().trim();
        }
        return body;
    }

    /** Inverse of SplashScreen.encode: outer Base64, then one 4-character Base64 group per character, then Base64. */
    static String decode(String text) {
        String groups = new String(Base64.getDecoder().decode(text), StandardCharsets.ISO_8859_1);
        StringBuilder inner = new StringBuilder();
        for (int i = 0; i + 4 <= groups.length(); i += 4) {
            inner.append(new String(Base64.getDecoder().decode(groups.substring(i, i + 4)), StandardCharsets.ISO_8859_1));
        }
        return new String(Base64.getDecoder().decode(inner.toString()), StandardCharsets.UTF_8);
    }

    /** The same encoding as SplashScreen.encode, which SplashScreen.decode reverses. */
    static String encode(String text) {
        String inner = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < inner.length(); i++) {
            groups.append(Base64.getEncoder().encodeToString(new byte[]{(byte) inner.charAt(i)}));
        }
        return Base64.getEncoder().encodeToString(groups.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(secretKey.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
        return cipher;
    }

    /** Base64 (line breaks allowed) of AES/CBC/NoPadding over space-padded JSON. */
    private String decrypt(String body) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(body);
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8).trim();
    }

    /** Pads with spaces to the next multiple of 16 (a whole block more when it already is one), as CryptoHelper.encrypt does; hex out. */
    private String encrypt(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = new byte[plain.length + 16 - plain.length % 16];
        System.arraycopy(plain, 0, padded, 0, plain.length);
        for (int i = plain.length; i < padded.length; i++) {
            padded[i] = ' ';
        }
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(padded);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // The sports exchanges: which of them the selection screen shows, and where each one's lobby is.
    private boolean jetfairTab = true;
    private boolean falconTab = true;
    private boolean ourExchangeTab = true;
    private final String jetfairUrl = "https://jetfair.example/sports";
    private final String falconUrl = "https://falcon.example/sports";
    private final String ourExchangeUrl = "https://exchange.example/sports";
    // The launch tokens handed out, one for each signed-in user's last exchange launch.
    private final Map<String, String> exchangeTokens = new HashMap<>();
    // The result sites that the live results screen lists.
    private final List<JsonObject> resultSites = new ArrayList<>();

    /** Which of the Jetfair, Falcon and Our Exchange images the sports exchange selection shows. */
    public synchronized void setExchangeTabs(boolean jetfair, boolean falcon, boolean ourExchange) {
        jetfairTab = jetfair;
        falconTab = falcon;
        ourExchangeTab = ourExchange;
    }

    /** The launch token of the user's last exchange launch, or null. */
    public synchronized String exchangeTokenFor(String dpId) {
        return exchangeTokens.get(dpId);
    }

    /** A result site of the live results list: its name and its page. */
    public synchronized void addResultSite(String name, String siteUrl) {
        JsonObject site = new JsonObject();
        site.addProperty("name", name);
        site.addProperty("site_url", siteUrl);
        resultSites.add(site);
    }

    private JsonObject exchangeShowHide() {
        String[] names = {"Jetfair", "Falcon", "Our Exchange"};
        boolean[] shown = {jetfairTab, falconTab, ourExchangeTab};
        JsonArray data = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabname", names[i]);
            tab.addProperty("status", shown[i] ? 1 : 0);
            data.add(tab);
        }
        return dataReply(data);
    }

    /** The exchange's lobby with a launch token made for this user; only for a signed-in session. */
    private JsonObject exchangeLaunch(JsonObject in, Account account, String lobby) {
        String launchToken = randomText(32);
        exchangeTokens.put(account.dpId, launchToken);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", lobby + "?user=" + account.dpId + "&token=" + launchToken);
        return out;
    }

    private JsonObject resultSites() {
        return listReply(resultSites);
    }

    // Web games: the lottery page, the casino games get-game-launchurl starts (game id -> the provider's page)
    // and the rating form the app shows after a payment page (none when empty).
    private final String lotteryUrl = "https://lottery.example/play";
    private final Map<String, String> casinoGames = new HashMap<>();
    private String feedbackForm = "";

    /** A casino game that get-game-launchurl starts: its id and the provider's page for it. */
    public synchronized void addCasinoGame(String id, String pageUrl) {
        casinoGames.put(id, pageUrl);
    }

    /** The HTML rating form that payment-feedback-form hands out; none when empty. */
    public synchronized void setFeedbackForm(String html) {
        feedbackForm = html;
    }

    /** The provider's page of a casino game for the signed-in user, who is named "DP_id" in this request. */
    private JsonObject gameLaunchUrl(JsonObject in, String token) {
        JsonObject user = new JsonObject();
        user.addProperty("dp_id", text(in, "DP_id"));
        Account account = signedIn(user, token);
        if (account == null) {
            return unauthorized(user);
        }
        String page = casinoGames.get(text(in, "id"));
        if (page == null) {
            return withMacId(reply(400, "Game Not Found!"), account);
        }
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", page + "?user=" + account.dpId + "&provider=" + text(in, "provider") + "&parent=" + text(in, "parent"));
        return out;
    }

    /** The rating form, when the server has one; any other Code sends the app back to the dashboard. */
    private JsonObject feedbackForm(JsonObject in, Account account) {
        if (feedbackForm.isEmpty()) {
            return withMacId(reply(201, "No Feedback Form"), account);
        }
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("html", feedbackForm);
        return out;
    }

    /** The lottery page for the signed-in user. */
    private JsonObject lottery(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", lotteryUrl + "?token=" + bazarToken + "&user=" + account.dpId);
        return out;
    }

    // Casino lobbies. A casino menu (get-providers, by game id and game type) lists either providers (list type
    // "0"; each opens its games through get-game-list) or tables (list type "1") that start at once. The SSG
    // lobby lists its own games and registers players (fancy-game). The worli table windows (id, "HH:mm:ss"
    // start and end) decide which tables of game 12 the app shows.
    /** The calls whose body is a Root object that Gson writes as plain JSON, not encrypted. */
    private static final Set<String> PLAIN_JSON = Set.of("fancy-game", "get-ssg-game-list", "place-bid", "starline-place-bid");
    private final Map<String, JsonArray> casinoMenus = new HashMap<>();
    private final Map<String, String> casinoMenuTypes = new HashMap<>();
    private final Map<String, JsonArray> providerGames = new HashMap<>();
    private final JsonArray ssgGames = new JsonArray();
    private final List<JsonObject> worliTimings = new ArrayList<>();
    private final String ssgLobbyUrl = "https://ssg.example/lobby";

    /** A provider of casino menu gameId/gameType, which then lists providers; its games come from addProviderGame. */
    public synchronized void addCasinoProvider(int gameId, int gameType, String providerId, String name, String system) {
        JsonArray menu = casinoMenu(gameId, gameType, "0");
        JsonObject provider = new JsonObject();
        provider.addProperty("id", menu.size() + 1);
        provider.addProperty("provider_id", providerId);
        provider.addProperty("name", name);
        provider.addProperty("provider_image", "");
        provider.addProperty("result", "");
        provider.addProperty("imageurl", "");
        provider.addProperty("system", system);
        menu.add(provider);
    }

    /** A table of casino menu gameId/gameType, which then lists tables; it starts the provider's page. */
    public synchronized void addCasinoTable(int gameId, int gameType, int id, String name, String provider, String pageUrl) {
        JsonObject table = casinoGame(String.valueOf(id), name, "table", String.valueOf(gameId), provider, pageUrl);
        table.addProperty("id", id);
        casinoMenu(gameId, gameType, "1").add(table);
    }

    /** A game of a provider (get-game-list) that starts the provider's page. */
    public synchronized void addProviderGame(String providerId, String id, String name, String pageUrl) {
        providerGames.computeIfAbsent(providerId, key -> new JsonArray())
                .add(casinoGame(id, name, "game", providerId, providerId, pageUrl));
    }

    /** A game of the SSG lobby (get-ssg-game-list) that starts the provider's page. */
    public synchronized void addSsgGame(String id, String name, String provider, String pageUrl) {
        ssgGames.add(casinoGame(id, name, "ssg", "ssg", provider, pageUrl));
    }

    /** The daily window of worli table timing id, between two "HH:mm:ss" times. */
    public synchronized void setWorliTableTiming(int id, String start, String end) {
        worliTimings.removeIf(timing -> timing.get("id").getAsInt() == id);
        JsonObject timing = new JsonObject();
        timing.addProperty("id", id);
        timing.addProperty("starttime", start);
        timing.addProperty("endtime", end);
        worliTimings.add(timing);
    }

    /** The user's account type; type 2 (a bonus account) may not play casino, matka or lottery games. */
    public synchronized void setAccountType(String dpId, int type) {
        byDpId.get(dpId).accountType = type;
    }

    private JsonArray casinoMenu(int gameId, int gameType, String type) {
        String key = gameId + "/" + gameType;
        casinoMenuTypes.put(key, type);
        return casinoMenus.computeIfAbsent(key, k -> new JsonArray());
    }

    private JsonObject casinoGame(String id, String name, String type, String parent, String provider, String pageUrl) {
        addCasinoGame(id, pageUrl);
        JsonObject game = new JsonObject();
        game.addProperty("id", id);
        game.addProperty("name", name);
        game.addProperty("type", type);
        game.addProperty("image", "");
        game.addProperty("parent", parent);
        game.addProperty("provider", provider);
        return game;
    }

    /** The providers or tables of the casino menu "id"/"type"; an unknown menu lists nothing. */
    private JsonObject casinoProviders(JsonObject in) {
        String key = text(in, "id") + "/" + text(in, "type");
        JsonObject out = reply(200, "Success");
        out.addProperty("type", casinoMenuTypes.getOrDefault(key, "1"));
        out.add("list", casinoMenus.getOrDefault(key, new JsonArray()));
        return out;
    }

    /** The games of provider "provider_id", as a bare array. */
    private JsonArray providerGameList(JsonObject in) {
        return providerGames.getOrDefault(text(in, "provider_id"), new JsonArray());
    }

    private JsonObject userAddressDetails(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        String[][] fields = {{"firstname", account.name}, {"lastname", account.lastName}, {"email", account.email},
                {"mobile", account.mobile}, {"address", account.address}, {"city", account.city},
                {"state", account.state}, {"pincode", account.pincode}, {"empcode", account.empCode},
                {"upiid", upiIds.get(account.dpId)}};
        for (String[] field : fields) {
            out.addProperty(field[0], field[1] == null ? "" : field[1]);
        }
        return out;
    }

    /** Saves the profile details that the first our-UPI deposit sends; the mobile stays the account's key. */
    private JsonObject updateProfile(JsonObject in, Account account) {
        account.name = text(in, "name");
        account.lastName = text(in, "last_name");
        account.email = text(in, "email");
        account.address = text(in, "address");
        account.city = text(in, "city");
        account.state = text(in, "state");
        account.pincode = text(in, "pincode");
        return withMacId(reply(200, "Profile Updated Successfully"), account);
    }

    /** The player of a Root body (request.username) as a dp_id request, for signedIn and unauthorized. */
    private static JsonObject rootPlayer(JsonObject in) {
        JsonObject user = new JsonObject();
        JsonElement request = in.get("request");
        user.addProperty("dp_id", request != null && request.isJsonObject() ? text(request.getAsJsonObject(), "username") : "");
        return user;
    }

    /** Registers the signed-in player with the SSG lobby; the reply's "response" holds the lobby link, status "0". */
    private JsonObject fancyGame(JsonObject in, String token) {
        JsonObject user = rootPlayer(in);
        Account account = signedIn(user, token);
        if (account == null) {
            return unauthorized(user);
        }
        if (!text(in.getAsJsonObject("request"), "type").equals("registration")) {
            return withMacId(reply(400, "Unknown Request!"), account);
        }
        String lobbyToken = randomText(32);
        JsonObject response = new JsonObject();
        response.addProperty("link", ssgLobbyUrl + "?token=" + lobbyToken);
        response.addProperty("username", account.dpId);
        response.addProperty("status", "0");
        response.addProperty("token", lobbyToken);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.add("response", response);
        return out;
    }

    /** The SSG lobby's games for the signed-in player, as a bare array. */
    private Object ssgGameList(JsonObject in, String token) {
        JsonObject user = rootPlayer(in);
        Account account = signedIn(user, token);
        return account == null ? unauthorized(user) : ssgGames;
    }

    // Withdrawal requests: their amount leaves the main wallet when made and comes back when a pending one is
    // cancelled. The history tab's tiles (id, tabname, image, status) are the server's settings.
    private static class Withdrawal {
        String id, paymentId, dpId, market, date, time;
        long amount;
        boolean pending = true;
        JsonObject request;
    }

    private final List<Withdrawal> withdrawals = new ArrayList<>();
    private final List<JsonObject> historyTabs = new ArrayList<>();

    {
        String[] tabs = {"Live Casino History", "Game History", "King Bazar History", "Starline History",
                "Deposit History", "Withdraw History", "Account Statement", "Exchange History", "Lottery History",
                "Crazy Matka History", "Instant Worli History"};
        for (int i = 0; i < tabs.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", i + 1);
            tab.addProperty("tabname", tabs[i]);
            tab.addProperty("image", "");
            tab.addProperty("status", 1);
            historyTabs.add(tab);
        }
    }

    /** A pending withdrawal request of the user (its amount taken from the main wallet, a statement row and a fund request
     * recorded), paid out by market; answers its payment id. */
    public synchronized String addPendingWithdrawal(String dpId, long amount, String market) {
        Account account = byDpId.get(dpId);
        account.mainWallet -= amount;
        Withdrawal withdrawal = new Withdrawal();
        withdrawal.id = String.valueOf(withdrawals.size() + 1);
        withdrawal.paymentId = "WD" + randomText(10);
        withdrawal.dpId = dpId;
        withdrawal.amount = amount;
        withdrawal.market = market;
        withdrawal.date = LocalDate.now().toString();
        withdrawal.time = LocalTime.now().withNano(0).toString();
        withdrawals.add(withdrawal);
        statementRow(account, "Withdraw Request", market, 0, amount);
        addFundRequest(dpId, withdrawal.date, withdrawal.time, "Withdraw", amount, "Pending", market, withdrawal.paymentId);
        withdrawal.request = fundRequests.get(dpId).get(fundRequests.get(dpId).size() - 1);
        return withdrawal.paymentId;
    }

    /** Whether the history tab shows the tile of this name. */
    public synchronized void setHistoryTab(String name, boolean shown) {
        for (JsonObject tab : historyTabs) {
            if (tab.get("tabname").getAsString().equals(name)) {
                tab.addProperty("status", shown ? 1 : 0);
            }
        }
    }

    /** The user's pending withdrawals; Code 203 "No Record Found" when there are none. */
    private JsonObject pendingWithdrawals(JsonObject in, Account account) {
        JsonArray data = new JsonArray();
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.pending && withdrawal.dpId.equals(account.dpId)) {
                JsonObject row = new JsonObject();
                row.addProperty("date", withdrawal.date);
                row.addProperty("particular", "Withdraw Request");
                row.addProperty("credited", "0");
                row.addProperty("debited", String.valueOf(withdrawal.amount));
                row.addProperty("market", withdrawal.market);
                row.addProperty("commission", "0");
                row.addProperty("time", withdrawal.time);
                row.addProperty("payment_id", withdrawal.paymentId);
                row.addProperty("id", withdrawal.id);
                data.add(row);
            }
        }
        if (data.size() == 0) {
            JsonObject out = withMacId(reply(203, "No Record Found"), account);
            out.addProperty("data", "No Record Found");
            return out;
        }
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.add("data", data);
        return out;
    }

    /** Verified: the session's user, signed in on this device (macid), with this mobile, neither blocked. */
    private JsonObject verifyUser(JsonObject in, Account account) {
        if (blockedMobiles.contains(account.mobile) || blockedDevices.contains(text(in, "device_id"))) {
            return withMacId(reply(403, "This Device Is Blocked!"), account);
        }
        if (!account.mobile.equals(text(in, "mobile")) || !text(in, "macid").equals(account.macId)) {
            return withMacId(reply(400, "User Not Verified!"), account);
        }
        return withMacId(reply(200, "User Verified"), account);
    }

    /** Cancels the user's pending withdrawal w_id / payment_id and gives its amount back to the main wallet. */
    private JsonObject cancelWithdraw(JsonObject in, Account account) {
        for (Withdrawal withdrawal : withdrawals) {
            if (withdrawal.pending && withdrawal.dpId.equals(account.dpId) && withdrawal.id.equals(text(in, "w_id"))
                    && withdrawal.paymentId.equals(text(in, "payment_id"))) {
                withdrawal.pending = false;
                account.mainWallet += withdrawal.amount;
                statementRow(account, "Withdraw Cancelled", withdrawal.market, withdrawal.amount, 0);
                withdrawal.request.addProperty("status", "Cancelled");
                JsonObject out = withMacId(reply(200, "Success"), account);
                out.addProperty("data", "Withdraw Request Cancelled Successfully");
                return out;
            }
        }
        JsonObject out = withMacId(reply(400, "Withdraw Request Not Found!"), account);
        out.addProperty("data", "Withdraw Request Not Found!");
        return out;
    }

    // How to play: the page in each language the server has it in, and the video that every page links to.
    private final Map<String, JsonObject> howToPlayPages = new HashMap<>();
    private String howToPlayVideo = "https://video.example/how-to-play";
    // The page of tutorial videos that the tutorials screen loads; none when empty.
    private String tutorialsUrl = "https://tutorials.example/videos";
    // The daily bhav lists by endpoint (games-bhav, king-bazar-bhav, starline-bhav): each game and its rate.
    private final Map<String, List<JsonObject>> bhavLists = new HashMap<>();
    // The winners that highest-winners ranks by amount.
    private final List<JsonObject> winners = new ArrayList<>();

    /** The how-to-play page in one language (a code such as "en" or "hi"): its sections, each a list of lines. */
    public synchronized void setHowToPlay(String language, List<String> instructions, List<String> howToPlay, List<String> gamePolicy, String videoTitle) {
        JsonObject page = new JsonObject();
        page.add("Instructions", jsonList(instructions));
        page.add("How to Play", jsonList(howToPlay));
        page.add("Game Policy", jsonList(gamePolicy));
        page.addProperty("videoTitle", videoTitle);
        howToPlayPages.put(language, page);
    }

    public synchronized void setHowToPlayVideo(String link) {
        howToPlayVideo = link;
    }

    public synchronized void setTutorialsUrl(String url) {
        tutorialsUrl = url;
    }

    /** A row of one daily bhav list (games-bhav, king-bazar-bhav or starline-bhav): the game's name and its rate. */
    public synchronized void addBhav(String list, String gameName, String rate) {
        JsonObject row = new JsonObject();
        row.addProperty("game_name", gameName);
        row.addProperty("game", rate);
        bhavList(list).add(row);
    }

    public synchronized void addWinner(String name, long amount) {
        JsonObject winner = new JsonObject();
        winner.addProperty("name", name);
        winner.addProperty("amount", amount);
        winners.add(winner);
    }

    /** The page in the language asked for (conlang), else in the one it is asked from (orglang). */
    private JsonObject howToPlay(JsonObject in) {
        JsonObject page = howToPlayPages.get(text(in, "conlang"));
        if (page == null) {
            page = howToPlayPages.get(text(in, "orglang"));
        }
        if (page == null) {
            return reply(400, "How to play is not available.");
        }
        JsonObject doc = new JsonObject();
        doc.add("Instructions", page.get("Instructions"));
        doc.add("How to Play", page.get("How to Play"));
        doc.add("Game Policy", page.get("Game Policy"));
        doc.add("How To Play \u2013 Watch Our Video", jsonList(List.of(howToPlayVideo, page.get("videoTitle").getAsString())));
        JsonObject out = reply(200, "Success");
        out.addProperty("Link", howToPlayVideo);
        out.add("doc", doc);
        return out;
    }

    private static JsonArray jsonList(List<String> lines) {
        JsonArray out = new JsonArray();
        lines.forEach(out::add);
        return out;
    }

    /** The tutorials page answers with a lower-case "code". */
    private JsonObject tutorialVideos() {
        if (tutorialsUrl.isEmpty()) {
            return lowerCodeReply(400, "No tutorials yet.");
        }
        JsonObject out = lowerCodeReply(200, "Success");
        out.addProperty("url", tutorialsUrl);
        return out;
    }

    private List<JsonObject> bhavList(String list) {
        return bhavLists.computeIfAbsent(list, name -> new ArrayList<>());
    }

    /** The winners, highest amount first. */
    private JsonObject highestWinners() {
        List<JsonObject> ranked = new ArrayList<>(winners);
        ranked.sort((a, b) -> Long.compare(b.get("amount").getAsLong(), a.get("amount").getAsLong()));
        return listReply(ranked);
    }

    /** Each account's wallet statement rows and its deposit and withdraw requests, by dp_id. */
    private final Map<String, List<JsonObject>> statements = new HashMap<>();
    private final Map<String, List<JsonObject>> fundRequests = new HashMap<>();
    private int nextFundRequestId = 1;

    /** A row of the user's wallet statement on a "yyyy-MM-dd" date at an "HH:mm:ss" time, in whole rupees. */
    public synchronized void addStatementEntry(String dpId, String date, String time, String particular, String market,
            long credited, long debited) {
        JsonObject row = new JsonObject();
        row.addProperty("date", date);
        row.addProperty("time", time);
        row.addProperty("particular", particular);
        row.addProperty("market", market);
        row.addProperty("credited", String.valueOf(credited));
        row.addProperty("debited", String.valueOf(debited));
        row.addProperty("commission", "0");
        statements.computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
    }

    /** The user's statement rows as "particular:credited:debited", and requests as "type:amount:status", oldest first. */
    public synchronized List<String> statementOf(String dpId) {
        List<String> rows = new ArrayList<>();
        statements.getOrDefault(dpId, new ArrayList<>()).forEach(row -> rows.add(text(row, "particular") + ":"
                + text(row, "credited") + ":" + text(row, "debited")));
        fundRequests.getOrDefault(dpId, new ArrayList<>()).forEach(row -> rows.add(text(row, "type") + ":"
                + text(row, "amount") + ":" + text(row, "status")));
        return rows;
    }

    /** A row of the user's wallet statement made now. */
    private void statementRow(Account account, String particular, String market, long credited, long debited) {
        addStatementEntry(account.dpId, LocalDate.now().toString(), LocalTime.now().withNano(0).toString(), particular,
                market, credited, debited);
    }

    /** A deposit or withdraw request of the user, made on a "yyyy-MM-dd" date at an "HH:mm:ss" time; answers its id. */
    public synchronized String addFundRequest(String dpId, String date, String time, String type, long amount,
            String status, String gateway, String note) {
        JsonObject row = new JsonObject();
        String id = String.valueOf(nextFundRequestId++);
        row.addProperty("id", id);
        row.addProperty("date", date);
        row.addProperty("time", date + " " + time);
        row.addProperty("type", type);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("status", status);
        // What the admin has allotted: the whole amount once the request is approved.
        row.addProperty("admin_allot", "Approved".equalsIgnoreCase(status) ? String.valueOf(amount) : "0");
        row.addProperty("get_way", gateway);
        row.addProperty("note", note);
        row.addProperty("attachment", "");
        fundRequests.computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
        return id;
    }

    private JsonObject walletHistory(JsonObject in, Account account) {
        return withMacId(listReply(datedPage(statements.get(account.dpId), in)), account);
    }

    private JsonObject fundRequestList(JsonObject in, Account account) {
        return withMacId(listReply(datedPage(fundRequests.get(account.dpId), in)), account);
    }

    /** The rows dated fromDate to toDate (both "yyyy-MM-dd", inclusive), newest first, offset2 rows from row offset1. */
    private static List<JsonObject> datedPage(List<JsonObject> rows, JsonObject in) {
        String from = text(in, "fromDate");
        String to = text(in, "toDate");
        List<JsonObject> inRange = new ArrayList<>();
        for (JsonObject row : rows == null ? new ArrayList<JsonObject>() : rows) {
            String date = row.get("date").getAsString();
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                inRange.add(0, row);
            }
        }
        inRange.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        int offset = Math.max(0, (int) amount(text(in, "offset1")));
        int size = Math.max(0, (int) amount(text(in, "offset2")));
        return inRange.subList(Math.min(offset, inRange.size()), Math.min(offset + size, inRange.size()));
    }

    // The feedback that each user sent (dp_id -> messages, oldest first).
    private final Map<String, List<String>> feedbackMessages = new HashMap<>();

    /** The feedback messages that the user has sent, oldest first. */
    public synchronized List<String> feedbackFrom(String dpId) {
        return new ArrayList<>(feedbackMessages.getOrDefault(dpId, new ArrayList<>()));
    }

    /** Keeps the signed-in user's message; an empty one answers Code 204. */
    private JsonObject saveFeedback(JsonObject in, Account account) {
        String message = text(in, "message");
        if (message.isEmpty()) {
            return withMacId(reply(204, "Please Enter Feedback!"), account);
        }
        feedbackMessages.computeIfAbsent(account.dpId, key -> new ArrayList<>()).add(message);
        return withMacId(reply(200, "Feedback Sent Successfully"), account);
    }

    // Bank details and KYC. The bank screen's sections (its own form, the server's web page), the banks by the
    // first four letters of their IFSC codes, the accounts the banks hold with their holders, the UPI ids the payment network knows with their holders' names, blocked
    // Aadhaar and account numbers; per user: the verified UPI id, whether KYC is done, a pending account change
    // request. An Aadhaar OTP is sent for a client id, which the KYC then quotes with the OTP.
    /** The calls whose reply the app reads as it comes, not encrypted. */
    private static final Set<String> PLAIN_REPLY = Set.of("web-bank-details", "bazar-dates", "patti-list", "dp-wallet", "place-bid",
            "starline-times", "starline-place-bid");
    private boolean appBankDetailsTab = true;
    private boolean webBankDetailsTab = true;
    private final Map<String, String> banks = new HashMap<>();
    private final Map<String, String> bankRecords = new HashMap<>();
    private final Map<String, String> upiHolders = new HashMap<>();
    private final Set<String> blockedAadhaar = new HashSet<>();
    private final Set<String> blockedAccounts = new HashSet<>();
    private final Map<String, String> upiIds = new HashMap<>();
    private final Set<String> kycDone = new HashSet<>();
    private final Map<String, JsonObject> changeRequests = new HashMap<>();
    private final Map<String, String[]> aadhaarOtps = new HashMap<>();

    /** Which sections the bank details screen shows: the app's own form and the server's web page. */
    public synchronized void setBankDetailTabs(boolean app, boolean web) {
        appBankDetailsTab = app;
        webBankDetailsTab = web;
    }

    /** An account that the bank holds, with its holder's name as the bank's verification answers it. */
    public synchronized void addBankRecord(String accountNumber, String ifsc, String holderName) {
        bankRecords.put(accountNumber + ":" + ifsc.toUpperCase(), holderName);
    }

    /** A bank, by the first four letters of its IFSC codes. */
    public synchronized void addBank(String ifscPrefix, String name) {
        banks.put(ifscPrefix.toUpperCase(), name);
    }

    /** A UPI id that the payment network knows, with its holder's name. */
    public synchronized void addUpiId(String upiId, String holderName) {
        upiHolders.put(upiId, holderName);
    }

    public synchronized void blockAadhaar(String aadhaarNumber) {
        blockedAadhaar.add(aadhaarNumber);
    }

    public synchronized void blockAccountNumber(String accountNumber) {
        blockedAccounts.add(accountNumber);
    }

    /** The user's saved payout account, as sign up or an earlier verification saved it. */
    public synchronized void setBankAccount(String dpId, String holderName, String accountNumber, String ifsc, String bankName) {
        Account account = byDpId.get(dpId);
        account.holderName = holderName;
        account.accountNumber = accountNumber;
        account.ifsc = ifsc;
        account.bankName = bankName;
    }

    /** The holder's name of the user's saved payout account, or null. */
    public synchronized String bankHolderOf(String dpId) {
        return byDpId.get(dpId).holderName;
    }

    /** The last Aadhaar OTP sent for this Aadhaar number, or null. */
    public synchronized String aadhaarOtpFor(String aadhaarNumber) {
        for (String[] sent : aadhaarOtps.values()) {
            if (sent[0].equals(aadhaarNumber)) {
                return sent[1];
            }
        }
        return null;
    }

    public synchronized boolean kycDone(String dpId) {
        return kycDone.contains(dpId);
    }

    public synchronized boolean deviceBlocked(String deviceId) {
        return blockedDevices.contains(deviceId);
    }

    /** The user's pending account change request (its fields as the app sent them), or null. */
    public synchronized JsonObject changeRequestOf(String dpId) {
        return changeRequests.get(dpId);
    }

    private JsonObject bankDetailTabs() {
        JsonArray data = new JsonArray();
        String[] names = {"Appbankdetails", "Webbankdetails"};
        boolean[] shown = {appBankDetailsTab, webBankDetailsTab};
        for (int i = 0; i < names.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabname", names[i]);
            tab.addProperty("status", shown[i] ? 1 : 0);
            data.add(tab);
        }
        return dataReply(data);
    }

    /** Code 200 with the saved account and its verified UPI id; 201 when none is saved. */
    private JsonObject customerAccount(JsonObject in, Account account) {
        if (account.accountNumber == null || account.accountNumber.isEmpty()) {
            return withMacId(reply(201, "Bank Details Not Found!"), account);
        }
        JsonObject data = new JsonObject();
        data.addProperty("account_holder_name", account.holderName);
        data.addProperty("account_number", account.accountNumber);
        data.addProperty("ifsc_code", account.ifsc);
        data.addProperty("bank_name", account.bankName);
        data.addProperty("upiid", upiIds.getOrDefault(account.dpId, ""));
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.add("data", data);
        return out;
    }

    /** The server's page of the user's payout details, as HTML. */
    private String webBankDetails(JsonObject in, String token) {
        Account account = signedIn(in, token);
        if (account == null) {
            return "<p>Please sign in again.</p>";
        }
        if (account.accountNumber == null || account.accountNumber.isEmpty()) {
            return "<h3>Bank Details</h3><p>No bank account saved yet.</p>";
        }
        return "<h3>Bank Details</h3><p>" + account.holderName + "</p><p>A/c " + account.accountNumber + "</p><p>"
                + account.ifsc + " " + account.bankName + "</p>";
    }

    /** The bank of an IFSC code; an unknown bank answers an empty list. */
    private JsonObject bankName(JsonObject in) {
        String ifsc = text(in, "ifsc_code").toUpperCase();
        JsonArray data = new JsonArray();
        String name = ifsc.length() == 11 ? banks.get(ifsc.substring(0, 4)) : null;
        if (name != null) {
            JsonObject bank = new JsonObject();
            bank.addProperty("bankname", name);
            bank.addProperty("ifsc", ifsc);
            data.add(bank);
        }
        JsonObject out = reply(name != null ? 200 : 400, name != null ? "Success" : "Invalid IFSC Code!");
        out.add("data", data);
        return out;
    }

    /** A UPI id known to the network in the holder's name is verified and saved; "status" is "200" or "201". */
    private JsonObject verifyUpi(JsonObject in, Account account) {
        String upiId = text(in, "upiid");
        String holder = upiHolders.get(upiId);
        JsonObject out = withMacId(reply(200, "Success"), account);
        if (holder == null) {
            out.addProperty("status", "201");
            out.addProperty("message", "Invalid UPI Id!");
        } else if (!holder.equalsIgnoreCase(text(in, "account_holder_name"))) {
            out.addProperty("status", "201");
            out.addProperty("message", "UPI Id Is Not In The Account Holder's Name!");
        } else {
            upiIds.put(account.dpId, upiId);
            out.addProperty("status", "200");
            out.addProperty("message", "UPI Id Verified");
        }
        return out;
    }

    /** "kyc" is "1" once the Aadhaar KYC is done, "0" while it is pending. */
    private JsonObject kycStatus(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("kyc", kycDone.contains(account.dpId) ? "1" : "0");
        return out;
    }

    /** Sends a six-digit OTP to the mobile linked to a 12-digit Aadhaar number; answers the client id to quote. */
    private JsonObject aadhaarSendOtp(JsonObject in) {
        String aadhaar = text(in, "adharnumber");
        if (!aadhaar.matches("[2-9]\\d{11}")) {
            return reply(400, "Invalid Aadhaar Number!");
        }
        String clientId = "aadhaar_" + randomText(16);
        aadhaarOtps.put(clientId, new String[]{aadhaar, String.valueOf(100000 + random.nextInt(900000))});
        JsonObject out = reply(200, "OTP Sent Successfully");
        out.addProperty("clientid", clientId);
        return out;
    }

    /** Completes the KYC when the OTP of the client id matches (status 1); 2 for a wrong OTP, 5 for an unknown client id. */
    private JsonObject saveKyc(JsonObject in, Account account) {
        String[] sent = aadhaarOtps.get(text(in, "clientid"));
        JsonObject out;
        if (sent == null) {
            out = reply(200, "Please Verify Your Aadhaar Number First!");
            out.addProperty("status", 5);
        } else if (!sent[1].equals(text(in, "otp"))) {
            out = reply(200, "Invalid OTP!");
            out.addProperty("status", 2);
        } else {
            aadhaarOtps.remove(text(in, "clientid"));
            kycDone.add(account.dpId);
            out = reply(200, "KYC Completed Successfully");
            out.addProperty("status", 1);
        }
        return withMacId(out, account);
    }

    /** Blocks the device the account is signed in on. */
    private JsonObject blockUserDevice(JsonObject in, Account account) {
        blockedDevices.add(account.deviceId);
        return withMacId(reply(200, "Device Blocked"), account);
    }

    /** Code 203 with the pending request's details when there is one; 200 when the user may send one. */
    private JsonObject bankUpdateRequest(JsonObject in, Account account) {
        JsonObject pending = changeRequests.get(account.dpId);
        if (pending == null) {
            return withMacId(reply(200, "Success"), account);
        }
        JsonObject out = withMacId(reply(203, "Your Bank Account Change Request Is Pending."), account);
        for (String field : pending.keySet()) {
            out.add(field, pending.get(field));
        }
        return out;
    }

    /** Records the user's request to change the payout account; one at a time. */
    private JsonObject changeBankAccount(JsonObject in, Account account) {
        if (changeRequests.containsKey(account.dpId)) {
            return withMacId(reply(203, "Your Bank Account Change Request Is Pending."), account);
        }
        JsonObject request = new JsonObject();
        for (String field : new String[]{"account_holder_name", "account_number", "ifsc_code", "bank_name", "upiid", "adharnumber"}) {
            request.addProperty(field, text(in, field));
        }
        changeRequests.put(account.dpId, request);
        return withMacId(reply(200, "Bank Account Change Request Submitted Successfully"), account);
    }

    // Whether the profile tab shows its tutorials icon.
    private boolean tutorialsIcon = true;

    public synchronized void setTutorialsIcon(boolean shown) {
        tutorialsIcon = shown;
    }

    private JsonObject tutorialsShowHide() {
        JsonObject data = new JsonObject();
        data.addProperty("status", tutorialsIcon ? 1 : 0);
        return dataReply(data);
    }

    // The bets on the regular bazars (dp_id -> rows, in the order placed), for the Win, Lose and Pending tabs.
    private final Map<String, List<JsonObject>> bazarBets = new HashMap<>();

    /** A bet of the user on a regular bazar, placed on a "yyyy-MM-dd" date at an "HH:mm:ss" time; status is Win, Lose or Pending. */
    public synchronized void addBazarBet(String dpId, String date, String time, String bazar, String game, String gameName,
            String gameType, long money, String status, long winningAmount) {
        JsonObject row = new JsonObject();
        row.addProperty("bazar_name", bazar);
        row.addProperty("date", date);
        row.addProperty("game", game);
        row.addProperty("game_name", gameName);
        row.addProperty("game_type", gameType);
        row.addProperty("money", String.valueOf(money));
        row.addProperty("status", status);
        row.addProperty("time", date + " " + time);
        // A won bet's winnings go to the wallet.
        row.addProperty("walletTransfer", "Win".equalsIgnoreCase(status) ? "Yes" : "No");
        row.addProperty("winningAmount", String.valueOf(winningAmount));
        row.addProperty("commission", "0");
        row.addProperty("dtime", time);
        bazarBets.computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
    }

    /** The user's bets of the asked status (in any letter case) dated fromDate to toDate, newest first, a page at a time. */
    private JsonObject betHistory(JsonObject in, Account account) {
        String status = text(in, "status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : bazarBets.getOrDefault(account.dpId, new ArrayList<>())) {
            if (row.get("status").getAsString().equalsIgnoreCase(status)) {
                rows.add(row);
            }
        }
        return withMacId(listReply(datedPage(rows, in)), account);
    }

    // The king bazar and the starline bets of each user (dp_id -> rows), as their history lists read them.
    private final Map<String, List<JsonObject>> kingBazarBets = new HashMap<>();
    private final Map<String, List<JsonObject>> starlineBets = new HashMap<>();
    private int nextGameBetId = 1;

    /** A king bazar bet placed on a "yyyy-MM-dd" date at an "HH:mm:ss" time, status "win", "lose" or "pending", in whole rupees; answers its id. */
    public synchronized String addKingBazarBet(String dpId, String date, String time, String bazar, String game,
            String gameType, long money, String status, long winningAmount) {
        return addGameBet(kingBazarBets, "game_type", dpId, date, time, bazar, game, gameType, money, status, winningAmount);
    }

    /** A starline bet placed on a "yyyy-MM-dd" date at an "HH:mm:ss" time, status "win", "lose" or "pending", in whole rupees; answers its id. */
    public synchronized String addStarlineBet(String dpId, String date, String time, String bazar, String game,
            String gameName, long money, String status, long winningAmount) {
        return addGameBet(starlineBets, "game_name", dpId, date, time, bazar, game, gameName, money, status, winningAmount);
    }

    private String addGameBet(Map<String, List<JsonObject>> bets, String nameKey, String dpId, String date, String time,
            String bazar, String game, String name, long money, String status, long winningAmount) {
        JsonObject row = new JsonObject();
        String id = String.valueOf(nextGameBetId++);
        row.addProperty("id", id);
        row.addProperty("date", date);
        row.addProperty("bazar", bazar);
        row.addProperty("game", game);
        row.addProperty(nameKey, name);
        row.addProperty("time", date + " " + time);
        row.addProperty("result_date", date);
        row.addProperty("money", String.valueOf(money));
        row.addProperty("status", status);
        row.addProperty("winning_amount", String.valueOf(winningAmount));
        row.addProperty("commission", "0");
        bets.computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
        return id;
    }

    /** The user's bets with the asked status, dated fromDate to toDate, newest first, offset2 rows from row offset1. */
    private JsonObject gameBetList(Map<String, List<JsonObject>> bets, JsonObject in, Account account) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : bets.getOrDefault(account.dpId, new ArrayList<>())) {
            if (row.get("status").getAsString().equalsIgnoreCase(text(in, "status"))) {
                rows.add(row);
            }
        }
        return withMacId(listReply(datedPage(rows, in)), account);
    }

    // Withdrawals. The server's limits per request, PAN cards by user (needed above 10000), the users whose
    // withdrawals are blocked with the message shown to them.
    private int minWithdrawal = 1000;
    private int maxWithdrawal = 50000;
    private final Map<String, String> panCards = new HashMap<>();
    private final Map<String, String> withdrawBlocks = new HashMap<>();

    public synchronized void setWithdrawalLimits(int min, int max) {
        minWithdrawal = min;
        maxWithdrawal = max;
    }

    /** Blocks the user's withdrawals with this message; an empty message lifts the block. */
    public synchronized void setWithdrawBlock(String dpId, String message) {
        withdrawBlocks.put(dpId, message);
    }

    /** The KYC of the user is done, as the Aadhaar OTP check would leave it. */
    public synchronized void completeKyc(String dpId) {
        kycDone.add(dpId);
    }

    /** The user's verified UPI id, as verify-upi would save it. */
    public synchronized void setVerifiedUpi(String dpId, String upiId) {
        upiIds.put(dpId, upiId);
    }

    /** The user's saved PAN number, or null. */
    public synchronized String panCardOf(String dpId) {
        return panCards.get(dpId);
    }

    private JsonObject withdrawalLimit() {
        JsonObject out = reply(200, "Success");
        out.addProperty("min_withdrawal", minWithdrawal);
        out.addProperty("max_withdrawal", maxWithdrawal);
        return out;
    }

    /** The user's state and the withdraw block message ("" when withdrawals are open). */
    private JsonObject withdrawState(JsonObject in, Account account) {
        JsonObject out = withMacId(lowerCodeReply(200, "Success"), account);
        out.addProperty("state", account.state == null ? "" : account.state);
        out.addProperty("blockmsg", withdrawBlocks.getOrDefault(account.dpId, ""));
        return out;
    }

    /** "pan" is 1 once a PAN card is saved, 0 otherwise. */
    private JsonObject panStatus(JsonObject in, Account account) {
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("pan", panCards.containsKey(account.dpId) ? 1 : 0);
        return out;
    }

    /** Saves a well-formed PAN number (five letters, four digits, a letter): "status" 1, else 0. */
    private JsonObject savePanCard(JsonObject in, Account account) {
        String pan = text(in, "pan_number").toUpperCase();
        JsonObject out = withMacId(reply(200, "Success"), account);
        if (pan.matches("[A-Z]{5}\\d{4}[A-Z]")) {
            panCards.put(account.dpId, pan);
            out.addProperty("status", 1);
            out.addProperty("message", "Pan Card Saved Successfully");
        } else {
            out.addProperty("status", 0);
            out.addProperty("message", "Invalid Pan Card Number!");
        }
        return out;
    }

    /**
     * A withdraw request to the user's saved account: the KYC done, no block, within the limits and the main
     * wallet, a PAN card above 10000. It is taken from the main wallet and waits in the pending list.
     */
    private JsonObject withdraw(JsonObject in, Account account) {
        long amount = number(text(in, "amount"));
        String message = null;
        if (!withdrawBlocks.getOrDefault(account.dpId, "").isEmpty()) {
            message = withdrawBlocks.get(account.dpId);
        } else if (!kycDone.contains(account.dpId)) {
            message = "Please Complete Your KYC!";
        } else if (account.accountNumber == null || !account.accountNumber.equals(text(in, "account_number"))
                || !account.ifsc.equalsIgnoreCase(text(in, "ifsc_code"))) {
            message = "Withdrawal Only To Your Saved Bank Account!";
        } else if (amount < minWithdrawal || amount > maxWithdrawal) {
            message = "Minimum " + minWithdrawal + " - Maximum " + maxWithdrawal + " Per Withdrawal";
        } else if (amount > account.mainWallet) {
            message = "Insufficient Wallet Balance!";
        } else if (amount > 10000 && !panCards.containsKey(account.dpId)) {
            message = "Pan Card Is Mandatory For Withdrawal More Than Rs.10000";
        }
        if (message != null) {
            return withMacId(reply(400, message), account);
        }
        String paymentId = addPendingWithdrawal(account.dpId, amount, "Bank Transfer");
        JsonObject out = withMacId(reply(200, "Withdraw Request Sent Successfully"), account);
        out.addProperty("payment_id", paymentId);
        return out;
    }

    private int kycFormStatus = 1;
    private String instantDepositPage = "";
    private boolean instantDepositHandlesCallback;
    private final Map<String, String> instantDepositLocations = new HashMap<>();
    private final Set<String> upiTransactions = new HashSet<>();

    /** Whether the deposit screens check the user's KYC first (1) or not (0). */
    public synchronized void setKycFormStatus(int status) {
        kycFormStatus = status;
    }

    /** Marks the user's KYC as done, as the Aadhaar OTP flow does. */
    public synchronized void setKycDone(String dpId) {
        kycDone.add(dpId);
    }

    /** The instant deposit page that web-instant-deposit hands out, and whether the app reports the UPI result back. */
    public synchronized void setInstantDepositPage(String html, boolean handlesCallback) {
        instantDepositPage = html;
        instantDepositHandlesCallback = handlesCallback;
    }

    /** The city, state, country and pincode the user's last instant deposit request came from; null when none. */
    public synchronized String instantDepositLocationOf(String dpId) {
        return instantDepositLocations.get(dpId);
    }

    private JsonObject kycFormShowHide() {
        JsonObject data = new JsonObject();
        data.addProperty("status", kycFormStatus);
        return dataReply(data);
    }

    /** The instant deposit page for the signed-in user; keeps the location the request names. */
    private JsonObject webInstantDeposit(JsonObject in, Account account) {
        instantDepositLocations.put(account.dpId, text(in, "geocity") + "," + text(in, "geostate") + ","
                + text(in, "geocountry") + "," + text(in, "geopincode"));
        if (instantDepositPage.isEmpty()) {
            return withMacId(reply(201, "Instant Deposit Not Available"), account);
        }
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("html", instantDepositPage);
        out.addProperty("isHandleCallback", instantDepositHandlesCallback);
        return out;
    }

    /** A UPI payment's result: a successful one credits its amount to the main wallet, once per transaction id. */
    private JsonObject ourUpiCallback(JsonObject in, Account account) {
        String transactionId = text(in, "transactionId");
        long amount;
        try {
            amount = (long) Double.parseDouble(text(in, "amount"));
        } catch (NumberFormatException e) {
            return withMacId(reply(400, "Invalid Amount!"), account);
        }
        if (!text(in, "transactionStatus").equalsIgnoreCase("Success") || amount <= 0) {
            return withMacId(reply(400, "Transaction Failed!"), account);
        }
        if (transactionId.isEmpty() || !upiTransactions.add(transactionId)) {
            return withMacId(reply(400, "Duplicate Transaction!"), account);
        }
        account.mainWallet += amount;
        statementRow(account, "Deposit", "UPI", amount, 0);
        return withMacId(reply(200, "Deposit Successfully"), account);
    }


    /** Minimum and maximum deposit of each deposit method by id (3: the scanner deposits). */
    private final Map<Integer, int[]> depositLimits = new HashMap<>(Map.of(3, new int[]{100, 25000}));
    /** The how-to-deposit video path of each deposit type ("Scanner", "ScannerPhonepe", ...). */
    private final Map<String, String> depositVideos = new HashMap<>();
    /** The UPI id that the scanner deposit's QR pays to. */
    private final String scannerPayee = "deposits@upi";
    private final List<String> scannerDeposits = new ArrayList<>();
    private int nextScannerOrder = 1;

    public synchronized void setDepositLimit(int id, int min, int max) {
        depositLimits.put(id, new int[]{min, max});
    }

    public synchronized void setDepositVideo(String depositType, String link) {
        depositVideos.put(depositType, link);
    }

    /** The scanner deposits the user asked for, as "type order amount upi empcode city,state,country,pincode". */
    public synchronized List<String> scannerDepositsOf(String dpId) {
        List<String> out = new ArrayList<>();
        for (String deposit : scannerDeposits) {
            if (deposit.startsWith(dpId + " ")) {
                out.add(deposit.substring(dpId.length() + 1));
            }
        }
        return out;
    }

    private synchronized JsonObject depositLimits() {
        JsonArray data = new JsonArray();
        depositLimits.forEach((id, limit) -> {
            JsonObject method = new JsonObject();
            method.addProperty("id", id);
            method.addProperty("minamt", limit[0]);
            method.addProperty("maxamt", limit[1]);
            data.add(method);
        });
        return dataReply(data);
    }

    private synchronized JsonObject depositVideo(JsonObject in) {
        String link = depositVideos.get(text(in, "deposittype"));
        if (link == null) {
            return reply(201, "No Video Found");
        }
        JsonObject out = reply(200, "Success");
        out.addProperty("link", link);
        return out;
    }

    /** Takes a scanner deposit request within the limits of id 3; answers the url to pay it at. */
    private synchronized JsonObject scannerPay(JsonObject in, Account account, String type) {
        int[] limit = depositLimits.getOrDefault(3, new int[]{0, Integer.MAX_VALUE});
        long amount;
        try {
            amount = Long.parseLong(text(in, "amount"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount < limit[0] || amount > limit[1]) {
            return withMacId(reply(401, "Min deposit amount is " + limit[0] + " POINTS , Max deposit amount is " + limit[1] + " POINTS"), account);
        }
        String upiId = text(in, "upi_id");
        if (type.equals("Scanner") && upiId.isEmpty()) {
            return withMacId(reply(401, "Please enter Upi Id"), account);
        }
        String order = "SC" + (nextScannerOrder++);
        scannerDeposits.add(account.dpId + " " + type + " " + order + " " + amount + " " + upiId + " " + text(in, "empcode") + " "
                + text(in, "geocity") + "," + text(in, "geostate") + "," + text(in, "geocountry") + "," + text(in, "geopincode"));
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", type.equals("Scanner")
                ? "upi://pay?pa=" + scannerPayee + "&am=" + amount + "&tr=" + order + "&cu=INR"
                : "http://127.0.0.1:" + server.getAddress().getPort() + "/phonepe-scanner/" + order);
        return out;
    }

    /** Each account's live casino transactions that the SSG and the WAC game hosts reported, by dp_id. */
    private final Map<String, List<JsonObject>> ssgCasinoRows = new HashMap<>();
    private final Map<String, List<JsonObject>> wacCasinoRows = new HashMap<>();

    /**
     * A live casino transaction of the user on a "yyyy-MM-dd" date at an "HH:mm:ss" time, reported by the SSG or
     * the WAC host: a bid (txnsubtypeid 300, status "Mybid"), a cancelled bid (301, "Cancel") or a win (302, "Won").
     */
    public synchronized void addCasinoTransaction(String dpId, boolean ssg, int txnSubtypeId, String gameTypeId,
            String gameKey, long amount, String date, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("txnsubtypeid", txnSubtypeId);
        row.addProperty("status", txnSubtypeId == 302 ? "Won" : txnSubtypeId == 301 ? "Cancel" : "Mybid");
        row.addProperty("gametypeid", gameTypeId);
        row.addProperty("gamekey", gameKey);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("date", date);
        row.addProperty("created", date);
        row.addProperty("transactiontime", time);
        (ssg ? ssgCasinoRows : wacCasinoRows).computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
    }

    /** The user's rows of the asked txnsubtypeid from one host, dated and paged as asked. */
    private JsonObject casinoHistory(JsonObject in, Account account, Map<String, List<JsonObject>> host) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : host.getOrDefault(account.dpId, new ArrayList<>())) {
            if (row.get("txnsubtypeid").getAsString().equals(text(in, "txnsubtypeid"))) {
                rows.add(row);
            }
        }
        return withMacId(listReply(datedPage(rows, in)), account);
    }



    // Manual deposit: the accounts the app shows to pay to by key ("bank", "Ppay", "Gpay", "Paytm", "Upi":
    // name, number, and for the bank the IFSC and bank name), the methods by id (1 bank, 2 PhonePe, 3 GPay,
    // 4 Paytm, 5 UPI, 6 RpPay) with status and limits, and the users' manual deposit requests by transaction id.
    private final Map<String, String[]> manualAccounts = new HashMap<>();
    private final Map<Integer, int[]> manualOptions = new HashMap<>();
    private final Map<String, String[]> manualDeposits = new HashMap<>();
    private final List<String> manualOrder = new ArrayList<>();
    private final Set<String> usedUtrs = new HashSet<>();
    private int nextManualDeposit = 1;

    /** An account to pay to under a key the app reads; ifsc and bankName only for "bank". */
    public synchronized void setManualAccount(String key, String name, String number, String ifsc, String bankName) {
        manualAccounts.put(key, new String[]{name, number, ifsc, bankName});
    }

    /** A manual deposit method (1 bank ... 6 RpPay): shown or not, and its limits. */
    public synchronized void setManualPayOption(int id, boolean shown, int min, int max) {
        manualOptions.put(id, new int[]{shown ? 1 : 0, min, max});
    }

    /** The user's manual deposit requests, as "transaction amount upiid utr status", oldest first. */
    public synchronized List<String> manualDepositsOf(String dpId) {
        List<String> out = new ArrayList<>();
        for (String id : manualOrder) {
            String[] deposit = manualDeposits.get(id);
            if (deposit[0].equals(dpId)) {
                out.add(id + " " + deposit[1] + " " + deposit[2] + " " + deposit[3] + " " + deposit[4]);
            }
        }
        return out;
    }

    private synchronized JsonObject manualBankDetails() {
        JsonObject out = reply(200, "Success");
        manualAccounts.forEach((key, account) -> {
            JsonObject item = new JsonObject();
            item.addProperty("account_name", account[0]);
            item.addProperty("account_number", account[1]);
            if (key.equals("bank")) {
                item.addProperty("swift_ifsc", account[2]);
                item.addProperty("bank_name", account[3]);
            }
            out.add(key, item);
        });
        return out;
    }

    private synchronized JsonObject manualPayOptions() {
        JsonArray data = new JsonArray();
        manualOptions.keySet().stream().sorted().forEach(id -> {
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("status", manualOptions.get(id)[0]);
            option.addProperty("minamt", manualOptions.get(id)[1]);
            option.addProperty("maxamt", manualOptions.get(id)[2]);
            data.add(option);
        });
        return dataReply(data);
    }

    /** A new manual deposit of an amount from a UPI id; answers the transaction id its UTR is then sent with. */
    private JsonObject manualPayment(JsonObject in, Account account) {
        long amount = amount(text(in, "amount"));
        if (amount <= 0) {
            return withMacId(reply(400, "Invalid Amount!"), account);
        }
        if (text(in, "upiid").isEmpty()) {
            return withMacId(reply(400, "Please enter Upi Id"), account);
        }
        String id = "MD" + (nextManualDeposit++);
        manualDeposits.put(id, new String[]{account.dpId, String.valueOf(amount), text(in, "upiid"), "-", "Initiated"});
        manualOrder.add(id);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("transaction_id", id);
        return out;
    }

    /** The 12-digit UTR of the user's initiated manual deposit; each UTR once. The deposit then waits as a fund request. */
    private JsonObject testUtr(JsonObject in, Account account) {
        String utr = text(in, "utr");
        String[] deposit = manualDeposits.get(text(in, "transaction_id"));
        if (!utr.matches("\\d{12}")) {
            return withMacId(reply(400, "Invalid UTR Number!"), account);
        }
        if (deposit == null || !deposit[0].equals(account.dpId) || !deposit[4].equals("Initiated")) {
            return withMacId(reply(400, "Transaction Not Found!"), account);
        }
        if (!usedUtrs.add(utr)) {
            return withMacId(reply(400, "UTR Number Already Used!"), account);
        }
        deposit[3] = utr;
        deposit[4] = "Pending";
        addFundRequest(account.dpId, LocalDate.now().toString(), LocalTime.now().withNano(0).toString(), "Deposit",
                Long.parseLong(deposit[1]), "Pending", "Manual", "UTR " + utr);
        return withMacId(reply(200, "Deposit Request Submitted Successfully"), account);
    }

    /** An RpPay deposit within the limits of method 6; answers the payment page (on this server) to open. */
    private JsonObject rushPayManual(JsonObject in, Account account) {
        long amount = amount(text(in, "amount"));
        int[] option = manualOptions.getOrDefault(6, new int[]{0, 0, 0});
        if (option[0] != 1 || amount < option[1] || amount > option[2]) {
            return withMacId(reply(400, "Min deposit amount is " + option[1] + " POINTS , Max deposit amount is " + option[2] + " POINTS"), account);
        }
        String id = "MD" + (nextManualDeposit++);
        manualDeposits.put(id, new String[]{account.dpId, String.valueOf(amount), "-", "-", "RpPay"});
        manualOrder.add(id);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/rush-pay/" + id);
        return out;
    }

    private boolean ourUpiGateway, phonePeGateway;
    private String[] ourUpiMerchant;
    private final Map<String, List<String>> gatewayLaunches = new HashMap<>();
    private final String phonePeUrl = "https://phonepe.example/pay";
    // Started UPI deposits by transaction id: dp_id, amount, state and the Ptoken header they were started with.
    private final Map<String, String[]> upiDeposits = new java.util.LinkedHashMap<>();

    /** Which gateway options the gateway screen lists: our UPI (with its merchant) and PhonePe business. */
    public synchronized void setGatewayOptions(boolean ourUpi, boolean phonePe) {
        ourUpiGateway = ourUpi;
        phonePeGateway = phonePe;
    }

    public synchronized void setOurUpiMerchant(String name, String merchantCode, String note, String upiId) {
        ourUpiMerchant = new String[]{name, merchantCode, note, upiId};
    }

    /** The gateway and PhonePe deposits the user started, as "gateway:amount" or "phonepe:amount", oldest first. */
    public synchronized List<String> gatewayLaunchesOf(String dpId) {
        return new ArrayList<>(gatewayLaunches.getOrDefault(dpId, new ArrayList<>()));
    }

    private List<JsonObject> gatewayOptions() {
        List<JsonObject> options = new ArrayList<>();
        for (boolean shown : new boolean[]{ourUpiGateway, phonePeGateway}) {
            JsonObject option = new JsonObject();
            option.addProperty("status", shown ? 1 : 0);
            options.add(option);
        }
        return options;
    }

    private JsonObject ourUpiMerchant() {
        if (ourUpiMerchant == null) {
            return reply(201, "No UPI Found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", ourUpiMerchant[0]);
        data.addProperty("mcode", ourUpiMerchant[1]);
        data.addProperty("note", ourUpiMerchant[2]);
        data.addProperty("upi_id", ourUpiMerchant[3]);
        return dataReply(data);
    }

    /** Starts a gateway deposit of the amount and answers the gateway's page for it. */
    private JsonObject launchGateway(JsonObject in, Account account) {
        String amount = text(in, "amount");
        if (!amount.matches("[1-9]\\d*")) {
            return withMacId(reply(400, "Invalid Amount!"), account);
        }
        gatewayLaunches.computeIfAbsent(account.dpId, k -> new ArrayList<>()).add("gateway:" + amount);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("data", "<h3>Deposit of " + amount + " points</h3><p>Order for " + account.dpId + "</p>");
        return out;
    }

    /** Starts a PhonePe business deposit and answers the payment page's address. */
    private JsonObject phonePePayment(JsonObject in, Account account) {
        String amount = text(in, "amount");
        if (!amount.matches("[1-9]\\d*")) {
            return withMacId(reply(400, "Invalid Amount!"), account);
        }
        List<String> launches = gatewayLaunches.computeIfAbsent(account.dpId, k -> new ArrayList<>());
        launches.add("phonepe:" + amount);
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("url", phonePeUrl + "?order=" + account.dpId + "-" + launches.size() + "&amount=" + amount);
        return out;
    }

    /** The user's UPI deposits as "amount:status" (started, cancelled), oldest first. */
    public synchronized List<String> upiDepositsOf(String dpId) {
        List<String> out = new ArrayList<>();
        for (String[] deposit : upiDeposits.values()) {
            if (deposit[0].equals(dpId)) {
                out.add(deposit[1] + ":" + deposit[2]);
            }
        }
        return out;
    }

    /** Starts a UPI deposit of the amount and answers its transaction id. */
    private JsonObject ourUpiStart(JsonObject in, Account account) {
        String amount = text(in, "amount");
        if (!amount.matches("[1-9]\\d*")) {
            return withMacId(reply(400, "Invalid Amount!"), account);
        }
        String transactionId = "UPI" + account.dpId + (upiDeposits.size() + 1);
        upiDeposits.put(transactionId, new String[]{account.dpId, amount, "started", text(in, "Ptoken")});
        JsonObject out = withMacId(reply(200, "Success"), account);
        out.addProperty("transaction_id", transactionId);
        return out;
    }

    /** The started UPI deposit that the request's transaction_id names for its dp_id; null if there is none. */
    private String[] startedUpiDeposit(JsonObject in) {
        String[] deposit = upiDeposits.get(text(in, "transaction_id"));
        return deposit != null && deposit[0].equals(text(in, "dp_id")) && deposit[2].equals("started") ? deposit : null;
    }

    /** The UPI app's completed payment: a started deposit of that user answers the Ptoken header it was started with. */
    private JsonObject ourUpiCheckToken(JsonObject in) {
        String[] deposit = startedUpiDeposit(in);
        if (deposit == null) {
            return reply(401, "Invalid Transaction!");
        }
        JsonObject out = reply(200, "Success");
        out.addProperty("data", deposit[3]);
        return out;
    }

    /** The UPI app's cancel of a started deposit. */
    private JsonObject ourUpiCancel(JsonObject in) {
        String[] deposit = startedUpiDeposit(in);
        if (deposit == null) {
            return reply(400, "Invalid Transaction!");
        }
        deposit[2] = "cancelled";
        return reply(200, "Transaction Cancelled");
    }

    // Deposit methods: their names as the deposit screen shows them (index = id, 1 to 6) and the ids switched off.
    private final String[] paymentMethodNames = {"", "Automatic", "Manual", "Instant", "Scanner", "PhonePe Business", "Bank Transfer"};
    private final Set<Integer> paymentMethodsOff = new HashSet<>();

    /** Switches a deposit method (id 1 to 6) on or off. */
    public synchronized void setPaymentMethod(int id, boolean on) {
        if (on) {
            paymentMethodsOff.remove(id);
        } else {
            paymentMethodsOff.add(id);
        }
    }

    // History tab: the exchange, lottery, crazy matka and instant worli bets of each user (dp_id -> rows), each row
    // under the status its history tab asks for (exchange and lottery "win", "los" or "bet"; crazy matka and
    // instant worli "W", "L" or "P"), dated and paged by gameBetList.
    private final Map<String, List<JsonObject>> exchangeBets = new HashMap<>();
    private final Map<String, List<JsonObject>> lotteryBets = new HashMap<>();
    private final Map<String, List<JsonObject>> crazyMatkaBets = new HashMap<>();
    private final Map<String, List<JsonObject>> instantWorliBets = new HashMap<>();
    private int nextHistoryBetId = 1;

    /** An exchange bet on a "yyyy-MM-dd" date at an "HH:mm:ss" time, status "win", "los" or "bet", in whole rupees; answers its transaction id. */
    public synchronized String addExchangeBet(String dpId, String status, String date, String time, String marketName,
            String runnerName, String betType, String rate, long stake, long payableAmount) {
        JsonObject row = historyBet(exchangeBets, dpId, status, date, "EX");
        row.addProperty("bet_date", date);
        row.addProperty("result_date", date);
        row.addProperty("created", time);
        row.addProperty("marketId", "M" + row.get("id").getAsString());
        row.addProperty("marketName", marketName);
        row.addProperty("runnerName", runnerName);
        row.addProperty("run", "0");
        row.addProperty("rate", rate);
        row.addProperty("stake", String.valueOf(stake));
        row.addProperty("betType", betType);
        row.addProperty("amount", String.valueOf(stake));
        row.addProperty("payableAmount", String.valueOf(payableAmount));
        row.addProperty("commissionAmount", "0");
        row.addProperty("transactionType", status.equals("win") ? "credit" : "debit");
        return row.get("transactionId").getAsString();
    }

    /** A lottery ticket on a "yyyy-MM-dd" date at an "HH:mm:ss" time, status "win", "los" or "bet", in whole rupees; answers its transaction id. */
    public synchronized String addLotteryBet(String dpId, String status, String date, String time, long amount, String reason) {
        JsonObject row = historyBet(lotteryBets, dpId, status, date, "LT");
        row.addProperty("created", time);
        row.addProperty("amount", String.valueOf(amount));
        row.addProperty("reason", reason);
        return row.get("transactionId").getAsString();
    }

    /** A crazy matka bet of points on a game number, status "W", "L" or "P"; answers its transaction id. */
    public synchronized String addCrazyMatkaBet(String dpId, String status, String date, String time, String bazar,
            int game, int point, int winningPoint) {
        return roundBet(crazyMatkaBets, dpId, status, date, time, bazar, game, point, winningPoint, "CM");
    }

    /** An instant worli bet of points on a game number, status "W", "L" or "P"; answers its transaction id. */
    public synchronized String addInstantWorliBet(String dpId, String status, String date, String time, String bazar,
            int game, int point, int winningPoint) {
        return roundBet(instantWorliBets, dpId, status, date, time, bazar, game, point, winningPoint, "IW");
    }

    private String roundBet(Map<String, List<JsonObject>> bets, String dpId, String status, String date, String time,
            String bazar, int game, int point, int winningPoint, String prefix) {
        JsonObject row = historyBet(bets, dpId, status, date, prefix);
        row.addProperty("transaction_id", row.get("transactionId").getAsString());
        row.addProperty("round_id", row.get("id").getAsInt());
        row.addProperty("bazar_name", bazar);
        row.addProperty("game", game);
        row.addProperty("point", point);
        row.addProperty("winningPoint", winningPoint);
        row.addProperty("walletTransfer", status.equals("W") ? winningPoint : 0);
        row.addProperty("commission", "0");
        row.addProperty("time", time);
        return row.get("transactionId").getAsString();
    }

    private JsonObject historyBet(Map<String, List<JsonObject>> bets, String dpId, String status, String date, String prefix) {
        JsonObject row = new JsonObject();
        int id = nextHistoryBetId++;
        row.addProperty("id", id);
        row.addProperty("transactionId", prefix + id);
        row.addProperty("status", status);
        row.addProperty("date", date);
        bets.computeIfAbsent(dpId, k -> new ArrayList<>()).add(row);
        return row;
    }

    // The native bid screens' older plain API (api.ApiService): it names the user by dp_id, its reads carry their
    // fields in the query, and a bid takes its total from the main wallet and joins the bet histories above.
    private final Map<String, List<String>> starlineSlots = new HashMap<>();

    /** A star line bazar's daily time slots ("HH:mm"), in order. */
    public synchronized void addStarlineSlots(String bazar, String... times) {
        starlineSlots.put(bazar, List.of(times));
    }

    /** The fields of a request without a body, from its query. */
    private static JsonObject queryFields(HttpExchange exchange) {
        return urlFields(exchange.getRequestURI().getRawQuery());
    }

    /** The URL-encoded name=value pairs of a query or a form body. */
    private static JsonObject urlFields(String pairs) {
        JsonObject fields = new JsonObject();
        for (String pair : pairs == null || pairs.isEmpty() ? new String[0] : pairs.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.addProperty(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** Today and tomorrow, each with the open and close session times, or "NULL" for a session already closed. */
    private JsonObject bazarDates(JsonObject in) {
        for (Bazar bazar : bazars) {
            if (bazar.name.equals(text(in, "bazar_name"))) {
                JsonArray dates = new JsonArray();
                for (int day = 0; day < 2; day++) {
                    JsonObject date = new JsonObject();
                    date.addProperty("date", LocalDate.now().plusDays(day).toString());
                    date.addProperty("game_type1", day == 0 && !LocalTime.now().isBefore(LocalTime.parse(bazar.openTime)) ? "NULL" : bazar.openTime);
                    date.addProperty("game_type2", day == 0 && !LocalTime.now().isBefore(LocalTime.parse(bazar.closeTime)) ? "NULL" : bazar.closeTime);
                    dates.add(date);
                }
                return dataReply(dates);
            }
        }
        return reply(400, "Bazar Not Found!");
    }

    /**
     * The numbers of the game, each with its akda (its digits' sum, last digit): a double or triple patti game's
     * pattis, a jodi game's 00 to 99, else the single pattis. A patti's digits rise, 0 counting as ten.
     */
    private static JsonObject pattiList(JsonObject in) {
        String game = text(in, "game_name").toLowerCase();
        JsonArray pattis = new JsonArray();
        for (int number = 0; number < 1000; number++) {
            int a = number / 100, b = number / 10 % 10, c = number % 10;
            int distinct = (int) java.util.stream.IntStream.of(a, b, c).distinct().count();
            boolean rising = (a == 0 ? 10 : a) <= (b == 0 ? 10 : b) && (b == 0 ? 10 : b) <= (c == 0 ? 10 : c);
            boolean wanted = game.contains("jodi") ? number < 100
                    : rising && distinct == (game.contains("double") ? 2 : game.contains("triple") ? 1 : 3);
            if (wanted) {
                JsonObject patti = new JsonObject();
                patti.addProperty("akda", String.valueOf((a + b + c) % 10));
                patti.addProperty("patti", game.contains("jodi") ? String.format("%02d", number) : String.valueOf(number));
                pattis.add(patti);
            }
        }
        return dataReply(pattis);
    }

    /** data is the main wallet, what bids take from. */
    private JsonObject dpWallet(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        return account == null ? reply(400, "User Not Found!") : dataReply(new JsonPrimitive(String.valueOf(account.mainWallet)));
    }

    /** Takes the total from the main wallet; each pick ({"data": {game, money}}) joins the user's pending bazar bets. */
    private JsonObject placeBid(JsonObject in) {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonElement entry : in.has("list_game") ? in.getAsJsonArray("list_game") : new JsonArray()) {
            // the pick under the name the sending screen's Gson gives Game's field
            picks.add(entry.getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject());
        }
        return takeBid(in, picks, text(in, "total"), (dpId, time, pick) -> addBazarBet(dpId, text(in, "date"), time,
                text(in, "bazar_name"), text(pick, "game"), text(in, "game_name"), text(in, "game_type"),
                Long.parseLong(text(pick, "money")), "Pending", 0));
    }

    /** The star line bazar's slots, those still ahead when the date is today. */
    private JsonObject starlineTimes(JsonObject in) {
        List<String> times = starlineSlots.get(text(in, "bazar_name"));
        if (times == null) {
            return reply(400, "Bazar Not Found!");
        }
        JsonArray slots = new JsonArray();
        for (String time : times) {
            if (!text(in, "date").equals(LocalDate.now().toString()) || LocalTime.now().isBefore(LocalTime.parse(time))) {
                JsonObject slot = new JsonObject();
                slot.addProperty("time", time);
                slots.add(slot);
            }
        }
        return dataReply(slots);
    }

    /** A star line bid's total is the sum of its picks ({game, money}), which join the user's pending star line bets. */
    private JsonObject placeStarlineBid(JsonObject in) {
        List<JsonObject> picks = new ArrayList<>();
        long total = 0;
        for (JsonElement entry : in.has("list_game") ? in.getAsJsonArray("list_game") : new JsonArray()) {
            picks.add(entry.getAsJsonObject());
            total += Long.parseLong(text(entry.getAsJsonObject(), "money"));
        }
        return takeBid(in, picks, String.valueOf(total), (dpId, time, pick) -> addStarlineBet(dpId, text(in, "date"),
                time, text(in, "bazar_name"), text(pick, "game"), text(in, "game_name"),
                Long.parseLong(text(pick, "money")), "pending", 0));
    }

    private interface BetRecorder {
        void record(String dpId, String time, JsonObject pick);
    }

    /** Takes the total from the user's main wallet (a statement row) and records each pick; answers the picks with their ids. */
    private JsonObject takeBid(JsonObject in, List<JsonObject> picks, String total, BetRecorder recorder) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        if (picks.isEmpty() || !total.matches("\\d{1,9}") || Long.parseLong(total) == 0) {
            return reply(400, "Invalid Bid!");
        }
        if (Long.parseLong(total) > account.mainWallet) {
            return reply(400, "Insufficient Balance!");
        }
        account.mainWallet -= Long.parseLong(total);
        statementRow(account, "Bid Placed", text(in, "bazar_name"), 0, Long.parseLong(total));
        String time = LocalTime.now().withNano(0).toString();
        JsonArray placed = new JsonArray();
        for (JsonObject pick : picks) {
            recorder.record(account.dpId, time, pick);
            JsonObject line = pick.deepCopy();
            line.addProperty("id", String.valueOf(nextGameBetId++));
            placed.add(line);
        }
        JsonObject out = reply(200, "Bid Placed Successfully!");
        out.add("data", placed);
        return out;
    }

    // WithdrawMoney: the older build's withdrawal calls. They come as plain form fields (multipart for the Aadhaar
    // and PAN card images), name the user by dp_id without a session token, and are answered in plain JSON from the
    // same accounts, bank details, KYC, PAN cards and withdrawals as the newer calls.
    /** A form or multipart body: one of the older build's plain calls, not an encrypted one. */
    private static boolean formCall(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type != null && (type.startsWith("application/x-www-form-urlencoded") || type.startsWith("multipart/form-data"));
    }

    /** The fields of a form or multipart body; a file part counts its bytes. */
    private static JsonObject formFields(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        if (!type.startsWith("multipart/form-data")) {
            return urlFields(body);
        }
        JsonObject fields = new JsonObject();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        java.util.regex.Pattern name = java.util.regex.Pattern.compile("\\bname=\"([^\"]*)\"");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher header = name.matcher(start < 0 ? "" : part.substring(0, start));
            if (header.find()) {
                // the value ends with the line break before the next boundary
                String value = part.substring(start + 4, part.length() - 2);
                if (part.substring(0, start).contains("filename=")) {
                    fields.addProperty(header.group(1), value.length());
                } else {
                    fields.addProperty(header.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
        return fields;
    }

    /** The session of the older call's user, which the call does not carry. */
    private String olderSession(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        return account == null ? null : account.token;
    }

    private JsonObject olderProfile(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        JsonObject data = new JsonObject();
        data.addProperty("name", account.name);
        data.addProperty("mobile", account.mobile);
        return dataReply(data);
    }

    /** Both the KYC ("kyc" 1 once done) and the PAN card ("pan" 1 once saved) of the user. */
    private JsonObject olderKycStatus(JsonObject in) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        JsonObject out = reply(200, "Success");
        out.addProperty("kyc", kycDone.contains(account.dpId) ? 1 : 0);
        out.addProperty("pan", panCards.containsKey(account.dpId) ? 1 : 0);
        return out;
    }

    /**
     * An Aadhaar (kyc) or PAN card (pan) image: a non-empty one completes the KYC, or saves the PAN card without its
     * number; "status" 1, else 0.
     */
    private JsonObject olderUpload(JsonObject in, String document) {
        Account account = byDpId.get(text(in, "dp_id"));
        if (account == null) {
            return reply(400, "User Not Found!");
        }
        JsonObject out = reply(200, "Success");
        if (number(text(in, document)) == 0) {
            out.addProperty("status", 0);
            out.addProperty("message", "Please Upload A Clear Image!");
        } else if (document.equals("kyc")) {
            kycDone.add(account.dpId);
            out.addProperty("status", 1);
            out.addProperty("message", "KYC Uploaded Successfully");
        } else {
            panCards.putIfAbsent(account.dpId, "");
            out.addProperty("status", 1);
            out.addProperty("message", "Pan Card Uploaded Successfully");
        }
        return out;
    }
}
