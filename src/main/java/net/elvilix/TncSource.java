package net.elvilix;

/**
 * The holder of the TNC (network configuration) state that clients attach: the kind of cache a
 * configuration came from, and the last image-icon configuration (JSON) received.
 */
public class TncSource {
    private static final TncSource INSTANCE = new TncSource();
    public static volatile String imageIcon;

    public static TncSource getInstance() {
        return INSTANCE;
    }

    public enum CacheType {
        TTCACHE(1);

        public final int mValue;

        CacheType(int value) {
            this.mValue = value;
        }
    }
}
