/*
 * Builds and extracts zip archives with java.util.zip. makeZip gives each input a unique top-level
 * entry name and hands it to addEntry, which walks directories recursively. uncompressFile checks
 * each entry's resolved path against the target directory before writing it. Both use copy, which
 * streams bytes through a 64 KB buffer until end of stream, and both close the archive in finally
 * even when a step throws.
 */
package com.next.transfer.business.tool.transfer.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * 压缩 / 解压（zip，文件名 UTF-8）
 */
public class AntZipUtil {

    /**
     * 把文件和文件夹压缩到 zipPath；文件夹以自己的名字递归加入，重名的改为 "名 (2).扩展名"
     */
    public static void makeZip(List<String> paths, String zipPath) throws Exception {
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipPath));
        Set<String> names = new HashSet<>();
        try {
            for (String path : paths) {
                String base = new File(path).getName();
                // With no dot, or with a dot only at the start, dot falls back to the name's
                // length, so the suffix goes at the end: "a.txt" becomes "a (2).txt", while
                // ".bashrc" becomes ".bashrc (2)" and "dir" becomes "dir (2)".
                int dot = base.lastIndexOf('.') > 0 ? base.lastIndexOf('.') : base.length();
                String name = base;
                // names.add returns false for a name already taken, so n counts up from 2 until a
                // free name is found. A third "a.txt" tries "a (2).txt" and then gets "a (3).txt".
                // Only top-level names are tracked.
                for (int n = 2; !names.add(name); n++) {
                    name = base.substring(0, dot) + " (" + n + ")" + base.substring(dot);
                }
                addEntry(zos, new File(path), name);
            }
        } finally {
            zos.close();
        }
    }

    private static void addEntry(ZipOutputStream zos, File file, String name) throws IOException {
        // Entry names always use "/" as the separator, and each child is named under its parent's
        // entry path.
        if (file.isDirectory()) {
            //目录项保留空文件夹
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            // listFiles gives null when the folder can't be read. That folder is then stored only
            // as its empty directory entry.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(zos, child, name + "/" + child.getName());
                }
            }
        } else {
            zos.putNextEntry(new ZipEntry(name));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, zos);
            } finally {
                in.close();
            }
            zos.closeEntry();
        }
    }

    /**
     * 解压到 dir；会跳出 dir 的条目被拒绝
     */
    public static void uncompressFile(String zipPath, String dir) throws Exception {
        File base = new File(dir);
        // The trailing separator makes the prefix test exact. With base /sd/out, an entry that
        // resolves to /sd/output/x does not pass as being inside /sd/out.
        String basePath = base.getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(base, entry.getName());
                // Canonical paths resolve ".." segments and symbolic links, so an entry such as
                // "../x" lands outside the base and aborts the whole extraction. Files written
                // before that entry stay on disk.
                if (!target.getCanonicalPath().startsWith(basePath)) {
                    throw new ZipException("entry outside " + dir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are created here because an entry's directory entry may come
                // later or be absent.
                target.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
