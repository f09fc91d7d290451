/*
 * Single-method contract that answers whether something is ready.
 */
package app.overlay.ui;

public interface ReadyCheck {
    boolean isReady();
}
