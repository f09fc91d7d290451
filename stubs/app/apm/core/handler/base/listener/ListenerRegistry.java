// Replaces the performance-monitoring library's (app.apm) service listener registry; used by
// app/service/factory/ServiceRegistrar (which installs NoopListener under the registry's lock).
package app.apm.core.handler.base.listener;

public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public ServiceListener listener;

    private ListenerRegistry() {
    }
}
