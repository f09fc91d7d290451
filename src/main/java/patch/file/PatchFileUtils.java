/*
 * Deletes the plain files directly inside one directory whose absolute path contains the patch
 * name followed by "_robust". Subdirectories are neither removed nor searched.
 */
package patch.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class PatchFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void deletePatchFiles(String dirPath, String patchName) {
        // Both hook checks must decline before the real work runs. A null, empty or
        // whitespace-only directory path makes the call a no-op.
        if (!PatchProxy.proxy(new Object[]{dirPath, patchName}, (Object) null, changeQuickRedirect, true, 103827).isSupported && !PatchProxy.proxy(new Object[]{dirPath, patchName}, (Object) null, changeQuickRedirect, true, 103832).isSupported && dirPath != null && dirPath.trim().length() != 0) {
            File file = new File(dirPath);
            if (file.exists() && file.isDirectory()) {
                // Deletes every file whose path contains "<patchName>_robust"
                String fullName = patchName + "_robust";
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error, and that case is treated like an empty
                // directory.
                if (listFiles != null && listFiles.length > 0) {
                    for (File file2 : listFiles) {
                        // This is a substring test on the whole path, so with patchName "p1" both
                        // "p1_robust.jar" and "xp1_robust.dex" match, and so would every file if
                        // the directory path itself contained "p1_robust".
                        if (file2.isFile() && file2.getAbsolutePath().contains(fullName)) {
                            file2.delete();
                        }
                    }
                }
            }
        }
    }
}
