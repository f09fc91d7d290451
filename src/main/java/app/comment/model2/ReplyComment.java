/*
 * Summarises the replies of a parent comment as a Comment subtype: the constructor records the
 * parent's cid, joins the reply cids into one string and sets counts and a cursor from the
 * parent's reply list.
 */
package app.comment.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ReplyComment extends Comment {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int position;
  public String parentCid;
  public String childCids = "";
  public boolean selectedDefault = true;
  public int replyTotal;
  public int replyCount;
  public long replyCursor;

  public ReplyComment(Comment replyTo, int position) {
    commentType = 11;
    this.parentCid = replyTo.cid;
    this.cid = String.valueOf(position);

    List<Comment> list = replyTo.replyComments;
    // With no reply list, childCids stays "" and the counts and cursor stay 0.
    if (list != null) {
      int size = list.size();
      // Comma-separated ids of the replies
      StringBuilder sb = new StringBuilder();
      // Example: replies with cids a, b, c give childCids "a,b,c"; with replyCollapseCount null,
      // replyCount and replyTotal are 3 and replyCursor is 2. An empty list gives "" and zeros,
      // the max keeping the cursor from -1.
      for (int i = 0; i < size; i++) {
        if (i > 0) sb.append(",");
        sb.append(replyTo.replyComments.get(i).cid);
      }
      childCids = sb.toString();

      // The parent's collapse count wins over the list size when present.
      if (replyTo.replyCollapseCount != null) {
        replyCount = replyTo.replyCollapseCount;
      } else {
        replyCount = size;
      }

      replyCursor = Math.max(0, size - 1);
      replyTotal = size;
    }

    replyCommentTotal = replyTo.replyCommentTotal;
  }

  @Override
  public void setReplyComments(List<Comment> replyComments) {
    if (PatchProxy.proxy(new Object[]{replyComments}, this, changeQuickRedirect, false, 131238).isSupported) {
      return;
    }
    // Reuses the existing list object, clearing it first; a null argument makes addAll throw.
    if (this.replyComments == null) this.replyComments = new java.util.ArrayList<>();
    else this.replyComments.clear();
    this.replyComments.addAll(replyComments);
  }

  public void setReplyTotal(int replyTotal) {
    if (PatchProxy.proxy(new Object[]{new Integer(replyTotal)}, this, changeQuickRedirect, false, 131239).isSupported) {
      return;
    }
    // Negative totals are clamped, so -5 is stored as 0.
    this.replyTotal = Math.max(replyTotal, 0);
  }
}
