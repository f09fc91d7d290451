// Stand-in for the crash-guard library (renamed godzilla.*): a plugin, registered once.
package godzilla.base;

public abstract class BasePlugin {
    private boolean registered;

    /** The name the plugin is kept under. */
    public String pluginName() {
        return getClass().getName();
    }

    public void onRegister() {
        registered = true;
    }

    public boolean isRegistered() {
        return registered;
    }
}
