// Stand-in: swarajsaaj.smscodereader.interfaces.OTPListener (otpreader, not served) under the minified name this code uses.
package fc;

public interface a_2 {
    // otpReceived: the text of an SMS from the bound sender
    void e(String messageText);
}
