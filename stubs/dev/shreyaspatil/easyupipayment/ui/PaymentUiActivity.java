// Stand-in: dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity (EasyUpiPayment, not served): no UPI app is opened and nothing is paid or moved; it answers the payment as cancelled, or with the details a test set, and closes.
package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

public class PaymentUiActivity extends Activity {
    private static da.c_2 completed;

    /** For tests: the next payment is answered as completed with these details instead of cancelled. */
    public static void answerCompleted(da.c_2 details) {
        completed = details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ca.a_2 listener = aa.a_2.a;
        da.c_2 details = completed;
        completed = null;
        if (listener != null) {
            if (details != null) {
                listener.onTransactionCompleted(details);
            } else {
                listener.onTransactionCancelled();
            }
        }
        finish();
    }
}
