package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Posted by the feed panel when an ad video finished (or replays) on the current page: the
 * buffered data of that aweme can be let go.
 */
public class ClearBufferTask {
    public final Aweme aweme;

    public ClearBufferTask(Aweme aweme) {
        this.aweme = aweme;
    }
}
