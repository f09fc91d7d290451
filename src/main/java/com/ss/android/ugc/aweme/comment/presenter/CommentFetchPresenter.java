/*
 * After a comment list load completes, the loader's comment count is copied into the per-aweme
 * statistics kept by both AwemeCache and AwemeManager, and a FeedEvent2 carrying the aweme id is
 * posted on the default EventBus. Errors pass to the base list presenter and are then printed.
 * getCommentCount reads the same loader count, or 0 when no loader is attached.
 */
package com.ss.android.ugc.aweme.comment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.comment.request.CommentListLoader;
import app.feed.AwemeManager;
import app.feed.cache.AwemeCache;
import app.feed.event.FeedEvent2;
import app.feed.ready.AwemeStatistics;

import org.greenrobot.eventbus.EventBus;

public class CommentFetchPresenter extends BaseListPresenter<CommentListLoader> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEventHandled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131276).isSupported) {
            return;
        }
        // The base list handling runs first, before the count is copied out.
        super.onEventHandled();
        if (this.view != null) {
            AwemeManager instance = AwemeManager.getInstance();
            String str = ((CommentListLoader) this.view).awemeId;
            int commentCount = ((CommentListLoader) this.view).getCommentCount();
            if (instance == null) {
                throw null;
            } else if (!PatchProxy.proxy(new Object[]{str, new Integer(commentCount)}, instance, AwemeManager.changeQuickRedirect, false, 132748).isSupported) {
                AwemeCache instance2 = AwemeCache.getInstance();
                if (instance2 == null) {
                    throw null;
                } else if (!PatchProxy.proxy(new Object[]{str, new Integer(commentCount)}, instance2, AwemeCache.changeQuickRedirect, false, 132772).isSupported) {
                    AwemeStatistics statistics = instance2.getStatistics(str);
                    // An aweme with no statistics entry in a store is skipped there rather than
                    // created.
                    if (statistics != null) {
                        statistics.setComemntCount(commentCount);
                    }
                }
                AwemeStatistics statistics2 = instance.getStatistics(str);
                if (statistics2 != null) {
                    statistics2.setComemntCount(commentCount);
                }
            }
            // The event is posted even when a patch skipped the statistics updates.
            EventBus.getDefault().post(new FeedEvent2(14, ((CommentListLoader) this.view).awemeId));
        }
    }

    @Override
    public void onError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 131278).isSupported) {
            return;
        }
        super.onError(exc);
        exc.printStackTrace();
    }

    public int getCommentCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131279);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.view != null) {
            return ((CommentListLoader) this.view).getCommentCount();
        }
        return 0;
    }
}
