// Replaces the live IO module's event callback type (liveio.base.io.callback.EventCallback): the type the IO manager holds its event listener as.
package liveio.base.io.callback;

public interface EventCallback {
}
