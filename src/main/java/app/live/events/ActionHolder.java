/*
 * Wraps one Kotlin no-argument, Unit-returning callback in a mutable public field.
 */
package app.live.events;

public class ActionHolder {
    public kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public ActionHolder(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        this.callback = callback;
    }
}
