package helpers;

import com.pritador.project.pm.ActivityChoicePanna;
import com.pritador.project.pm.ActivityDPMotor;
import com.pritador.project.pm.ActivitySPMotor;
import com.pritador.project.pm.ActivityStarLineGameSinglePatti;
import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;
import com.pritador.project.pm.SinglePattiGames;
import com.pritador.project.pm.SinglePattiGamesEX;
import com.pritador.project.pm.WithdrawMoney;

/**
 * The wallet balance reply of a native bid screen or WithdrawMoney: closes the loading dialog shown for it, if any, and
 * hands the reply to the screen.
 */
public class WalletCallback extends ReplyCallback {

    /**
     * Each screen passes its own dialog field and its static reply handler; the reply reaches the
     * handler only on a 2xx status with a body.
     */
    public WalletCallback(SinglePattiGames screen) {
        super(screen, screen.progressHelper, reply -> SinglePattiGames.handleWalletResponse(screen, reply));
    }

    public WalletCallback(SinglePattiGamesEX screen) {
        super(screen, screen.loader, reply -> SinglePattiGamesEX.onWalletResponse(screen, reply));
    }

    public WalletCallback(JodiGames screen) {
        super(screen, screen.loadingDialog, reply -> JodiGames.handleWalletResponse(screen, reply));
    }

    public WalletCallback(DoublePattiGame screen) {
        super(screen, screen.progressDialog, reply -> DoublePattiGame.parseWalletResponse(screen, reply));
    }

    public WalletCallback(ActivitySPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivitySPMotor.parseWalletResponse(screen, reply));
    }

    public WalletCallback(ActivityDPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivityDPMotor.onWalletResponse(screen, reply));
    }

    public WalletCallback(ActivityChoicePanna screen) {
        super(screen, screen.loader, reply -> ActivityChoicePanna.handleWalletResponse(screen, reply));
    }

    public WalletCallback(ActivityStarLineGameSinglePatti screen) {
        super(screen, screen.loader, reply -> ActivityStarLineGameSinglePatti.parseWalletResponse(screen, reply));
    }

    /**
     * WithdrawMoney shows no dialog for this call, so none is passed and nothing is dismissed.
     */
    public WalletCallback(WithdrawMoney screen) {
        super(screen, null, reply -> WithdrawMoney.handleWalletResponse(screen, reply));
    }
}
