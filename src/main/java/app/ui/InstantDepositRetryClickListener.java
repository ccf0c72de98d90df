package app.ui;

import android.content.DialogInterface;

import com.pritador.project.pm.InstantDepositWebViewFragment;

/**
 * Dialog button that asks the instant deposit page to retry.
 */
public final class InstantDepositRetryClickListener implements DialogInterface.OnClickListener {
    public final InstantDepositWebViewFragment fragment;

    public InstantDepositRetryClickListener(InstantDepositWebViewFragment instantDepositWebViewFragment) {
        this.fragment = instantDepositWebViewFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.retry();
    }
}
