/*
 * Click handler for FundRequestFragment that lowers offset by 10 and reruns search for the stored
 * employee id.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PendingNextPageListener implements View.OnClickListener {
    public final FundRequestFragment fragment;

    public PendingNextPageListener(FundRequestFragment fundRequestFragment) {
        this.fragment = fundRequestFragment;
    }

    @Override
    public void onClick(View view) {
        String string = AppUtils.getPreferences(this.fragment.getActivity()).getString("sp_emp_id", null);
        FundRequestFragment fundRequestFragment = this.fragment;
        // From 30 this gives 20; the current value is not checked before the call.
        fundRequestFragment.offset -= 10;
        FundRequestFragment.search(fundRequestFragment, string);
    }
}
