package callbacks;

import android.view.View;

import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;

/** The close button of a bid screen's result pop-up: dismisses the screen's latest pop-up. */
public class PopupCloseListener implements View.OnClickListener {
    /**
     * Set by whichever constructor ran. The lambda reads screen.popupWindow when clicked, so it
     * always dismisses the pop-up current at that moment.
     */
    private final Runnable close;

    public PopupCloseListener(JodiGames screen) {
        close = () -> screen.popupWindow.dismiss();
    }

    public PopupCloseListener(DoublePattiGame screen) {
        close = () -> screen.popupWindow.dismiss();
    }

    @Override
    public void onClick(View view) {
        close.run();
    }
}
