/*
 * Callback with one method that receives an int on a change.
 */
package app.path;

public interface Listener {
    void onChanged(int i);
}
