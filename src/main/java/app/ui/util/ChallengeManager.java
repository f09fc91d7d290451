/*
 * Loads an orientation-specific config from a directory: load reads config.json there as UTF-8,
 * parses it with Gson into an OrientationConfig and stores the directory, always ending in a
 * separator, in its path field. resolvePath then joins that path with the portrait or landscape
 * entry chosen from the current screen orientation, and path is set only by load. Each method
 * first asks PatchProxy whether a patch replaces it and returns the patched result if one does.
 */
package app.ui.util;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logging.LogUtils;
import live.base.robust.JsonUtils;
import live.util2.LiveUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ChallengeManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public class OrientationConfig extends ConfigBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("landscape")
        public String landscape;
        @SerializedName("portrait")
        public String portrait;

        /**
         * Returns an empty string for a null context. Orientation 1 is
         * Configuration.ORIENTATION_PORTRAIT, and any other value picks landscape. Example: path
         * "/data/x/" with portrait "p.png" gives "/data/x/p.png".
         */
        public String resolvePath(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 85546);
            if (result.isSupported) {
                return (String) result.result;
            }
            if (context == null) {
                return "";
            }
            return new StringBuilder().append(this.path)
                    .append(context.getResources().getConfiguration().orientation == 1 ? this.portrait : this.landscape)
                    .toString();
        }
    }

    public class ConfigBase {
        public String path;
    }

    /**
     * directory must not be null, since endsWith is called on it first. A trailing separator is
     * added when absent, so "/a/b" becomes "/a/b/" and the file read is "/a/b/config.json"; that
     * normalized value becomes the result's path.
     */
    public static OrientationConfig load(String directory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 85550);
        if (result.isSupported) {
            return (OrientationConfig) result.result;
        }
        if (!directory.endsWith(File.separator)) {
            StringBuilder builder = LiveUtils.builderOf(directory);
            builder.append(File.separator);
            directory = builder.toString();
        }
        String configPath = LiveUtils.concat(directory, "config.json");
        String json;
        // Reading the file is patchable on its own
        PatchProxyResult readResult = PatchProxy.proxy(new Object[]{configPath}, null, changeQuickRedirect, true, 85549);
        if (readResult.isSupported) {
            json = (String) readResult.result;
        } else if (LiveUtils.fileExists(configPath)) {
            char[] chars = null;
            int length = 0;
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            try {
                fileInputStream = new FileInputStream(configPath);
                inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                // The buffer is sized from available(), which counts bytes, and only the chars
                // actually decoded are kept in the string.
                chars = new char[fileInputStream.available()];
                int count;
                // Reads until the buffer is full or the reader reports end of stream; a single
                // read may return fewer chars than asked, so the offset accumulates in length.
                while (length < chars.length
                        && (count = inputStreamReader.read(chars, length, chars.length - length)) != -1) {
                    length += count;
                }
                inputStreamReader.close();
                fileInputStream.close();
            } catch (IOException e) {
                LogUtils.error("garvinia_msg", e.getMessage());
            } finally {
                try {
                    if (inputStreamReader != null) {
                        inputStreamReader.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (IOException e) {
                    LogUtils.error("garvinia_msg", e.getMessage());
                }
            }
            if (chars != null) {
                json = new String(chars, 0, length);
            } else {
                json = null;
            }
        } else {
            json = null;
        }
        // A missing file leaves json null, and Gson returns null for null input, so the path
        // assignment throws and the catch logs and returns null; malformed JSON likewise ends in a
        // logged null.
        try {
            OrientationConfig orientationConfig = (OrientationConfig) JsonUtils.getGson().fromJson(json, OrientationConfig.class);
            orientationConfig.path = directory;
            return orientationConfig;
        } catch (Exception e) {
            LogUtils.error("garvinia_msg", e.getMessage());
            return null;
        }
    }
}
