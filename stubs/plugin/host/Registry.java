// Replaces the plugin framework's hook registry (outside code, renamed plugin.host.Registry): the
// host registers its hooks here; the framework hands them to the plugins it loads.
package plugin.host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Registry {

    private static final Registry INSTANCE = new Registry();

    private final List<Object> hooks = new CopyOnWriteArrayList<>();

    private Registry() {
    }

    public static Registry getInstance() {
        return INSTANCE;
    }

    /** Keeps the hook (once); a null hook is ignored. */
    public void register(Object hook) {
        if (hook != null && !hooks.contains(hook)) {
            hooks.add(hook);
        }
    }

    /** The hooks registered so far, in order. */
    public List<Object> getHooks() {
        return hooks;
    }
}
