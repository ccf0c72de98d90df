// Stand-in: androidx.appcompat.app.AppCompatActivity (androidx.appcompat:appcompat) under the minified name this code uses; extends the real class and bridges to the minified names.
package u;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class h_2 extends AppCompatActivity {

    /** getSupportActionBar() */
    public SupportActionBar w() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    /** getSupportFragmentManager() */
    public h1.c0_2 r() {
        return new h1.c0_2(getSupportFragmentManager());
    }

    @Override
    public boolean onSupportNavigateUp() {
        return A();
    }

    /** onSupportNavigateUp() */
    public boolean A() {
        return super.onSupportNavigateUp();
    }

    /** The ActionBar that w() returns, under the member letters this build uses. */
    public static final class SupportActionBar {
        private final ActionBar actionBar;

        SupportActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** getTitle() */
        public CharSequence f() {
            return actionBar.getTitle();
        }

        /** hide() */
        public void g() {
            actionBar.hide();
        }

        /** setDisplayHomeAsUpEnabled(boolean) */
        public void o(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        /** setDisplayShowHomeEnabled(boolean) */
        public void p(boolean showHome) {
            actionBar.setDisplayShowHomeEnabled(showHome);
        }

        /** setHomeAsUpIndicator(int) */
        public void t(int resId) {
            actionBar.setHomeAsUpIndicator(resId);
        }

        /** setTitle(CharSequence) */
        public void w(CharSequence title) {
            actionBar.setTitle(title);
        }
    }
}
