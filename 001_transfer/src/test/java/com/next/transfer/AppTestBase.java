package com.next.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.initfile.InitFileListRecord;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.file.FileUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;

/**
 * What every test starts from: the app as a user has it after the first run (storage granted, privacy
 * agreed), on a Wi-Fi network where this device has 127.0.0.1, and helpers to wait for the app's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    /** The storage folder, empty at the start of each test. */
    protected File root;

    @Before
    public void grantAndAgree() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ShadowEnvironment.addExternalDir("sdcard");
        root = storage();
        MMKVUtil.setAgreePrivacy(Integer.parseInt(app.getString(R.string.privacy_code)));
        setWifi(true);
        // the app's bind to TransferService connects on the main looper: before a screen caches the binder
        idle();
        // as a user does, until the media lists that the app preloads at its start are ready
        InitFileListRecord lists = (InitFileListRecord) Factory.getInstance().getTool("InitFileListRecord");
        waitFor("the preloaded media lists", () -> lists.isInitSuc() && lists.getZipList() != null);
    }

    /**
     * The storage folder, emptied. Robolectric gives each test a new one, but FileActivity, SelectDirActivity and
     * AboutActivity keep the first one they see in static fields: every test uses that first folder, and the
     * public folders (Download) sit in it as on a device.
     */
    private static File storage() {
        String path = System.getProperty("test.storage");
        if (path == null) {
            path = Environment.getExternalStorageDirectory().getPath();
            System.setProperty("test.storage", path);
        }
        File root = new File(path);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        FileUtil.delete(path);
        root.mkdirs();
        return root;
    }

    protected void setWifi(boolean connected) throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the app's threads post to it), at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** ButterKnife's listeners take one click a frame: idling lets the next one through. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    /** The text of the last SuperToast shown, or "" if none. */
    protected static String lastToast() {
        Dialog toast = BaseApplication.getInstance().toastDialog;
        return toast == null ? "" : ((TextView) toast.findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The latest dialog shown that is still on screen, or null. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
