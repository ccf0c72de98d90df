/*
 * Closes the sign-up screen's bonus dialog when the bound view is clicked; bonusDialog must
 * already exist by then.
 */
package app.ui;

import android.view.View;

import com.pritador.project.pm.Sign_Up;

public class DismissDialogClick implements View.OnClickListener {
    public final Sign_Up signUpScreen;

    public DismissDialogClick(Sign_Up signUpScreen) {
        this.signUpScreen = signUpScreen;
    }

    @Override
    public void onClick(View view) {
        signUpScreen.bonusDialog.dismiss();
    }
}
