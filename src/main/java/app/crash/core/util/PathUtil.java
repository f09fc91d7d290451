package app.crash.core.util;

import android.content.Context;

import java.io.File;

/** Where the crash SDK keeps its files. */
public final class PathUtil {

    private PathUtil() {
    }

    /** The app's files folder; the SDK's files lie below it (npthanos/...). */
    public static File getRootDir(Context context) {
        return context.getFilesDir();
    }
}
