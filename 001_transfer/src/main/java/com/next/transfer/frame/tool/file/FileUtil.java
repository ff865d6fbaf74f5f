/*
 * Static file helpers built on java.io.File and Android APIs: listing and sorting a directory,
 * searching external storage by extension, deleting, renaming and copying. They also run a cut,
 * copy and paste flow that stores the pending paths as JSON through MMKVUtil, open files in other
 * apps, turn shared uris into paths and check storage grants. The extension tables drive both the
 * search and the icon choice, matched by case-insensitive suffix.
 */
package com.next.transfer.frame.tool.file;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.next.transfer.R;
import com.next.transfer.business.controller.activity.file.FileActivity;
import com.next.transfer.business.model.fileInfo.FileInfo;
import com.next.transfer.business.model.fileInfo.FileOperation;
import com.next.transfer.business.tool.datastorage.MMKVUtil;
import com.next.transfer.frame.controller.BaseApplication;
import com.next.transfer.frame.tool.toast.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * Suffixes include the dot, so "photo.JPG" matches ".jpg" after lowercasing, while a file
     * named just "jpg" does not.
     */
    private static final String[] PICTURE = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] MUSIC = {".mp3", ".wav", ".flac", ".aac", ".m4a", ".ogg", ".wma", ".amr"};
    private static final String[] VIDEO = {".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb", ".webm"};
    private static final String[] WORD = {".txt", ".doc", ".xls", ".docx", ".xlsx", ".pdf", ".pps", ".ppt", ".pptx"};
    private static final String[] ZIP = {".zip", ".7z", ".rar", ".z"};

    // 把文件夹下的所有文件（含子文件夹）加入列表
    public static void AddPathFile(ArrayList<String> list, String dir) {
        File[] files = new File(dir).listFiles();
        // An unreadable folder gives null and is skipped. Only files are added, never folders, and
        // they are appended after whatever the list already holds.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) AddPathFile(list, f.getPath());
            else list.add(f.getPath());
        }
    }

    // 同一文件夹内重命名；同名文件已存在时失败
    public static boolean Rename(String path, String newName) {
        File file = new File(path);
        File target = new File(file.getParent(), newName);
        // The exists check stops renameTo from touching a file that is already there. Both a clash
        // and a failed rename return false.
        return !target.exists() && file.renameTo(target);
    }

    // 通知媒体库
    public static void updateMedia(String path) {
        // Scanning runs asynchronously with no callback, so this returns before the media store is
        // updated.
        MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{path}, null, null);
    }

    // 删除文件或整个文件夹
    public static boolean delete(String path) {
        File file = new File(path);
        // A plain file gives null here, so only folders recurse. Children go first because a
        // non-empty folder can't be deleted. If any child fails, the final delete also fails and
        // false is returned.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) delete(f.getPath());
        }
        return file.delete();
    }

    public static void doCutFile(ArrayList<String> list) {
        // Operation code 0 marks a cut, so doPasteFile moves the items. Each call replaces
        // whatever was stored before.
        MMKVUtil.setFileClipBoard(new Gson().toJson(new FileOperation(list, 0)));
    }

    public static void doCopyFile(ArrayList<String> list) {
        // Operation code 1 marks a copy, so doPasteFile leaves the sources in place.
        MMKVUtil.setFileClipBoard(new Gson().toJson(new FileOperation(list, 1)));
    }

    // 把剪贴板的文件复制（1）或移动（0）到 dir，然后清空剪贴板
    public static void doPasteFile(Context context, String dir) {
        String data = MMKVUtil.getFileClipBoard();
        if (data.length() == 0) return;
        FileOperation operation = new Gson().fromJson(data, FileOperation.class);
        // The clipboard is cleared before any file is touched, so a paste runs only once even if
        // it partly fails.
        MMKVUtil.setFileClipBoard("");
        int fail = 0;
        for (String path : operation.getPath()) {
            File from = new File(path);
            File to = new File(dir, from.getName());
            // 目标已存在，或把文件夹粘贴进它自己里面
            if (to.exists() || (dir + File.separator).startsWith(path + File.separator)) {
                fail++;
                continue;
            }
            boolean ok;
            if (operation.getOperationCode() == 0) {
                // A rename is tried first. If it fails, for example between storage volumes, the
                // item is copied and the source is deleted only when the whole copy succeeded.
                ok = from.renameTo(to) || (copy(from, to) && delete(path));
            } else {
                ok = copy(from, to);
            }
            if (!ok) fail++;
        }
        // For example, 5 items with 2 failures give a toast of 3 succeeded and 2 failed.
        int success = operation.getPath().size() - fail;
        if (fail == 0) {
            ToastUtil.show(context, "已粘贴");
        } else if (success == 0) {
            ToastUtil.show(context, "粘贴失败");
        } else {
            ToastUtil.show(context, "粘贴成功" + success + "个，失败" + fail + "个");
        }
        // The visible list is refreshed only when the caller is a FileActivity.
        if (context instanceof FileActivity) {
            ((FileActivity) context).initFilelistData();
        }
    }

    private static boolean copy(File from, File to) {
        if (!from.isDirectory()) return copyFile(from.getPath(), to.getPath());
        // mkdirs returns false if the folder already exists, which marks the copy as failed. &=
        // keeps copying the remaining children after a failure.
        boolean ok = to.mkdirs();
        File[] files = from.listFiles();
        if (files != null) {
            for (File f : files) ok &= copy(f, new File(to, f.getName()));
        }
        return ok;
    }

    // 用其他应用打开文件
    public static void openFile(Activity activity, File file) {
        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.next.transfer.fileprovider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Gives the opening app read access to this content uri, which it could not reach
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有可以打开此文件的应用");
        }
    }

    public static boolean isGrantData(Context context) {
        return isGrant(context, "Android%2Fdata");
    }

    public static boolean isGrantObb(Context context) {
        return isGrant(context, "Android%2Fobb");
    }

    // 是否持有该目录的 SAF 授权
    private static boolean isGrant(Context context, String dir) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // Matches a persisted tree grant on the primary volume whose path ends with the given
            // URL-encoded folder, such as Android/data.
            if (permission.getUri().toString().endsWith("/tree/primary%3A" + dir)) return true;
        }
        return false;
    }

    // 文件夹在前，文件在后，各自按名称排序
    public static List<String> orderByName(String dir, boolean hide) {
        List<File> files = listFiles(dir, hide);
        // Folders sort before files, and within each group names compare ignoring case, so "b"
        // comes before "C".
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        return toPaths(files);
    }

    // 最新的在前
    public static List<String> orderByDate(String dir, boolean hide) {
        List<File> files = listFiles(dir, hide);
        // b is compared with a, so the newest modification comes first.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return toPaths(files);
    }

    private static List<File> listFiles(String dir, boolean hide) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) return list;
        for (File f : files) {
            // With hide true, names starting with a dot are left out. With hide false, everything
            // is listed. An unreadable dir gives an empty list.
            if (!hide || !f.getName().startsWith(".")) list.add(f);
        }
        return list;
    }

    private static List<String> toPaths(List<File> files) {
        List<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getPath());
        return paths;
    }

    public static List<FileInfo> getPictureList(Context context, int mode) {
        return getFileList(context, PICTURE, mode);
    }

    public static List<FileInfo> getMusicList(Context context, int mode) {
        return getFileList(context, MUSIC, mode);
    }

    public static List<FileInfo> getVideoList(Context context, int mode) {
        return getFileList(context, VIDEO, mode);
    }

    // 在外部存储中查找这些扩展名的文件
    public static List<FileInfo> getFileList(Context context, String[] extensions, int mode) {
        List<FileInfo> list = new ArrayList<>();
        // Walks the whole external storage tree before returning, so the result holds every match
        // at once.
        findFiles(Environment.getExternalStorageDirectory(), extensions, mode, list);
        return list;
    }

    private static void findFiles(File dir, String[] extensions, int mode, List<FileInfo> list) {
        File[] files = dir.listFiles();
        if (files == null) return;
        // describe gets each file's last-modified time as year/month/day hour:minute in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        for (File f : files) {
            if (f.isDirectory()) {
                findFiles(f, extensions, mode, list);
            } else if (hasExtension(f.getName(), extensions)) {
                // mode is passed unchanged to every FileInfo found.
                list.add(new FileInfo(f.getName(), sdf.format(f.lastModified()), f.getPath(), mode));
            }
        }
    }

    private static boolean hasExtension(String name, String[] extensions) {
        name = name.toLowerCase();
        for (String ext : extensions) {
            // Table entries are lowercased too, so they may be written in any case.
            if (name.endsWith(ext.toLowerCase())) return true;
        }
        return false;
    }

    // 按类型取图标（可被皮肤替换）
    public static Drawable getFileTypeIcon(Context context, File file) {
        String name = file.getName();
        int id;
        // Checks run in order, so the first matching table picks the icon, and a folder gets the
        // folder icon whatever its name.
        if (file.isDirectory()) id = R.drawable.ic_file_dir;
        else if (hasExtension(name, PICTURE)) id = R.drawable.ic_file_pic;
        else if (hasExtension(name, MUSIC)) id = R.drawable.ic_file_music;
        else if (hasExtension(name, VIDEO)) id = R.drawable.ic_file_video;
        else if (hasExtension(name, WORD)) id = R.drawable.ic_file_word;
        else if (hasExtension(name, new String[]{".apk"})) id = R.drawable.ic_file_apk;
        else if (hasExtension(name, ZIP)) id = R.drawable.ic_file_zip;
        else id = R.drawable.ic_file_other;
        return SkinCompatResources.getDrawable(context, id);
    }

    // 已安装应用的 APK 路径
    public static String getPackageNamePath(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed gives an empty string, not null.
            return "";
        }
    }

    public static boolean copyFile(String from, String to) {
        // 目标文件夹（如接收保存位置）可能还不存在
        new File(to).getAbsoluteFile().getParentFile().mkdirs();
        // An existing target is overwritten. On an IOException, false is returned and a partial
        // target may remain.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
    }

    public static boolean createDir(String path) {
        // Returns false both when the folder already exists and when it can't be created.
        return new File(path).mkdirs();
    }

    // 分享进来的 Uri 转为文件路径，没有路径的内容先复制到缓存目录
    public static String getFilePathForUri(Context context, Uri uri) {
        // A file uri already carries its path.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex("_data");
                // When the provider's row has a non-null _data column, that path is used and
                // nothing is copied.
                if (data != -1 && cursor.getString(data) != null) return cursor.getString(data);
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (display != -1) name = cursor.getString(display);
            }
        }
        // Without a display name, the uri's last path segment names the copy.
        if (name == null) name = uri.getLastPathSegment();
        // getName strips any folders, so the copy lands directly in the external cache directory,
        // and a later item with the same name overwrites it.
        File file = new File(context.getExternalCacheDir(), new File(name).getName());
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            copyStream(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when copying failed, so the file there may be missing or
        // partial.
        return file.getPath();
    }

    // Android 11 及以上申请所有文件访问权限
    public static void getExternalStoragePermissions(Context context) {
        // Below Android 11 nothing happens. From Android 11 on, the settings page for all-files
        // access opens for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }
}
