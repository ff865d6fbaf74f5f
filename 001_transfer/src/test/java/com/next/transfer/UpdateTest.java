/*
 * Drives the app's update checks against a local UpdateServer on port 8099. Each server is started
 * with an app name and a release JSON. MainActivity checks when the stored check day differs from
 * today; About checks silently on opening and again when the version row is tapped. Outcomes are
 * read from the update dialog among the shown dialogs, the requests queued in the DownloadManager
 * shadow, and the last toast. The server is stopped after each test.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;

import com.next.transfer.business.controller.activity.about.AboutActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.BasePresenter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.Field;
import java.util.Calendar;

import updateserver.UpdateServer;

/** The update check, daily from the main screen and on About's version row. */
public class UpdateTest extends AppTestBase {
    private static final String NAME = "NextTransferPhone";
    private UpdateServer server;

    @After
    public void stopServer() {
        // Null when a test stopped the server itself, as the error test does.
        if (server != null) server.stop();
    }

    @Test
    public void aNewerVersionFoundTodayIsOfferedAndDownloaded() throws Exception {
        server = UpdateServer.start(8099, NAME, release(60, "1.6.2"));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Always a day from 1 to 28 that differs from today: day 27 gives 28, day 28 gives 1 and
        // day 31 gives 4.
        MMKVUtil.setUpdateDate(today % 28 + 1); // last checked another day
        start(MainActivity.class);
        assertEquals(today, MMKVUtil.getUpdateDate());
        // The check runs asynchronously, so the dialog is polled for.
        waitFor("update dialog", () -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("版本1.6.2", text(dialog.getWindow().getDecorView(), R.id.tv_version));

        // "Now" closes the dialog and queues exactly one download of the release URL, saved under
        // "NextTransfer " plus the versionName plus ".apk".
        click(dialog, R.id.btn_now);
        assertTrue(!dialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://127.0.0.1:8099/app.apk", request.getUri().toString());
        assertEquals("NextTransfer 1.6.2.apk", request.getDestination().getLastPathSegment());
    }

    @Test
    public void theVersionRowSaysTheAppIsUpToDate() throws Exception {
        server = UpdateServer.start(8099, NAME, release(59, "1.6.1"));
        AboutActivity about = start(AboutActivity.class);
        // Read by reflection: once isFirstOpen turns false, the check made on opening has
        // finished.
        waitFor("first check", () -> !(boolean) field(about, "isFirstOpen"));
        assertEquals("", lastToast());   // the check on opening is silent
        click(about, R.id.layout_version);
        waitFor("toast", () -> "已是最新版本".equals(lastToast()));
        assertNull(updateDialog());
    }

    @Test
    public void anErrorResultIsToldAndAFailedRequestIsSilent() throws Exception {
        // The server is started under another app name; the app shows the returned error text as a
        // toast.
        server = UpdateServer.start(8099, "SomeOtherApp", release(60, "1.6.2"));
        AboutActivity about = start(AboutActivity.class);
        waitFor("error toast", () -> "unknown app".equals(lastToast()));

        server.stop();
        server = null;
        // Drops the earlier error toast, so the empty last toast below means the failed request
        // showed none.
        BaseApplication.getInstance().toastDialog = null;
        click(about, R.id.layout_version);
        BasePresenter presenter = (BasePresenter) field(about, "updateInfoPresenter");
        // With the server stopped, the request fails; the presenter stops running once it has
        // finished.
        waitFor("failed request", () -> !presenter.isRunning());
        assertEquals("", lastToast());
        assertNull(updateDialog());
    }

    private static String release(int versionCode, String versionName) {
        return "{\"versionCode\":" + versionCode + ",\"versionName\":\"" + versionName
                + "\",\"url\":\"http://127.0.0.1:8099/app.apk\"}";
    }

    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update dialog is recognised as the showing dialog that contains btn_now.
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_now) != null) return dialog;
        }
        return null;
    }

    private static Object field(Object object, String name) {
        try {
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
