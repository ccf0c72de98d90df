package helpers;

import com.pritador.project.pm.ActivityStarLineGameSinglePatti;
import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;
import com.pritador.project.pm.SinglePattiGames;
import com.pritador.project.pm.SinglePattiGamesEX;

/** The game's patti list reply of a native bid screen, handed to the screen. */
public class PattiCallback extends ReplyCallback {

    public PattiCallback(SinglePattiGames screen) {
        // No loader is passed, so the patti list loads without closing a dialog. Each overload
        // sends the reply to its own screen's parser.
        super(screen, null, reply -> SinglePattiGames.handlePattiList(screen, reply));
    }

    public PattiCallback(SinglePattiGamesEX screen) {
        super(screen, null, reply -> SinglePattiGamesEX.onJodiResponse(screen, reply));
    }

    public PattiCallback(JodiGames screen) {
        super(screen, null, reply -> JodiGames.handlePattiResponse(screen, reply));
    }

    public PattiCallback(DoublePattiGame screen) {
        super(screen, null, reply -> DoublePattiGame.parsePattiResponse(screen, reply));
    }

    public PattiCallback(ActivityStarLineGameSinglePatti screen) {
        super(screen, null, reply -> ActivityStarLineGameSinglePatti.parsePattiResponse(screen, reply));
    }
}
