package app.ui;

import app.util.AppUtils;

/**
 * Decrypts the profile response and passes it to ManualDepositFragment.applyUserProfile.
 */
public class ProfileCallback implements xb.d_2<String> {
    public final ManualDepositFragment profileScreen;
    public final CryptoHelper decoder;

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        profileScreen.loadingDialog.dismiss();
        AppUtils.showNetworkError(profileScreen.j());
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        // Dismissed first so the dialog closes whatever the response holds.
        profileScreen.loadingDialog.dismiss();
        if (response.a() && response.b != null) {
            try {
                // Failures are only logged, so the screen keeps its earlier values.
                ManualDepositFragment.applyUserProfile(profileScreen, new String(decoder.decrypt(response.b)).trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ProfileCallback(ManualDepositFragment bonusadapter, CryptoHelper decoder) {
        this.profileScreen = bonusadapter;
        this.decoder = decoder;
    }
}
