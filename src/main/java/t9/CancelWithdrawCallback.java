package t9;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pritador.project.pm.Sign_in;
import com.pritador.project.pm.ui.CancelWithdrawFragment;

import app.util.AppUtils;

/**
 * Handles the logout reply that CancelWithdrawFragment.refreshWithdrawHistory asks for: the stored
 * user id is removed and the sign-in screen starts in a cleared task.
 */
public class CancelWithdrawCallback implements xb.d_2<String> {
    public final CancelWithdrawFragment fragment;

    public CancelWithdrawCallback(CancelWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(xb.b_2<String> call, xb.n_2<String> response) {
        fragment.progressDialog.dismiss();
        if (response.a() && response.b != null) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(fragment.j()).edit();
            editor.remove("sp_emp_id");
            editor.apply();
            Intent intent = new Intent(fragment.j(), Sign_in.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.j().startActivity(intent);
        }
    }

    @Override
    public void a(xb.b_2<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        AppUtils.showNetworkError(fragment.j());
    }
}
