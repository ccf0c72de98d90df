package app.model;

/**
 * One account that the manual deposit screen shows to pay to: a bank account, or a UPI id (number) with its
 * holder's name.
 */
public class PaymentAccount {
    public String bankName;
    public String accountName;
    public String accountNumber;
    public String swiftIfsc;
}
