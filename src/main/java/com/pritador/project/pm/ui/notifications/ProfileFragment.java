/*
 * Builds the profile screen: it shows user details read from preferences, routes taps to other
 * activities, and sends requests for tutorials visibility, logout and the share link. onCreateView
 * binds the views, creates progressDialog and viewModel, shows the dialog and enqueues
 * showHideTutorials with a ShowHideCallback that receives this fragment, then attaches the
 * listeners and fills the text fields. The switch-user listener and shareReferralLink reuse those
 * two fields, so both rely on onCreateView having run first. The logout and share requests each
 * send a JSON body encrypted by a CryptoHelper and encoded to trimmed text.
 */
package com.pritador.project.pm.ui.notifications;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.profile.LogoutCallback;
import app.profile.ShowHideCallback;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityBankDetails;
import com.pritador.project.pm.ActivityHighestWinners;
import com.pritador.project.pm.ActivityTutorials;
import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.DailyBhav;
import com.pritador.project.pm.HowToPlay;
import com.pritador.project.pm.WalletsReport;
import com.pritador.project.pm.paymero.LiveResultActivity;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ProfileFragment extends Fragment {

    public TextView mobileText, locationText;
    public TextView usernameText, referralCodeText;
    /**
     * These view fields are public; ShowHideCallback and LogoutCallback are given the fragment
     * itself rather than individual views.
     */
    public LinearLayout bankLayout, checkLiveResultLayout, profileLayout, winnerOfDayLayout, shareLayout, highestWinnersLayout, aboutPanel, bhavMoreLayout;
    public ImageView privacyPolicyIcon, howToPlayMoreIcon, switchUserIcon, userPhotoImage, copyReferralIcon, shareReferralIcon, tutorialsIcon;
    public View tutorialsSeparator;
    public TextView appVersionText;
    public LoadingDialogHelper progressDialog;
    public ApiService viewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        mobileText = root.findViewById(R.id.txt_mobile);
        winnerOfDayLayout = root.findViewById(R.id.layout_winner_of_the_day);
        locationText = root.findViewById(R.id.txt_location);
        referralCodeText = root.findViewById(R.id.tvReferralCode);
        appVersionText = root.findViewById(R.id.txt_app_version);
        usernameText = root.findViewById(R.id.txt_username);
        bankLayout = root.findViewById(R.id.bank_l_l);
        userPhotoImage = root.findViewById(R.id.ivUserPhoto);
        tutorialsIcon = root.findViewById(R.id.llTutorials);
        tutorialsSeparator = root.findViewById(R.id.vSeparatorTutorials);
        copyReferralIcon = root.findViewById(R.id.ivCopyReferralCode);
        shareReferralIcon = root.findViewById(R.id.ivShareReferralCode);
        progressDialog = new LoadingDialogHelper(getActivity());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor log nothing, so adding it changes no output.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // The built instance is not used further
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        // The service used by the tutorials, logout and share requests comes from
        // ViewModelHelper.getClient, not from the Retrofit instance built above.
        viewModel = ViewModelHelper.getClient(getActivity()).create(ApiService.class);
        // The dialog is shown before the tutorials request is queued; nothing in this method
        // closes it.
        progressDialog.dialog.show();
        viewModel.showHideTutorials()
                .enqueue(new ShowHideCallback(this));
        profileLayout = root.findViewById(R.id.profile_linear_l);
        LinearLayout aboutJodiPanel = root.findViewById(R.id.about_jodi_panel);
        aboutPanel = root.findViewById(R.id.about_panel);
        privacyPolicyIcon = root.findViewById(R.id.privacy_policy_l_l);
        howToPlayMoreIcon = root.findViewById(R.id.how_tv_more);
        highestWinnersLayout = root.findViewById(R.id.llHighestWinners);
        shareLayout = root.findViewById(R.id.share_linear);
        switchUserIcon = root.findViewById(R.id.switch_user_tv);
        LinearLayout contactUsLayout = root.findViewById(R.id.contact_us_tv);
        checkLiveResultLayout = root.findViewById(R.id.llCheckLiveResult);
        bhavMoreLayout = root.findViewById(R.id.bhav_more);

        // The version label is assembled from fixed literals, giving "App Version 24.1" regardless
        // of the installed package's version.
        appVersionText.setText("App Version " + "24" + ".1");

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityBankDetails.class);
                startActivity(i);
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        privacyPolicyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), WalletsReport.class);
                startActivity(i);
            }
        });
        howToPlayMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), HowToPlay.class);
                startActivity(i);
            }
        });
        winnerOfDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both this row and shareReferralIcon call shareReferralLink, so each tap sends a
                // fresh appDownload request and shows the dialog again.
                shareReferralLink();
            }
        });
        switchUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mPrefs = AppUtils.getPreferences(getActivity());
                // With no stored id this is null, and org.json's put with a null value removes the
                // key, so the encrypted body becomes {} instead of failing.
                String empId = mPrefs.getString("sp_emp_id", null);
                try {
                    progressDialog.dialog.show();
                    CryptoHelper helper = new CryptoHelper(getActivity());
                    // The bearer token is read fresh on each tap and wrapped by
                    // AppUtils.authHeader into the header value sent with the logout call.
                    String token = AppUtils.getPreferences(getActivity()).getString("sp_bearer_token", null);
                    String body = new JSONObject().put("dp_id", empId).toString();
                    byte[] dBody = helper.encrypt(body);
                    String pBody = CryptoHelper.encode(dBody).trim();
                    viewModel.logout(pBody, AppUtils.authHeader(token))
                            .enqueue(new LogoutCallback(ProfileFragment.this));
                }catch (Exception e) {
                    // If building or encrypting the body throws, the dialog is closed and no
                    // logout request is sent.
                    progressDialog.dismiss();
                }
            }
        });
        checkLiveResultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LiveResultActivity.class);
                startActivity(i);
            }
        });
        highestWinnersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityHighestWinners.class);
                startActivity(i);
            }
        });
        bhavMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), DailyBhav.class);
                startActivity(i);
            }
        });
        aboutPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityWebView.class);
                i.putExtra("type", "chart");
                startActivity(i);
            }
        });
        tutorialsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActivityTutorials.class);
                startActivity(i);
            }
        });
        copyReferralIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mPrefs = AppUtils.getPreferences(getActivity());
                // The referral code copied is the stored sp_emp_id, the same value shown in
                // referralCodeText and placed in the share message.
                String empId = mPrefs.getString("sp_emp_id", null);
                // getActivity is dereferenced directly, so the fragment must still be attached
                // when the icon is tapped.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copy", empId);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Referral Code Copy", Toast.LENGTH_SHORT).show();
            }
        });
        shareReferralIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareReferralLink();
            }
        });
        // All profile fields come from preferences with null defaults; a missing name is appended
        // by StringBuilder as the text "null", giving "Hi, null".
        SharedPreferences mPrefs = AppUtils.getPreferences(getActivity());
        String empId = mPrefs.getString("sp_emp_id", null);
        // referral_code_in_profile is used as a format string into which empId is substituted.
        referralCodeText.setText(String.format(getString(R.string.referral_code_in_profile), empId));
        usernameText.setText(new StringBuilder().append("Hi, ").append(mPrefs.getString("sp_emp_name", null)).toString());
        mobileText.setText(mPrefs.getString("sp_emp_contact", null));
        locationText.setText("");
        String gender = mPrefs.getString("sp_emp_gender", null);
        // A null gender keeps the layout's default photo; any value other than exactly "Male"
        // selects the female photo, so "male" in lower case shows the female image.
        if (gender != null) {
            if (gender.equals("Male")) {
                userPhotoImage.setImageResource(R.drawable.userphoto_male);
            } else {
                userPhotoImage.setImageResource(R.drawable.userphoto_female);
            }
        }
        return root;
    }

    /**
     * Requests the app download link, then opens a share chooser with a message holding that link
     * and the user's referral code. The dialog is shown first and dismissed at the start of both
     * callbacks, so it closes on success, server error and network failure alike; only an
     * exception before enqueue is handled by the outer catch.
     */
    public void shareReferralLink() {
        try {
            progressDialog.dialog.show();
            CryptoHelper helper = new CryptoHelper(getActivity());
            String body = new JSONObject().put("appname", "playmatka").toString();
            byte[] dBody = helper.encrypt(body);
            String pBody = CryptoHelper.encode(dBody).trim();
            viewModel.appDownload(pBody)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            progressDialog.dismiss();
                            try {
                                // A non-2xx status or an empty body falls through with nothing
                                // shown, since the dialog is already closed.
                                if (response.isSuccessful()
                                        && response.body() != null) {
                                    // The reply is decrypted with the same helper that encrypted
                                    // the request, turned into a string with the platform default
                                    // charset and trimmed before parsing; "Code" carries the
                                    // server's status.
                                    String result = new String(helper.decrypt(response.body())).trim();
                                    JSONObject object = new JSONObject(result);
                                    int code = object.getInt("Code");
                                    if (code == 200) {
                                        String link = "";
                                        JSONArray jsonArray = object.getJSONArray("data");
                                        // Each entry overwrites link, so the last one wins: with
                                        // three entries the third link is shared, and with an
                                        // empty array link stays "".
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jO = jsonArray.getJSONObject(i);
                                            link = jO.getString("link");
                                        }
                                        SharedPreferences mPrefs = AppUtils.getPreferences(getActivity());
                                        String empId = mPrefs.getString("sp_emp_id", null);
                                        // labelRes is the integer resource id of the app label; it
                                        // is turned into text here and back into an int by
                                        // Integer.valueOf for getString, which resolves the label
                                        // for the share subject. A labelRes of 0 names no
                                        // resource, so getString throws and the catch below skips
                                        // sharing.
                                        String appName = getActivity().getApplicationInfo().labelRes + "";
                                        String packageName = getActivity().getPackageName();
                                        Intent sendIntent = new Intent();
                                        sendIntent.setAction(Intent.ACTION_SEND);
                                        sendIntent.setType("text/plain");
                                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(Integer.valueOf(appName)));
                                        String shareMessage = "Now Install India's Biggest Sports Exchange, Casino and Only Live Satta Matka Application.\n" +
                                                "\nLink : " + link +
                                                "\nReferral Code : " + empId;
                                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                        // createChooser wraps the send intent so the system
                                        // chooser opens with "Share link:" as its title.
                                        startActivity(Intent.createChooser(sendIntent, "Share link:"));
                                    } else {
                                        // Any other code shows the server's "message"; optString
                                        // yields an empty string when that key is absent, giving
                                        // an empty toast.
                                        Toast.makeText(getActivity(), object.optString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Decryption, JSON or resource errors are only printed, so the
                                // user sees neither a share sheet nor a message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            // Network or conversion failures are passed to AppUtils.showNetworkError
                            // after the dialog closes.
                            AppUtils.showNetworkError(getActivity());
                        }
                    });
        } catch (Exception e) {
            // Reached when building or encrypting the body fails; the request is never queued, so
            // this is the only place the dialog closes on that path.
            progressDialog.dismiss();
        }
    }
}
