/*
 * Callback interface that receives a new vertical position as an int.
 */
package app.live.util.listener;

public interface PositionListener {
    void onPositionChanged(int yPosition);
}
