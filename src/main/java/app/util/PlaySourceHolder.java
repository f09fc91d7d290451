package app.util;

/**
 * Where the playing video was opened from (reported as "source" with play events): the page that
 * opens a video sets it; "" until one does.
 */
public final class PlaySourceHolder {
    public static volatile String currentSource = "";

    private PlaySourceHolder() {
    }
}
