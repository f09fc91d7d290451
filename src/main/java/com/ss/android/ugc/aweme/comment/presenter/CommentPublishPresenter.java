/*
 * Publishes top-level comments through its own CommentReplyFetcher and routes the result to a
 * ReplyResultListener. On completion the fetcher's data is delivered as a Comment to onSuccess,
 * and an exception goes to onFailure; nothing is delivered when no listener is bound.
 */
package com.ss.android.ugc.aweme.comment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.captcha.BaseCaptchaPresenter;

import java.util.List;

import app.comment.model2.Comment;
import app.comment.request.CommentReplyFetcher;
import app.comment.request.ReplyResultListener;

public class CommentPublishPresenter extends BaseCaptchaPresenter<CommentReplyFetcher, ReplyResultListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEventHandled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131281).isSupported) {
            return;
        }
        // The fetcher's data is cast to Comment, so a completed event must have left a Comment or
        // null there.
        if (this.boundView != null && this.view != null) {
            ((ReplyResultListener) this.boundView).onSuccess((Comment) ((CommentReplyFetcher) this.view).data);
        }
    }

    @Override
    public void onError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 131282).isSupported) {
            return;
        }
        if (this.boundView != null) {
            ((ReplyResultListener) this.boundView).onFailure(exc);
        }
    }

    public CommentPublishPresenter() {
        // Attaching in the constructor gives each presenter its own fetcher, which onEventHandled
        // later reads back.
        attachView(new CommentReplyFetcher());
    }

    /**
     * Publishes a comment on the aweme (not a reply). It goes as the fetcher's four-argument form
     * with no reply target, so a null mention list is sent too.
     */
    public boolean sendComment(String awemeId, String text, List<?> mentions) {
        return dispatchEvent(awemeId, text, null, mentions);
    }
}
