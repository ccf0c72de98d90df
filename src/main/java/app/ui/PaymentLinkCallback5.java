/*
 * Handles the reply that carries a payment link for the scanner deposit screen. After the loading
 * dialog is dismissed, a successful body is decrypted and parsed as JSON. The "link" value,
 * prefixed with a fixed base address, is stored in the fragment's unusedText field.
 */
package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentLinkCallback5 implements Callback<String> {
    public final CryptoHelper crypto;
    public final ScannerDepositFragment fragment;

    public PaymentLinkCallback5(ScannerDepositFragment fragment, CryptoHelper crypto) {
        this.fragment=fragment;
        this.crypto = crypto;
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed before the body is checked, so the dialog also closes for failed statuses.
        fragment.loadingDialog.dismiss();
        if(response.isSuccessful())
        {
            if(response.body()!=null)
            {
                try {
                    String data=new String(crypto.decrypt(response.body())).trim();
                    JSONObject o=new JSONObject(data);
                    // A missing "link" key throws inside the try, so unusedText keeps its previous
                    // value.
                    fragment.unusedText ="https://gameserver.example/"+o.getString("link");

                }catch (Exception e){e.printStackTrace();}
            }
        }
    }
}
