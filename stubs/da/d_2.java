// Stand-in: dev.shreyaspatil.easyupipayment.model.TransactionStatus (EasyUpiPayment, not served) under the minified name this code uses.
package da;

public enum d_2 {
    SUCCESS, FAILURE, SUBMITTED
}
