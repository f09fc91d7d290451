package follow.params;

import com.meituan.robust.ChangeQuickRedirect;

// Robust patch hook for the follower list request
public class FollowerRedirect {
    /**
     * Static hook consulted by the follower list request methods; when set, the hook's result
     * replaces the request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
