/*
 * Sending side of one transfer. The constructor connects to the receiver with a 10-second timeout,
 * and transfer writes the name and length header that ReceiveThread reads, followed by the file
 * body.
 */
package com.next.transfer.business.tool.transfer.service;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 发送一个文件；close() 停止发送
 */
public class SendThread extends TransferThread {

    private final File file;

    /**
     * 连接接收方，连不上时抛出异常
     */
    public SendThread(String ip, int port, File file) throws IOException {
        // The length is taken before connecting. A missing file gives 0, and opening it in
        // transfer then fails.
        super(new Socket(), file.length());
        this.file = file;
        try {
            socket.connect(new InetSocketAddress(ip, port), 10 * 1000);
        } catch (IOException e) {
            // The socket is closed before rethrowing, so a failed constructor does not leave it
            // open.
            socket.close();
            throw e;
        }
    }

    @Override
    protected void transfer() throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.writeUTF(file.getName());
            out.writeLong(length);
            copy(in, out);
            // flush pushes the buffered tail out before start's finally block closes the socket.
            out.flush();
        }
    }
}
