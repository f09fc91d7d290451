/*
 * Callback with no arguments and no result, invoked through run.
 */
package image.listener;

public interface Action2 {
    void run();
}
