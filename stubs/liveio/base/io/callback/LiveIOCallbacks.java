// Replaces the live IO module's listener holder (liveio.base.io.callback.LiveIOCallbacks): the task and event listener kinds the IO manager casts its callbacks to.
package liveio.base.io.callback;

public final class LiveIOCallbacks {
    private LiveIOCallbacks() {
    }

    public interface TaskListener extends TaskCallback {
    }

    public interface EventListener extends EventCallback {
    }
}
