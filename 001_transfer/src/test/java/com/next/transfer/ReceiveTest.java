/*
 * Tests ReceiveActivity and the receiving end of a transfer. The QR the screen draws is decoded
 * with the scan kit back into this device's TransferInfo, tapping the card toggles its size, and
 * without Wi-Fi the screen gives way to ConnectNetworkActivity. The two transfer tests make the
 * app send to itself through sendFileList. They then wait for the finish dialog and compare the
 * saved bytes, or, with a blocked storage location, expect the failure dialog and the cached zip
 * to remain. ParcelledBroadcast and the write and waitForFinish helpers are shared with SendTest.
 */
package com.next.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.receive.ReceiveActivity;
import com.next.transfer.business.model.transferInfo.TransferInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.tool.system.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import me.jessyan.autosize.utils.AutoSizeUtils;

/** The receive screen, and a transfer arriving on 6602, with its feedback. */
@Config(shadows = ReceiveTest.ParcelledBroadcast.class)
public class ReceiveTest extends AppTestBase {

    /**
     * Android parcels a broadcast's Intent when it is sent; Robolectric posts the sender's object, so the
     * service's reuse of one Intent (setAction, putExtra between sends) would change broadcasts still queued.
     */
    @Implements(className = "android.app.ContextImpl")
    public static class ParcelledBroadcast extends ShadowContextImpl {
        @Implementation
        @Override
        protected void sendBroadcast(Intent intent) {
            // new Intent(intent) copies action and extras, so each queued broadcast keeps its own
            // snapshot however the sender's object changes later.
            super.sendBroadcast(new Intent(intent));
        }
    }

    @Test
    public void receiveScreenShowsTheQrOfThisDeviceAndATapTogglesItsSize() throws Exception {
        // Set before the screen starts, so both the QR content and the labels carry this name.
        MMKVUtil.setHostName("书房手机");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_receive);
        // MainActivity only records the start, so ReceiveActivity is built from that intent by
        // hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ReceiveActivity.class.getName(), opened.getComponent().getClassName());
        ReceiveActivity activity = Robolectric.buildActivity(ReceiveActivity.class, opened).setup().get();
        idle();

        // the QR decodes (as a scanning phone would) to this device's TransferInfo
        ImageView qr = activity.findViewById(R.id.image_qr);
        // Decodes the bitmap shown in image_qr in photo mode, as a phone scanning the screen
        // would, and takes the first result's text.
        String json = ScanUtil.decodeWithBitmap(activity, ((BitmapDrawable) qr.getDrawable()).getBitmap(),
                new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create())[0].getOriginalValue();
        TransferInfo info = new Gson().fromJson(json, TransferInfo.class);
        // Each of these four fields must match what a sending device checks before it accepts the
        // QR.
        assertEquals("127.0.0.1", info.getIp());
        assertEquals(AppUtil.versionCode(), info.getVersionCode());
        assertEquals("NextTransfer_Phone", info.getDeviceID());
        assertEquals("书房手机", info.getHostName());
        View screen = activity.getWindow().getDecorView();
        assertEquals("书房手机", text(screen, R.id.tv_wifiname_0));
        assertEquals("127.0.0.1", text(screen, R.id.tv_ip_0));

        View card = activity.findViewById(R.id.btn_qr);
        click(card);
        // The width is set in dp converted by AutoSize: 976 when the card is enlarged, 360 after
        // the second tap.
        assertEquals(AutoSizeUtils.dp2px(activity, 976), card.getLayoutParams().width);
        // Enlarging the card swaps info_0 for info_1, and shrinking it brings info_0 back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_info_1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_info_0).getVisibility());
        click(card);
        assertEquals(AutoSizeUtils.dp2px(activity, 360), card.getLayoutParams().width);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_info_0).getVisibility());

        // without a network there is nothing to show: the network screen opens instead
        setWifi(false);
        // Built with Wi-Fi off, the activity starts ConnectNetworkActivity and finishes itself.
        ReceiveActivity offline = start(ReceiveActivity.class);
        assertEquals(ConnectNetworkActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void severalFilesArriveZippedAndAreUnpackedUnderTheStorageLocation() throws Exception {
        // A storage location whose name holds & and #, later read back through a URI query
        // parameter when the file screen is opened.
        MMKVUtil.setStorageLocation(new File(root, "R&D #2").getPath());
        ReceiveActivity activity = start(ReceiveActivity.class);
        File src = new File(root, "out");
        // Sizes 300,000 and 2,000 bytes. The second file is sent through its parent folder, so
        // docs arrives as a folder with its contents.
        File a = write(new File(src, "photo.jpg"), 300_000);
        File b = write(new File(src, "docs/notes.txt"), 2_000);
        // the same app sends them to this device (the send IP is 127.0.0.1)
        activity.sendFileList(new ArrayList<>(Arrays.asList(a.getPath(), b.getParent())));

        Dialog finish = waitForFinish(activity.getString(R.string.finish_receive));
        File save = new File(MMKVUtil.getStorageLocation());
        // The saved copies must be byte-identical, and notes.txt keeps its place under docs
        // relative to the storage location.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(save, "photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(save, "docs/notes.txt").toPath()));

        // the receive progress dialog (no stop button) went to 100 and closed
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_send_stop) != null
                && d.findViewById(R.id.btn_send_stop).getVisibility() == View.GONE).findFirst().get();
        // The dialog whose stop button exists but is hidden is the receive progress dialog. It
        // must have reached 100 and then been dismissed.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progress)).getProgress());
        assertTrue(!progress.isShowing());
        // the progress notification ends as received
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(414);
        assertEquals("接收完成", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));

        // "look up file" opens the file screen at the storage location
        click(finish, R.id.btn_look_up_file);
        // The finish dialog's button passes the storage location as the path query parameter.
        assertEquals(save.getPath(), shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("path"));
    }

    @Test
    public void filesThatCantBeSavedEndInTheReceiveFailedDialogAndStayInTheCache() throws Exception {
        // a file stands where the storage folder should be
        File blocked = write(new File(root, "NextTransfer"), 10);
        // Pointing the storage location at a plain file makes saving there fail.
        MMKVUtil.setStorageLocation(blocked.getPath());
        ReceiveActivity activity = start(ReceiveActivity.class);
        File a = write(new File(root, "out/a.jpg"), 3_000), b = write(new File(root, "out/b.txt"), 2_000);
        activity.sendFileList(new ArrayList<>(Arrays.asList(a.getPath(), b.getPath())));

        waitForFinish(activity.getString(R.string.receive_error));
        Thread.sleep(1_500);   // the receive clears its cache a second after it ends
        // The cached zip is named after the app name in the external cache directory, and it is
        // still there after the clean-up delay.
        assertTrue(new File(app.getExternalCacheDir(), app.getString(R.string.about_app_name) + ".zip").exists());
    }

    /**
     * Creates parent folders, then writes pseudo-random bytes seeded with the size, so a given
     * size always gives the same content.
     */
    static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Waits until a FinishDialog with this title is on screen. */
    static Dialog waitForFinish(String title) throws InterruptedException {
        // A one-element array lets the lambda hand back the dialog it found, since a local
        // captured by a lambda must be effectively final.
        Dialog[] found = new Dialog[1];
        waitFor("finish dialog " + title, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a showing dialog with a look-up button whose title equals the wanted text
                // counts. Progress dialogs and finish dialogs with another title are skipped.
                if (d.isShowing() && d.findViewById(R.id.btn_look_up_file) != null && title.equals(text(d.getWindow().getDecorView(), R.id.tv_title))) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
