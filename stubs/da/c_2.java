// Stand-in: dev.shreyaspatil.easyupipayment.model.TransactionDetails (EasyUpiPayment, not served) under a minified name beside da.d_2, with only the members the code reads.
package da;

public final class c_2 {
    // transaction id, transaction ref id (the order id), response code, status
    public final String a;
    public final String b;
    public final String c;
    public final d_2 d;

    public c_2(String transactionId, String transactionRefId, String responseCode, d_2 status) {
        this.a = transactionId;
        this.b = transactionRefId;
        this.c = responseCode;
        this.d = status;
    }
}
