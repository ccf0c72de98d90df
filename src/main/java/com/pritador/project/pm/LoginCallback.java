/*
 * Receives the encrypted reply to the sign-in request that Sign_in.login sends, decrypts it into
 * JSON and branches on its Code and message. Code 200 saves the returned profile and bearer token
 * in shared preferences and opens the dashboard. A 400 device-conflict reply shows a dialog whose
 * OK button retries the same login through DeviceConflictListener. A 400 unverified-number reply
 * opens OTP verification, and any other reply shows the server message. The loader that Sign_in
 * showed is dismissed first on every response and on network failure.
 */
package com.pritador.project.pm;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.pritador.game.seven.R;

import app.ui.CryptoHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import app.util.AppUtils;

public class LoginCallback implements Callback<String> {

    /**
     * This is the same helper instance that encrypted the request, reused here to decrypt the
     * reply.
     */
    public final CryptoHelper cryptoHelper;
    /**
     * The typed username and password are kept so a device-conflict retry can resend them
     * unchanged, and DeviceConflictListener reads them from here.
     */
    public final String email;
    public final String password;
    public final Sign_in signInActivity;

    public LoginCallback(Sign_in signInActivity, CryptoHelper cryptoHelper, String email, String password) {
        this.signInActivity = signInActivity;
        this.cryptoHelper = cryptoHelper;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        try {
            // The loader is dismissed before any branching, so a non-success response or a null
            // body ends quietly with the loader gone.
            signInActivity.loader.dismiss();
            if (response.isSuccessful()) {
                String body = response.body();
                if (body != null) {
                    // The decrypted text is trimmed before parsing, and any decryption, parse or
                    // missing-key error below falls into the catch.
                    String decrypted = new String(cryptoHelper.decrypt(body)).trim();
                    JSONObject resJSON = new JSONObject(decrypted);
                    if (resJSON.getInt("Code") == 200) {
                        JSONObject detail = resJSON.getJSONObject("detail");
                        String dpId = detail.getString("dp_id");
                        String name = detail.getString("name");
                        // This local email shadows the field and holds the server's empid value,
                        // so the typed username is reached below only as this.email.
                        String email = detail.getString("empid");
                        String profilePhoto = detail.getString("profile_photo");
                        String phone = detail.getString("mobile");
                        String password = detail.getString("password");
                        String state = detail.getString("state");
                        String employeeId = detail.getString("empid");
                        String token = detail.getString("token");

                        SharedPreferences.Editor editor = AppUtils.getPreferences(signInActivity).edit();
                        editor.putString("sp_emp_id", dpId);
                        editor.putString("sp_email", email);
                        editor.putBoolean("userlogin", true);
                        editor.putString("sp_emp_name", name);
                        editor.putString("sp_emp_contact", phone);
                        editor.putString("sp_emp_contact_status", "Active");
                        editor.putString("sp_password", password);
                        editor.putString("sp_user_pro", profilePhoto);
                        // Stores the typed username, which differs from sp_email because that key
                        // holds the server's empid.
                        editor.putString("sp_empemail", this.email);
                        editor.putBoolean("show_banner", true);
                        editor.putString("sp_emp_state", state);
                        editor.putString("sp_employee_id", employeeId);
                        // The password reset and sports-book requests read this token back under
                        // sp_bearer_token.
                        editor.putString("sp_bearer_token", token);
                        editor.apply();

                        Intent intent = new Intent(signInActivity, ActivityDashboard.class);
                        intent.putExtra("dp_id", dpId);
                        intent.putExtra("name", name);
                        intent.putExtra("mobile", phone);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        signInActivity.startActivity(intent);
                        // Finishing the sign-in screen means Back from the dashboard does not
                        // return to it.
                        signInActivity.finish();
                    } else if (resJSON.getInt("Code") == 400 && resJSON.getString("message")
                            .equals("You Already Login Into Another Device")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                signInActivity, R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog_Background);
                        builder.setMessage("You logged in with another device. If you want to continue press Ok.");
                        builder.setTitle("Logged in with another device");
                        DeviceConflictListener listener = new DeviceConflictListener(this);
                        builder.setPositiveButton("OK", listener);
                        builder.setNegativeButton("Cancel", null);
                        final Dialog alert = builder.create();
                        // Only the buttons close the dialog; Cancel has no listener, so it just
                        // dismisses and leaves status as it was.
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    } else if (resJSON.getInt("Code") == 400 && resJSON.getString("message")
                            .equals("Your Mobile Number Is Not Verified!")) {
                        Toast.makeText(signInActivity, resJSON.getString("message"), Toast.LENGTH_LONG).show();
                        String phoneNo = AppUtils.getPreferences(signInActivity)
                                .getString("sp_emp_contact", null);
                        if (phoneNo == null) {
                            // Here email is the field, so with no stored contact the typed
                            // username (which Sign_in checked as a mobile number) is sent to OTP
                            // verification.
                            phoneNo = email;
                        }
                        Intent intent = new Intent(signInActivity, OtpVerfications.class);
                        intent.putExtra("phone", phoneNo);
                        intent.putExtra("from", 1);
                        intent.putExtra("sendOtp", true);
                        signInActivity.startActivity(intent);
                    } else {
                        Toast.makeText(
                                signInActivity,
                                resJSON.getString("message"),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }
            }

        } catch (Exception e) {
            // This is also reached after the dismiss at the top has already run, so dismiss can be
            // called twice.
            signInActivity.loader.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        signInActivity.loader.dismiss();
        AppUtils.showNetworkError(signInActivity);
    }

}
