/*
 * Implements z9.e_2 for Sign_Up with empty callbacks; the constructor argument is not kept.
 */
package app.ui;

import com.pritador.project.pm.Sign_Up;

public class SignUpListener implements z9.e_2 {
    public SignUpListener(Sign_Up signUp) {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(Exception e) {
    }
}
