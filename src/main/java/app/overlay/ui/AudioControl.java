/*
 * Contract for setting and reading a single muted flag.
 */
package app.overlay.ui;

public interface AudioControl {
    void setMuted(boolean muted);
    boolean isMuted();
}
