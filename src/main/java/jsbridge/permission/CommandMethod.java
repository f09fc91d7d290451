package jsbridge.permission;

/**
 * A stateless bridge method: it answers a call at once with the value it returns.
 */
public abstract class CommandMethod<P, R> {
    public abstract R invoke(P params, BridgeContext context) throws Exception;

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
