package app.live.entry;

/**
 * Hears the outcome of a share: the platform the user shared to and the kind of share.
 */
public interface EventListener {
    void onEvent(String platform, String shareType);
}
