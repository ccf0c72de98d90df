package helpers;

import com.pritador.project.pm.ActivityChoicePanna;
import com.pritador.project.pm.ActivityDPMotor;
import com.pritador.project.pm.ActivitySPMotor;
import com.pritador.project.pm.ActivityStarLineGameSinglePatti;
import com.pritador.project.pm.DoublePattiGame;
import com.pritador.project.pm.JodiGames;
import com.pritador.project.pm.SinglePattiGames;
import com.pritador.project.pm.SinglePattiGamesEX;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The reply to a bid placed on a native bid screen: closes the screen's loading dialog and hands the reply to the
 * screen, which thanks the user or shows why the bid was refused. A call that fails or gets no reply body also frees
 * the screen's submit guard, if it has one, so the user can place the bid again.
 */
public class BidCallback extends ReplyCallback {
    /**
     * Frees the screen's submit guard by setting it to "no". Screens without a guard get a no-op,
     * so onResponse and onFailure never need a null check.
     */
    private final Runnable releaseGuard;

    public BidCallback(SinglePattiGames screen) {
        super(screen, screen.progressHelper, reply -> SinglePattiGames.handleGameListResponse(screen, reply));
        releaseGuard = () -> { };
    }

    public BidCallback(SinglePattiGamesEX screen) {
        super(screen, screen.loader, reply -> SinglePattiGamesEX.onLinResponse(screen, reply));
        releaseGuard = () -> screen.submitState = "no";
    }

    public BidCallback(JodiGames screen) {
        super(screen, screen.loadingDialog, reply -> JodiGames.handleBidResponse(screen, reply));
        releaseGuard = () -> { };
    }

    public BidCallback(DoublePattiGame screen) {
        super(screen, screen.progressDialog, reply -> DoublePattiGame.parseDataLinResponse(screen, reply));
        releaseGuard = () -> { };
    }

    public BidCallback(ActivitySPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivitySPMotor.parseBetResponse(screen, reply));
        releaseGuard = () -> screen.bidState = "no";
    }

    public BidCallback(ActivityDPMotor screen) {
        super(screen, screen.progressDialog, reply -> ActivityDPMotor.onBidResponse(screen, reply));
        releaseGuard = () -> screen.bidState = "no";
    }

    public BidCallback(ActivityChoicePanna screen) {
        super(screen, screen.loader, reply -> ActivityChoicePanna.handleBidResponse(screen, reply));
        releaseGuard = () -> screen.submitState = "no";
    }

    public BidCallback(ActivityStarLineGameSinglePatti screen) {
        super(screen, screen.loader, reply -> ActivityStarLineGameSinglePatti.parseBetResponse(screen, reply));
        releaseGuard = () -> screen.submitState = "no";
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Only a failed or bodiless reply frees the guard here; a good reply leaves the guard as
        // it is.
        if (!(response.isSuccessful() && response.body() != null)) {
            // Runs before super.onResponse, so the guard is already free when the reply is passed
            // on.
            releaseGuard.run();
        }
        super.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Freed before super.onFailure, so the guard is open whatever the base class then does.
        releaseGuard.run();
        super.onFailure(call, t);
    }
}
