/*
 * Declares callbacks a gift panel receives when it is shown, hidden or released.
 */
package app.gift.danmaku.callback;

public interface GiftPanelCallback {
    void onHide();

    void onRelease();

    void onShow();
}
