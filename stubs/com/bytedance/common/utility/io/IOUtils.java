// Replaces the maker's IO utility (com.bytedance.common.utility.io.IOUtils): quiet closing.
package com.bytedance.common.utility.io;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
