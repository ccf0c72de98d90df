/*
 * Click handler that dismisses the alertDialog of the given ActivityBankAccountChangeRequestForm.
 * The dialog is read at click time, so it must exist by then.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.ActivityBankAccountChangeRequestForm;

public class DismissClickListener implements View.OnClickListener {
    public final ActivityBankAccountChangeRequestForm form;

    public DismissClickListener(ActivityBankAccountChangeRequestForm activityBankAccountChangeRequestForm) {
        this.form = activityBankAccountChangeRequestForm;
    }

    @Override
    public void onClick(View view) {
        form.alertDialog.dismiss();
    }
}
