/*
 * Builds a profile and menu screen. The code inflates fragment_notifications, binds text views and
 * menu rows, and assembles an ApiService client through StringUtils helpers before wiring the
 * click listeners. Most rows build an Intent with h() and hand it to w0. The share and switch-user
 * rows instead show the loading dialog and call an ApiService method, passing a callback object
 * constructed with this fragment. The progressDialog and apiService fields are shared between O
 * and those handlers, so they must be set in O before any listener can fire. The header texts are
 * filled from stored preferences at the end of O.
 */
package com.pritador.project.pm.ui.notifications;

import app.common.StringUtils;
import a8.e_2;
import a8.x_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ApiService;

import c8.o_2;

import callbacks.ShareCallback;
import callbacks.SwitchUserCallback;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityBankDetails;
import com.pritador.project.pm.ActivityNoticeBoard;
import com.pritador.project.pm.ActivityWebView;
import com.pritador.project.pm.ContactUs;
import com.pritador.project.pm.DailyBhav;
import com.pritador.project.pm.HowToPlay;
import com.pritador.project.pm.MyMonthlyReports;
import com.pritador.project.pm.MyProfile;
import com.pritador.project.pm.Results;
import com.pritador.project.pm.WalletsReport;
import com.pritador.project.pm.paymero.LiveResultActivity;

import app.ui.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NotificationsFragment extends Fragment {

    public LinearLayout profileLayout, winnerOfDayLayout, reportsLayout, privacyPolicyLayout, resultLayout, contactUsLayout, shareLayout, bhavLayout, howToPlayLayout, aboutLayout, switchUserLayout, liveResultLayout;
    /**
     * A new LoadingDialogHelper is created each time O runs. Its dialog is shown only by the share
     * and switch-user handlers.
     */
    public LoadingDialogHelper progressDialog;
    public TextView appVersionText, usernameText, mobileText, locationText;
    public LinearLayout noticeBoardLayout, bankLayout;
    /**
     * The service is rebuilt on every call to O, so each newly created view gets its own client.
     * The field stays null until O has run.
     */
    public ApiService apiService;

    @Override
    public View O(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // The layout is inflated with attachToRoot false, and every lookup and listener below
        // works on this root before it is returned.
        View view =inflater.inflate(R.layout.fragment_notifications, container, false);

        mobileText = view.findViewById(R.id.txt_mobile);
        winnerOfDayLayout = view.findViewById(R.id.layout_winner_of_the_day);
        locationText = view.findViewById(R.id.txt_location);
        appVersionText = view.findViewById(R.id.txt_app_version);
        usernameText = view.findViewById(R.id.txt_username);
        noticeBoardLayout = view.findViewById(R.id.layout_notice_board);
        bankLayout = view.findViewById(R.id.bank_l_l);
        progressDialog = new LoadingDialogHelper(h());
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // The interceptor is set to NONE level, so request and response bodies are not logged
        // for ApiService calls from this client.
        OkHttpClient.Builder clientBuilder = StringUtils.loggingClientBuilder(interceptor, HttpLoggingInterceptor.Level.NONE, interceptor);
        // The client is built once per call to O and passed to createService below.
        OkHttpClient client = clientBuilder.build();

        o_2 excluder = o_2.l;
        x_2 longSerializationPolicy = x_2.DEFAULT;
        a8.c_2 fieldNamingPolicy = a8.c_2.IDENTITY;
        // typeAdapters starts empty, and both lists given to mergeLists are empty, so this code
        // registers no custom adapters or factories itself.
        HashMap typeAdapters = new HashMap<>();
        ArrayList factories = StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>());
        // The boolean flags are positional, so reordering them changes which option each one sets.
        e_2 gson = new e_2(excluder, fieldNamingPolicy, typeAdapters, false, false, false, true, false, true, false, longSerializationPolicy, factories);
        // The builder's d field is read by both createConverterFactory and createService below, so
        // the builder must exist before either call.
        ga.o_2.b retroBuilder = StringUtils.retrofitBuilder("https://api.example/");
        ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
        // The scalars factory and the object built above are both handed to
        // createConverterFactory.
        ha.a gsonConverterFactory = StringUtils.createConverterFactory(retroBuilder.d, converterFactory, gson);

        // The cast relies on createService returning an implementation of the ApiService interface
        // it is given.
        apiService = (ApiService) StringUtils.createService(retroBuilder.d, gsonConverterFactory, retroBuilder, client, ApiService.class);

        profileLayout=view.findViewById(R.id.profile_linear_l);
        reportsLayout=view.findViewById(R.id.reports_l_l);
        LinearLayout aboutJodiLayout=view.findViewById(R.id.about_jodi_panel);
        aboutLayout=view.findViewById(R.id.about_panel);
        privacyPolicyLayout=view.findViewById(R.id.privacy_policy_l_l);
        howToPlayLayout=view.findViewById(R.id.how_tv_more);
        shareLayout=view.findViewById(R.id.share_linear);
        switchUserLayout=view.findViewById(R.id.switch_user_tv);
        contactUsLayout=view.findViewById(R.id.contact_us_tv);
        liveResultLayout=view.findViewById(R.id.llCheckLiveResult);
        bhavLayout=view.findViewById(R.id.bhav_more);
        resultLayout=view.findViewById(R.id.result_l_l);

        appVersionText.setText("App Version 22.5");
        // Each navigation listener builds a new Intent with h() as context and passes it to w0.
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(), ActivityBankDetails.class);
                w0(intent);
            }
        });

        profileLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),MyProfile.class);
                w0(intent);
            }
        });


        reportsLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),MyMonthlyReports.class);
                w0(intent);
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),WalletsReport.class);
                w0(intent);
            }
        });

        howToPlayLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),HowToPlay.class);
                w0(intent);
            }
        });

        winnerOfDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        noticeBoardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),ActivityNoticeBoard.class);
                w0(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request is made, and this handler never hides it
                // again.
                progressDialog.dialog.show();
                // The ShareCallback receives this fragment instance, not the dialog or the view.
                apiService.shareApp("playmatka").D(new ShareCallback(NotificationsFragment.this));
            }
        });


        switchUserLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                SharedPreferences pref = AppUtils.getPreferences(h());
                // emp_id is null when sp_emp_id was never stored, and it is passed to switchUser
                // unchanged.
                String emp_id =pref.getString("sp_emp_id",null);

                // Repeated taps each issue their own request; the dialog is simply shown again.
                progressDialog.dialog.show();
                apiService.switchUser(emp_id).D(new SwitchUserCallback(NotificationsFragment.this));
            }
        });

        contactUsLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(), ContactUs.class);
                w0(intent);
            }
        });

        liveResultLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(), LiveResultActivity.class);
                w0(intent);
            }
        });

        bhavLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),DailyBhav.class);
                w0(intent);
            }
        });


        resultLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(h(),Results.class);
                w0(intent);

            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(h(),ActivityWebView.class);
                // This is the only row in this screen that adds an extra to its Intent.
                intent.putExtra("type","chart");
                w0(intent);
            }
        });

        // Preferences are read once, when the view is created. Later changes to the stored values
        // do not update these texts until O runs again.
        SharedPreferences pref = AppUtils.getPreferences(h());
        pref.getString("sp_emp_id",null);

        // The stored name is appended after a fixed greeting prefix.
        usernameText.setText(StringUtils.newBuilder("Hi , ").append(pref.getString("sp_emp_name",null)).toString());
        // When sp_emp_contact is absent, getString returns the null default, and TextView shows
        // null as empty text.
        mobileText.setText(pref.getString("sp_emp_contact",null));
        // The location text is cleared here rather than read from preferences.
        locationText.setText("");

        return view;
    }

}
