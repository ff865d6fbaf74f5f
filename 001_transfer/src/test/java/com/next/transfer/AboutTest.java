/*
 * Runs the About screen the way a user reaches it, from the main screen's button, and checks the
 * shown version. It then picks Movies/Films in the folder picker and checks that the stored path
 * and the label both change. Next it enters a ten-character device name, which is rejected with a
 * toast while the dialog stays open. Finally a valid name must reach storage, the screen and the
 * transfer service's binder.
 */
package com.next.transfer;

import static com.next.transfer.MediaFileTest.names;
import static com.next.transfer.MediaFileTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.next.transfer.business.controller.activity.about.AboutActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.selectdir.SelectDirActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.business.tool.transfer.TransferServiceManager;
import com.next.transfer.business.tool.transfer.service.TransferService;
import com.next.transfer.frame.Factory;
import com.next.transfer.frame.controller.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Calendar;

/** About shows the version, changes the storage location and the device name. */
public class AboutTest extends AppTestBase {

    @Test
    public void versionStorageLocationAndDeviceName() throws Exception {
        MMKVUtil.setUpdateDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        File films = new File(Environment.getExternalStorageDirectory(), "Movies/Films");
        // The base class empties the storage root before each test, so mkdirs must create the
        // folder and return true.
        assertTrue(films.mkdirs());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_about);
        // About is built from the intent that the main screen started, so it gets the same extras
        // a real launch would pass.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = about.getWindow().getDecorView();
        assertEquals("1.6.1", text(screen, R.id.tv_version));

        // storage location: pick Movies/Films in the folder picker
        click(about, R.id.btn_storage_location);
        ShadowActivity.IntentForResult pick = shadowOf(about).getNextStartedActivityForResult();
        SelectDirActivity picker = Robolectric.buildActivity(SelectDirActivity.class, pick.intent).setup().get();
        RecyclerView dirs = picker.findViewById(R.id.rv_file);
        // The folder list fills from the app's threads, so the test polls until the expected entry
        // shows up before clicking it.
        waitFor("folders", () -> names(dirs).contains("Movies"));
        click(row(dirs, "Movies"));
        waitFor("Movies", () -> names(dirs).contains("Films"));
        click(row(dirs, "Films"));
        // Films has no subfolders, so an empty list shows the picker has opened it.
        waitFor("Films", () -> names(dirs).isEmpty());
        click(picker, R.id.btn_select);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass the picker's result back by itself, so its code and intent are
        // handed to About by hand.
        shadowOf(about).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        assertEquals("修改成功", lastToast());
        assertEquals(films.getPath(), MMKVUtil.getStorageLocation());
        assertEquals(films.getPath(), text(screen, R.id.tv_storage_location));

        // device name: ten characters are too many
        BaseApplication.getInstance().toastDialog = null;
        // With the toast cleared just before this, lastToast can only report messages from this
        // dialog.
        click(about, R.id.btn_device_name);
        Dialog input = shownDialog();
        EditText name = input.findViewById(R.id.edit_input);
        assertEquals(MMKVUtil.getHostName(), name.getText().toString());
        // Ten characters are over the allowed length, while the seven in "Phone 9" below are
        // within it.
        name.setText("0123456789");
        click(input, R.id.btn_determine);
        assertEquals("名称长度已超出", lastToast());
        assertTrue(input.isShowing());
        name.setText("Phone 9");
        click(input, R.id.btn_determine);
        assertTrue(!input.isShowing());
        // The success toast comes later than the click, so the test waits for it rather than
        // checking at once.
        waitFor("name changed", () -> "修改成功".equals(lastToast()));
        assertEquals("Phone 9", MMKVUtil.getHostName());
        assertEquals("Phone 9", text(screen, R.id.tv_device_name));
        TransferServiceManager service = (TransferServiceManager) Factory.getInstance().getTool("TransferServiceManager");
        // Reading the name back through the service binder shows the change reached the running
        // transfer service, not only storage.
        assertEquals("Phone 9", ((TransferService.ServerBinder) service.getBinder()).getHostName());
    }
}
