/*
 * Tests the quick-folder cards on the main screen. The first test picks a folder in
 * SelectDirActivity, hands the picker's result back to MainActivity through Robolectric's shadow,
 * then opens, manages and deletes the card. The second test calls QuickDirManage directly to check
 * the add rules and what a new instance restores. Both tests use the one QuickDirManage held by
 * Factory, so the list is emptied and saved before and after each test, and the stored copy is
 * kept in step with it.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.selectdir.SelectDirActivity;
import com.next.transfer.business.model.quickdir.QuickDir;
import com.next.transfer.business.model.quickdir.QuickDirManage;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Quick folders on the main screen (add through SelectDirActivity, open, manage). */
public class QuickFolderTest extends AppTestBase {
    /**
     * Taken from Factory rather than built here, so after the manage dialog deletes a card,
     * listSize on this object reflects the deletion.
     */
    private QuickDirManage quickDirs;

    @Before
    public void emptyTheList() throws Exception {
        // The cast relies on Factory having registered a QuickDirManage under this name.
        quickDirs = (QuickDirManage) Factory.getInstance().getModel("QuickDirManage");
        // Runs the same clearing as the @After method, so a test also starts empty when earlier
        // entries were stored.
        emptyList();
    }

    /** The model lives in the Factory singleton, which outlasts a test: leave it empty for the next. */
    @After
    public void emptyList() {
        quickDirs.getQuickDirList().clear();
        // Clearing only the in-memory list would leave the stored copy, and a new QuickDirManage,
        // as in the second test, would read it back.
        quickDirs.saveData();
    }

    @Test
    public void addOpenAndDeleteAQuickFolder() throws Exception {
        File docs = new File(root, "R&D #2 C++");   // characters that a URI query reads otherwise
        FileManagerTest.write(new File(docs, "note.txt"), "n");
        MainActivity main = start(MainActivity.class);
        // With no quick folders the card area is hidden, so the empty-state add button is the one
        // clicked next.
        assertEquals(View.GONE, main.findViewById(R.id.layout_quick).getVisibility());

        // pick the folder in SelectDirActivity and hand its result back
        click(main, R.id.btn_add_dir_no_dir);
        // The picker is only recorded as started for a result. The request intent is kept here,
        // both to build SelectDirActivity by hand and to route its answer back.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        SelectDirActivity select = Robolectric.buildActivity(SelectDirActivity.class, pick.intent).setup().get();
        // The folder list fills asynchronously, so the test waits until a row exists.
        waitFor("folders listed", () -> ((RecyclerView) select.findViewById(R.id.rv_file)).getChildCount() > 0);
        assertEquals("添加此文件夹到快捷访问卡片", text(select.getWindow().getDecorView(), R.id.tv_button_des));
        View docsRow = ((RecyclerView) select.findViewById(R.id.rv_file)).getChildAt(0);
        assertEquals(docs.getName(), text(docsRow, R.id.tv_filename));
        click(docsRow);
        // Although note.txt sits inside the folder, the picker is expected to show no rows there,
        // only its empty-state text.
        waitFor("inside the folder", () -> ((RecyclerView) select.findViewById(R.id.rv_file)).getChildCount() == 0
                && select.findViewById(R.id.tv_nofile).getVisibility() == View.VISIBLE);
        click(select, R.id.btn_select);
        assertTrue(select.isFinishing());
        Intent picked = shadowOf(select).getResultIntent();
        // Passing the recorded request intent lets MainActivity match the answer to the pick it
        // started.
        shadowOf(main).receiveResult(pick.intent, shadowOf(select).getResultCode(), picked);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_quick).getVisibility());
        RecyclerView cards = main.findViewById(R.id.rv_quick_dir);
        assertEquals(1, cards.getChildCount());
        assertEquals(docs.getName(), text(cards.getChildAt(0), R.id.tv_dir_name));

        // the same folder again is refused
        click(main, R.id.btn_add_dir);
        // Reuses the first picked result instead of driving the picker again, so the same path is
        // offered a second time.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        idle();
        assertEquals("请勿重复添加！", lastToast());
        assertEquals(1, cards.getChildCount());

        // tapping the card opens the folder in the file manager
        click(cards.getChildAt(0));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The folder reaches the file screen as the path query parameter of the data URI. The
        // folder name, with its &, # and + characters, checks that the path comes back unchanged
        // after encoding.
        assertEquals(docs.getPath(), open.getData().getQueryParameter("path"));
        FileActivity files = FileManagerTest.open(open);
        assertEquals(Arrays.asList("note.txt"), FileManagerTest.listed(files));
        // The path bar shows the root label followed by the chosen folder.
        assertEquals(Arrays.asList("根目录", docs.getName()), FileManagerTest.pathBar(files));

        // long press: the manage dialog, where delete removes it
        cards.getChildAt(0).performLongClick();
        idle();
        Dialog manage = shownDialog();
        // Row 0 of the manage list is the only quick folder, and its delete button removes it.
        click(((RecyclerView) manage.findViewById(R.id.rv_quick_dir_manage)).getChildAt(0).findViewById(R.id.btn_delete));
        assertEquals(0, quickDirs.listSize());
        // The stored list is an empty JSON array once the last folder is gone.
        assertEquals("[]", MMKVUtil.getQuickDirList());
        assertFalse(manage.isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_quick_no_dir).getVisibility());

        // long press on the title opens the storage location
        main.findViewById(R.id.tv_title).performLongClick();
        idle();
        // The storage location is handed over in the same path query parameter as a quick folder.
        assertEquals(MMKVUtil.getStorageLocation(), shadowOf(main).getNextStartedActivity().getData().getQueryParameter("path"));
    }

    @Test
    public void duplicatesAndNonFoldersRefusedSixAtMostListKept() throws Exception {
        File docs = new File(root, "Docs");
        docs.mkdir();
        FileManagerTest.write(new File(root, "file.txt"), "f");
        // addDir answers true only for a new existing folder. A repeat, the same path with a
        // trailing slash, a plain file and a missing path each get false.
        assertTrue(quickDirs.addDir(docs.getPath()));
        assertFalse(quickDirs.addDir(docs.getPath()));
        assertFalse(quickDirs.addDir(docs.getPath() + "/"));   // same folder, other spelling
        assertFalse(quickDirs.addDir(new File(root, "file.txt").getPath()));
        assertFalse(quickDirs.addDir(new File(root, "missing").getPath()));
        quickDirs.deleteDir(5);   // past the end: ignored
        // a new start restores the saved list
        ArrayList<QuickDir> restored = new QuickDirManage().getQuickDirList();
        // Only Docs survived the refused adds, so exactly one entry comes back with its name and
        // full path.
        assertEquals(1, restored.size());
        assertEquals("Docs", restored.get(0).getDirName());
        assertEquals(docs.getPath(), restored.get(0).getDirPath());

        // six at most: the main screen refuses a seventh before opening the picker
        for (int i = 1; i < 6; i++) {
            // Creates dir1 to dir5, which with Docs makes six folders, the limit.
            new File(root, "dir" + i).mkdir();
            assertTrue(quickDirs.addDir(new File(root, "dir" + i).getPath()));
        }
        MainActivity main = start(MainActivity.class);
        // The adapter holds all six entries even if fewer rows are laid out on screen.
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.rv_quick_dir)).getAdapter().getItemCount());
        click(main, R.id.btn_add_dir);
        assertEquals("快捷方式已达上限", lastToast());
        // With the limit reached no picker is started, only the toast.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
