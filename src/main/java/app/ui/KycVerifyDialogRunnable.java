/*
 * Runnable that shows a KYC verification alert over an ActivityBankAccountChangeRequestForm. It
 * inflates kyc_verify_alert_dialog, sets its text and wires the OK button to a
 * DismissClickListener. It keeps the shown dialog in the activity's alertDialog field, then
 * reveals the activity's submit button and KYC alert text.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;


import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

import java.util.Objects;

public class KycVerifyDialogRunnable implements Runnable {

    public final ActivityBankAccountChangeRequestForm activity;

    public KycVerifyDialogRunnable(ActivityBankAccountChangeRequestForm activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityBankAccountChangeRequestForm activity = this.activity;
        int state = ActivityBankAccountChangeRequestForm.INITIAL_STATE;
        Objects.requireNonNull(activity);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.kyc_verify_alert_dialog, null);

        TextView dialogText = dialogView.findViewById(R.id.tvDialogText);
        dialogText.setText(R.string.kyc_verify_alert_string);

        View okButton = dialogView.findViewById(R.id.btnOk);
        okButton.setOnClickListener(new DismissClickListener(activity));

        // Not cancelable, with the inflated layout as content
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        dialogBuilder.create();
        // show() builds and displays the dialog and returns it; storing that instance in
        // alertDialog lets the activity reach the open dialog later.
        activity.alertDialog = dialogBuilder.show();

        this.activity.submitButton.setVisibility(View.VISIBLE);
        this.activity.kycAlertText.setVisibility(View.VISIBLE);
    }
}
