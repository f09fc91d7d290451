// Stand-in for the crash-guard library (renamed godzilla.*): a plugin that is started after
// registration; the stand-in hooks nothing when it starts.
package godzilla.base;

public abstract class RegisterPlugin extends BasePlugin {
    private boolean started;

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
