// Replaces the plugin framework's host hub (outside code, renamed plugin.host.EventBus): the host
// puts the network (cronet) hook here at start so that loaded plugins reach the host's network stack.
package plugin.host;

public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    /** The host's network hook; null until the host sets it. */
    public volatile Object hook;

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
