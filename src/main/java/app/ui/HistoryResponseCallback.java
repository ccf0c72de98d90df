/*
 * Retrofit callback for the lottery history request. It dismisses the owner's loading dialog, then
 * decrypts a successful body and passes the trimmed text to LotteryHistoryFragment3.showHistory.
 */
package app.ui;

import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryResponseCallback implements Callback<String>{

    public final LotteryHistoryFragment3 ref;
    public final CryptoHelper cryptoHelper;

    public HistoryResponseCallback(LotteryHistoryFragment3 instance,CryptoHelper crypto){
        ref = instance;
        cryptoHelper = crypto;
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        ref.loadingDialog.dismiss();
        AppUtils.showNetworkError(ref.j());
    }

    @Override
    public void onResponse(Call<String> call, Response<String> apiResponse) {
        ref.loadingDialog.dismiss();
        // An unsuccessful status or a null body ends here, with no message and nothing shown.
        if (apiResponse.isSuccessful() && apiResponse.body() != null)
        {
            String clientResponse = apiResponse.body();
            try {
                byte[] responseDecryptedBytes = cryptoHelper.decrypt(clientResponse);
                // Trimming drops whitespace around the decrypted text before it is handed on.
                String decryptedStr = new String(responseDecryptedBytes).trim();
                LotteryHistoryFragment3.showHistory(ref,decryptedStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
