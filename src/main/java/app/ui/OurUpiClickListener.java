/*
 * Dialog button handler on OurUpiActivity that sends the payment feedback request. It shows the
 * progress dialog and fills latitude and longitude from the saved sp_location text when either is
 * still 0.0. It then encrypts the user id and an app name and enqueues paymentFeedbackForm with
 * UpiResponseCallback. Any exception while building the request dismisses the dialog, and nothing
 * is sent.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.pritador.project.pm.OurUpiActivity;

import org.json.JSONObject;

import app.util.AppUtils;

public final class OurUpiClickListener implements DialogInterface.OnClickListener {
    public final OurUpiActivity owner;

    public OurUpiClickListener(OurUpiActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OurUpiActivity activity = owner;
        int defaultValue = OurUpiActivity.DEFAULT_VALUE;
        try {
            String data;
            activity.progressHelper.dialog.show();
            SharedPreferences sharedPreferences = AppUtils.getPreferences(activity);
            // sp_location is read as "lat,lng"; "1.5, 2.25" is trimmed and parsed to 1.5 and 2.25.
            // Text with fewer than two parts leaves both at 0.0, and a part that is not a number
            // throws and reaches the catch below.
            if (activity.latitude == 0.0 || activity.longitude == 0.0) {
                data = sharedPreferences.getString("sp_location", "");
                String[] jsonArr = data.split(",");
                if (jsonArr.length >= 2) {
                    String lat = jsonArr[0].trim();
                    String lng = jsonArr[1].trim();
                    activity.latitude = Double.parseDouble(lat);
                    activity.longitude = Double.parseDouble(lng);
                }
            }
            CryptoHelper cryptoHelper = new CryptoHelper(activity);
            String bearerToken = sharedPreferences.getString("sp_bearer_token", null);
            JSONObject params = new JSONObject();
            params.put("dp_id", activity.userId);
            params.put("appname", "playmatka");
            String key = CryptoHelper.encode(cryptoHelper.encrypt(params.toString()));
            retrofit2.Call<String> call = activity.apiService.paymentFeedbackForm(key.trim(), AppUtils.authHeader(bearerToken));
            call.enqueue(new UpiResponseCallback(activity, cryptoHelper));
        } catch (Exception e) {
            activity.progressHelper.dismiss();
        }
    }
}
