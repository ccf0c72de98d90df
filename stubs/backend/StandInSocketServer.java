// Stand-in: the game's chat and call socket server (not available); a socket.io server on this machine, handing on to io.socket:socket.io-server over Jetty.
package backend;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Listens on 127.0.0.1:port at /socket.io/ (polling and WebSocket). Keeps each user's connected socket by the
 * user_id query that the app sends, records the callDecline and chatDestroy events it receives, and sends
 * cutCalling to a user when the caller hangs up.
 */
public class StandInSocketServer {

    private final EngineIoServer engineIo = new EngineIoServer();
    private final Server server;
    private final Map<String, SocketIoSocket> byUser = new HashMap<>();
    private final List<String> received = new ArrayList<>();

    private StandInSocketServer(int port) throws Exception {
        new SocketIoServer(engineIo).namespace("/").on("connection", args -> connected((SocketIoSocket) args[0]));
        server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException {
                engineIo.handleRequest(request, response);
            }
        }), "/socket.io/*");
        NativeWebSocketServletContainerInitializer.configure(context, (servletContext, configuration) ->
                configuration.addMapping("/socket.io/*", (request, response) -> new JettyWebSocketHandler(engineIo)));
        WebSocketUpgradeFilter.configure(context);
        server.setHandler(context);
        server.start();
    }

    public static StandInSocketServer start(int port) throws Exception {
        return new StandInSocketServer(port);
    }

    public void stop() throws Exception {
        server.stop();
        engineIo.shutdown();
    }

    private synchronized void connected(SocketIoSocket socket) {
        String userId = socket.getInitialQuery().get("user_id");
        byUser.put(userId, socket);
        socket.on("disconnect", args -> disconnected(userId, socket));
        for (String event : new String[] {"callDecline", "chatDestroy"}) {
            socket.on(event, args -> record(event, (JSONObject) args[0]));
        }
    }

    private synchronized void disconnected(String userId, SocketIoSocket socket) {
        byUser.remove(userId, socket);
    }

    private synchronized void record(String event, JSONObject data) {
        received.add(event + " from " + data.optString("from_id") + " to " + data.optString("to_id"));
    }

    /** Whether the user's socket is connected now. */
    public synchronized boolean isConnected(String userId) {
        return byUser.containsKey(userId);
    }

    /** The callDecline and chatDestroy events received so far, each as "event from from_id to to_id". */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** The caller hangs up: tells the user's socket cutCalling. */
    public synchronized void cutCalling(String userId) {
        byUser.get(userId).send("cutCalling");
    }
}
