// Stand-in: dev.shreyaspatil.easyupipayment's internal Singleton (EasyUpiPayment, not served) under the minified name this code uses.
package aa;

public final class a_2 {
    // the payment status listener
    public static ca.a_2 a;

    private a_2() {
    }
}
