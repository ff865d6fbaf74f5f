/*
 * Drives the file browser screen through Robolectric on a small tree that makeFiles writes under
 * the shared storage root before each test. The tests cover listing, the sort toggle, hiding
 * dot-named entries, folder navigation and the empty state, rename and delete in select mode, cut
 * or copy then paste, opening a file through the content provider, and sending a selection. Each
 * test opens the activity with open, which waits for the loading view to go away, and then reads
 * the screen through listed, pathBar and row, which read the RecyclerView adapters and the rows
 * laid out. The package-private helpers are shared with other tests in this package, while root,
 * app, click, idle, waitFor, shownDialog and lastToast come from AppTestBase.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.controller.activity.file.FileAdapter;
import com.next.transfer.business.controller.activity.file.FilePathAdapter;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.business.tool.datastorage.MMKVUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file manager (browse, sort, hide, select -> rename / delete / cut / copy / paste, open, send). */
public class FileManagerTest extends AppTestBase {

    @Before
    public void makeFiles() throws Exception {
        // Docs gets one child, so entering it gives a one-row list; Empty stays empty so that it
        // shows the no-file state.
        new File(root, "Docs").mkdir();
        new File(root, "Empty").mkdir();
        write(new File(root, "Docs/Inner.txt"), "inner");
        write(new File(root, "zeta.txt"), "zeta");
        write(new File(root, "alpha.txt"), "alpha");
        // A dot-named file, which is listed only while hiding files is off.
        write(new File(root, ".secret"), "s");
        // newest first: zeta, alpha, Empty, Docs, .secret
        long now = System.currentTimeMillis();
        // Entry i gets now minus i minutes, so zeta.txt is the newest and .secret the oldest, and
        // time order should list them in exactly this array order.
        String[] byAge = {"zeta.txt", "alpha.txt", "Empty", "Docs", ".secret"};
        for (int i = 0; i < byAge.length; i++) new File(root, byAge[i]).setLastModified(now - i * 60_000L);
    }

    @Test
    public void browseSortHideAndEmptyState() throws Exception {
        // Download's modification time is set to 0, older than every entry made in makeFiles, so
        // it comes last in time order.
        write(new File(root, "Download/got.txt"), "got");
        new File(root, "Download").setLastModified(0);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_file);
        FileActivity files = open(shadowOf(main).getNextStartedActivity());
        // Name order puts folders before files, and within the files the dot name comes first.
        assertEquals(Arrays.asList("Docs", "Download", "Empty", ".secret", "alpha.txt", "zeta.txt"), listed(files));
        assertEquals(Arrays.asList("根目录"), pathBar(files));

        // The first press switches to time order, newest first, with folders mixed in among files;
        // the choice is stored, so getFileSort reads 1.
        click(files, R.id.btn_file_sort);
        waitFor("time order", () -> listed(files).get(0).equals("zeta.txt"));
        assertEquals(Arrays.asList("zeta.txt", "alpha.txt", "Empty", "Docs", ".secret", "Download"), listed(files));
        assertEquals(1, MMKVUtil.getFileSort());
        // A second press goes back to name order, so Docs is on top again.
        click(files, R.id.btn_file_sort);
        waitFor("name order", () -> listed(files).get(0).equals("Docs"));

        // While nothing is selected, btn_menu opens the dialog with the hide-files box; ticking it
        // stores the setting and relists without .secret.
        click(files, R.id.btn_menu);   // not selecting: the hide-files box
        click(shownDialog(), R.id.layout_checkbox);
        waitFor("hidden files gone", () -> !listed(files).contains(".secret"));
        assertTrue(MMKVUtil.getHideFile());

        // A tap on a folder lists its contents and adds its name to the path bar; btn_backlastpath
        // removes that entry and relists the parent.
        click(row(files, "Docs"));
        waitFor("Docs listed", () -> listed(files).equals(Arrays.asList("Inner.txt")));
        assertEquals(Arrays.asList("根目录", "Docs"), pathBar(files));
        click(files, R.id.btn_backlastpath);
        waitFor("root listed", () -> listed(files).contains("Docs"));
        assertEquals(Arrays.asList("根目录"), pathBar(files));

        // An empty folder shows image_nofile and tv_nofile; tapping the first path-bar entry jumps
        // straight back to the root and hides them again.
        click(row(files, "Empty"));
        waitFor("empty state", () -> files.findViewById(R.id.image_nofile).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_nofile).getVisibility());
        click(((RecyclerView) files.findViewById(R.id.rv_filepath)).getChildAt(0));   // 根目录 on the path bar
        waitFor("root listed", () -> listed(files).contains("Docs"));
        assertEquals(View.GONE, files.findViewById(R.id.image_nofile).getVisibility());

        // Main's download button starts the same activity with Mode 1, which opens inside
        // Download, so the path bar shows two entries.
        click(main, R.id.btn_download);
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(1, download.getIntExtra("Mode", -1));
        FileActivity downloads = open(download);
        assertEquals(Arrays.asList("got.txt"), listed(downloads));
        assertEquals(Arrays.asList("根目录", "Download"), pathBar(downloads));
    }

    @Test
    public void selectThenRenameAndDelete() throws Exception {
        // Opens at the storage root directly, not through main.
        FileActivity files = open(mode0());
        // A long press starts select mode with the row chosen, which changes the title to 选择文件 and
        // shows the send button.
        select(files, "alpha.txt");
        assertEquals("选择文件", text(files.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, files.findViewById(R.id.btn_file_send).getVisibility());

        // Menu position 1 is rename: the menu closes and an input dialog opens, filled with the
        // current name.
        Dialog menu = menu(files, 1);   // 重命名
        assertFalse(menu.isShowing());
        Dialog input = shownDialog();
        EditText edit = input.findViewById(R.id.edit_input);
        assertEquals("alpha.txt", edit.getText().toString());
        edit.setText("beta.txt");
        click(input, R.id.btn_determine);
        assertEquals("重命名成功", lastToast());
        assertTrue(new File(root, "beta.txt").exists() && !new File(root, "alpha.txt").exists());
        waitFor("renamed listed", () -> listed(files).contains("beta.txt") && !listed(files).contains("alpha.txt"));
        // A finished rename leaves select mode, so the send button is hidden again.
        assertEquals(View.GONE, files.findViewById(R.id.btn_file_send).getVisibility());

        // a name already in the folder is refused, and neither file is lost
        select(files, "beta.txt");
        // Renaming beta.txt to the name of an existing file gives 重命名失败, and both files stay on
        // disk.
        menu(files, 1);
        input = shownDialog();
        ((EditText) input.findViewById(R.id.edit_input)).setText("zeta.txt");
        click(input, R.id.btn_determine);
        assertEquals("重命名失败", lastToast());
        assertTrue(new File(root, "beta.txt").exists() && new File(root, "zeta.txt").exists());

        select(files, "beta.txt");
        // Position 2 is delete; the toast and the missing file are checked right after the tap, so
        // no confirming dialog is expected.
        menu(files, 2);   // 删除
        assertEquals("已删除", lastToast());
        assertFalse(new File(root, "beta.txt").exists());
        waitFor("deleted gone", () -> !listed(files).contains("beta.txt"));
    }

    @Test
    public void cutOrCopyThenPasteInAnotherFolder() throws Exception {
        FileActivity files = open(mode0());
        select(files, "zeta.txt");
        // Position 3 is cut: the paste bar appears and its text counts the files held, here 1个文件.
        menu(files, 3);   // 剪切
        View pasteBar = files.findViewById(R.id.btn_paste);
        assertEquals(View.VISIBLE, pasteBar.getVisibility());
        assertTrue(text(files.getWindow().getDecorView(), R.id.tv_paste).contains("1个文件"));
        // Leaving select mode keeps both the held files and the paste bar.
        click(files, R.id.btn_back);   // leave select mode, keep the clipboard
        click(row(files, "Docs"));
        waitFor("Docs listed", () -> listed(files).contains("Inner.txt"));
        // A tap on the paste bar pastes into the folder shown; a cut moves the file out of the
        // root, and the bar hides afterwards.
        click(pasteBar);
        assertTrue(new File(root, "Docs/zeta.txt").exists() && !new File(root, "zeta.txt").exists());
        assertEquals(View.GONE, pasteBar.getVisibility());
        waitFor("pasted listed", () -> listed(files).contains("zeta.txt"));

        select(files, "Inner.txt");
        // Position 4 is copy.
        menu(files, 4);   // 复制
        click(files, R.id.btn_back);
        click(files, R.id.btn_backlastpath);
        waitFor("root listed", () -> listed(files).contains("Docs"));
        // A long press on the paste bar opens a dialog titled with the action and count; its paste
        // button copies into the root, keeps the source, and closes the dialog.
        pasteBar.performLongClick();
        idle();
        Dialog pasteMenu = shownDialog();
        assertEquals("复制1个文件", text(pasteMenu.getWindow().getDecorView(), R.id.tv_title));
        click(pasteMenu, R.id.btn_paste);
        assertTrue(new File(root, "Inner.txt").exists() && new File(root, "Docs/Inner.txt").exists());
        assertFalse(pasteMenu.isShowing());
        waitFor("copy listed", () -> listed(files).contains("Inner.txt"));

        select(files, "alpha.txt");
        menu(files, 4);
        click(files, R.id.btn_back);
        // Empty is the target here, so a stray paste would show up in its listing.
        click(row(files, "Empty"));
        waitFor("empty state", () -> files.findViewById(R.id.image_nofile).getVisibility() == View.VISIBLE);
        pasteBar.performLongClick();
        idle();
        pasteMenu = shownDialog();
        // For a copy, the dialog's close button reads 取消复制; tapping it clears the stored clipboard
        // to an empty string and hides the bar without pasting, which leaves Empty with no
        // entries.
        assertEquals("取消复制", text(pasteMenu.getWindow().getDecorView(), R.id.btn_close));
        click(pasteMenu, R.id.btn_close);
        assertEquals("", MMKVUtil.getFileClipBoard());
        assertEquals(View.GONE, pasteBar.getVisibility());
        assertEquals(0, new File(root, "Empty").list().length);
    }

    @Test
    public void openAFileAndSendTheSelection() throws Exception {
        FileActivity files = open(mode0());
        // Outside select mode, a tap on a file starts ACTION_VIEW with a Uri under the app's file
        // provider authority and a read grant.
        click(row(files, "alpha.txt"));
        Intent view = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.next.transfer.fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider serves the file under that Uri
        try (Cursor cursor = files.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("alpha.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(5, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }

        select(files, "alpha.txt");
        // In select mode a plain tap adds a row to the selection instead of opening it.
        click(row(files, "zeta.txt"));   // selecting: a tap adds it
        click(files, R.id.btn_file_send);
        Intent send = shadowOf(files).getNextStartedActivity();
        assertEquals(SendPreviewActivity.class.getName(), send.getComponent().getClassName());
        // The send intent carries the chosen paths in sendResult in the order alpha.txt, zeta.txt,
        // which is both the tap order and the list order.
        assertEquals(Arrays.asList(new File(root, "alpha.txt").getPath(), new File(root, "zeta.txt").getPath()),
                send.getStringArrayListExtra("sendResult"));
    }

    @Test
    public void foldersItCannotShowLeadBackUp() throws Exception {
        // a link to a folder outside storage: the path bar starts at the file system's root, and back walks
        // up to it, then closes
        File outside = new File(app.getCacheDir(), "inbox");
        outside.mkdirs();
        FileActivity files = open(new Intent(Intent.ACTION_VIEW, Uri.parse("nexttransfer://file/file").buildUpon()
                .appendQueryParameter("path", outside.getPath()).build()));
        FilePathAdapter bar = (FilePathAdapter) ((RecyclerView) files.findViewById(R.id.rv_filepath)).getAdapter();
        assertEquals("根目录", bar.getListString().get(0));
        // The bar holds a root entry plus one entry per name element of the path; for example,
        // /a/b/inbox has 3 elements and gives 4 entries.
        assertEquals(outside.toPath().getNameCount() + 1, bar.size());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        while (bar.size() > 1) files.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        files.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(files.isFinishing());

        // Android/data needs the user's grant: its button opens the system's file manager, and where
        // there is none, it goes up instead
        new File(root, "Android/data/x").mkdirs();
        // With checkActivities on, Robolectric refuses to start intents that no registered
        // activity handles, so there is no system file manager to open.
        shadowOf(app).checkActivities(true);
        files = open(mode0());
        click(row(files, "Android"));
        FileActivity inAndroid = files;
        waitFor("Android listed", () -> listed(inAndroid).contains("data"));
        click(row(files, "data"));
        // Inside Android/data the screen shows the no-permission text and its button instead of a
        // listing.
        waitFor("no permission", () -> inAndroid.findViewById(R.id.btn_backlastpath_nofile).getVisibility() == View.VISIBLE);
        assertEquals(files.getString(R.string.file_nopermission), text(files.getWindow().getDecorView(), R.id.tv_nofile));
        // With no activity to open, the button goes up one level instead, back to Android.
        click(files, R.id.btn_backlastpath_nofile);
        waitFor("Android listed", () -> listed(inAndroid).contains("data"));
        assertEquals(Arrays.asList("根目录", "Android"), pathBar(files));
    }

    // ---- helpers, also used by QuickFolderTest and FileRulesTest ----

    /**
     * FileActivity and SelectDirActivity keep the storage paths in static finals from their first load,
     * while Robolectric gives each test a new storage directory: keep every test on the first one (as on a
     * device, where Download lies in it too), emptied.
     */
    static void write(File file, String text) throws Exception {
        // Creates the missing parent folders first, so nested paths such as Docs/Inner.txt can be
        // written in one call.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static Intent mode0() {
        // Mode 0 with isScan false; main's download button instead sends Mode 1.
        return new Intent(RuntimeEnvironment.getApplication(), FileActivity.class).putExtra("Mode", 0).putExtra("isScan", false);
    }

    /** Starts FileActivity with the intent and waits for its first listing. */
    static FileActivity open(Intent intent) throws Exception {
        // setup runs the activity through create, start and resume, but the listing arrives later,
        // hence the wait on loadingview.
        FileActivity files = Robolectric.buildActivity(FileActivity.class, intent).setup().get();
        waitFor("listing", () -> files.findViewById(R.id.loadingview).getVisibility() == View.GONE);
        return files;
    }

    /** Names in the file list, top to bottom. */
    static List<String> listed(FileActivity files) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the rows on screen, so entries scrolled out of view
        // are included too.
        for (FileInfo info : adapter(files).getListSearchBean()) names.add(info.getName());
        return names;
    }

    private static FileAdapter adapter(FileActivity files) {
        return (FileAdapter) ((RecyclerView) files.findViewById(R.id.rv_file)).getAdapter();
    }

    static List<String> pathBar(FileActivity files) {
        RecyclerView bar = files.findViewById(R.id.rv_filepath);
        List<String> texts = new ArrayList<>();
        // Reads only children that are laid out, so a path too long for the bar would be cut short
        // here.
        for (int i = 0; i < bar.getChildCount(); i++) texts.add(text(bar.getChildAt(i), R.id.item_path));
        return texts;
    }

    /** The row showing the name, scrolled into view. */
    static View row(FileActivity files, String name) {
        int position = listed(files).indexOf(name);
        // Fails with the whole listing in the message when the name is absent.
        if (position < 0) throw new AssertionError(name + " not listed in " + listed(files));
        RecyclerView list = files.findViewById(R.id.rv_file);
        list.scrollToPosition(position);
        // Scrolling and idling let a view holder bind to the position; without them,
        // findViewHolderForAdapterPosition can return null for rows off screen.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void select(FileActivity files, String name) {
        // Idling lets the selection UI update before the caller asserts on it.
        row(files, name).performLongClick();
        idle();
    }

    /** btn_menu while selecting opens the MenuButtonDialog: taps its button at the position; returns the menu. */
    private static Dialog menu(FileActivity files, int position) {
        // The positions the tests use are 1 rename, 2 delete, 3 cut and 4 copy; the dialog is
        // returned so callers can check that it closed.
        click(files, R.id.btn_menu);
        Dialog menu = shownDialog();
        click(((RecyclerView) menu.findViewById(R.id.rv_menu_button)).getChildAt(position));
        return menu;
    }
}
