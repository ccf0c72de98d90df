package app.history;

import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;

import app.ui.CryptoHelper;
import app.util.AppUtils;

/**
 * Decrypts the history tabs reply and hands it to HistoryFragmentDynamic.loadTabs.
 */
public class TabsCallback implements xb.d_2<String> {
    public final HistoryFragmentDynamic fragment;
    public final CryptoHelper helper;

    public TabsCallback(HistoryFragmentDynamic fragment, CryptoHelper helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        fragment.progressDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                HistoryFragmentDynamic.loadTabs(fragment, new String(helper.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.getActivity());
    }
}
