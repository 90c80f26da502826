/*
 * Bound Android service that runs a small HTTP server for plugin calls. onBind starts a
 * MainServerThread on the port given in the intent extra; the thread opens a ServerSocket and
 * hands each accepted client, together with the current token, to a new HttpRequestHandlerImp
 * running on its own thread. The server socket and server thread are static, and startServer
 * creates a thread only when none is recorded. The ServerBinder that onBind returns starts, stops
 * or restarts the server and issues a fresh token. Errors and state changes reach the main thread
 * as messages, which mHandler shows as toasts.
 */
package com.evlevio.web.js.plugin.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.evlevio.web.js.plugin.PluginManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.UUID;

/**
 * Http服务
 *
 */
public class ServerService extends Service  {
	private static final String TAG = ServerService.class.getSimpleName();
	private static final int DEFAULT_MAX_CLIENT = 10;
	static ServerSocket serverSocket;
	static MainServerThread serverThread;
	PluginManager mPluginManager;
	int mPort;
	private static final int MESSAGE_START_SERVER = 0x101;
	private static final int MESSAGE_STOP_SERVER = 0x102;
	private static final int MESSAGE_RESTART_SERVER = 0x103;
	private static final int MESSAGE_ERROR = 0x104;
	public static final String EXTRAS_SERVER_PORT = "server_port";
	public static final int DEFAULT_PORT = 8080;
	/**
	 * Time in milliseconds at which the latest token was issued.
	 */
	public static long start;
	Handler mHandler;
	/**
	 * Every handler created after this field is set receives its value. It stays null until
	 * getToken is first called, so earlier requests fail verification.
	 */
	String token;

	public ServerService() {
	}

	public ServerService(PluginManager pluginManager) {
		mPluginManager = pluginManager;
	}

	class MainServerThread extends Thread {

		private volatile boolean mRun = true;
		private int id = 0;

		private int mPort;

		public MainServerThread(int port) {
			super("WebServer");
			mPort = port;
		}

		@Override
		public void run() {
			try {
				serverSocket = new ServerSocket(mPort, DEFAULT_MAX_CLIENT);
			} catch (IOException e) {
				e.printStackTrace();
				// Clearing serverThread when binding fails lets a later startServer call try
				// again.
				if (serverThread == this) {
					serverThread = null;
				}
				sendMessage("Error start server");
				return;
			}
			while (mRun) {
				Socket accept = null;
				try {
					// stopThread closes serverSocket, which makes accept throw SocketException and
					// ends this loop.
					accept = serverSocket.accept();
				} catch (SocketException e) {
					return;// serverSocket closed
				} catch (IOException e) {
					sendMessage("Error accept client");
					e.printStackTrace();
					return;
				}
				try {
					HttpRequestHandler requestHandler = new HttpRequestHandlerImp(
							mPluginManager != null ? mPluginManager : PluginManager.getInstance());
					requestHandler.setSocket(accept);
					requestHandler.setToken(token);
					// Each client gets its own thread, named Request0, Request1 and so on, so the
					// accept loop never waits for a request to finish.
					new Thread(requestHandler, "Request" + id++).start();
				} catch (Exception e) {
					e.printStackTrace();
					sendMessage("exception:" + e.getMessage());
					continue;
				}
			}
			
			Message message = Message.obtain();
			message.what = MESSAGE_ERROR;
			message.obj = "Socket Service closed";
			mHandler.sendMessage(message);
			return;
		}

		/**
		 * Only the first call while the server is running has any effect: it clears the loop flag,
		 * forgets the shared thread and closes the socket so that accept unblocks.
		 */
		public synchronized void stopThread() {
			if (mRun && serverThread != null) {
				mRun=false;
				serverThread = null;
				try {
					if (serverSocket != null)
						serverSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 往UI主线程发送消息（请在UI线程之外使用）
	 */
	 final void sendMessage(String msg) {
		Message message = Message.obtain();
		message.what = MESSAGE_ERROR;
		message.obj = msg;
		mHandler.sendMessage(message);
	}
	 final boolean startServer(int port) {
		boolean ret = false;
		if (serverThread == null) {
			serverThread = new MainServerThread(port);
			serverThread.start();
			ret = true;
		}
		return ret;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// When the intent has no port extra, the port from ShellCommands.getAvailablePort is used.
		mPort = intent.getIntExtra(EXTRAS_SERVER_PORT, ShellCommands.getAvailablePort());
		startServer(mPort);
		ServerBinder binder = new ServerBinder(){

			@Override
			public int getServerPort() {
				return mPort;
			}
			@Override
			public void restartServer() {
				if(serverThread != null)
					serverThread.stopThread();
				ServerService.this.startServer(mPort);
				mHandler.sendEmptyMessage(MESSAGE_RESTART_SERVER);
			}
			@Override
			public void startServer() {
				ServerService.this.startServer(mPort);
				mHandler.sendEmptyMessage(MESSAGE_START_SERVER);
			}
			
			@Override
			public void stopServer() {
				if(serverThread != null){
					serverThread.stopThread();
					mHandler.sendEmptyMessage(MESSAGE_STOP_SERVER);
				}
			}

			@Override
			public String getToken() {
				// Each call replaces the token, so handlers created afterwards reject clients that
				// still hold the older one. Handlers that are already running keep the token they
				// were given.
				token = UUID.randomUUID().toString();
				start = System.currentTimeMillis();
				return token;
			}

		};
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created in onCreate, which runs on the main thread, so messages are handled on the UI
		// thread where toasts can be shown.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String text = null;
				switch(msg.what){
				case MESSAGE_START_SERVER:
					text = "启动服务";
					break;
				case MESSAGE_STOP_SERVER:
					text = "停止服务";
					break;
				case MESSAGE_RESTART_SERVER:
					text = "重启服务";
					break;
				case MESSAGE_ERROR:
					// MESSAGE_ERROR carries its text in obj, while the other codes show fixed
					// labels.
					text = msg.obj.toString();
					break;
				}
				if(text != null)
					Toast.makeText(getApplicationContext(),  text, Toast.LENGTH_SHORT).show();
			}
		};
	}

	@Override
	public void onDestroy() {
		if(serverThread != null)
			serverThread.stopThread();
		super.onDestroy();
	}
	public static abstract class ServerBinder extends Binder{
		public abstract int getServerPort();
		public abstract void restartServer();
		public abstract void startServer();
		public abstract void stopServer();
		public abstract String getToken();
	}
}
