package helpers;

import com.pritador.project.pm.ActivityChoicePanna;
import com.pritador.project.pm.ActivityDPMotor;
import com.pritador.project.pm.ActivitySPMotor;
import com.pritador.project.pm.ActivityStarLineGameSinglePatti;
import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;
import com.pritador.project.pm.SinglePattiGames;
import com.pritador.project.pm.SinglePattiGamesEX;

/**
 * The reply to a bid placed on a native bid screen: closes the screen's loading dialog and hands the reply to the
 * screen, which thanks the user or shows why the bid was refused.
 */
public class BidCallback extends ReplyCallback {

    public BidCallback(SinglePattiGames screen) {
        super(screen, screen.progressHelper, reply -> SinglePattiGames.handleGameListResponse(screen, reply));
    }

    public BidCallback(SinglePattiGamesEX screen) {
        super(screen, screen.loader, reply -> SinglePattiGamesEX.onLinResponse(screen, reply));
    }

    public BidCallback(JodiGames screen) {
        super(screen, screen.loadingDialog, reply -> JodiGames.handleBidResponse(screen, reply));
    }

    public BidCallback(DoublePattiGame screen) {
        super(screen, screen.progressDialog, reply -> DoublePattiGame.parseDataLinResponse(screen, reply));
    }

    public BidCallback(ActivitySPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivitySPMotor.parseBetResponse(screen, reply));
    }

    public BidCallback(ActivityDPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivityDPMotor.onBidResponse(screen, reply));
    }

    public BidCallback(ActivityChoicePanna screen) {
        super(screen, screen.loader, reply -> ActivityChoicePanna.handleBidResponse(screen, reply));
    }

    public BidCallback(ActivityStarLineGameSinglePatti screen) {
        super(screen, screen.loader, reply -> ActivityStarLineGameSinglePatti.parseBetResponse(screen, reply));
    }
}
