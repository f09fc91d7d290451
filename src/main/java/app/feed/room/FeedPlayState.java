/*
 * View model holding a feed's play state: an event subject, a paused flag and a timeout.
 */
package app.feed.room;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.subjects.PublishSubject;

import app.common.util.viewmodel.BaseViewModel;

public class FeedPlayState extends BaseViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishSubject<Object> events;

    public boolean paused;

    public long timeout;

    public FeedPlayState() {
        // PublishSubject passes on only events emitted after a subscriber joins.
        this.events = PublishSubject.create();
        this.timeout = Long.MAX_VALUE;
    }
}
