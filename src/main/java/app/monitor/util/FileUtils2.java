/*
 * Writes text to files and creates files and directories for them, including an app-specific
 * directory on external storage. The public methods delegate to private helpers for the storage
 * checks and directory creation. Every method first offers its call to PatchProxy with the shared
 * static changeQuickRedirect field. When the proxy reports isSupported, the method returns the
 * proxy's result, or simply returns, instead of running its own body.
 */
package app.monitor.util;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils2 {


    public static void deleteFile(File file) {
        // Arguments are passed as an Object array along with a numeric id that differs for each
        // method, and null stands for the missing instance of these static methods.
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 91011).isSupported) {
            return;
        }

        if (file.exists()) {
            // The boolean from delete() is discarded, so a caller cannot tell whether the file was
            // removed.
            file.delete();
        }
    }

    public static File getExternalDir(Context context, String category) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, category}, null, changeQuickRedirect, true, 91009);
        if (result.isSupported) {
            return (File) result.result;
        }

        File targetFile = null;
        // targetFile stays null when the context is null or either storage check fails, so callers
        // must handle a null directory.
        if (context != null) {
            if (checkStorageSpace()) {
                if (isExternalStorageExists()) {
                    targetFile = context.getExternalFilesDir(category);
                    makeDirs(targetFile);
                }
            }
        }
        return targetFile;
    }

    private static boolean checkStorageSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91002);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        String state = Environment.getExternalStorageState();
        // Read-only media also passes here; the stricter mounted-only check follows in
        // isExternalStorageExists.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    private static boolean isExternalStorageExists() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 91010);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        try {
            // If querying the state throws, result stays false.
            result = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    private static void makeDirs(File dir) {
        if (PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 91015).isSupported) {
            return;
        }

        // A null directory, as getExternalFilesDir may return, is tolerated, and the mkdirs result
        // is not checked.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public static boolean ensureFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 91013);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // An existing file yields true untouched; createNewFile gives false if the file appeared
        // in between, and an IOException is reported before falling through to false.
        if (ensureDir(file)) {
            try {
                if (!file.exists()) {
                    return file.createNewFile();
                } else {
                    return true;
                }
            } catch (IOException e) {
                ExceptionUtils.reportException(e);
            }
        }
        return false;
    }

    // Creates the parent directory of the given file if it is missing
    private static boolean ensureDir(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 91005);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A path with no parent, such as "log.txt", gives null here, and result stays true.
        File dir = file.getParentFile();
        boolean result = true;
        if (dir != null && !dir.exists()) {
            result = createDir(dir);
        }
        return result;
    }

    private static boolean createDir(File dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 91008);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return dir.mkdirs();
    }

    /**
     * Being static synchronized, concurrent calls share one lock, so their writes do not
     * interleave; for the proxy, append is boxed as a Byte of 1 or 0.
     */
    public static synchronized void writeFile(String filePath, String fileContent, boolean append) {
        if (PatchProxy.proxy(new Object[]{filePath, fileContent, new Byte(append ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 91014).isSupported) {
            return;
        }

        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                // The result of ensureFile is ignored; if the file could not be created, the
                // FileWriter constructor throws, and the catch below reports it.
                ensureFile(file);
            }
            // With append true the text goes after the existing content; with false the file is
            // truncated first.
            fileWriter = new FileWriter(file, append);
            fileWriter.write(fileContent);
            fileWriter.flush();
        } catch (IOException e) {
            // the writer is closed in finally
            ExceptionUtils.reportException(e);
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
