/*
 * Helpers for deleting a file, reading a volume's total size through StatFs, and reading a whole
 * file into a byte array. Each method first asks Robust's PatchProxy whether the call is
 * redirected; when isSupported is true, its result is returned or the body is skipped.
 */
package app.util;

import android.os.StatFs;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class FileUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void deleteFile(File file) {
        // Null or missing files are skipped, and any Throwable from the delete is swallowed.
        if (!PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 95605).isSupported && file != null && file.exists()) {
            try {
                file.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    public static long getStorageTotalBytes(String path) {
        final PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 95606);
        if (proxy.isSupported) {
            return (long) proxy.result;
        } else {
            return new StatFs(path).getTotalBytes();
        }
    }

    public static byte[] readBytes(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 95607);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        if (file == null || !file.exists()) {
            return null;
        }

        // The size is read once, so bytes added to the file after this point are not read.
        int length = (int) file.length();
        byte[] result = new byte[length];
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            // Reads until the result array is full or the stream ends; a shorter result is trimmed.
            int total = 0;
            int n;
            while (total < length && (n = in.read(result, total, length - total)) != -1) {
                total += n;
            }
            if (total < length) {
                // For example, if length is 10 but the stream ends after 6 bytes, the copy holds
                // just those 6.
                result = Arrays.copyOf(result, total);
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Open and read errors return null, just as a missing file does.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including when an exception skipped the close above.
            CloseUtils.closeQuietly(in);
        }

        return result;
    }
}
