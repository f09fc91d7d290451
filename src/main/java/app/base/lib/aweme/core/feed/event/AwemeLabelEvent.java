package app.base.lib.aweme.core.feed.event;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * EventBus event: the private label image of an aweme arrived; the feed holder showing that aweme
 * puts it in front of the aweme's labels.
 */
public class AwemeLabelEvent {
    public final Aweme aweme;
    public final PrivateLabel label;

    public AwemeLabelEvent(Aweme aweme, PrivateLabel label) {
        this.aweme = aweme;
        this.label = label;
    }

    /** The label's image (null when the aweme has none). */
    public static class PrivateLabel {
        public final UrlModel urlModel;

        public PrivateLabel(UrlModel urlModel) {
            this.urlModel = urlModel;
        }
    }
}
