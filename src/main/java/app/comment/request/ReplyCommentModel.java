/*
 * Fetches one page of replies to a comment through CommentApi.fetchReplyList and hands the result
 * to the listeners. loadComments and refreshComments unpack a positional argument array into
 * fetchReplyComments with a page size of 3. Inside fetchReplyComments, the request lambda calls
 * the API, and successHandle formats the response and logs a success event. deliver then binds the
 * response with setData and calls onSuccess on each listener. The last handler clears the
 * inherited loading flag and, on failure, logs the error and calls onFailed. setData recomputes
 * firstLoad, which isDataEmpty combines with getComments, and mergeComments later appends to the
 * bound data.
 */
package app.comment.request;

import app.comment.model2.Comment;
import app.comment.model2.CommentListResponse;
import app.login.monitor.ScanLoginMonitor;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.comment.api.CommentApi;

import java.util.ArrayList;
import java.util.List;

import app.log2.CommentListener;

import l.d;
import l.f;
import l.g_2;

/**
 * Loads pages of replies under one comment. firstLoad records whether the last bound response had
 * no comments, and isDataEmpty reads it.
 */
public class ReplyCommentModel extends CommentListLoader {
  /**
   * Read by every PatchProxy.proxy call below; when a call reports isSupported, the patched result
   * replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Starts true, so before the first setData isDataEmpty depends only on whether getComments has
   * any comments.
   */
  public boolean firstLoad = true;

  /**
   * Every argument goes unchanged to CommentApi.fetchReplyList; mentionStart and mentionEnd may be
   * null.
   */
  public final void fetchReplyComments(String commentId, long cursor, int count, String root,
      String lastParent, String afterCid, int mode, String awemeId, Integer mentionStart,
      Integer mentionEnd) {
    if (PatchProxy.proxy(
        new Object[] {commentId, new Long(cursor), new Integer(count), root, lastParent, afterCid,
            new Integer(mode), awemeId, mentionStart, mentionEnd},
        this,
        changeQuickRedirect,
        false,
        131292).isSupported) {
      return;
    }
    // Set before the request is built, marking the loader's last request as a reply fetch.
    lastRequestKey = "reply";
    f requestTask = f.d(() -> {
      PatchProxyResult result = PatchProxy.proxy(new Object[] {
              commentId, new Long(cursor), new Integer(count), root, lastParent, afterCid,
              new Integer(mode), awemeId, mentionStart, mentionEnd},
          null,
          changeQuickRedirect,
          true,
          131289);
      if (result.isSupported) {
        return (CommentListResponse) result.result;
      }
      return CommentApi.fetchReplyList(
          commentId, cursor, count, root, lastParent, afterCid, mode, awemeId,
          mentionStart, mentionEnd);
    });
    // Formats all comments of the fetched response in place and logs a success event under
    // "fetch_reply_comment".
    d successHandle = task -> {
      PatchProxyResult result =
          PatchProxy.proxy(new Object[] {task}, this, changeQuickRedirect, false, 131285);
      if (result.isSupported) {
        return (CommentListResponse) result.result;
      }
      Object response = task.k();
      formatAllComments((CommentListResponse) response);
      ScanLoginMonitor.reportSuccess("fetch_reply_comment", "success");
      return response;
    };

    f formattedTask = requestTask.g(new g_2(requestTask, successHandle), f.k, null);
    // Hands the formatted response to this loader and tells its listeners.
    d deliver = task -> {
      setData((CommentListResponse) task.k());
      if (this.listeners != null) {
        for (CommentListener listener : this.listeners) {
          listener.onSuccess();
        }
      }
      return null;
    };
    formattedTask.g(new g_2(formattedTask, deliver), f.k, null)
        .f(task -> {
          PatchProxyResult result =
              PatchProxy.proxy(new Object[] {task}, null, changeQuickRedirect, true, 131288);
          if (result.isSupported) {
            return result.result;
          }
          // Cleared before the failure check, so loading is reset whether the fetch succeeded or
          // failed.
          loading = false;
          // On failure the same error is logged under "fail" and passed to onFailed of each
          // listener; with no listener list, only the log happens.
          if (task.n()) {
            ScanLoginMonitor.reportException("fetch_reply_comment", "fail", task.j());
            if (this.listeners != null) {
              for (CommentListener listener : this.listeners) {
                listener.onFailed(task.j());
              }
            }
          }
          return null;
        }, f.k, null);
  }

  @Override
  public boolean checkParams(Object... args) {
    // Accepts exactly 8 arguments, or 10 with the mention range; null and any other length are
    // rejected.
    return args != null && (args.length == 8 || args.length == 10);
  }

  @Override
  public List<Comment> getComments() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131290);
    if (result.isSupported) {
      return (List<Comment>) result.result;
    } else if (this.data == null) {
      return null;
    } else {
      return this.data.comments;
    }
  }

  @Override
  public boolean isDataEmpty() {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131284);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    }
    // True only while the last bound response had no comments and nothing has been merged since; a
    // single merged reply makes it false.
    return firstLoad && CollectionUtils.isEmpty(getComments());
  }

  @Override
  public void loadComments(Object... params) {
    if (PatchProxy.proxy(new Object[] {params}, this, changeQuickRedirect, false, 131287)
        .isSupported) {
      return;
    }
    // Expects index 1 commentId, 2 root, 3 cursor as Long, 4 lastParent, 5 afterCid, 6 mode as
    // Integer and 7 awemeId; index 0 is not read. Only index 5 maps null to an empty string, while
    // a null at index 1, 2 or 4 becomes the text "null" through String.valueOf.
    String afterCid = params[5] != null ? String.valueOf(params[5]) : "";
    // With 8 arguments both mention bounds stay null; with 9, only mentionStart is read.
    Integer mentionStart = params.length > 8 ? (Integer) params[8] : null;
    Integer mentionEnd = params.length > 9 ? (Integer) params[9] : null;
    // The page size is fixed at 3 whatever the caller passes.
    fetchReplyComments(
        String.valueOf(params[1]),
        (Long) params[3],
        3,
        String.valueOf(params[2]),
        String.valueOf(params[4]),
        afterCid,
        (Integer) params[6],
        (String) params[7],
        mentionStart,
        mentionEnd);
  }

  @Override
  public void refreshComments(Object... params) {
    if (PatchProxy.proxy(new Object[] {params}, this, changeQuickRedirect, false, 131291)
        .isSupported) {
      return;
    }
    String afterCid = params[5] != null ? String.valueOf(params[5]) : "";
    Integer mentionStart = params.length > 8 ? (Integer) params[8] : null;
    Integer mentionEnd = params.length > 9 ? (Integer) params[9] : null;
    // Uses the same argument mapping and page size as loadComments.
    fetchReplyComments(
        String.valueOf(params[1]),
        (Long) params[3],
        3,
        String.valueOf(params[2]),
        String.valueOf(params[4]),
        afterCid,
        (Integer) params[6],
        (String) params[7],
        mentionStart,
        mentionEnd);
  }

  @Override
  public void mergeComments(List<Comment> newComments) {
    if (PatchProxy.proxy(new Object[] {newComments}, this, changeQuickRedirect, false, 131286)
        .isSupported || CollectionUtils.isEmpty(newComments)) {
      return;
    }

    // Each merge marks the bound response with replyStyle 2, so data must already be bound. In
    // mode 4 the previous list is replaced: merging 2 comments into a list of 5 leaves 2, while
    // other modes leave 7.
    data.replyStyle = 2;
    if (this.mode == 4) {
      data.comments = new ArrayList<>();
    }

    for (Comment comment : newComments) {
      // Each merged comment is tagged with commentType 2 before being appended.
      comment.commentType = 2;
      data.comments.add(comment);
    }
  }

  @Override
  public void setData(CommentListResponse data) {
    if (PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false, 131283)
        .isSupported) {
      return;
    }

    super.setData(data);
    // Recomputed after the parent bind so isDataEmpty reflects the new data.
    firstLoad = CollectionUtils.isEmpty(getComments());
  }
}
