// Stand-in: dev.shreyaspatil.easyupipayment.model.PaymentApp (EasyUpiPayment, not served) under the minified name this code uses.
package da;

public enum b_2 {
    ALL, AMAZON_PAY, BHIM_UPI, GOOGLE_PAY, PAYTM, PHONE_PE
}
