/*
 * Runs a TCP listener on a background thread and hands each accepted connection to its own
 * HttpRequestHandlerImp thread, along with the token most recently issued. Binding starts the
 * listener on the port from ShellCommands.getAvailablePort and returns a ServerBinder whose
 * methods start, stop or restart it and issue a fresh random UUID token. The socket and listener
 * thread are static, so all instances share one listener; startServer creates no second one while
 * serverThread is non-null, and stopThread clears that reference. Status and error texts go
 * through mHandler and appear as toasts, so onCreate must have run before any message is sent.
 */
package com.evlevio.bestpayclient.plugin.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.UUID;

/**
 * server service
 */
public class ServerService extends Service {
    public static final String EXTRAS_SERVER_PORT = "server_port";
    /** debug tag */
    static final String TAG = ServerService.class.getSimpleName();
    /**
     * Opened by the listener thread in run and closed from the caller's thread in stopThread;
     * closing it is what ends a blocked accept.
     */
    static ServerSocket serverSocket;
    static MainServerThread serverThread;
    /**
     * Set to the current wall-clock time in milliseconds each time a token is issued.
     */
    static public long start;
    public static final int DEFAULT_PORT = 8080;
    /**
     * Codes for mHandler: the first three show a fixed text each, and MESSAGE_ERROR shows the
     * string carried in obj.
     */
    private static final int MESSAGE_START_SERVER = 0x101;
    private static final int MESSAGE_STOP_SERVER = 0x102;
    private static final int MESSAGE_RESTART_SERVER = 0x103;
    private static final int MESSAGE_ERROR = 0x104;
    /**
     * Passed as the ServerSocket backlog, the queue length for connections not yet accepted; it
     * does not limit how many accepted clients are served at once.
     */
    private static final int DEFAULT_MAX_CLIENT = 10;

    Handler mHandler;
    /**
     * Replaced on every getToken call and null until the first one; each connection receives the
     * value current when it is accepted, so earlier connections keep the older token.
     */
    String token;

    /**
     * send info
     * 
     * @param msg
     *            String
     */
    final void sendMessage(String msg) {
        // Called from the listener thread; posting to mHandler moves the toast onto the thread
        // that created the handler in onCreate.
        Message message = Message.obtain();
        message.what = MESSAGE_ERROR;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * create serverThread,start server socket
     * 
     * @param port
     *            int
     */
    final boolean startServer(int port) {
        boolean isStart = false;
        // Allows one listener at a time: if one exists this returns false and starts nothing,
        // though the binder's startServer still shows its start toast.
        if (serverThread == null) {
            serverThread = new MainServerThread(port);
            serverThread.start();
            Log.i(TAG, "ServerThread create and start port:" + port);
            isStart = true;
        } else {
            Log.i(TAG, "ServerThread is not null then not start");
        }
        return isStart;
    }

    /**
     * Chosen at bind time and reused by the binder's start and restart calls.
     */
    int mPort;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        // Every bind reads the port again and tries to start; if a listener is already running,
        // the guard in startServer keeps it as is.
        mPort = ShellCommands.getAvailablePort();
        startServer(mPort);
        return new ServerBinder() {

            @Override
            public void stopServer() {
                if (serverThread != null) {
                    serverThread.stopThread();
                    // The stop toast is only shown when a listener existed to stop.
                    mHandler.sendEmptyMessage(MESSAGE_STOP_SERVER);
                }
            }

            @Override
            public void startServer() {
                ServerService.this.startServer(mPort);
                mHandler.sendEmptyMessage(MESSAGE_START_SERVER);
            }

            @Override
            public void restartServer() {
                if (serverThread != null) {
                    // stopThread clears serverThread before returning, so the startServer call
                    // below creates a new thread; the old socket is already closed, which frees
                    // the port for the new one.
                    serverThread.stopThread();
                }
                ServerService.this.startServer(mPort);
                mHandler.sendEmptyMessage(MESSAGE_RESTART_SERVER);
            }

            @Override
            public int getServerPort() {
                return mPort;
            }

            @Override
            public String getToken() {
                // A new random token is made on each call, so only connections accepted after this
                // call receive it.
                token = UUID.randomUUID().toString();
                System.out.println("request uuid");
                start = System.currentTimeMillis();
                return token;
            }

        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "start server");
        // Created in onCreate, which runs on the main thread, so the no-argument Handler uses the
        // main looper and the toasts are shown there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                String info = null;
                switch (message.what) {
                case MESSAGE_START_SERVER:
                    info = "启动服务";
                    break;
                case MESSAGE_STOP_SERVER:
                    info = "停止服务";
                    break;
                case MESSAGE_RESTART_SERVER:
                    info = "重启服务";
                    break;
                case MESSAGE_ERROR:
                    // MESSAGE_ERROR needs a non-null obj; sendMessage and the shutdown branch in
                    // run always set one.
                    info = message.obj.toString();
                    break;
                default:
                    break;
                }
                // Codes that match no case leave info null, so no toast is shown.
                if (info != null) {
                    Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        if (serverThread != null) {
            serverThread.stopThread();
        }
        super.onDestroy();
        Log.i(TAG, "serverService destroy");
    }

    class MainServerThread extends Thread {
        /**
         * Counter used only to name request threads Request0, Request1 and so on.
         */
        private int id = 0;
        /**
         * Volatile because stopThread writes it from another thread while the accept loop reads
         * it.
         */
        private volatile boolean mRun = true;
        private int mPort;

        public MainServerThread(int port) {
            super("WebServer");
            mPort = port;
        }

        @Override
        public void run() {
            // 建立server socket
            Log.i(TAG, "serverThread running");
            try {
                serverSocket = new ServerSocket(mPort, DEFAULT_MAX_CLIENT);
            } catch (IOException e) {
                Log.e(TAG, "Error create serverSocket on port 8080", e);
                e.printStackTrace();
                // Clears the static reference only if it still points to this thread, so a later
                // startServer can try again without forgetting a newer listener.
                if (serverThread == this) {
                    serverThread = null;
                }
                sendMessage("Error start server");
                return;
            }
            while (true) {
                // Checked only between accepts; a stop usually lands while accept is blocked, and
                // then the loop ends through the SocketException branch with no toast.
                if (!mRun) {
                    Message message = Message.obtain();
                    message.what = MESSAGE_ERROR;
                    message.obj = "Socket Service closed";
                    mHandler.sendMessage(message);
                    break;
                }
                try {
                    Socket client;
                    // 阻塞等待客户连接
                    client = serverSocket.accept();
                    // 一旦有客户连接,处理这个连接
                    Log.i(TAG, "accept client:" + client.getInetAddress().getHostName());
                    HttpRequestHandler handler;
                    try {
                        handler = new HttpRequestHandlerImp();
                        handler.setSocket(client);
                        handler.setToken(token);
                        // Each connection gets its own unpooled thread, with the token read at
                        // this moment.
                        new Thread(handler, "Request" + (id++)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendMessage("exception:" + e.getMessage());
                    }
                } catch (SocketException e) {
                    Log.w(TAG, "ServerSocket close");
                    break;
                } catch (IOException e) {
                    Log.e(TAG, "Error accept client", e);
                    sendMessage("Error accept client");
                    e.printStackTrace();
                    break;
                }
            }
        }

        /**
         * The first call, when serverThread is non-null, clears mRun, drops the static reference
         * and closes the shared socket; after that mRun is false, so later calls do nothing.
         */
        public synchronized void stopThread() {
            if (this.mRun) {
                if (serverThread != null) {
                    this.mRun = false;
                    serverThread = null;
                    try {
                        if (serverSocket != null) {
                            serverSocket.close();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "Error close serverSocket", e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returned from onBind; clients in the same process cast the IBinder to this type to control
     * the listener and fetch the port and token.
     */
    public static abstract class ServerBinder extends Binder {
        public abstract void startServer();

        public abstract void stopServer();

        public abstract void restartServer();

        public abstract int getServerPort();

        public abstract String getToken();
    }
}
