/*
 * Drives a comment list shown in a RecyclerView. Refresh and load-more results arrive through the
 * DataCallback methods, and the outcome of publishing a comment through onSuccess and onFailure;
 * each is turned into changes to the list adapter and to the loading layout's state. The adapter
 * is always reached through getAdapter, which unwraps the ListAdapterWrapper set on the
 * RecyclerView, so that wrapper must be in place before any callback arrives. Most methods first
 * offer the call to the static changeQuickRedirect and return early when it takes it. The publish
 * helpers edit the adapter's items list directly and notify only the positions they change.
 */
package app.comment.list;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.list.adapter.CommentListAdapter;
import app.comment.model2.Comment;
import app.comment.request.ReplyResultListener;
import app.common.loading.LoadingIndicator;
import app.ui.dialog.AlertDialogBuilder;
import app.feed.AwemeManager;
import app.feed.adapter.BaseListAdapter;
import app.feed.adapter.LoadMoreAdapter;
import app.feed.types.TerminalMonitor;
import app.loading.ApiException;
import app.log2.BaseView;
import app.list.model.DataCallback;
import app.model.holder.IndexedValue;
import app.recycler.wrapper.ListAdapterWrapper;
import app.time.format.CommentDataManager;
import app.ui.toast4.NoOpClickListener;
import app.ui.toast4.ToastUtils;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommentPublishPresenter2 implements BaseView, DataCallback<Comment>, ReplyResultListener {
    /**
     * Shared by all instances. When PatchProxy.proxy reports isSupported, the method returns at
     * once, with proxy.result where it has a return value, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    /**
     * Its adapter must be a ListAdapterWrapper around a CommentListAdapter, and its layout manager
     * a LinearLayoutManager, because getAdapter and onSuccess cast to those types.
     */
    public RecyclerView recyclerView;
    public CommentLoadingLayout loadingLayout;
    public CommentDataManager dataSource;

    /**
     * Passed to AwemeManager.onCommentPosted and posted on the event bus after a successful
     * publish.
     */
    public String awemeId;

    /** Told about the list's loading; set by the comment panel. */
    public LoadingIndicator.LoadingListener loadingListener;

    /**
     * Only stores its arguments; the loading listener is set later through setLoadingListener.
     */
    public CommentPublishPresenter2(Context context, String awemeId, CommentLoadingLayout loadingLayout, RecyclerView recyclerView, CommentDataManager dataSource) {
        this.awemeId = awemeId;
        this.context = context;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.dataSource = dataSource;
    }

    /**
     * The footer is hidden and the list redrawn only when showLoadMore is set; then the loading
     * layout goes to state 2, which no other callback sets.
     */
    @Override // app.list.model.DataCallback
    public void onRefreshFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129590).isSupported) {
            return;
        }
        CommentListAdapter commentAdapter = (CommentListAdapter) getAdapter();
        if (commentAdapter.showLoadMore) {
            commentAdapter.setShowFooter(false);
            commentAdapter.notifyDataSetChanged();
        }
        loadingLayout.setState(2);
    }

    @Override // app.log2.BaseView
    public void onFailure(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129595).isSupported) {
            return;
        }
        Context _context = this.context;
        int defaultToastResId = R.string.comment_failed;
        // This inline toast handling runs only when ToastUtils' own redirect does not take the
        // call. Code 2155 shows nothing and 1001 shows a dialog. Any other ApiException toasts its
        // prompt, else its error message, else a text chosen by its code.
        if (!PatchProxy.proxy(new Object[]{_context, e, Integer.valueOf(defaultToastResId)}, null, ToastUtils.changeQuickRedirect, true, 131230).isSupported) {
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (apiException.getErrorCode() == 2155) {
                    // ignored
                } else if (apiException.getErrorCode() == 1001) {
                    // Any exception from building or showing the dialog is dropped, so reporting
                    // the failure cannot throw from here.
                    try {
                        AlertDialogBuilder.create(_context)
                                .setMessage(apiException.getErrorMsg() + "," + _context.getString(R.string.msg_phone_binded_to_another_account))
                                .setPositiveButton(R.string.ok, NoOpClickListener.INSTANCE)
                                .show();
                    } catch (Exception ee) {
                    }
                } else {
                    if (!TextUtils.isEmpty(apiException.getPrompt())) {
                        ToastUtils.showToast(_context, apiException.getPrompt());
                    } else if (!TextUtils.isEmpty(apiException.getErrorMsg())) {
                        ToastUtils.showToast(_context, apiException.getErrorMsg());
                    } else if (apiException.getErrorCode() == 8) {
                        if (!UserManager.inst().isLogin()) {
                            ToastUtils.showToastResource(_context, R.string.user_not_login);
                        }
                    } else if (apiException.getErrorCode() == 100) {
                        ToastUtils.showToastResource(_context, R.string.comment_dupliacted);
                    } else {
                        ToastUtils.showToastResource(_context, defaultToastResId);
                    }
                    // Only ApiExceptions other than 2155 and 1001 reach this log. Example: code
                    // 100 with an empty prompt and message toasts comment_dupliacted, then logs
                    // the path, code 100, prompt and message. A JSON error is printed and ignored.
                    try {
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("url", "comment/publish");
                        jSONObject.put("errorCode", apiException.getErrorCode());
                        jSONObject.put("prompt", apiException.getPrompt());
                        jSONObject.put("errorDesc", apiException.getErrorMsg());
                        TerminalMonitor.monitorCommonLog("api_error_web_return_log", "", jSONObject);
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            } else {
                // Any exception that is not an ApiException gets the default comment_failed toast
                // and is logged by its toString().
                ToastUtils.showToastResource(_context, defaultToastResId);
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("url", "comment/publish");
                    jSONObject2.put("errorDesc", e.toString());
                    TerminalMonitor.monitorCommonLog("api_error_web_return_log", "", jSONObject2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the adapter inside the wrapper, or null when the RecyclerView has no adapter. The
     * cast throws if some other adapter type is set. The list callbacks cast the result to
     * CommentListAdapter without a null check.
     */
    public final RecyclerView.Adapter getAdapter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129596);
        if (proxy.isSupported) {
            return (RecyclerView.Adapter) proxy.result;
        }
        ListAdapterWrapper wrapper = (ListAdapterWrapper) recyclerView.getAdapter();
        return wrapper == null ? null : wrapper.innerAdapter;
    }

    /**
     * Returns a new ArrayList holding the adapter's items, empty when items is null or empty.
     * Callers can change the list without touching the adapter's own, though the Comment objects
     * are shared.
     */
    public final List<Comment> buildCommentList(CommentListAdapter commentListAdapter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{commentListAdapter}, this, changeQuickRedirect, false, 129592);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        List<Comment> list = commentListAdapter.items;
        if (!CollectionUtils.isEmpty(list)) {
            arrayList.addAll(list);
        }
        return arrayList;
    }

    public void setLoadingListener(LoadingIndicator.LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Puts the replies right after the top-level comment whose cid is itemCid; does nothing when
     * that comment is not in the list or there are no replies.
     */
    public void insertNewComments(String itemCid, List<Comment> comments) {
        CommentListAdapter commentAdapter = (CommentListAdapter) getAdapter();
        // Unlike the list callbacks, a missing adapter or items list is tolerated here.
        if (commentAdapter == null || commentAdapter.items == null || CollectionUtils.isEmpty(comments)) {
            return;
        }
        int parentPosition = commentAdapter.findPositionByCid(itemCid, 0);
        if (parentPosition < 0) {
            return;
        }
        // Example: a parent at position 4 with two replies puts them at 5 and 6 in their given
        // order, then notifies a range starting at 5 with size 2.
        commentAdapter.items.addAll(parentPosition + 1, comments);
        commentAdapter.notifyItemRangeInserted(parentPosition + 1, comments.size());
    }

    /**
     * A comment or reply that was shown before the server accepted it failed to publish: it is
     * taken out of the list again. replyPosition is where the reply was put, or -1 when unknown,
     * and then the comment is looked up by its cid.
     */
    public void onPublishCacheRemove(String cid, int replyPosition) {
        CommentListAdapter commentAdapter = (CommentListAdapter) getAdapter();
        if (commentAdapter == null || commentAdapter.items == null || TextUtils.isEmpty(cid)) {
            return;
        }
        List<Comment> items = commentAdapter.items;
        int position = -1;
        // The given position is used only if it is in range and holds a comment with the same cid.
        // Otherwise the list is searched from the top and the first match wins. Example:
        // replyPosition 3 holding another cid falls back to the search.
        if (replyPosition >= 0 && replyPosition < items.size() && items.get(replyPosition) != null
                && TextUtils.equals(items.get(replyPosition).cid, cid)) {
            position = replyPosition;
        } else {
            for (int i = 0; i < items.size(); i++) {
                Comment comment = items.get(i);
                if (comment != null && TextUtils.equals(comment.cid, cid)) {
                    position = i;
                    break;
                }
            }
        }
        if (position < 0) {
            return;
        }
        // Removing by index and notifying only that position leaves the other rows in place; a cid
        // that is not found leaves the list unchanged.
        items.remove(position);
        commentAdapter.notifyItemRemoved(position);
    }

    /**
     * Left empty: the footer state is set by onLoadMoreData and onLoadMoreFailed instead.
     */
    @Override // app.list.model.DataCallback
    public void onLoadMoreEnd() {
    }

    @Override // app.list.model.DataCallback
    public void onLoadMoreStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129597).isSupported) {
            return;
        }
        ((CommentListAdapter) getAdapter()).showLoadMoreLoading();
    }

    @Override // app.list.model.DataCallback
    public void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129585).isSupported) {
            return;
        }
        // State 1 marks the refresh start; onRefreshData, onRefreshEmpty and onRefreshFailed
        // replace it with 0, 3 or 2.
        loadingLayout.setState(1);
    }

    @Override // app.list.model.DataCallback
    public void onLoadMoreData(List<Comment> list, boolean z) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129602).isSupported) {
            return;
        }
        CommentListAdapter commentListAdapter = (CommentListAdapter) getAdapter();
        // A null or empty page, or z false, puts the footer in its end state; only a non-empty
        // page with z true re-enables loading more. Example: 20 comments with z false are appended
        // and the end footer is shown.
        if (list == null || list.isEmpty() || !z) {
            commentListAdapter.showLoadMoreEmpty();
        } else {
            commentListAdapter.resetLoadMoreState();
        }
        commentListAdapter.appendItems(list);
    }

    @Override // app.list.model.DataCallback
    public void onRefreshEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129591).isSupported) {
            return;
        }
        // Same footer handling as onRefreshFailed, but the layout ends in state 3.
        CommentListAdapter commentAdapter = (CommentListAdapter) getAdapter();
        if (commentAdapter.showLoadMore) {
            commentAdapter.setShowFooter(false);
            commentAdapter.notifyDataSetChanged();
        }
        loadingLayout.setState(3);
    }

    @Override // app.list.model.DataCallback
    public void onRefreshData(List<Comment> list, boolean z) {
        if (PatchProxy.proxy(new Object[]{list, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 129598).isSupported) {
            return;
        }
        CommentListAdapter commentListAdapter = (CommentListAdapter) getAdapter();
        // The footer is turned back on because onRefreshEmpty or onRefreshFailed may have hidden
        // it. z picks between the end state and loadable, and setItems replaces the list before
        // the layout goes to state 0.
        commentListAdapter.setShowFooter(true);
        if (!z) {
            commentListAdapter.showLoadMoreEmpty();
        } else {
            commentListAdapter.resetLoadMoreState();
        }
        commentListAdapter.setItems(list);
        loadingLayout.setState(0);
    }

    @Override // app.comment.request.ReplyResultListener
    public void onSuccess(Comment commentReplyResponse) {
        if (PatchProxy.proxy(new Object[]{commentReplyResponse}, this, changeQuickRedirect, false, 129586).isSupported) {
            return;
        }

        CommentListAdapter commentAdapter = (CommentListAdapter) getAdapter();
        Rect rect = null;
        // insert the new comment at the top of the list
        if (!PatchProxy.proxy(new Object[]{commentReplyResponse, new Integer(0)}, commentAdapter, BaseListAdapter.changeQuickRedirect, false, 131804).isSupported) {
            if (commentAdapter.items == null) {
                commentAdapter.items = new ArrayList<>();
            }
            commentAdapter.items.add(0, commentReplyResponse);
            commentAdapter.notifyItemInserted(0);
        }
        // When the footer is off, as after an empty refresh, it is shown again in its end state.
        if (!commentAdapter.showLoadMore) {
            commentAdapter.setShowFooter(true);
            commentAdapter.showLoadMoreEmpty();
        }
        // The top edge of the first visible row is read before notifyDataSetChanged, because the
        // insert at 0 moves that row one position down. Example: row 5 with top -40 is restored as
        // row 6 at offset -40.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition != RecyclerView.NO_POSITION) {
            View view = layoutManager.findViewByPosition(firstVisiblePosition);
            if (view != null) {
                rect = new Rect();
                view.getHitRect(rect);
            }
        }

        commentAdapter.notifyDataSetChanged();

        if (firstVisiblePosition != RecyclerView.NO_POSITION && rect != null) {
            layoutManager.scrollToPositionWithOffset(firstVisiblePosition + 1, rect.top);
        }
        // The list is then scrolled to position 0, where the new comment was inserted.
        recyclerView.scrollToPosition(0);

        // After the list update, a success toast is shown, AwemeManager is told awemeId got a
        // comment, and the layout goes to state 0. An IndexedValue holding 3 and awemeId is then
        // posted on the default EventBus.
        UIUtils.displayToast(context, R.string.comment_success);
        AwemeManager.getInstance().onCommentPosted(awemeId);
        loadingLayout.setState(0);

        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedValue(3, awemeId));
    }

    /**
     * Only the footer changes; items already loaded stay in the list.
     */
    @Override // app.list.model.DataCallback
    public void onLoadMoreFailed(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 129593).isSupported) {
            return;
        }
        ((CommentListAdapter) getAdapter()).showLoadMoreError();
    }

    /**
     * Left empty: onRefreshData and onRefreshEmpty already set the final loading state.
     */
    @Override // app.list.model.DataCallback
    public void onRefreshComplete() {
    }

    @Override // app.list.model.DataCallback
    public void onLoadMoreComplete(List<Comment> list, boolean z) {
    }

    /**
     * An aborted refresh changes neither the list nor the loading layout.
     */
    @Override // app.list.model.DataCallback
    public void onRefreshAborted(Exception e) {

    }
}
