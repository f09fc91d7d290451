package app.util;

/**
 * Units of data size, in bytes.
 */
public enum SizeUnit {
    KB(1024L),
    MB(1024L * 1024L);

    private final long bytes;

    SizeUnit(long bytes) {
        this.bytes = bytes;
    }

    public long getBytes() {
        return bytes;
    }
}
