/*
 * Single-method callback; onAction takes no arguments and returns nothing.
 */
package app.live.callback;

public interface ActionCallback {
    void onAction();
}
