/*
 * Image preload listener bound to one message and its CommentPresenter. Whichever way preloading
 * ends, whether loaded, timed out or cancelled, it hands the message back through
 * CommentPresenter.redispatch.
 */
package app.live.comment3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImagePreloader;
import app.live.message.BaseMessage;

public class PlaybackCallback implements ImagePreloader.PreloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction, so each callback instance serves exactly one message.
     */
    public final BaseMessage item;
    public final CommentPresenter owner;

    public PlaybackCallback(CommentPresenter commentPresenter, BaseMessage baseMessage) {
        this.owner = commentPresenter;
        this.item = baseMessage;
    }

    @Override
    public void onAllLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70524).isSupported) {
            return;
        }
        CommentPresenter.redispatch(this.owner, this.item);
    }

    /**
     * A timeout is treated the same as success, so the message is redispatched even when its
     * images did not load.
     */
    @Override
    public void onTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70523).isSupported) {
            return;
        }
        CommentPresenter.redispatch(this.owner, this.item);
    }

    @Override
    public void onCancelled() {
        // Cancellation also redispatches, so the message goes back to the presenter rather than
        // being dropped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70525).isSupported) {
            return;
        }
        CommentPresenter.redispatch(this.owner, this.item);
    }
}
