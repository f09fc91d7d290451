package app.storage.kv;

/** The settings of the store's files: the size a new file starts with and the storage option. */
public final class KvFile {
    public static int initialFileSize = 4096;
    public static int storageOption;

    private KvFile() {
    }
}
