/*
 * Starts a fresh search on the king win screen. It hides both date calendars, resets the offset to
 * zero and searches with the stored user id and the type "win".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

public class WinClickListener2 implements View.OnClickListener {
    public final KingWinFragment owner;

    public WinClickListener2(KingWinFragment kingWinFragment) {
        owner = kingWinFragment;

    }

    @Override
    public void onClick(View view) {
        owner.fromCalendar.setVisibility(View.GONE);
        owner.toCalendar.setVisibility(View.GONE);
        SharedPreferences sharedPref = AppUtils.getPreferences(owner.j());
        String userId = sharedPref.getString("sp_emp_id", null);
        // Set to zero before the search, so paging starts again from zero rather than from an
        // earlier page position.
        owner.offset = 0;
        KingWinFragment.searchByDpId(owner, userId,"win");
    }
}
