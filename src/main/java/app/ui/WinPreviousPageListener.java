/*
 * Click handler that moves KingWinFragment back ten rows and repeats its "win" search for the
 * saved employee id.
 */
package app.ui;

import android.view.View;

import app.prefs.AppPreferences;
import app.util.AppUtils;

public class WinPreviousPageListener implements View.OnClickListener {
    public final KingWinFragment owner;

    public WinPreviousPageListener(KingWinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppPreferences sp = (AppPreferences) AppUtils.getPreferences(owner.j());
        String employeeId = sp.getString("sp_emp_id", null);
        // The offset is lowered first so that searchByDpId requests the earlier page.
        owner.offset -= 10;
        KingWinFragment.searchByDpId(owner, employeeId, "win");
    }
}
