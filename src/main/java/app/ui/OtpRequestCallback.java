/*
 * Handles the reply to a request made from ForgetPassword. On a successful response with a body,
 * it removes the saved sp_emp_id. Then, if the OTP given at construction is not empty, it opens
 * OtpVerfications with the entered phone, that OTP, an app tag, from=2 and the user id, and
 * finishes the current screen; otherwise it shows a toast. A transport failure shows the network
 * error.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.pritador.project.pm.ForgetPassword;
import com.pritador.project.pm.OtpVerfications;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpRequestCallback implements Callback<String> {
    public final ForgetPassword activity;
    public final String otp;
    public final String userId;
    public OtpRequestCallback(ForgetPassword activity,String otp,String userId){
        this.activity=activity;
        this.otp=otp;
        this.userId=userId;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        activity.loadingHelper.dismiss();
        // The body's content is never read; the next step depends only on the otp passed to the
        // constructor.
        if (response.isSuccessful() && response.body() != null) {
            try {
                SharedPreferences preferences = AppUtils.getPreferences(activity);
                SharedPreferences.Editor spe = preferences.edit();
                // The saved id is cleared before the otp check, so it is gone even when the toast
                // branch runs.
                spe.remove("sp_emp_id");
                spe.apply();
                if (AppUtils.isNotEmpty(otp)) {
                    Intent intent = new Intent(activity, OtpVerfications.class);
                    intent.putExtra("phone", activity.emailField.getText().toString().trim());
                    intent.putExtra("otp", otp);
                    intent.putExtra("app", "playmatka");
                    intent.putExtra("from", 2);
                    intent.putExtra("id", userId);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "Some", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        activity.loadingHelper.dismiss();
        AppUtils.showNetworkError(activity);
    }
}
