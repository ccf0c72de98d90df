package helpers;

import android.app.Activity;

import java.util.function.Consumer;

import app.ui.LoadingDialogHelper;
import app.util.AppUtils;

/**
 * Hands a reply of the older plain API (api.ApiService) to the screen that asked for it, after closing the screen's
 * loading dialog, if it has one for this call; a call that fails shows the network error.
 */
public class ReplyCallback implements ga.d_2<String> {
    private final Activity screen;
    private final LoadingDialogHelper loader;
    private final Consumer<String> handler;

    protected ReplyCallback(Activity screen, LoadingDialogHelper loader, Consumer<String> handler) {
        this.screen = screen;
        this.loader = loader;
        this.handler = handler;
    }

    @Override
    public void b(ga.b<String> call, ga.n_2<String> response) {
        if (loader != null) {
            loader.dismiss();
        }
        if (response.b() && response.b != null) {
            handler.accept(response.b);
        }
    }

    @Override
    public void a(ga.b<String> call, Throwable t) {
        if (loader != null) {
            loader.dismiss();
        }
        AppUtils.showNetworkError(screen);
    }
}
