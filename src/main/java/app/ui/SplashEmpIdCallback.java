/*
 * Callback for a SplashScreen request. When a reply is successful and its body is non-null, it
 * removes the stored sp_emp_id preference and then calls installApk with the file given at
 * construction. Unsuccessful replies do nothing, and transport failures show the network error.
 */
package app.ui;

import android.content.SharedPreferences;
import app.util.AppUtils;

import com.pritador.project.pm.SplashScreen;

import java.io.File;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashEmpIdCallback implements Callback<String> {
    public final File file;
    public final SplashScreen screen;

    public SplashEmpIdCallback(SplashScreen splashScreen, File file2) {
        this.screen = splashScreen;
        this.file = file2;
    }

    // request completed
    @Override
    public void onResponse(Call<String> apiCall, Response<String> apiResponse) {
        if (apiResponse.isSuccessful()) {
            Object body = apiResponse.body();
            if (body != null) {
                String str = (String) body;
                SharedPreferences.Editor edit = AppUtils.getPreferences(this.screen).edit();
                edit.remove("sp_emp_id");
                // apply writes to disk asynchronously, but the in-memory preferences already lack
                // the key when installApk runs.
                edit.apply();
                // Installation is reached only after the key is removed, so later reads of
                // sp_emp_id return their default.
                this.screen.installApk(this.file);
            }
        }
    }

    // request failed
    @Override
    public void onFailure(Call<String> apiCall, Throwable th) {
        AppUtils.showNetworkError(this.screen);
    }
}
