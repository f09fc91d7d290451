/*
 * Callback that ObservableValue invokes with its current value.
 */
package app.link.state;

public interface ChangeListener<T> {
    void onChanged(T value);
}
