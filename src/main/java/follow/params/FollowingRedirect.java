package follow.params;

import com.meituan.robust.ChangeQuickRedirect;

// Robust patch hook for the following list request
public class FollowingRedirect {
    /**
     * Static hook consulted by the following list request methods; when set, the hook's result
     * replaces the request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
