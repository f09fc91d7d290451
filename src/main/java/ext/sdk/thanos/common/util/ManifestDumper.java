package ext.sdk.thanos.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Writes the (binary) manifest of an apk next to it, so that the installed hot-update package can
 * be read without opening the archive again.
 */
public final class ManifestDumper {
    private static final String MANIFEST = "AndroidManifest.xml";

    private ManifestDumper() {
    }

    /**
     * Copies the entry {@code entryName} (the manifest when null) of the apk at {@code apkPath} to
     * {@code outDir}/AndroidManifest.xml. Returns false, with the reason appended to
     * {@code message}, when the apk or the entry cannot be read or the file cannot be written.
     */
    public static boolean dumpManifest(String apkPath, String outDir, String entryName, StringBuilder message) {
        String name = entryName == null ? MANIFEST : entryName;
        try (ZipFile zip = new ZipFile(apkPath)) {
            ZipEntry entry = zip.getEntry(name);
            if (entry == null) {
                if (message != null) {
                    message.append("no ").append(name).append(" in ").append(apkPath);
                }
                return false;
            }
            File out = new File(outDir, MANIFEST);
            try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Throwable e) {
            if (message != null) {
                message.append(e);
            }
            return false;
        }
    }
}
