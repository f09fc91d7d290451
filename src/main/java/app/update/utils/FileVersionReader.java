package app.update.utils;

import java.io.File;

/** Reads which version of a channel is on disk: its folders are named by version number. */
public final class FileVersionReader {

    private FileVersionReader() {
    }

    /** The highest numeric folder name in the channel folder; null when there is none. */
    public static Long getVersion(File channelDir) {
        String[] names = channelDir.list();
        if (names == null) {
            return null;
        }
        Long latest = null;
        for (String name : names) {
            if (!new File(channelDir, name).isDirectory()) {
                continue;
            }
            try {
                long version = Long.parseLong(name);
                if (latest == null || version > latest) {
                    latest = version;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return latest;
    }
}
