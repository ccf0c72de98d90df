// Stand-in: dev.shreyaspatil.easyupipayment.EasyUpiPayment (EasyUpiPayment, not served), with the member names this code uses; a payment is started through the PaymentUiActivity stand-in.
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

public final class EasyUpiPayment {
    // the activity that starts the payment
    public final Activity a;
    // the payment
    public final da.a_2 b;

    private EasyUpiPayment(Activity activity, da.a_2 payment) {
        this.a = activity;
        this.b = payment;
    }

    // EasyUpiPayment.Builder; the code sets its fields directly
    public static final class a_2 {
        private final Activity activity;

        // payment app
        public da.b_2 b = da.b_2.ALL;
        // payee VPA, payee name, payee merchant code
        public String c;
        public String d;
        public String e;
        // transaction id, transaction ref id, description, amount
        public String f;
        public String g;
        public String h;
        public String i;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        // build
        public EasyUpiPayment a() {
            // Checks nothing, unlike the real build, which rejects invalid fields.
            return new EasyUpiPayment(activity, new da.a_2(b, c, d, e, f, g, h, i));
        }
    }
}
