/*
 * Publishes a comment through CommentApi.publishComment when called with at least three arguments:
 * two strings, then either the list alone or a third string followed by the list.
 */
package app.comment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.comment.api.CommentApi;

import app.comment.model2.Comment;
import app.log2.BaseModel;

import java.util.List;

public class CommentReplyFetcher extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public Object fetchData(Object[] params) throws Exception {
        PatchProxyResult PatchProxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131280);
        if (PatchProxyResult.isSupported) {
            return (Comment) PatchProxyResult.result;
        }
        // Three arguments without a List in params[2], or more than four arguments, return null.
        if (params.length == 3 && params[2] instanceof List) {
            return CommentApi.publishComment((String) params[0], (String) params[1], null, (List) params[2]);
        } else if (params.length == 4) {
            return CommentApi.publishComment((String) params[0], (String) params[1], (String) params[2], (List) params[3]);
        }
        return null;
    }

    @Override
    public boolean checkParams(Object... params) {
        return null != params && params.length > 2;
    }
}
