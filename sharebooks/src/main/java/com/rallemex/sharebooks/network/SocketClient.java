package com.rallemex.sharebooks.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The WebSocket to the book cabinets' server, whose address the server gives (text/getServerIp).
 */
public class SocketClient {

    private static String serverUrl;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** The socket opened last. */
    public static WebSocket webSocket;
    /** True from connect until a screen ends the session. */
    public static boolean running;

    public static void setServer(String ip, int port) {
        serverUrl = "ws://" + ip + ":" + port;
    }

    public static void connect(WebSocketListener listener) {
        running = true;
        webSocket = HttpClient.CLIENT.newWebSocket(new Request.Builder().url(serverUrl).build(), listener);
    }

    /** Runs the sends, off the socket's thread. */
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
