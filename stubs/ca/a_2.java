// Stand-in: dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener (EasyUpiPayment, not served) under the minified name this code uses.
package ca;

public interface a_2 {
    void onTransactionCompleted(da.c_2 details);

    void onTransactionCancelled();
}
