package com.next.transfer;

import static com.next.transfer.ReceiveTest.waitForFinish;
import static com.next.transfer.ReceiveTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.scan.ScanActivity;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.model.transferInfo.TransferInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Sending, to this same device (its server on 6602 receives), and the feedback on the way. */
@Config(shadows = {ReceiveTest.ParcelledBroadcast.class, SendTest.GalleryBitmap.class})
public class SendTest extends AppTestBase {

    /** Robolectric answers MediaStore.Images.Media.getBitmap with a blank 100x100 picture; this runs Android's code. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) {
            // reflector with @Direct calls the framework's own getBitmap and bypasses this shadow,
            // so the PNG the test wrote is decoded instead of a blank picture.
            return reflector(Media.class).getBitmap(cr, url);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Media {
            @Static
            @Direct
            Bitmap getBitmap(ContentResolver cr, Uri url);
        }
    }

    @Test
    public void mainScreenScansAGalleryQrThenSendsTheSelectedFile() throws Exception {
        // A different send IP stored beforehand, so the assertion after the scan proves the QR
        // overwrote it.
        MMKVUtil.setSendIP("10.0.0.9");
        File file = write(new File(root, "report.pdf"), 60_000);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_send);
        Intent toScan = shadowOf(main).getNextStartedActivity();
        // Scan mode 1 when the main screen starts the scan, against 0 when the preview does.
        assertEquals(1, toScan.getIntExtra("scanmode", -1));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan).setup().get();

        // a QR of another app is refused, with a device tag or without one
        pickFromGallery(scan, qrPicture("{\"ssid\":\"HomeWiFi\",\"password\":\"12345678\"}"));
        // JSON that does not describe a TransferInfo is refused with a toast.
        assertEquals("请扫描正确的二维码", lastToast());
        // A well-formed TransferInfo with another device ID is refused with the same toast.
        pickFromGallery(scan, qrPicture(new Gson().toJson(new TransferInfo("10.0.0.7", 1, "OtherApp", "x"))));
        assertEquals("请扫描正确的二维码", lastToast());
        // Neither refused code opened any screen.
        assertNull(shadowOf(scan).getNextStartedActivity());
        // this app's QR sets the target and opens the file screen to pick what to send
        pickFromGallery(scan, qrPicture(new Gson().toJson(new TransferInfo("127.0.0.1", 1, "NextTransfer_Phone", "对面手机"))));
        assertEquals("127.0.0.1", MMKVUtil.getSendIP());
        Intent toFiles = shadowOf(scan).getNextStartedActivity();
        // The isScan flag opens FileActivity to choose what to send to the scanned target.
        assertTrue(toFiles.getBooleanExtra("isScan", false));
        FileActivity files = Robolectric.buildActivity(FileActivity.class, toFiles).setup().get();
        RecyclerView list = files.findViewById(R.id.rv_file);
        // The file list loads asynchronously; row gives null until the file's row is laid out.
        waitFor("the file in the list", () -> row(list, "report.pdf") != null);
        click(row(list, "report.pdf"));
        click(files, R.id.btn_file_send);

        // Sender and receiver are the same app, so a receive finish dialog and a send finish
        // dialog both appear.
        waitForFinish(files.getString(R.string.finish_receive));
        waitForFinish(files.getString(R.string.finish_send));
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                Files.readAllBytes(new File(MMKVUtil.getStorageLocation(), "report.pdf").toPath()));
    }

    @Test
    public void sharedFilesAreCountedAndTypedIpsAreChecked() throws Exception {
        File photo = write(new File(root, "Pictures/cat.png"), 1_000);
        Uri content = Uri.parse("content://com.example.gallery/media/dog.png");
        // The resolver answers the content URI with three bytes, so both a content URI and a file
        // URI are counted.
        shadowOf(app.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        SendPreviewActivity many = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(content, Uri.fromFile(photo)))));
        // The title is updated after the shared items are read, so the test waits for the count.
        waitFor("two files", () -> "发送2个文件".equals(text(many.getWindow().getDecorView(), R.id.tv_title)));

        // shared text is refused, and with nothing to send the scan does not open
        SendPreviewActivity none = share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi"));
        // A text share carries no stream, leaving nothing to send.
        assertEquals(none.getString(R.string.send_preview_error_0), lastToast());
        assertEquals("发送0个文件", text(none.getWindow().getDecorView(), R.id.tv_title));
        click(none, R.id.btn_send_scan);
        // With zero files the scan button only shows a toast.
        assertEquals("未找到发送的文件", lastToast());

        SendPreviewActivity one = share(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        assertEquals("发送1个文件", text(one.getWindow().getDecorView(), R.id.tv_title));
        click(one, R.id.btn_send_edit);
        assertEquals(View.VISIBLE, one.findViewById(R.id.layout_send_ip).getVisibility());
        EditText ip = one.findViewById(R.id.edit_ip);
        // Pairs of input and expected toast: an empty field, an address with three parts, and this
        // device's own address.
        String[][] refused = {{"", "请输入IP地址"}, {"192.168.1", "请输入正确的IP地址"}, {"127.0.0.1", "请不要使用与本设备相同的IP"}};
        for (String[] c : refused) {
            ip.setText(c[0]);
            click(one, R.id.btn_ip);
            // The input is passed as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], lastToast());
        }
        assertEquals("127.0.0.1", MMKVUtil.getSendIP());   // nothing refused is stored
    }

    @Test
    public void scanFromThePreviewSendsSeveralFilesAndTheFinishDialogDeletesThem() throws Exception {
        // Two files named a.txt in different folders, so the receiver must avoid a clash.
        File dir = new File(root, "Documents");
        File a = write(new File(dir, "a.txt"), 3_000), b = write(new File(dir, "b.txt"), 4_000);
        File sameName = write(new File(root, "Download/a.txt"), 5_000);
        SendPreviewActivity preview = fromFileScreen(a, b, sameName);
        scanToSend(preview);

        Dialog received = waitForFinish(preview.getString(R.string.finish_receive));
        Dialog sent = waitForFinish(preview.getString(R.string.finish_send));
        // b.txt has no clash and keeps its name.
        assertTrue(new File(MMKVUtil.getStorageLocation(), "b.txt").exists());
        // a repeated name arrives under a free variant
        assertArrayEquals(Files.readAllBytes(sameName.toPath()),
                Files.readAllBytes(new File(MMKVUtil.getStorageLocation(), "a (2).txt").toPath()));
        // The look-up button is hidden in the send dialog and shown in the receive dialog.
        assertEquals(View.GONE, sent.findViewById(R.id.btn_look_up_file).getVisibility());
        assertEquals(View.VISIBLE, received.findViewById(R.id.btn_look_up_file).getVisibility());
        // delete the sent files, then back to the main screen
        click(sent, R.id.layout_send_delete_file);
        // Ticking the delete option is stored as a preference.
        assertTrue(MMKVUtil.getDeleteSourceFileBoolean());
        click(sent, R.id.btn_back);
        // Going back deleted every sent source, including the one from the other folder.
        assertFalse(a.exists() || b.exists() || sameName.exists());
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stoppingASendEndsInTheSendFailedDialog() throws Exception {
        File big = new File(root, "Movies/film.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // setLength makes a 67,108,864-byte file (64 << 20) without writing its data.
            f.setLength(64L << 20);   // more than the sockets hold while the receive waits for the send
        }
        SendPreviewActivity preview = fromFileScreen(big);
        scanToSend(preview);

        Dialog[] progress = new Dialog[1];
        // Assigning inside the lambda keeps the dialog. Waiting for a visible stop button picks
        // the send progress dialog, since the receive one hides it.
        waitFor("the stop button", () -> (progress[0] = shownDialog()) != null && progress[0].findViewById(R.id.btn_send_stop) != null
                && progress[0].findViewById(R.id.btn_send_stop).getVisibility() == View.VISIBLE);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(414);
        assertEquals(app.getString(R.string.progress_title_send), n.extras.getString(Notification.EXTRA_TITLE));
        // The text ends in a rate per second while the send runs.
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).endsWith("/s"));
        progress[0].onBackPressed();   // only the stop button ends a send
        // Back was ignored, so the dialog is still shown.
        assertTrue(progress[0].isShowing());
        click(progress[0], R.id.btn_send_stop);
        waitForFinish(preview.getString(R.string.send_error));
        // Stopping closed the progress dialog and led to the send failure dialog.
        assertFalse(progress[0].isShowing());
        // what arrived before the stop is incomplete: the receive fails too
        waitForFinish(preview.getString(R.string.receive_error));
        // The partial file is not left under the storage location.
        assertFalse(new File(MMKVUtil.getStorageLocation(), "film.mp4").exists());
    }

    @Test
    public void theScanScreensFadeStopsWhenItCloses() throws Exception {
        start(MainActivity.class);   // the last screen to close ends the app
        // Built without an intent, so no scan mode extra is passed.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        View icon = scan.get().findViewById(R.id.layout_icon);
        scan.pause().stop().destroy();
        idle();
        // The alpha is sampled after teardown, and 900 ms later it must be exactly the same (delta
        // 0), so the fade no longer runs.
        float alpha = icon.getAlpha();
        Thread.sleep(900);
        idle();
        assertEquals(alpha, icon.getAlpha(), 0f);
    }

    /** SendPreviewActivity as the file screens open it. */
    private static SendPreviewActivity fromFileScreen(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        // The file screens pass their choice as a string list extra named sendResult.
        return share(new Intent().putStringArrayListExtra("sendResult", paths));
    }

    private static SendPreviewActivity share(Intent intent) {
        SendPreviewActivity activity = Robolectric.buildActivity(SendPreviewActivity.class, intent).setup().get();
        // Idling runs work the preview posted during setup, such as counting the files.
        idle();
        return activity;
    }

    /** The preview's scan button; ScanActivity (scan mode 0) reads this device's QR from the gallery and answers. */
    private static void scanToSend(SendPreviewActivity preview) throws Exception {
        click(preview, R.id.btn_send_scan);
        // The same start is recorded twice: the for-result entry supplies the intent for
        // receiveResult, and the started-activity entry is read for the scan mode.
        Intent toScan = shadowOf(preview).getNextStartedActivityForResult().intent;
        assertEquals(0, shadowOf(preview).getNextStartedActivity().getIntExtra("scanmode", -1));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan).setup().get();
        pickFromGallery(scan, qrPicture(new Gson().toJson(new TransferInfo("127.0.0.1", 1, "NextTransfer_Phone", "本机"))));
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The result marks a successful scan with REQUEST_CODE_SCAN_TRUE in isScan.
        assertEquals(ScanActivity.REQUEST_CODE_SCAN_TRUE, shadowOf(scan).getResultIntent().getIntExtra("isScan", 0));
        shadowOf(preview).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        idle();
    }

    /** A PNG of a QR code in the gallery. */
    private static Uri qrPicture(String content) throws Exception {
        // A 400 by 400 QR bitmap drawn with the scan kit's default options.
        Bitmap bitmap = ScanUtil.buildBitmap(content, HmsScan.QRCODE_SCAN_TYPE, 400, 400, new HmsBuildBitmapOption.Creator().create());
        // nanoTime in the name keeps each QR picture a separate file when a test makes several.
        File png = new File(Environment.getExternalStorageDirectory(), "DCIM/qr" + System.nanoTime() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(png);
    }

    /** The gallery button, and the user picking this picture. */
    private static void pickFromGallery(ScanActivity scan, Uri picture) {
        click(scan, R.id.btn_gallery);
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, shadowOf(scan).getNextStartedActivity().getAction());
        // The result's data holds the picture URI, as a gallery pick would return it.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
    }

    private static View row(RecyclerView list, String name) {
        // Only rows currently laid out are children of the RecyclerView, so a row off screen is
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (name.equals(text(row, R.id.tv_filename))) return row;
        }
        return null;
    }
}
