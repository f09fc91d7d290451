package jsbridge.permission;

import org.json.JSONException;

/**
 * A stateless bridge method: it answers a call at once with the value it returns.
 */
public abstract class CommandMethod<P, R> extends BridgeMethod {
    public abstract R invoke(P params, BridgeContext context) throws JSONException;

    /** Private unless the method says otherwise, so that only the app's own pages may call it. */
    public PermissionGroup getPermissionGroup() {
        return PermissionGroup.PRIVATE;
    }

    public static void terminate() {
        throw new IllegalStateException("command terminated");
    }

    public static void terminate(String message) {
        throw new IllegalStateException(message);
    }

    /** Makes the method a page's bridge registers under a name. */
    public interface Provider {
        CommandMethod<?, ?> provide();
    }
}
