/*
 * Shared base for SendThread and ReceiveThread. start runs the subclass's transfer on a daemon
 * thread, copy adds every byte it moves to done, and the volatile fields let another thread poll
 * getProgress, getRate, isEnd and isError while the transfer runs. An IOException sets error
 * before the finally block closes the socket and sets end, so a poller that sees isEnd true also
 * reads the final isError.
 */
package com.next.transfer.business.tool.transfer.service;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 发送、接收一个文件的共同部分：在自己的线程里传输 length 字节，报告进度、速度和结果
 * 报文：writeUTF(文件名) + writeLong(长度) + 文件内容
 */
abstract class TransferThread {

    protected final Socket socket;
    protected final long length;

    /**
     * Only the transfer thread writes this, inside copy, so done += n needs no lock.
     */
    private volatile long done;
    private volatile boolean end;
    private volatile boolean error;
    //上次计算速度时的字节数和时间
    private long lastDone;
    /**
     * Starts at construction time, so the first getRate call covers the time since the object was
     * created.
     */
    private long lastTime = System.currentTimeMillis();

    TransferThread(Socket socket, long length) {
        this.socket = socket;
        this.length = length;
    }

    /**
     * 在本线程里完成传输，出错时抛出异常
     */
    protected abstract void transfer() throws IOException;

    public void start() {
        Thread thread = new Thread(getClass().getSimpleName()) {
            @Override
            public void run() {
                try {
                    transfer();
                } catch (IOException e) {
                    //close() 关闭连接时也到这里
                    error = true;
                } finally {
                    close();
                    end = true;
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 从 in 复制 length 字节到 out；数据不足时抛出 EOFException
     */
    protected void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        // Each read is capped at the bytes still missing, so nothing past length is taken from the
        // stream. done carries over between calls.
        while (done < length) {
            // With length 100000, the first read asks for 65536 bytes and the next for at most
            // 34464. The cast cannot overflow because the value is at most 65536.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - done));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            done += n;
        }
    }

    /**
     * 进度 0..1
     */
    public double getProgress() {
        if (length == 0) {
            // An empty file has no bytes to count, so progress goes from 0 to 1 only when it ends
            // without error.
            return end && !error ? 1 : 0;
        }
        // For example, 25000 of 100000 bytes gives 0.25.
        return (double) done / length;
    }

    /**
     * 上次调用以来的速度（字节/秒）
     */
    public synchronized long getRate() {
        long now = System.currentTimeMillis();
        long bytes = done;
        // For example, 512000 more bytes over 500 ms gives 1024000 bytes per second. Calls within
        // the same millisecond return 0 and still move the baseline.
        long rate = now > lastTime ? (bytes - lastDone) * 1000 / (now - lastTime) : 0;
        lastDone = bytes;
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
     * 关闭连接；传输中调用时传输以出错结束
     */
    public void close() {
        try {
            // A blocked socket read or write fails once the socket is closed, and that is how this
            // stops a running transfer.
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
