package helpers;

import com.pritador.project.pm.ActivityChoicePanna;
import com.pritador.project.pm.ActivityDPMotor;
import com.pritador.project.pm.ActivitySPMotor;
import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;
import com.pritador.project.pm.SinglePattiGames;
import com.pritador.project.pm.SinglePattiGamesEX;

/** The bazar's betting dates reply of a native bid screen, handed to the screen. */
public class DatesCallback extends ReplyCallback {

    /**
     * No loader is passed, so a dates reply never closes a dialog. There is one constructor per
     * screen type so each reply reaches that screen's own handler; a new screen needs its own
     * overload.
     */
    public DatesCallback(SinglePattiGames screen) {
        super(screen, null, reply -> SinglePattiGames.handleDatesResponse(screen, reply));
    }

    public DatesCallback(SinglePattiGamesEX screen) {
        super(screen, null, reply -> SinglePattiGamesEX.onDatesResponse(screen, reply));
    }

    public DatesCallback(JodiGames screen) {
        super(screen, null, reply -> JodiGames.handleDatesResponse(screen, reply));
    }

    public DatesCallback(DoublePattiGame screen) {
        super(screen, null, reply -> DoublePattiGame.parseDatesResponse(screen, reply));
    }

    public DatesCallback(ActivitySPMotor screen) {
        super(screen, null, reply -> ActivitySPMotor.parseDatesResponse(screen, reply));
    }

    public DatesCallback(ActivityDPMotor screen) {
        super(screen, null, reply -> ActivityDPMotor.onDatesResponse(screen, reply));
    }

    public DatesCallback(ActivityChoicePanna screen) {
        super(screen, null, reply -> ActivityChoicePanna.handleDatesResponse(screen, reply));
    }
}
