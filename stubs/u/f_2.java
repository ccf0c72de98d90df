// Stand-in: androidx.appcompat.app.AppCompatActivity (androidx.appcompat:appcompat, the older build) under the minified name this code uses; extends the real class and bridges to the minified names.
package u;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class f_2 extends AppCompatActivity {

    /** getSupportActionBar() */
    public SupportActionBar y() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    /** The ActionBar that y() returns, under the member letters this build uses. */
    public static final class SupportActionBar {
        private final ActionBar actionBar;

        SupportActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** hide() */
        public void f() {
            actionBar.hide();
        }
    }
}
