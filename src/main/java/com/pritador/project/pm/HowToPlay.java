/*
 * Shows the how-to-play screen: a language spinner preset from the stored locale code, text
 * sections filled by the static populateContent from a JSON reply string, and a WebView video
 * toggled by pressPlay. populateContent writes into the activity's views and stores videoLink,
 * which pressPlay later loads. Language changes are handed to LanguageSpinnerListener. onCreate
 * also builds the ApiService and loading dialog helper used for network work.
 */
package com.pritador.project.pm;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.StringUtils;
import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.LanguageSpinnerListener;
import app.ui.LoadingDialogHelper;
import app.util.AppUtils;

import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import s8.e_2;
import s8.x_2;

import u8.o_2;

public class HowToPlay extends BaseActivity {

    public TextView instructionsText;
    public TextView howToPlayLabel;
    public TextView howToPlayText;
    public TextView gamePolicyLabel;
    public TextView gamePolicyText;
    public TextView watchVideoLabel;
    public TextView youtubeText;
    public Spinner localeSpinner;
    public String videoLink;
    public ApiService apiService;
    public WebView videoView;
    public TextView howToPlayTitle;
    public ImageView playVideoIcon;
    public boolean isVideoPlaying;
    public LoadingDialogHelper loadingHelper;

    @SuppressLint({"SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        getSupportActionBar().hide();
        loadingHelper = new LoadingDialogHelper(this);

        howToPlayTitle = findViewById(R.id.how_to_play);
        instructionsText = findViewById(R.id.tvInstructions);
        howToPlayLabel = findViewById(R.id.tvHowToPlay);
        howToPlayText = findViewById(R.id.tvHowToPlayText);
        gamePolicyLabel = findViewById(R.id.tvGamePolicy);
        gamePolicyText = findViewById(R.id.tvGamePolicyText);
        watchVideoLabel = findViewById(R.id.tvHowToPlayWatchOurVideo);
        youtubeText = findViewById(R.id.txt_youtube);
        videoView = findViewById(R.id.wvVideoView);
        // JavaScript is enabled so the video page loaded by pressPlay can run its player.
        videoView.getSettings().setJavaScriptEnabled(true);
        localeSpinner = findViewById(R.id.spinner_locale);
        playVideoIcon = findViewById(R.id.ivPlayVideo);
        localeSpinner.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        // The order of these names sets their spinner positions, which getPosition uses below.
        final ArrayList<String> localeList = new ArrayList<>();
        localeList.add("English");
        localeList.add("Hindi");
        localeList.add("Bengali");
        localeList.add("Arabic");
        localeList.add("Marathi");
        localeList.add("Telugu");
        localeList.add("Gujarati");
        localeList.add("Kannada");
        final ArrayAdapter<String> localeAdapter = new ArrayAdapter<>(this, R.layout.how_to_play_simple_list_item_1, localeList);
        localeAdapter.setDropDownViewResource(R.layout.simple_list_item_1);
        localeSpinner.setAdapter(localeAdapter);
        final Spinner localeSpinner = this.localeSpinner;
        // Falls back to "en" when no locale code is stored, which keeps the English default.
        final String locale = AppUtils.getPreferences(this).getString("sp_set_current_locale_code", "en");
        String localeText = "English";
        // Maps the stored code to a display name; a code not listed here, such as "en", keeps
        // English, which is position 0.
        switch (locale) {
            case "bn":
                localeText = "Bengali";
                break;
            case "ar":
                localeText = "Arabic";
                break;
            case "mr":
                localeText = "Marathi";
                break;
            case "hi":
                localeText = "Hindi";
                break;
            case "gu":
                localeText = "Gujarati";
                break;
            case "te":
                localeText = "Telugu";
                break;
            case "kn":
                localeText = "Kannada";
                break;
            case "mwr":
                localeText = "Marwari";
                break;
        }
        localeSpinner.setSelection(localeAdapter.getPosition(localeText));
        // Set after setSelection so the listener is attached once the initial selection is in
        // place.
        this.localeSpinner.setOnItemSelectedListener(new LanguageSpinnerListener(this));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        OkHttpClient.Builder logger = StringUtils.loggingClientBuilder(logging, HttpLoggingInterceptor.Level.NONE, logging);

        OkHttpClient client = logger.build();
        e_2 gson = new e_2(
                o_2.l,
                s8.c_2.IDENTITY,
                new HashMap<>(),
                false, false, false, true, false, true, false,
                x_2.DEFAULT,
                StringUtils.mergeLists(new ArrayList<>(), new ArrayList<>())
        );
        xb.o_2.b_2 retrofitBuilder = StringUtils.retrofitBuilder("https://api.example/");
        yb.a_2 converterFactory = StringUtils.createConverterFactory(retrofitBuilder.d, ScalarsConverterFactory.create(), gson);
        retrofitBuilder.d.add(converterFactory);
        retrofitBuilder.c(client);
        retrofitBuilder.b();

        ApiService viewModel = ViewModelHelper.getClient(this).create(ApiService.class);
        apiService = viewModel;
    }

    /**
     * Expects a JSON object with Code, an optional Link, and a doc object holding the four named
     * arrays; a missing array throws and stops filling any section after it.
     */
    public static void populateContent(HowToPlay activity, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws if Code is missing, which skips every section.
            int code = jsonObject.getInt("Code");
            if (code == 200) {
                activity.videoLink = jsonObject.getString("Link");
                // append keeps whatever the view already shows, and the link is then overwritten
                // by setText further down if the video array parses.
                activity.youtubeText.append(activity.videoLink);
            }
            JSONObject doc = jsonObject.getJSONObject("doc");
            JSONArray instructions = doc.getJSONArray("Instructions");
            String instructionsText = "";
            // Every element but the last is joined with trailing newlines into the title, and the
            // last goes to the instructions view; for ["a","b","c"] the title becomes "a\nb\n" and
            // the instructions show "c". An empty array leaves both views untouched.
            for (int i = 0; i < instructions.length(); i++) {
                if (i == instructions.length() - 1) {
                    activity.instructionsText.setText(instructions.getString(i));
                    activity.howToPlayTitle.setText(instructionsText);
                    break;
                } else {
                    instructionsText = instructionsText.concat(instructions.getString(i)).concat("\n");
                }
            }
            JSONArray howToPlay = doc.getJSONArray("How to Play");
            String howToPlayText = "";
            // Same split as above: earlier lines build the body text, and the final line becomes
            // the label.
            for (int i = 0; i < howToPlay.length(); i++) {
                if (i == howToPlay.length() - 1) {
                    activity.howToPlayLabel.setText(howToPlay.getString(i));
                    activity.howToPlayText.setText(howToPlayText);
                    break;
                } else {
                    howToPlayText = howToPlayText.concat(howToPlay.getString(i)).concat("\n");
                }
            }
            JSONArray gamePolicy = doc.getJSONArray("Game Policy");
            String gamePolicyText = "";
            // Same split again for the policy section.
            for (int i = 0; i < gamePolicy.length(); i++) {
                if (i == gamePolicy.length() - 1) {
                    activity.gamePolicyLabel.setText(gamePolicy.getString(i));
                    activity.gamePolicyText.setText(gamePolicyText);
                    break;
                } else {
                    gamePolicyText = gamePolicyText.concat(gamePolicy.getString(i)).concat("\n");
                }
            }
            // The key contains an en dash, so it must match the JSON key exactly; index 0 fills
            // the link text and index 1 the label, and an array with fewer than two items throws.
            JSONArray youtubeText = doc.getJSONArray("How To Play \u2013 Watch Our Video");
            activity.youtubeText.setText(youtubeText.getString(0));
            activity.watchVideoLabel.setText(youtubeText.getString(1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void back(View view) {
        finish();
    }

    /**
     * Toggles playback state: playing shows a 30 dp pause icon and the WebView, stopped shows a 40
     * dp play icon and hides it.
     */
    public void pressPlay(View view) {
        if (isVideoPlaying) {
            isVideoPlaying = false;
            playVideoIcon.getLayoutParams().width = AppUtils.dpToPx(this, 40.0F);
            playVideoIcon.getLayoutParams().height = AppUtils.dpToPx(this, 40.0F);
            playVideoIcon.requestLayout();
            playVideoIcon.setImageResource(R.drawable.play_icon_vid);
            videoView.setVisibility(View.GONE);
            // Loading a blank page stops whatever the video page was playing.
            videoView.loadUrl("about:blank");
        } else {
            isVideoPlaying = true;
            playVideoIcon.getLayoutParams().width = AppUtils.dpToPx(this, 30.0F);
            playVideoIcon.getLayoutParams().height = AppUtils.dpToPx(this, 30.0F);
            playVideoIcon.requestLayout();
            playVideoIcon.setImageResource(R.drawable.pause_icon);
            videoView.setVisibility(View.VISIBLE);
            // videoLink is set only when populateContent saw Code 200.
            videoView.loadUrl(videoLink);
        }
    }
}
