/*
 * Runs as a bound Android service that listens for incoming files on a server thread and sends
 * outgoing files when asked. onCreate builds the server thread on Constants.PORT, using the
 * external cache directory as its save path and the stored host name, then registers a
 * MyReceiveOper so each ReceiveThread handed over is driven on its own worker thread. Clients use
 * the ServerBinder returned from onBind to send file lists, rename the host or stop a send. Sends
 * and receives both claim the isTransfer flag and report their state through broadcast intents
 * that carry progress, rate and file name extras.
 */
package com.next.transfer.business.tool.transfer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.next.transfer.Constants;
import com.next.transfer.R;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.tool.file.FileUtil;
import com.next.transfer.frame.tool.system.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransferService extends Service {
    private ServerThread mServerThread;
    /**
     * Current send thread, shared between the sending worker and stopSend; it is replaced for each
     * file sent and reset to null when a send run finishes, so stopSend only acts while a send is
     * running.
     */
    private SendThread mSendThread;
    private MyReceiveOper mReceiveOper;

    private Binder mBinder;

    // 一次只传输一个：发送或接收开始前把它由 false 置为 true
    private final AtomicBoolean isTransfer = new AtomicBoolean();

    private File mFileSavePath;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Closes the listening server thread that init created.
        mServerThread.close();
        super.onDestroy();
    }

    /**
     * Order matters: the receive operator is registered before start, so it is in place when the
     * server thread begins running.
     */
    private void init() {
        isTransfer.set(false);
        mBinder = new ServerBinder();
        // Received files land first in the external cache directory, which is also the base for
        // the path checks in the receive worker.
        mFileSavePath=new File(getExternalCacheDir().getPath());
        mServerThread = ServerThread.createServerThread(Constants.PORT, mFileSavePath.getAbsolutePath(), getLastHostName());
        mReceiveOper = new MyReceiveOper();
        mServerThread.registerReceiveOper(mReceiveOper);
        mServerThread.start();
    }

    /**
     * Compares canonical paths, so "..", "." and links are resolved before the prefix test, and a
     * trailing separator is appended so that a sibling such as /x/cache2/f is not taken as inside
     * /x/cache (prefix "/x/cache/"). Any IOException from resolving a path counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts from a default of device model and OS release, such as "Pixel-13", and replaces it
     * with the name stored through MMKVUtil; if reading the store throws, the default is kept.
     */
    private String getLastHostName(){
        String result=Build.MODEL+"-"+Build.VERSION.RELEASE;
        try {
            result=MMKVUtil.getHostName();
        }catch (Exception e){

        }
        return result;
    }
    public class ServerBinder extends Binder {

        /**
         * Returns at once; the work runs on a new thread, which holds the isTransfer flag until it
         * has sent, broadcast the outcome and cleaned the cache.
         */
        public void sendFileList(final String ip, final int port, final ArrayList<String> file_paths) {
            // A call made while a send or receive holds the flag returns without sending or
            // broadcasting anything.
            if (!isTransfer.compareAndSet(false, true)) {
                return;
            }
            try {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        Intent intent = new Intent();
                        intent.setAction("com.next.transfer.Broadcast.FILE_SEND");
                        sendBroadcast(intent);
                        ArrayList<String> tempList = new ArrayList<>();
                        // With two or more paths, everything is packed into one zip in the
                        // external cache named after the app-name string and only that zip is
                        // sent; a single path is sent as it is.
                        if (file_paths.size() > 1) {
                            File tempFile = new File(getExternalCacheDir() + File.separator + getString(R.string.about_app_name) + ".zip");
                            try {
                                AntZipUtil.makeZip(file_paths, tempFile.getPath());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tempList.add(tempFile.getPath());
                        } else {
                            tempList.addAll(file_paths);
                        }
                        // Paths that do not exist are skipped, and a SendThread whose construction
                        // or start throws moves on to the next path.
                        for (String tempPath : tempList) {
                            File file = new File(tempPath);
                            if (!file.exists()) {
                                continue;
                            }
                            try {
                                mSendThread = new SendThread(ip, port, file);
                                intent.setAction("com.next.transfer.Broadcast.FILE_SEND_NAME");
                                intent.putExtra("file_name", file.getName());
                                sendBroadcast(intent);
                                mSendThread.start();
                            } catch (Exception e) {
                                continue;
                            }
                            intent.setAction("com.next.transfer.Broadcast.FILE_SEND_PEOGRESS");
                            // Polls once a second, broadcasting progress and rate before checking
                            // isEnd, so the state at the end is broadcast once more before the
                            // loop leaves.
                            while (true) {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // getProgress is a fraction scaled to a whole percent, e.g. 0.456
                                // becomes 45.
                                intent.putExtra("progress", (int) (mSendThread.getProgress() * 100));
                                intent.putExtra("rate", mSendThread.getRate());
                                sendBroadcast(intent);
                                if (mSendThread.isEnd()) {
                                    break;
                                }
                            }
                        }

                        // no send thread means nothing could be sent
                        if (mSendThread == null || mSendThread.isError()) {
                            // The outcome is judged only from the last SendThread created; an
                            // empty path list adds nothing to tempList, so mSendThread stays null
                            // and this error broadcast is sent.
                            intent.setAction("com.next.transfer.Broadcast.FILE_SEND_ERROR");
                            sendBroadcast(intent);
                            LogUtil.i("发送出错");

                        } else {
                            intent.setAction("com.next.transfer.Broadcast.FILE_SEND_END");
                            sendBroadcast(intent);
                            LogUtil.i("发送结束");
                        }
                        // Both cleanups run whatever the outcome: the transferCache folder and the
                        // zip built above are deleted if present.
                        File tempFolder = new File(getExternalCacheDir() + "/transferCache");
                        if (tempFolder.exists()) {
                            if (FileUtil.delete(tempFolder.getPath())) {
                                LogUtil.i("缓存删除成功");
                            } else {
                                LogUtil.i("缓存删除失败");
                            }
                        }
                        File tempZip = new File(getExternalCacheDir() + File.separator + getString(R.string.about_app_name) + ".zip");
                        if (tempZip.exists()) {
                            if (FileUtil.delete(tempZip.getPath())) {
                                LogUtil.i("缓存删除成功");
                            } else {
                                LogUtil.i("缓存删除失败");
                            }
                        }
                        // Cleared before the flag is released, so stopSend does nothing between
                        // transfers.
                        mSendThread = null;
                        isTransfer.set(false);
                    }
                }.start();
            } catch (Exception e) {
                // Reached only if the worker thread cannot be created or started; the flag is
                // released here because that worker never will release it.
                e.printStackTrace();
                isTransfer.set(false);
            }

        }

        public String getHostName() {
            return mServerThread.getHostName();
        }

        /**
         * Updates the running server thread first, then persists the name (a store failure is
         * ignored), then broadcasts CHANGE_NAME so the UI can confirm.
         */
        public void setHostName(String hostName) {
            mServerThread.setHostName(hostName);
            try {
                MMKVUtil.setHostName(hostName);
            } catch (Exception e) {
            }
            Intent intent = new Intent();
            intent.setAction("com.next.transfer.Broadcast.CHANGE_NAME");
            sendBroadcast(intent);
        }
        public void stopSend(){
            // Closes only the current file's send thread; with a zip there is just one.
            if (mSendThread!=null)mSendThread.close();
        }
    }

    /**
     * Handed a ReceiveThread by the server thread; operate waits for the isTransfer flag, then a
     * worker starts the receive, reports progress, saves the file and releases the flag at the
     * end.
     */
    public class MyReceiveOper implements ServerThread.ReceiveOper {
        @Override
        public void operate(final ReceiveThread receive) {
            // Spins on the calling thread until it can claim the flag, so a receive waits while a
            // send or another receive is running.
            while (!isTransfer.compareAndSet(false, true)) {
            }
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Stays the cache directory itself unless the success branch points it at the
                    // received file.
                    File tempFile = getExternalCacheDir();
                    Intent intent = new Intent();
                    //正在接收
                    intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE");
                    intent.putExtra("file_name", receive.getFileName());
                    sendBroadcast(intent);
                    //正在接收进度
                    intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE_PEOGRESS");
                    // The receive is started only after the FILE_RECEIVE broadcast with its file
                    // name, then polled once a second like a send.
                    receive.start();
                    while (true) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                        intent.putExtra("progress", (int) (receive.getProgress() * 100));
                        intent.putExtra("rate", receive.getRate());
                        sendBroadcast(intent);
                        if (receive.isEnd()) {
                            break;
                        }
                    }
                    // A receive counts as failed if it reports an error or does not reach a whole
                    // 100 percent, e.g. 0.999 becomes 99.
                    if (receive.isError() || (int) (receive.getProgress() * 100) != 100) {
                        //接收出错
                        intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR");
                        sendBroadcast(intent);
                        LogUtil.i("接收出错");
                    } else {
                        //接收结束
                        intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE_END");
                        intent.putExtra("rate", 0);
                        if ((int) (receive.getProgress() * 100) == 100)
                            intent.putExtra("progress", 100);
                        // The received file is expected in the external cache under the name the
                        // sender gave, and it is saved to the storage location held in MMKVUtil.
                        tempFile = new File(getExternalCacheDir() + File.separator + receive.getFileName());
                        File tempSave = new File(MMKVUtil.getStorageLocation());
                        // A zip with the app-name file name is unpacked into the storage location;
                        // an unpack failure switches the action to ERROR.
                        if (tempFile.getName().equals(getString(R.string.about_app_name) + ".zip")) {
                            if (tempFile.exists()) {
                                try {
                                    AntZipUtil.uncompressFile(tempFile.getPath(), tempSave.getPath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    //解压失败：报接收失败，收到的文件留在缓存中
                                    intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR");
                                }
                            }
                        } else {
                            File saveFile = new File(tempSave.getPath() + File.separator + receive.getFileName());
                            // Both the cached file and the target must stay inside their
                            // directories, so a name containing ".." cannot reach outside; if
                            // either check fails nothing is copied, only a log line is written,
                            // and the action stays END.
                            if (isInside(getExternalCacheDir(), tempFile) && isInside(tempSave, saveFile)) {
                                if (!FileUtil.copyFile(tempFile.getPath(), saveFile.getPath())) {
                                    intent.setAction("com.next.transfer.Broadcast.FILE_RECEIVE_ERROR");
                                }
                            } else {
                                LogUtil.i("文件名无效");
                            }
                        }
                        sendBroadcast(intent);
                        LogUtil.i("接收完成");
                    }
                    try {
                        Thread.sleep(1000);
                        //删除缓存文件
                        if (!receive.isError() && (int) (receive.getProgress() * 100) == 100
                                && "com.next.transfer.Broadcast.FILE_RECEIVE_END".equals(intent.getAction())
                                && isInside(getExternalCacheDir(), tempFile)) {
                            // Deletion needs a complete, error-free receive whose action is still
                            // END, so a file whose unpack or copy failed stays in the cache; in
                            // the error branch tempFile is still the cache directory, and this
                            // condition keeps it from being deleted.
                            if (FileUtil.delete(tempFile.getPath())) {
                                LogUtil.i("缓存删除成功");
                            } else {
                                LogUtil.i("缓存删除失败");
                            }
                        }
                    } catch (Exception e) {
                    }
                    // Released only after cleanup, so the next send, or a receive waiting in
                    // operate, starts after the cached file has been handled.
                    isTransfer.set(false);
                }
            }.start();
        }
    }
}
