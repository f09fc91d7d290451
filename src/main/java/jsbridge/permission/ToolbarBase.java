package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;

/** A legacy call in progress: it is pending until its answer went to {@link #callback}. */
public class ToolbarBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String methodName;
    public final PermissionGroup permissionGroup;
    public final Callback callback;
    public boolean pending = true;

    public ToolbarBase(String methodName, PermissionGroup permissionGroup, Callback callback) {
        this.methodName = methodName;
        this.permissionGroup = permissionGroup;
        this.callback = callback;
    }

    public interface Callback {
        void onStubFinished(String response);
    }
}
