package com.next.transfer.business.tool.transfer.service;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 发送一个文件
 * 报文：writeUTF(文件名) + writeLong(长度) + 文件内容
 */
public class SendThread {

    private final Socket socket;
    private final File file;
    private final long length;

    private volatile long sent;
    private volatile boolean end;
    private volatile boolean error;
    //上次计算速度时的字节数和时间
    private long lastSent;
    private long lastTime;

    /**
     * 连接接收方，连不上时抛出异常
     */
    public SendThread(String ip, int port, File file) throws IOException {
        this.file = file;
        this.length = file.length();
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 10 * 1000);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        lastTime = System.currentTimeMillis();
    }

    public void start() {
        Thread thread = new Thread("SendThread") {
            @Override
            public void run() {
                InputStream in = null;
                try {
                    in = new FileInputStream(file);
                    DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
                    out.writeUTF(file.getName());
                    out.writeLong(length);
                    byte[] buffer = new byte[64 * 1024];
                    while (sent < length) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                        if (n < 0) {
                            //文件在发送中变短
                            throw new EOFException();
                        }
                        out.write(buffer, 0, n);
                        sent += n;
                    }
                    out.flush();
                } catch (IOException e) {
                    //close() 关闭连接时也到这里
                    error = true;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    close();
                    end = true;
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 进度 0..1
     */
    public double getProgress() {
        if (length == 0) {
            return end && !error ? 1 : 0;
        }
        return (double) sent / length;
    }

    /**
     * 上次调用以来的速度（字节/秒）
     */
    public synchronized long getRate() {
        long now = System.currentTimeMillis();
        long bytes = sent;
        long rate = now > lastTime ? (bytes - lastSent) * 1000 / (now - lastTime) : 0;
        lastSent = bytes;
        lastTime = now;
        return rate;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isError() {
        return error;
    }

    /**
     * 停止发送：关闭连接，发送以出错结束
     */
    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
