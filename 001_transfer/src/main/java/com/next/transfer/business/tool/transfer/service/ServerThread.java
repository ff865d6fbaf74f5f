/*
 * Listening side of transfers. start binds a server socket and runs an accept loop on a daemon
 * thread. Each accepted connection becomes a ReceiveThread, whose header is parsed inside that
 * loop, and goes to the registered ReceiveOper, or is closed if none is registered. close shuts
 * the server socket, which makes the blocked accept throw and ends the loop. hostName is only
 * stored here.
 */
package com.next.transfer.business.tool.transfer.service;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 接收服务
 * 在端口上监听 TCP 连接，每个连接先读出文件头，再交给 ReceiveOper 处理
 */
public class ServerThread {

    private final int port;
    private final String saveDir;
    private volatile String hostName;
    /**
     * Read on the accept thread for each connection. If it is null, connections are closed right
     * away.
     */
    private ReceiveOper receiveOper;
    private ServerSocket serverSocket;

    private ServerThread(int port, String saveDir, String hostName) {
        this.port = port;
        this.saveDir = saveDir;
        this.hostName = hostName;
    }

    public static ServerThread createServerThread(int port, String saveDir, String hostName) {
        return new ServerThread(port, saveDir, hostName);
    }

    public void registerReceiveOper(ReceiveOper receiveOper) {
        this.receiveOper = receiveOper;
    }

    /**
     * 绑定端口（所有网卡）并在守护线程中接收连接
     */
    public synchronized void start() {
        // If creating or binding fails, for example because the port is in use, the error is only
        // printed and start returns without starting the accept thread.
        try {
            serverSocket = new ServerSocket();
            // SO_REUSEADDR lets the port be bound again soon after an earlier server on it has
            // closed.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The loop keeps its own reference because close sets serverSocket to null.
        final ServerSocket server = serverSocket;
        Thread thread = new Thread("ServerThread-" + port) {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    Socket socket;
                    try {
                        socket = server.accept();
                    } catch (IOException e) {
                        // close() 关闭了服务
                        break;
                    }
                    ReceiveThread receive;
                    try {
                        // 文件头在这里读出，getFileName() 在 start() 之前即可用
                        receive = new ReceiveThread(socket, saveDir);
                    } catch (IOException e) {
                        e.printStackTrace();
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                        // A bad header drops only this connection, and the loop goes on accepting.
                        continue;
                    }
                    // 在本线程中调用，operate 等待时不再接收新连接
                    if (receiveOper != null) {
                        receiveOper.operate(receive);
                    } else {
                        receive.close();
                    }
                }
            }
        };
        // As a daemon, the thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 停止服务并释放端口
     */
    public synchronized void close() {
        // Once serverSocket is null, a repeated call, or a call before start, does nothing.
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
        }
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public interface ReceiveOper {
        void operate(ReceiveThread receive);
    }
}
