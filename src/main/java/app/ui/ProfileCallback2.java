/*
 * Handles the profile reply on the withdraw screen. The loading dialog is dismissed on each
 * outcome. A successful non-empty body is decrypted and trimmed, and decryption errors are
 * printed. On a transport failure the network error is shown.
 */
package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback2 implements Callback<String> {
    public final CryptoHelper crypto;
    public final WithdrawFragment fragment;

    public ProfileCallback2(WithdrawFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Dismissed first, so the dialog closes whatever the status or body.
        fragment.loadingHelper.dismiss();
        if(response.isSuccessful())
        {
            if(response.body()!=null)
            {
                try{
                    // If decryption throws, the outer catch prints it and the JSON step is
                    // skipped.
                    String res=new String(crypto.decrypt(response.body())).trim();
                    // The response is only parsed; its content is not used.
                    try{
                        new JSONObject(res);
                    }catch(Exception e){e.printStackTrace();}
                }catch(Exception e){e.printStackTrace();}
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.loadingHelper.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
