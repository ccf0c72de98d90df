/*
 * Click handler for PendingFragment that steps offset back by 10 and reruns search with status
 * "pending" for the employee id in preferences.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class PendingPrevListener implements View.OnClickListener {
    public final PendingFragment fragment;

    public PendingPrevListener(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SharedPreferences appPreferences = AppUtils.getPreferences(this.fragment.getActivity());
        String string = appPreferences.getString("sp_emp_id", null);
        PendingFragment pendingFragment = this.fragment;
        // From 10 this gives 0; the current value is not checked first.
        pendingFragment.offset -= 10;
        PendingFragment.search(pendingFragment, string, "pending");
    }
}
