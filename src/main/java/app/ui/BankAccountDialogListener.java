/*
 * When a dialog button is pressed, this listener dismisses the dialog and shows the server
 * response's "message" string in red in the activity's KYC alert text.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import java.util.Objects;

import org.json.JSONObject;

public final class BankAccountDialogListener implements DialogInterface.OnClickListener {

    public final ActivityBankAccountChangeRequestForm activity;
    public final JSONObject response;

    public BankAccountDialogListener(ActivityBankAccountChangeRequestForm activity, JSONObject response) {
        this.activity = activity;
        this.response = response;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityBankAccountChangeRequestForm activity = this.activity;
        JSONObject response = this.response;
        // A null activity throws here, outside the try, so the dialog is not dismissed.
        Objects.requireNonNull(activity);
        try {
            dialogInterface.dismiss();
            activity.kycAlertText.setVisibility(View.VISIBLE);
            // A missing "message" key throws JSONException after the alert has already been made
            // visible, so it stays shown with its earlier text; the error is only printed.
            activity.kycAlertText.setText(response.getString("message"));
            activity.kycAlertText.setTextColor(Color.RED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
