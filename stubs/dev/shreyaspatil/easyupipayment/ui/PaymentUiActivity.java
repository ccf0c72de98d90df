// Stand-in: dev.shreyaspatil.easyupipayment.ui.PaymentUiActivity (EasyUpiPayment, not served): no UPI app is opened and nothing is paid; it answers the payment as cancelled and closes.
package dev.shreyaspatil.easyupipayment.ui;

import android.app.Activity;
import android.os.Bundle;

public class PaymentUiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ca.a_2 listener = aa.a_2.a;
        if (listener != null) {
            listener.onTransactionCancelled();
        }
        finish();
    }
}
