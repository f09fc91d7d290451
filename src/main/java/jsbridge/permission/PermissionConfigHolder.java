package jsbridge.permission;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The call handlers that check permissions with one remote config, and that config's url filter. */
public class PermissionConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Set<BridgeCallHandler> callHandlers = new CopyOnWriteArraySet<>();
    public UrlFilterProvider filterProvider;
}
