/*
 * Forwards the outcome of a comment action command to a ReplyErrorListener. When the event
 * completes, the command's data is handed over as a String message, and an exception goes to the
 * listener's onError; each handler first lets a Robust patch take over.
 */
package com.ss.android.ugc.aweme.comment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.BasePresenter;

import app.comment.request.CommentActionCommand;
import app.comment.request.ReplyErrorListener;

public class CommentDiggPresenter extends BasePresenter<CommentActionCommand, ReplyErrorListener> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onEventHandled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131243).isSupported) {
            return;
        }
        // Both the listener and the command must be present, and the data field is cast to String,
        // so it must hold text or null.
        if (this.boundView != null && this.view != null) {
            ((ReplyErrorListener) this.boundView).onErrorMessage((String) ((CommentActionCommand) this.view).data);
        }
    }

    @Override
    public void onError(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 131244).isSupported) {
            return;
        }
        if (this.boundView != null) {
            ((ReplyErrorListener) this.boundView).onError(exc);
        }
    }
}
