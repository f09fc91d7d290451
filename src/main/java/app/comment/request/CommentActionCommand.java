/*
 * Runs one comment action by passing three String arguments straight to CommentApi.commentAction
 * and returning its result.
 */
package app.comment.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.comment.api.CommentApi;

import app.log2.BaseModel;

public class CommentActionCommand extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean checkParams(Object... objects) {
        // Checks only that exactly three arguments arrive; their types are not checked here, so a
        // non-String argument fails later at the casts in fetchData.
        return objects != null && objects.length == 3;
    }

    @Override
    public Object fetchData(Object... objects) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 131242);
        if (result.isSupported) {
            return (String) result.result;
        }
        return CommentApi.commentAction((String) objects[0], (String) objects[1], (String) objects[2]);
    }
}
