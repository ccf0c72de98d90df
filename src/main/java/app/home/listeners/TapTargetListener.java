package app.home.listeners;

import com.pritador.project.pm.ui.home.HomeFragment;

/**
 * Told each time the home tour shows its next step; the tour itself keeps how far it got.
 */
public class TapTargetListener implements gc.f_2.b_3 {

    public TapTargetListener(HomeFragment fragment) {
    }

    @Override
    public void a(gc.g_2 itemView, int position) {
    }
}
