package app.ui;

import org.json.JSONObject;

import app.util.AppUtils;
import xb.b_2;
import xb.d_2;
import xb.n_2;

/**
 * Handles the profile response for the withdraw screen; the loading helper is dismissed on every
 * outcome.
 */
public class ProfileCallback2 implements d_2<String> {
    public final CryptoHelper crypto;
    public final WithdrawFragment fragment;

    public ProfileCallback2(WithdrawFragment fragment, CryptoHelper crypto) {
        this.fragment = fragment;
        this.crypto = crypto;
    }
    @Override
    public void b(b_2<String> call, n_2<String> response) {
        fragment.loadingHelper.dismiss();
        if(response.a())
        {
            if(response.b!=null)
            {
                try{
                    // A decrypt failure and a parse failure are caught separately, and both are
                    // only printed.
                    String res=new String(crypto.decrypt(response.b)).trim();
                    // The response is only parsed; its content is not used.
                    try{
                        new JSONObject(res);
                    }catch(Exception e){e.printStackTrace();}
                }catch(Exception e){e.printStackTrace();}
            }
        }
    }

    @Override
    public void a(b_2<String> call, Throwable t) {
        fragment.loadingHelper.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
