package app.feed.event;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** Posted by the feed panel with the aweme that became the current one. */
public class AwemeEvent {
    public final Aweme aweme;

    public AwemeEvent(Aweme aweme) {
        this.aweme = aweme;
    }
}
