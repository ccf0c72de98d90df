package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.util.AppUtils;

/**
 * Next-page button of the win history: moves forward one page of 10 and reloads with filter "Win".
 */
public class WinClickListener3 implements View.OnClickListener {
    public final WinHistoryFragment fragment;

    public WinClickListener3(WinHistoryFragment winHistoryFragment) {
        this.fragment = winHistoryFragment;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = AppUtils.getPreferences(fragment.j());
        // A missing id is passed on as null.
        String empId = preferences.getString("sp_emp_id", null);
        // The page moves by its size of 10 before the reload. For example, offset 20 becomes 30
        // for the fourth page.
        fragment.pageOffset += 10;
        WinHistoryFragment.searchHistory(fragment, empId, "Win");
    }
}
