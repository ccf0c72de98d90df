/*
 * Click handler that closes the navigation drawer and hides the soft keyboard if some view still
 * has focus.
 */
package app.home.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pritador.project.pm.ui.home.HomeFragment;

public class DrawerCloseClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DrawerCloseClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.drawerLayout.closeDrawer(8388611);
        InputMethodManager imm;
        View view = fragment.getActivity().getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard step is skipped.
        if (view != null) {
            imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
