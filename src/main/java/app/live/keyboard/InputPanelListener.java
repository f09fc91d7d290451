/*
 * Callback that receives keyboard visibility and height whenever KeyBoardObservable notifies.
 */
package app.live.keyboard;

public interface InputPanelListener {
    void onStateChanged(boolean isVisible, int keyboardHeight);
}
