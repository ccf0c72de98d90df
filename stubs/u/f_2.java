// Stand-in: androidx.appcompat.app.AppCompatActivity (androidx.appcompat:appcompat, the older build) under the minified name this code uses; the newer build's u.h_2 with this build's member names.
package u;

public class f_2 extends h_2 {

    /** getSupportActionBar() */
    public SupportActionBar y() {
        h_2.SupportActionBar actionBar = w();
        return actionBar == null ? null : new SupportActionBar(actionBar);
    }

    /** The ActionBar that y() returns, under the member letters this build uses. */
    public static final class SupportActionBar {
        private final h_2.SupportActionBar actionBar;

        SupportActionBar(h_2.SupportActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** hide() */
        public void f() {
            actionBar.g();
        }
    }
}
