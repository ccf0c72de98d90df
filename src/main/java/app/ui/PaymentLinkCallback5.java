package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Builds the payment link from the decrypted response by adding the returned link path to the
 * server base address.
 */
public class PaymentLinkCallback5 implements d_2<String> {
    public final CryptoHelper crypto;
    public final ScannerDepositFragment fragment;

    public PaymentLinkCallback5(ScannerDepositFragment fragment, CryptoHelper crypto) {
        this.fragment=fragment;
        this.crypto = crypto;
    }
    @Override
    public void a(b_2<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void b(b_2<String> call, n_2<String> response) {
        // Dismissed first so a failed decrypt or parse still closes the dialog.
        fragment.loadingDialog.dismiss();
        if(response.a())
        {
            if(response.b!=null)
            {
                try {
                    String data=new String(crypto.decrypt(response.b)).trim();
                    JSONObject o=new JSONObject(data);
                    // getString throws when "link" is missing, and the field then keeps its old
                    // value.
                    fragment.unusedText ="https://gameserver.example/"+o.getString("link");

                }catch (Exception e){e.printStackTrace();}
            }
        }
    }
}
