/*
 * Deletes directory trees and finds a file by content hash. findFileByMd5 hashes each direct entry
 * of one directory with md5Of and returns the first whose lowercase hex digest equals the given
 * string. Subdirectories are not searched, because md5Of returns null for anything that is not a
 * regular file.
 */
package app.session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {

    /**
     * 递归删除文件夹
     *
     * @param root 需要删除的文件夹
     */
    public static boolean deleteRecursively(File root) {
        // Children go first because File.delete fails on a non-empty directory. Failures on
        // children are ignored, and only the root's own delete result is returned.
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        return root.delete();
    }

    /**
     * 获取单个文件的MD5值！
     */
    public static String md5Of(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in = null;
        // Reads in 1024-byte chunks, so the whole file is never held in memory at once.
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any algorithm or read error yields null, the file closed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        // Zero-padded to 32 hex characters: BigInteger drops leading zeros.
        return String.format("%032x", bigInt);
    }

    /**
     * 在指定目录下通过md5查找文件
     * @param path 指定路径
     * @param md5Str md5串
     */
    public static File findFileByMd5(String path, String md5Str) {
        File root = new File(path);
        if (!root.exists()) {
            return null;
        }

        String md5;
        File[] files = root.listFiles();
        if (files == null) {
            return null;
        }

        for (File f : files) {
            md5 = FileUtil.md5Of(f);
            // Calling equals on md5Str lets a null digest from a directory or an unreadable entry
            // count as a plain mismatch.
            if (md5Str.equals(md5)) {
                return f;
            }
        }
        return null;
    }
}
