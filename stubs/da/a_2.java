// Stand-in: dev.shreyaspatil.easyupipayment.model.Payment (EasyUpiPayment, not served); the code never names this type, its minified name follows the package's alphabetical order.
package da;

import java.io.Serializable;

public final class a_2 implements Serializable {
    private final b_2 paymentApp;
    private final String payeeVpa;
    private final String payeeName;
    private final String payeeMerchantCode;
    private final String txnId;
    private final String txnRefId;
    private final String description;
    private final String amount;

    public a_2(b_2 paymentApp, String payeeVpa, String payeeName, String payeeMerchantCode, String txnId,
               String txnRefId, String description, String amount) {
        this.paymentApp = paymentApp;
        this.payeeVpa = payeeVpa;
        this.payeeName = payeeName;
        this.payeeMerchantCode = payeeMerchantCode;
        this.txnId = txnId;
        this.txnRefId = txnRefId;
        this.description = description;
        this.amount = amount;
    }
}
