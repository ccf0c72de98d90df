/*
 * Click handler that moves KingWinFragment ten rows forward and reruns its search for the saved
 * employee id with the "win" filter.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class WinNextPageListener implements View.OnClickListener {
    public final KingWinFragment owner;

    public WinNextPageListener(KingWinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences sp = (AppPreferences) AppUtils.getPreferences(owner.j());
        String employeeId = sp.getString("sp_emp_id", null);
        // The offset changes before the search so that the request carries the new page.
        owner.offset += 10;
        KingWinFragment.searchByDpId(owner, employeeId, "win");
    }
}
