// Stand-in: dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener (EasyUpiPayment, not served) under the minified name this code uses; the PaymentUiActivity stand-in only ever answers cancelled.
package ca;

public interface a_2 {
    void onTransactionCancelled();
}
