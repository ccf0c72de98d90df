package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.InstantDepositWebViewFragment;

/**
 * Dialog button that goes on from the instant deposit result to its feedback form.
 */
public final class InstantDepositRetryClickListener implements DialogInterface.OnClickListener {
    public final InstantDepositWebViewFragment fragment;

    public InstantDepositRetryClickListener(InstantDepositWebViewFragment instantDepositWebViewFragment) {
        this.fragment = instantDepositWebViewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.loadDepositStatus();
    }
}
