/*
 * Keeps a view's comment list together with one thread of replies per comment. It also holds the
 * state used to relabel comments: currentComment, sourceType, statusCode, statusText and cursor.
 * mergeComments builds the comments list and a CommentThread for each new comment.
 * getGroupComments and containsComment read those threads back by position or by root cid. The two
 * sync methods copy labelType and labelText between comments whose user uids match, each only for
 * one sourceType, and applyUserStatus applies status code 4 to a single comment. reset clears the
 * per-list state and clear empties both lists, and neither method touches the other's fields.
 */
package app.time.format;

import android.text.TextUtils;

import app.callback2.ViewStateHolder;
import app.comment.model2.Comment;
import app.comment.model2.CommentThread;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommentDataManager implements ViewStateHolder {

  public static ChangeQuickRedirect changeQuickRedirect;
  public List<Comment> comments;
  public Comment currentComment;
  public CopyOnWriteArrayList<CommentThread> groups;
  public int sourceType;
  public int statusCode;
  public String statusText;
  public String cursor = "";

  /**
   * Acts only for sourceType 21 and a comment with labelType 4. It copies that label onto each
   * list entry with the same user uid, so a label-4 comment by uid A relabels all of A's comments
   * in the list.
   */
  public final void syncStatusOf(Comment comment, List<Comment> list) {
    if (PatchProxy.proxy(new Object[] {comment, list}, this, changeQuickRedirect, false,
        131335).isSupported) {
      return;
    }
    if (sourceType == 21 && !CollectionUtils.isEmpty(list) && comment != null
        && comment.user != null) {
      for (Comment comment3 : list) {
        if (comment3.user != null && TextUtils.equals(comment.user.getUid(),
            comment3.user.getUid()) && comment.labelType == 4) {
          comment3.labelType = comment.labelType;
          comment3.labelText = comment.labelText;
        }
      }
    }
  }

  public final void syncEditedStatus(List<Comment> comments) {
    if (PatchProxy.proxy(new Object[] {comments}, this, changeQuickRedirect, false, 131340)
        .isSupported) {
      return;
    }
    // Unlike syncStatusOf, this copies when either side has labelType 4, so a matching comment
    // labelled 4 takes currentComment's label even when that label is not 4.
    if (sourceType == 27 && currentComment != null && currentComment.user != null
        && !CollectionUtils.isEmpty(comments)) {
      for (Comment comment : comments) {
        if (comment.user != null && TextUtils.equals(currentComment.user.getUid(),
            comment.user.getUid()) && (currentComment.labelType == 4 || comment.labelType == 4)) {
          comment.labelType = currentComment.labelType;
          comment.labelText = currentComment.labelText;
        }
      }
    }
  }

  public final void applyUserStatus(Comment comment) {
    if (PatchProxy.proxy(new Object[] {comment}, this, changeQuickRedirect, false, 131336)
        .isSupported) {
      return;
    }
    // Only status code 4 with non-empty text overwrites the label, and comment must then be
    // non-null.
    if (statusCode == 4 && !TextUtils.isEmpty(statusText)) {
      comment.labelType = statusCode;
      comment.labelText = statusText;
    }
  }

  public List<Comment> getGroupComments(String groupIndex) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {groupIndex}, this, changeQuickRedirect, false, 131345);
    if (result.isSupported) {
      return (List) result.result;
    }
    try {
      if (CollectionUtils.isEmpty(groups)) {
        return null;
      }
      // groupIndex is parsed as a thread position; a non-number, or a position past the end such
      // as "5" with 3 threads, is caught and gives null.
      return groups.get(Integer.parseInt(groupIndex)).replies;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public boolean containsComment(String cid, String rootCid) {
    PatchProxyResult result =
        PatchProxy.proxy(new Object[] {cid, rootCid}, this, changeQuickRedirect, false, 131337);
    if (result.isSupported) {
      return ((Boolean) result.result).booleanValue();
    } else if (groups == null) {
      return false;
    } else {
      for (CommentThread comment : groups) {
        if (comment.comment != null && TextUtils.equals(comment.comment.cid, rootCid)) {
          // The first thread with this root and no replies ends the search with false.
          if (comment.replies == null) {
            return false;
          }
          for (Comment comment2 : comment.replies) {
            if (TextUtils.equals(comment2.cid, cid)) {
              return true;
            }
          }
        }
      }
      return false;
    }
  }

  /** Forgets the per-list state: the current comment, the cursor and the source. */
  public void reset() {
    // Leaves the comments, the threads, and the status code and text as they are.
    currentComment = null;
    cursor = "";
    sourceType = 0;
  }

  /** Empties the comments and their threads. */
  public void clear() {
    if (comments != null) {
      comments.clear();
    }
    if (groups != null) {
      groups.clear();
    }
  }

  /**
   * Appends each comment not held yet (by Comment equality) and a thread of it with its replies,
   * so getGroupComments finds them by the thread's position.
   */
  public void mergeComments(List<Comment> list) {
    if (list == null) {
      return;
    }
    if (comments == null) {
      comments = new java.util.ArrayList<>();
    }
    if (groups == null) {
      groups = new CopyOnWriteArrayList<>();
    }
    for (Comment comment : list) {
      // Duplicates by Comment.equals are skipped, so a comment never gets a second thread.
      if (comment == null || comments.contains(comment)) {
        continue;
      }
      comments.add(comment);
      CommentThread thread = new CommentThread();
      thread.comment = comment;
      // Without replyComments the thread's replies stay unset.
      if (comment.replyComments != null) {
        thread.replies = comment.replyComments;
      }
      groups.add(thread);
    }
  }
}
