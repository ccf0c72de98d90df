// Stand-in: swarajsaaj.smscodereader.receivers.OtpReader (otpreader, not served), with the member names this code uses: an SMS receiver that passes the text of an SMS from the bound sender to the listener.
package swarajsaaj.smscodereader.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class OtpReader extends BroadcastReceiver {
    // the listener, and the text the sender's address must contain
    public static fc.a_2 a;
    public static String b;

    public static void bind(fc.a_2 listener, String sender) {
        a = listener;
        b = sender;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null) {
            return;
        }
        for (SmsMessage message : messages) {
            if (message == null) {
                continue;
            }
            String sender = message.getDisplayOriginatingAddress();
            fc.a_2 listener = a;
            String wanted = b;
            if (listener != null && wanted != null && !wanted.isEmpty() && sender != null && sender.contains(wanted)) {
                listener.e(message.getDisplayMessageBody());
            }
        }
    }
}
