package app.history;

import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;

import app.ui.CryptoHelper;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Decrypts the history tabs reply and hands it to HistoryFragmentDynamic.loadTabs.
 */
public class TabsCallback implements Callback<String> {
    public final HistoryFragmentDynamic fragment;
    public final CryptoHelper helper;

    public TabsCallback(HistoryFragmentDynamic fragment, CryptoHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            try {
                HistoryFragmentDynamic.loadTabs(fragment, new String(helper.decrypt(response.body())).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }
}
