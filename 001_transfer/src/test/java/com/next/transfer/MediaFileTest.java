/*
 * Tests MediaFileActivity, whose modes 2 to 7 each list one kind of file found anywhere on
 * external storage. Before each test the lists cached in the Factory singleton are dropped, so the
 * files a test creates get found on the next read. Rows are read from the RecyclerView's laid-out
 * children through names and row, which first let the main looper run for 50 ms.
 * forgetCachedLists, file, names, row and sorted are reused by PackageTest and other tests in this
 * package.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.next.transfer.business.controller.activity.connectnetwork.ConnectNetworkActivity;
import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.controller.activity.mediafile.MediaFileActivity;
import com.next.transfer.business.controller.activity.sendpreview.SendPreviewActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.Factory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The media lists find their files on storage; search, select and send, pull to refresh. */
public class MediaFileTest extends AppTestBase {

    @Before
    public void newProcess() throws Exception {
        // the files each test makes come after the start's preload: the lists read them anew
        forgetCachedLists();
        MMKVUtil.setUpdateDate(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)); // no update check today
    }

    @Test
    public void picturesAreFoundSearchedSelectedSentAndRefreshed() throws Exception {
        File a = file("DCIM/Camera/a.jpg");
        File b = file("Pictures/b.png");
        file("Music/song.mp3");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.btn_picture);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds the activity from the intent that main's picture button started, so that path is
        // what gets tested.
        MediaFileActivity activity = Robolectric.buildActivity(MediaFileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_file);
        // Scanning finishes later, so the test waits for both pictures; song.mp3 must not appear.
        waitFor("pictures", () -> names(list).size() == 2);
        assertEquals(activity.getString(R.string.more_path_0), text(activity.getWindow().getDecorView(), R.id.tv_title));
        // Sorted because only the set of names is checked, not their order.
        assertEquals(Arrays.asList("a.jpg", "b.png"), sorted(names(list)));

        EditText search = activity.findViewById(R.id.edit_search);
        // The filter ignores case, so "B." keeps b.png and drops a.jpg.
        search.setText("B.");
        assertEquals(Collections.singletonList("b.png"), names(list));
        // A search with no match shows tv_nofile, and clearing the text hides it again.
        search.setText("nothing");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nofile).getVisibility());
        search.setText("");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nofile).getVisibility());

        // long press starts selecting with that file chosen; a tap adds another
        row(list, "a.jpg").performLongClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_file_send).getVisibility());
        click(row(list, "b.png"));
        click(activity, R.id.btn_file_send);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendPreviewActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), sorted(send.getStringArrayListExtra("sendResult")));

        // a picture added later shows after pulling the list down; the rows come back unchosen, and
        // nothing is left to send
        file("Pictures/c.gif");
        pullToRefresh(activity.findViewById(R.id.refreshLayout));
        waitFor("refreshed list", () -> names(list).size() == 3);
        click(activity, R.id.btn_file_send);
        assertEquals("暂无可发送的文件", lastToast());
    }

    @Test
    public void eachListFindsItsOwnTypesInAnyFolder() throws Exception {
        // The names cover upper-case extensions, nested folders and one extension that no list
        // takes.
        for (String name : new String[]{"x/Song.MP3", "clip.mp4", "docs/a/report.pdf", "notes.txt",
                "Download/app.apk", "pack.zip", "old.rar", "photo.webp", "other.bin"}) {
            file(name);
        }
        // Row k holds the expected names for mode k + 2: pictures, music, video, documents, apk
        // and archives.
        String[][] expected = {{"photo.webp"}, {"Song.MP3"}, {"clip.mp4"}, {"notes.txt", "report.pdf"},
                {"app.apk"}, {"old.rar", "pack.zip"}};
        // For example, mode 5 reads expected[3], so the documents list must be exactly notes.txt
        // and report.pdf, collected from two different folders.
        for (int mode = 2; mode <= 7; mode++) {
            MediaFileActivity activity = Robolectric.buildActivity(MediaFileActivity.class,
                    new Intent(app, MediaFileActivity.class).putExtra("Mode", mode)).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_file);
            List<String> want = Arrays.asList(expected[mode - 2]);
            waitFor("mode " + mode, () -> sorted(names(list)).equals(want));
        }
    }

    @Test
    public void sendingNeedsAChosenFileAndWifi() throws Exception {
        file("a.jpg");
        MediaFileActivity activity = Robolectric.buildActivity(MediaFileActivity.class,
                new Intent(app, MediaFileActivity.class).putExtra("Mode", 2)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_file);
        waitFor("list", () -> names(list).size() == 1);
        row(list, "a.jpg").performLongClick();
        idle();
        // A tap in select mode toggles the row, so the only chosen file is unchosen and send just
        // shows the toast.
        click(row(list, "a.jpg"));          // unchosen again
        click(activity, R.id.btn_file_send);
        assertEquals("暂无可发送的文件", lastToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With Wi-Fi off and a file chosen, send opens ConnectNetworkActivity instead of the
        // preview.
        setWifi(false);
        click(row(list, "a.jpg"));
        click(activity, R.id.btn_file_send);
        assertEquals(ConnectNetworkActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // back leaves selecting first, then closes
        click(activity, R.id.btn_back);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_file_send).getVisibility());
        assertTrue(!activity.isFinishing());
        click(activity, R.id.btn_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyListOffersAWayBack() throws Exception {
        // Mode 3 with no music on storage shows the empty state; its back button closes the
        // screen.
        MediaFileActivity activity = Robolectric.buildActivity(MediaFileActivity.class,
                new Intent(app, MediaFileActivity.class).putExtra("Mode", 3)).setup().get();
        waitFor("empty state", () -> activity.findViewById(R.id.btn_backlastpath_nofile).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nofile).getVisibility());
        click(activity, R.id.btn_backlastpath_nofile);
        assertTrue(activity.isFinishing());
    }

    /** The lists cached at the start, in the Factory singleton, are dropped. */
    static void forgetCachedLists() throws Exception {
        // Reaches the private toolMap through reflection; removing the InitFileListRecord key
        // makes the next use build the lists anew.
        Field tools = Factory.class.getDeclaredField("toolMap");
        tools.setAccessible(true);
        ((Map<?, ?>) tools.get(Factory.getInstance())).remove("InitFileListRecord");
    }

    static File file(String path) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // createNewFile returns false for an existing path, so making the same file twice in one
        // test fails here; the files are empty.
        assertTrue(f.createNewFile());
        return f;
    }

    /** Names on the rows shown (after a layout pass). */
    static List<String> names(RecyclerView list) {
        // Lets pending layout and posted work run first; a hidden list, as in the empty state,
        // counts as no names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> names = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_filename));
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        // Only laid-out children are searched, so the row must already be on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_filename))) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static List<String> sorted(List<String> list) {
        // Sorts a copy, so the list passed in keeps its order.
        List<String> copy = new ArrayList<>(list);
        Collections.sort(copy);
        return copy;
    }

    /** The list is pulled down: Android tells the layout's OnRefreshListener once the spinner settles. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field; setting refreshing
        // and then calling onRefresh directly stands for the pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
