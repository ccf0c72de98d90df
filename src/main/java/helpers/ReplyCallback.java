package helpers;

import android.app.Activity;

import java.util.function.Consumer;

import app.ui.LoadingDialogHelper;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a reply of the older plain API (api.ApiService) to the screen that asked for it, after closing the screen's
 * loading dialog, if it has one for this call; a call that fails shows the network error.
 */
public class ReplyCallback implements Callback<String> {
    /**
     * Subclasses pick the screen, its dialog and the handler.
     */
    private final Activity screen;
    private final LoadingDialogHelper loader;
    private final Consumer<String> handler;

    protected ReplyCallback(Activity screen, LoadingDialogHelper loader, Consumer<String> handler) {
        this.screen = screen;
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // The dialog closes before the status check, so a rejected or empty reply closes it too.
        if (loader != null) {
            loader.dismiss();
        }
        // A non-2xx status or empty body reaches neither the handler nor the error message.
        if (response.isSuccessful() && response.body() != null) {
            handler.accept(response.body());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (loader != null) {
            loader.dismiss();
        }
        // Only a transport failure shows the network error.
        AppUtils.showNetworkError(screen);
    }
}
