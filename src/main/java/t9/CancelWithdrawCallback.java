package t9;

import android.content.Intent;
import android.content.SharedPreferences;

import com.pritador.project.pm.Sign_in;
import com.pritador.project.pm.ui.CancelWithdrawFragment;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the logout reply that CancelWithdrawFragment.refreshWithdrawHistory asks for: the stored
 * user id is removed and the sign-in screen starts in a cleared task.
 */
public class CancelWithdrawCallback implements Callback<String> {
    public final CancelWithdrawFragment fragment;

    public CancelWithdrawCallback(CancelWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog closes before the check, so any reply closes it.
        fragment.progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(fragment.j()).edit();
            // Only the user id is removed; the other preferences stay.
            editor.remove("sp_emp_id");
            editor.apply();
            Intent intent = new Intent(fragment.j(), Sign_in.class);
            // CLEAR_TASK with NEW_TASK drops the back stack, so Back cannot return to a signed-in
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            fragment.j().startActivity(intent);
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        fragment.progressDialog.dismiss();
        // The user stays signed in when the call fails.
        AppUtils.showNetworkError(fragment.j());
    }
}
