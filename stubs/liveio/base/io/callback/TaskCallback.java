// Replaces the live IO module's task callback type (liveio.base.io.callback.TaskCallback): the type the IO manager holds its task listener as.
package liveio.base.io.callback;

public interface TaskCallback {
}
