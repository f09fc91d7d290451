/*
 * Contract for a startup task that can start, cancel, or run commands.
 */
package app.startup.task;

public interface StartupTask {
    void start();

    void cancel();

    void doExtraCommand(String cmd, String reason);

    interface Callback {
    }
}
