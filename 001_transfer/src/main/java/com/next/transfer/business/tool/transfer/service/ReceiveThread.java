package com.next.transfer.business.tool.transfer.service;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 接收一个文件
 * 报文：writeUTF(文件名) + writeLong(长度) + 文件内容
 */
public class ReceiveThread {

    private final Socket socket;
    private final DataInputStream in;
    private final String fileName;
    private final long length;
    private final File file;

    private volatile long received;
    private volatile boolean end;
    private volatile boolean error;
    //上次计算速度时的字节数和时间
    private long lastReceived;
    private long lastTime;

    /**
     * 读出文件头；文件名只取最后一段，不能跳出保存目录
     */
    ReceiveThread(Socket socket, String saveDir) throws IOException {
        this.socket = socket;
        in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        fileName = new File(in.readUTF()).getName();
        length = in.readLong();
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..") || length < 0) {
            throw new IOException("bad header: " + fileName + " " + length);
        }
        file = new File(saveDir, fileName);
        lastTime = System.currentTimeMillis();
    }

    public String getFileName() {
        return fileName;
    }

    public void start() {
        Thread thread = new Thread("ReceiveThread") {
            @Override
            public void run() {
                OutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[64 * 1024];
                    while (received < length) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - received));
                        if (n < 0) {
                            //数据不足：发送方中断
                            throw new EOFException();
                        }
                        out.write(buffer, 0, n);
                        received += n;
                    }
                } catch (IOException e) {
                    error = true;
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            error = true;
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
        return (double) received / length;
    }

    /**
     * 上次调用以来的速度（字节/秒）
     */
    public synchronized long getRate() {
        long now = System.currentTimeMillis();
        long bytes = received;
        long rate = now > lastTime ? (bytes - lastReceived) * 1000 / (now - lastTime) : 0;
        lastReceived = bytes;
        lastTime = now;
        return rate;
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isError() {
        return error;
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
