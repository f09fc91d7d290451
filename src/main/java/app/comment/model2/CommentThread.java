/*
 * Groups a top comment with its replies, and makes two threads equal and hash alike when their top
 * comments are equal; a thread with no top comment falls back to identity.
 */
package app.comment.model2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class CommentThread {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Comment comment;
    public List<Comment> replies = new java.util.ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        // When the patch proxy reports support, its result replaces the code below; hashCode does
        // the same.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 131241);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Replies are ignored, so threads with equal top comments but different replies are still
        // equal.
        if (obj instanceof CommentThread && comment != null) {
            return comment.equals(((CommentThread) obj).comment);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131240);
        if (result.isSupported) return (Integer) result.result;
        // Hashing the top comment alone keeps hashCode consistent with equals.
        if (comment != null) return comment.hashCode();
        return super.hashCode();
    }
}
