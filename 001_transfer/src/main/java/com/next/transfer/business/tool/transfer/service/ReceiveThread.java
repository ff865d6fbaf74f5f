/*
 * Receiving side of one transfer. The constructor chain reads the header that SendThread writes, a
 * UTF file name followed by a long length, before calling super. The chain exists because super
 * must come first yet needs the length, which follows the name in the stream. transfer then writes
 * exactly that many bytes into a file in the save directory.
 */
package com.next.transfer.business.tool.transfer.service;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * 接收一个文件，写入保存目录；发送方中断时以出错结束
 */
public class ReceiveThread extends TransferThread {

    private final DataInputStream in;
    private final String fileName;
    private final File file;

    /**
     * 读出文件头
     */
    ReceiveThread(Socket socket, String saveDir) throws IOException {
        this(socket, new DataInputStream(new BufferedInputStream(socket.getInputStream())), saveDir);
    }

    private ReceiveThread(Socket socket, DataInputStream in, String saveDir) throws IOException {
        this(socket, in, in.readUTF(), saveDir);
    }

    /**
     * 文件名只取最后一段，不能跳出保存目录
     */
    private ReceiveThread(Socket socket, DataInputStream in, String name, String saveDir) throws IOException {
        super(socket, in.readLong());
        this.in = in;
        // getName keeps only the last path segment, so "a/../../x.txt" becomes "x.txt".
        fileName = new File(name).getName();
        // A negative length, or a name that reduces to empty, "." or "..", is rejected before any
        // file is opened.
        if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..") || length < 0) {
            throw new IOException("bad header: " + fileName + " " + length);
        }
        file = new File(saveDir, fileName);
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    protected void transfer() throws IOException {
        // An existing file with the same name is overwritten. If the stream ends early, copy
        // throws EOFException and the partly written file remains.
        try (OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
    }
}
