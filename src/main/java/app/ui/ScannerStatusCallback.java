/*
 * Retrofit callback for ScannerDepositFragment's status request. On success it decrypts the body
 * and reads the integer "status" from the "data" object. Only a status of 1 leads to
 * ScannerDepositFragment.loadQrCode being called for the owner. Any other value, a null body or a
 * non-2xx response simply ends after the loader is closed.
 */
package app.ui;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util.AppUtils;

public class ScannerStatusCallback implements Callback<String> {
    public final ScannerDepositFragment owner;
    public final CryptoHelper cipher;
    public ScannerStatusCallback(ScannerDepositFragment owner, CryptoHelper cipher) {
        this.owner = owner;
        this.cipher = cipher;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        ScannerDepositFragment scannerDepositFragment = this.owner;
        // A transport failure closes the loader and shows the network-error message.
        scannerDepositFragment.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.owner.j());
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void onResponse(Call<String> call, Response<String> response) {
        owner.loadingDialog.dismiss();
        if (response.isSuccessful()) {
            String responseString = response.body();
            if (responseString == null) return;
            try {
                CryptoHelper cipher = this.cipher;
                String element = new String(cipher.decrypt(responseString)).trim();
                // Throws if "data" is missing or not an object. The catch below swallows that
                // after printing it, so no QR code loads.
                JSONObject statusData = new JSONObject(element).getJSONObject("data");
                int status = statusData.getInt("status");
                if (status==1) {
                    ScannerDepositFragment.loadQrCode(owner);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
