/*
 * Empty input gives Uri.EMPTY, and a string with a scheme that doesn't start with "/" is parsed as
 * is. Anything else becomes a file Uri, and its parent folder is created first.
 */
package platform.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class UriHelper {
    public static Uri parseUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        Uri uri = Uri.parse(path);
        if (uri.getScheme() != null && !path.startsWith("/")) {
            return uri;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return Uri.fromFile(file);
    }
}
