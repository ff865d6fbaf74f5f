/*
 * Calls FileUtil's static listing and clipboard functions directly, without the browser screen.
 * One test builds folders and files with mixed case, dot names and staggered modification times,
 * then checks orderByName and orderByDate with and without the hide flag, and on a missing folder.
 * The other holds paths with doCopyFile or doCutFile, then calls doPasteFile with MainActivity as
 * its context, and checks the disk, the stored clipboard, which is emptied, and the toast text.
 */
package com.next.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.next.transfer.business.controller.activity.main.MainActivity;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.tool.file.FileUtil;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the file manager rests on: list order, hidden files, and paste of cut or copied files. */
public class FileRulesTest extends AppTestBase {
    @Test
    public void foldersFirstByNameNewestFirstByTimeHiddenFilesDropped() throws Exception {
        FileManagerTest.write(new File(root, "b.txt"), "b");
        FileManagerTest.write(new File(root, "A.txt"), "a");
        FileManagerTest.write(new File(root, ".hidden"), "h");
        new File(root, "zoo").mkdir();
        new File(root, "Cat").mkdir();
        new File(root, ".git").mkdir();
        long now = System.currentTimeMillis();
        // Entry i is i minutes older than now, so this array is the expected newest-first order.
        String[] byAge = {"A.txt", "zoo", ".hidden", "b.txt", ".git", "Cat"};
        for (int i = 0; i < byAge.length; i++) new File(root, byAge[i]).setLastModified(now - i * 60_000L);

        // Name order puts the three folders first and then the files, with dot names at the head
        // of each group.
        assertEquals(Arrays.asList(".git", "Cat", "zoo", ".hidden", "A.txt", "b.txt"), names(FileUtil.orderByName(root.getPath(), false)));
        // With the hide flag true, .git and .hidden are dropped and the rest keep their order.
        assertEquals(Arrays.asList("Cat", "zoo", "A.txt", "b.txt"), names(FileUtil.orderByName(root.getPath(), true)));
        // Time order does not group folders: it follows modification time alone.
        assertEquals(Arrays.asList(byAge), names(FileUtil.orderByDate(root.getPath(), false)));
        assertEquals(Arrays.asList("A.txt", "zoo", "b.txt", "Cat"), names(FileUtil.orderByDate(root.getPath(), true)));
        // A folder that does not exist gives an empty list rather than an error.
        assertTrue(FileUtil.orderByName(new File(root, "missing").getPath(), false).isEmpty());
    }

    @Test
    public void pasteMovesCutFilesCopiesCopiedOnesAndEmptiesTheClipboard() throws Exception {
        // The activity is used only as the context that doPasteFile needs for its toasts.
        MainActivity main = start(MainActivity.class);
        File from = new File(root, "from");
        File to = new File(root, "to");
        FileManagerTest.write(new File(from, "album/one.jpg"), "1");
        FileManagerTest.write(new File(from, "song.mp3"), "2");
        to.mkdir();

        // copy: a folder with its contents, the source kept
        FileUtil.doCopyFile(list(new File(from, "album")));
        FileUtil.doPasteFile(main, to.getPath());
        assertTrue(new File(to, "album/one.jpg").isFile() && new File(from, "album/one.jpg").isFile());
        assertEquals("", MMKVUtil.getFileClipBoard());
        assertEquals("已粘贴", lastToast());

        // cut: the source gone; a name already there fails and its source stays
        FileUtil.doCutFile(list(new File(from, "song.mp3"), new File(from, "album")));
        FileUtil.doPasteFile(main, to.getPath());
        assertTrue(new File(to, "song.mp3").isFile() && !new File(from, "song.mp3").exists());
        assertTrue(new File(from, "album/one.jpg").isFile());
        assertEquals("粘贴成功1个，失败1个", lastToast());
        assertEquals("", MMKVUtil.getFileClipBoard());

        // a folder into itself is refused
        FileUtil.doCutFile(list(to));
        FileUtil.doPasteFile(main, new File(to, "album").getPath());
        assertFalse(new File(to, "album/to").exists());
        assertTrue(to.isDirectory());
        assertEquals("粘贴失败", lastToast());
    }

    private static ArrayList<String> list(File... files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) paths.add(file.getPath());
        return paths;
    }

    private static List<String> names(List<String> paths) {
        List<String> names = new ArrayList<>();
        for (String path : paths) names.add(new File(path).getName());
        return names;
    }
}
