/*
 * Next-page click handler for PendingFragment: it advances offset by 10 and reruns the "pending"
 * search with the employee id read from preferences.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class PendingPageListener implements View.OnClickListener {

    public final PendingFragment owner;

    public PendingPageListener(PendingFragment instance) {
        owner = instance;
    }

    @Override
    public void onClick(View view) {
        // The id is null when sp_emp_id is not stored, and that null is passed on to search.
        String emp_id = ((AppPreferences)AppUtils.getPreferences(owner.j())).getString("sp_emp_id", null);
        owner.offset = owner.offset+10;
        PendingFragment.search(owner,emp_id,"pending");
    }
}
