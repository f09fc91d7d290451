/*
 * Moves a file, replacing any existing target and creating missing parent folders. When
 * File.renameTo fails, for example across file systems, it copies the file and then deletes the
 * source.
 */
package broadcast.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.common.util.FileUtils2;

public class FileHelper {
    public static boolean renameFile(File from, File to) throws IOException {
        // Returns false, changing nothing, when either file is null or the source does not exist.
        if (from == null || to == null || !from.exists()) {
            return false;
        }
        if (to.exists()) {
            to.delete();
        }
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (from.renameTo(to)) {
            return true;
        }
        // If the target cannot be opened, the source stream is closed before the exception is
        // rethrown.
        InputStream in = new FileInputStream(from);
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        FileUtils2.copyFile(in, out);
        // After a copy, the result is whether the source could be deleted.
        return from.delete();
    }
}
