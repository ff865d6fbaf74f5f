/*
 * Registers two packages with Robolectric's package manager, one ordinary and one flagged as a
 * system app, each with sourceDir set to a cache file holding a short text. The tests then check
 * that the app list shows only non-system apps unless the menu's box is ticked, that a tap's
 * action sends the sourceDir path, that extracting copies that file under the package name, and
 * that extracting fails once the package is gone. Cached lists are dropped before each test so the
 * packages are read fresh. Rows are found with MediaFileTest's names and row, and dialog buttons
 * by their title with menuButton.
 */
package com.next.transfer;

import static com.next.transfer.MediaFileTest.names;
import static com.next.transfer.MediaFileTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.next.transfer.business.controller.activity.mediafile.MediaFileActivity;
import com.next.transfer.business.controller.activity.packagefile.PackageActivity;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

/** Installed apps are listed (system apps on request); an app's APK can be sent or extracted. */
public class PackageTest extends AppTestBase {
    /**
     * Kept so the sent path and the extracted bytes can be compared with the registered file.
     */
    private File notesApk;

    @Before
    public void installApps() throws Exception {
        MediaFileTest.forgetCachedLists();
        notesApk = install("com.example.notes", "Notes", 0);
        // FLAG_SYSTEM makes Clock a system app, which is listed only while showing system apps is
        // on.
        install("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
    }

    @Test
    public void appsAreListedSentAndExtracted() throws Exception {
        PackageActivity activity = start(PackageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_file);
        waitFor("apps", () -> names(list).contains("Notes"));
        assertTrue(!names(list).contains("Clock"));

        // system apps through the menu's check box
        click(activity, R.id.btn_menu);
        Dialog menu = shownDialog();
        // Ticking the box stores ShowSystemAPP and relists with Clock; ticking it again in the
        // same dialog hides Clock and keeps Notes.
        click(menu, R.id.layout_checkbox);
        waitFor("system apps", () -> names(list).contains("Clock"));
        assertTrue(MMKVUtil.getShowSystemAPP());
        click(menu, R.id.layout_checkbox);
        waitFor("no system apps", () -> !names(list).contains("Clock") && names(list).contains("Notes"));

        // a tap offers the app's actions: send its APK
        click(row(list, "Notes"));
        Dialog actions = shownDialog();
        assertEquals("Notes", text(actions.getWindow().getDecorView(), R.id.tv_title));
        click(menuButton(actions, activity.getString(R.string.file_menu_btn_0)));
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendPreviewActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(Collections.singletonList(notesApk.getPath()), send.getStringArrayListExtra("sendResult"));

        // selected, then extracted to the storage location under the package name
        File storage = new File(Environment.getExternalStorageDirectory(), "Download/NextTransfer");
        // Extraction writes into this stored location, as storage/com.example.notes.apk.
        MMKVUtil.setStorageLocation(storage.getPath());
        row(list, "Notes").performLongClick();
        idle();
        click(activity, R.id.btn_menu);
        actions = shownDialog();
        // While selecting, the menu title counts the chosen apps.
        assertEquals("选中1个应用", text(actions.getWindow().getDecorView(), R.id.tv_title));
        click(menuButton(actions, activity.getString(R.string.file_menu_btn_3)));
        File extracted = new File(storage, "com.example.notes.apk");
        // Extraction finishes later, so the test waits for the 提取完成 toast before comparing bytes.
        waitFor("extracted", () -> "提取完成".equals(lastToast()));
        assertArrayEquals(Files.readAllBytes(notesApk.toPath()), Files.readAllBytes(extracted.toPath()));

        // an app removed since the list was read has no APK to extract: that is said, and back works again
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        click(activity, R.id.btn_menu);
        click(menuButton(shownDialog(), activity.getString(R.string.file_menu_btn_3)));
        waitFor("extract failed", () -> "提取失败".equals(lastToast()));
        click(activity, R.id.btn_back);
        assertEquals(activity.getString(R.string.more_path_6), text(activity.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void hidingSystemAppsAgainListsTheOthers() throws Exception {
        // the lists are kept for the process: pictures opened before, system apps shown at first
        Robolectric.buildActivity(MediaFileActivity.class,
                new Intent(app, MediaFileActivity.class).putExtra("Mode", 2)).setup();
        idle();
        MMKVUtil.setShowSystemAPP(true);
        PackageActivity activity = start(PackageActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_file);
        waitFor("system apps", () -> names(list).contains("Clock"));
        click(activity, R.id.btn_menu);
        // Unticking must relist the non-system apps, not leave the list empty.
        click(shownDialog(), R.id.layout_checkbox);
        waitFor("apps", () -> names(list).contains("Notes") && !names(list).contains("Clock"));
    }

    private File install(String packageName, String label, int flags) throws Exception {
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        Files.write(apk.toPath(), ("apk of " + packageName).getBytes());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the name the list rows show, for example Notes.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        // sourceDir points at the cache file, which is what send uses and extract copies.
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return apk;
    }

    /** The button with that title in a MenuButtonDialog. */
    static View menuButton(Dialog dialog, String title) {
        // Lets the dialog's buttons lay out first, then matches by title text and fails with that
        // title when none has it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView buttons = dialog.findViewById(R.id.rv_menu_button);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (title.equals(text(buttons.getChildAt(i), R.id.tv_title))) return buttons.getChildAt(i);
        }
        throw new AssertionError("no button " + title);
    }
}
