/*
 * Turns the language chosen in the spinner into a locale code, stores it in preferences under
 * "sp_set_current_locale_code" and then requests the how-to-play text for that code. The request
 * body is JSON with source "en" and the stored target code. CryptoHelper encrypts and encodes it,
 * and the reply goes to a TranslationCallback that holds the same helper instance. The loading
 * dialog is shown before the call is queued.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.pritador.project.pm.HowToPlay;

import org.json.JSONObject;

import app.util.AppUtils;

public class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final HowToPlay activity;

    public LanguageSpinnerListener(HowToPlay activity) {
        this.activity = activity;
    }

    @SuppressLint("ApplySharedPref")
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selection = parent.getItemAtPosition(position).toString();
        String localeCode;
        // Labels match exactly, including case. Any other label, such as "hindi", falls to "en".
        // "Marwari" maps to the three-letter code "mwr".
        switch (selection) {
            case "Arabic":
                localeCode = "ar";
                break;
            case "Bengali":
                localeCode = "bn";
                break;
            case "Gujarati":
                localeCode = "gu";
                break;
            case "Hindi":
                localeCode = "hi";
                break;
            case "Kannada":
                localeCode = "kn";
                break;
            case "Marathi":
                localeCode = "mr";
                break;
            case "Marwari":
                localeCode = "mwr";
                break;
            case "Telugu":
                localeCode = "te";
                break;
            case "English":
            default:
                localeCode = "en";
                break;
        }

        SharedPreferences.Editor editor = AppUtils.getPreferences(activity).edit();
        editor.putString("sp_set_current_locale_code", localeCode);
        // commit writes synchronously, so the code is stored before it is read back for the
        // request body.
        editor.commit();
        HowToPlay howToPlay = this.activity;
        // Requests the how-to-play text in the selected language
        try {
            howToPlay.loadingHelper.dialog.show();
            String languageCode = AppUtils.getPreferences(howToPlay).getString("sp_set_current_locale_code", "en");
            CryptoHelper crypto = new CryptoHelper(howToPlay);
            JSONObject body = new JSONObject();
            body.put("orglang", "en");
            body.put("conlang", languageCode);
            howToPlay.apiService.howToPlay(CryptoHelper.encode(crypto.encrypt(body.toString())).trim()).enqueue(new TranslationCallback(howToPlay, crypto));
        } catch (Exception e) {
            // Any exception while building or queueing the request only closes the loading dialog;
            // no message is shown.
            howToPlay.loadingHelper.dismiss();
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
