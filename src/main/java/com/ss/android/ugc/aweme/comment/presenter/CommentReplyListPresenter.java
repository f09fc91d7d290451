/*
 * Pages the replies under one comment into a CommentDialogFragment and drives a
 * ReplyButtonViewHolder's state. Replies come two ways: fetchReplies asks the server through the
 * attached ReplyCommentModel, and the presenter binds itself as the view, so it implements the
 * list callbacks that report those results. loadMore instead slices the next page out of the
 * replies CommentDataManager already holds for pageState.cid. Both paths advance
 * pageState.replyTotal, and the success handlers also store the server cursor, total and a
 * more-on-server flag in pageState. The externally set fields are checked before use, except that
 * pageState is assumed present whenever replyRepository is.
 */
package com.ss.android.ugc.aweme.comment.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;

import app.callback2.Listener;
import app.callback2.ViewStateMarker;
import app.time.format.CommentDataManager;
import com.ss.android.ugc.aweme.comment.holder.ReplyButtonViewHolder;
import app.comment.model2.Comment;
import app.comment.model2.CommentListResponse;
import app.comment.model2.ReplyComment;
import app.comment.request.ReplyCommentModel;
import app.log2.data.DataCallback;
import app.network.request.util.ErrorUtils;
import app.comment.dialog.CommentDialogFragment;
import app.thread2.ForegroundTracker;

import java.util.Iterator;
import java.util.List;

public class CommentReplyListPresenter extends BaseListPresenter<ReplyCommentModel> implements DataCallback<Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String awemeId;
    public String commentId;
    public Listener replyCache;
    public Integer pageLimit;
    public Integer pageOffset;
    public ReplyComment pageState;
    public CommentDataManager replyRepository;
    public ViewStateMarker replyView;
    public String replyTo;

    /**
     * These three callbacks are left empty; page state and the button change only in the handlers
     * that follow.
     */
    @Override
    public void onDataLoaded(List<Comment> list, boolean z) {
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onLoadLatestError(Exception exc) {
    }

    /**
     * The first argument is the comment id and the second the aweme id, in that order.
     */
    public CommentReplyListPresenter(String str, String str2) {
        attachView(new ReplyCommentModel());
        bindView(this);
        this.awemeId = str2;
        this.commentId = str;
    }

    // Shows the next page from the locally cached replies; returns true when none are left to show.
    public final boolean loadMore(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 131300);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List list = null;
        if (this.replyRepository != null) {
            list = this.replyRepository.getGroupComments(this.pageState.cid);
        }
        // Also reports true, without showing cached replies, while selectedDefault is set, which
        // the success handlers do when the server has more replies than replyTotal counts.
        if (list == null || this.pageState.selectedDefault || this.pageState.replyTotal >= list.size()) {
            return true;
        }
        // Example: replyTotal 3, page size 5 and 6 cached replies give min 6, so replies 3 to 5
        // are inserted, replyTotal becomes 6, the button goes to state 2 and false is returned.
        int min = Math.min(this.pageState.replyTotal + i, list.size());
        if (this.replyCache != null) {
            ((CommentDialogFragment) this.replyCache).insertReplyComments(getReplyCursor(), list.subList(this.pageState.replyTotal, min));
        }
        // replyTotal advances even when no dialog is attached, so those replies count as shown.
        this.pageState.setReplyTotal(min);
        if (this.replyView != null) {
            // State 1 while cached replies remain beyond replyTotal, state 2 once all are counted.
            if (this.pageState.replyTotal >= list.size()) {
                ((ReplyButtonViewHolder) this.replyView).setState(2);
            } else {
                ((ReplyButtonViewHolder) this.replyView).setState(1);
            }
        }
        return false;
    }

    @Override
    public void onRefreshError(Exception exc) {
        // The error is reported against the current foreground activity, and the button is reset
        // to state 0.
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 131297).isSupported) {
            ErrorUtils.handleError(ForegroundTracker.getCurrentActivity(), exc);
            if (this.replyView != null) {
                ((ReplyButtonViewHolder) this.replyView).setState(0);
            }
        }
    }

    @Override
    public void onLoadMoreEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131298).isSupported) {
            // Keeps the server cursor and more-flag from the last response without touching
            // replyTotal; the button then follows the model's hasMore directly.
            if (!(this.pageState == null || ((ReplyCommentModel) this.view).data == null)) {
                this.pageState.replyCursor = ((CommentListResponse) ((ReplyCommentModel) this.view).data).cursor;
                this.pageState.selectedDefault = ((ReplyCommentModel) this.view).hasMore();
            }
            if (this.replyView != null) {
                if (this.view.hasMore()) {
                    ((ReplyButtonViewHolder) this.replyView).setState(1);
                } else {
                    ((ReplyButtonViewHolder) this.replyView).setState(2);
                }
            }
        }
    }

    @Override
    public void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131293).isSupported) {
            return;
        }
        // State 3 is shown both while a refresh runs and when it returns nothing.
        if (this.replyView != null) {
            ((ReplyButtonViewHolder) this.replyView).setState(3);
        }
    }

    public final String getReplyCursor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131296);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns the page state's cid, not its replyCursor; this is the first argument of every
        // insertReplyComments call here.
        return this.pageState != null ? this.pageState.cid : "";
    }

    @Override
    public void onLoadMoreSuccess(List<Comment> list, boolean z) {
        boolean z2;
        if (!PatchProxy.proxy(new Object[]{list, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 131304).isSupported) {
            // Without page state the button follows the model's hasMore as is.
            boolean hasMore = this.view.hasMore();
            if (this.pageState != null) {
                // Duplicates are removed first, so replyTotal grows only by replies not already
                // cached. Example: 10 fetched with 2 already cached and replyTotal 3 gives 11;
                // with hasMore and a count of 20 the flag is true and the button shows state 1.
                removeDuplicates(list);
                this.pageState.replyCommentTotal = ((ReplyCommentModel) this.view).getCommentCount();
                this.pageState.replyCursor = ((CommentListResponse) ((ReplyCommentModel) this.view).data).cursor;
                this.pageState.replyTotal += list.size();
                // More remain only if the server says so and its count exceeds what has been
                // counted; a count of 11 with replyTotal 11 ends paging at state 2.
                if (hasMore && ((ReplyCommentModel) this.view).getCommentCount() > this.pageState.replyTotal) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                this.pageState.selectedDefault = z2;
                hasMore = z2;
            }
            if (this.replyCache != null) {
                ((CommentDialogFragment) this.replyCache).insertReplyComments(getReplyCursor(), list);
            }
            if (this.replyView != null) {
                if (hasMore) {
                    ((ReplyButtonViewHolder) this.replyView).setState(1);
                } else {
                    ((ReplyButtonViewHolder) this.replyView).setState(2);
                }
            }
        }
    }

    @Override
    public void onRefreshSuccess(List<Comment> list, boolean z) {
        boolean z2;
        if (!PatchProxy.proxy(new Object[]{list, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 131307).isSupported) {
            boolean hasMore = this.view.hasMore();
            if (this.pageState != null) {
                // Same steps as onLoadMoreSuccess: the filtered list, not the raw one, is what the
                // dialog receives and what replyTotal counts.
                removeDuplicates(list);
                this.pageState.replyCommentTotal = ((ReplyCommentModel) this.view).getCommentCount();
                this.pageState.replyCursor = ((CommentListResponse) ((ReplyCommentModel) this.view).data).cursor;
                this.pageState.replyTotal += list.size();
                if (hasMore && ((ReplyCommentModel) this.view).getCommentCount() > this.pageState.replyTotal) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                this.pageState.selectedDefault = z2;
                hasMore = z2;
            }
            if (this.replyCache != null) {
                ((CommentDialogFragment) this.replyCache).insertReplyComments(getReplyCursor(), list);
            }
            if (this.replyView != null) {
                if (hasMore) {
                    ((ReplyButtonViewHolder) this.replyView).setState(1);
                } else {
                    ((ReplyButtonViewHolder) this.replyView).setState(2);
                }
            }
        }
    }

    @Override
    public void onRefreshEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131303).isSupported && this.replyView != null) {
            ((ReplyButtonViewHolder) this.replyView).setState(3);
        }
    }

    @Override
    public void onLoadMoreError(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 131301).isSupported) {
            // Unlike a refresh error, a load-more error leaves the button at state 1 rather than
            // 0.
            ErrorUtils.handleError(ForegroundTracker.getCurrentActivity(), exc);
            if (this.replyView != null) {
                ((ReplyButtonViewHolder) this.replyView).setState(1);
            }
        }
    }

    // Drops replies that are already present in the local cache.
    public final void removeDuplicates(List<Comment> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 131306).isSupported) {
            List list2 = null;
            if (this.replyRepository != null) {
                list2 = this.replyRepository.getGroupComments(this.pageState.cid);
            }
            // Without a repository or a cached group, nothing is removed.
            if (list2 != null) {
                // Matching uses Comment's equals through List.contains, and null entries are kept.
                // The list is changed in place through the iterator, so the caller's list must be
                // modifiable.
                Iterator<Comment> it = list.iterator();
                while (it.hasNext()) {
                    Comment next = it.next();
                    if (!(next == null || !list2.contains(next))) {
                        it.remove();
                    }
                }
            }
        }
    }

    public final void fetchReplies(int i, ReplyComment replyComment, long j, String str, int i2, String str2, Integer num, Integer num2) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), replyComment, new Long(j), str, new Integer(i2), str2, num, num2}, this, changeQuickRedirect, false, 131294).isSupported) {
            // parentCid and childCids come from the given ReplyComment, and the presenter's
            // commentId is inserted after the long argument; the rest pass through unchanged.
            dispatchEvent(i, replyComment.parentCid, replyComment.childCids, j, this.commentId, str, i2, str2, num, num2);
        }
    }
}
