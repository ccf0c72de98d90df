package s9;

import android.os.Handler;
import android.os.Looper;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

import com.pritador.project.pm.MyApplication;
import com.pritador.game.seven.R;

/** The chat and call socket of the signed-in user, against the server that the socket_url setting names. */
public class SocketManager {
    public static SocketManager instance;

    private final String userId;
    private final Socket socket;

    private SocketManager(String userId, Socket socket) {
        this.userId = userId;
        this.socket = socket;
    }

    /** Makes the socket for this user, unless it is already there. */
    public static void initialize(String userId) {
        // For the same user the existing socket is kept as it is, connected or not.
        if (instance != null && instance.userId.equals(userId)) {
            return;
        }
        IO.Options options = new IO.Options();
        options.query = "user_id=" + userId;
        try {
            String url = MyApplication.appContext.get().getString(R.string.socket_url);
            // IO.socket only builds the socket; connect() opens it.
            instance = new SocketManager(userId, IO.socket(url, options));
        } catch (URISyntaxException e) {
            // A malformed socket_url setting surfaces as an unchecked exception.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Makes the user's socket and connects it, once the main thread is free: the application calls
     * this from its onCreate, before its context is stored.
     */
    public static void connect(String userId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialize(userId);
            // initialize always leaves instance set, either found or just made.
            instance.connect();
        });
    }

    public void connect() {
        socket.connect();
    }

    public void disconnect() {
        socket.disconnect();
    }

    public Socket getSocket() {
        return socket;
    }
}
