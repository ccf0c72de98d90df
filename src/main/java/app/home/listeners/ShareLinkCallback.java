/*
 * Decrypts the share-link reply and, when its Code is 200, opens a share chooser. The shared text
 * is a fixed message holding the link and the stored user id as a referral code. The subject is
 * the app's label. Any other Code shows the server's "message" in a toast.
 */
package app.home.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.pritador.project.pm.ui.home.HomeFragment;

import app.ui.CryptoHelper;
import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.prefs.AppPreferences;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareLinkCallback implements ApiCallback<String> {

    public final HomeFragment fragment;
    public final CryptoHelper cipher;

    public ShareLinkCallback(HomeFragment fragment, CryptoHelper cipher) {
        this.fragment = fragment;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable t) {
        fragment.loader.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        fragment.loader.dismiss();
        try {
            if (response.isSuccessful() && response.body != null) {
                JSONObject obj = new JSONObject(new String(cipher.decrypt(response.body)).trim());
                int code = obj.getInt("Code");
                if (code == 200) {
                    // An empty "data" array leaves the link as "", and the text is still shared
                    // with an empty link.
                    String link = "";
                    JSONArray dataArray = obj.getJSONArray("data");
                    // The last entry's link is the one shared
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject data = dataArray.getJSONObject(i);
                        link = data.getString("link");
                    }
                    AppPreferences appPreferences = (AppPreferences) AppUtils.getPreferences(fragment.getActivity());
                    // The same "sp_emp_id" value sent as dp_id elsewhere is shared here as the
                    // referral code; a missing value prints as "null".
                    String referralCode = appPreferences.getString("sp_emp_id", null);
                    // labelRes is 0 when the label is a literal string, and then getString throws
                    // Resources.NotFoundException into the catch, so nothing is shared.
                    int name = fragment.getActivity().getApplicationInfo().labelRes;
                    fragment.getActivity().getPackageName();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", fragment.getString(name));
                    String share = "Now Install India's Biggest Sports Exchange, Casino and Only Live Satta Matka Application.\n" + "\nLink : " + link + "\nReferral Code : " + referralCode;
                    shareIntent.putExtra("android.intent.extra.TEXT", share);
                    // createChooser makes the system show its picker each time instead of reusing
                    // a default app.
                    fragment.startActivity(Intent.createChooser(shareIntent, "Share link:"));
                } else {
                    // optString returns "" when "message" is absent, so the toast may show empty
                    // text.
                    String message = obj.optString("message");
                    Toast.makeText(fragment.getActivity(), message, 0).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
