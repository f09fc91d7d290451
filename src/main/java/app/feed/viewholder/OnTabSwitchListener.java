package app.feed.viewholder;

/**
 * Told when the page switches to another sub tab. A tab row registers itself with its
 * TabEventListener through TabEventListener.Event.SET_SWITCH_TAB_LISTENER.
 */
public interface OnTabSwitchListener {
    void onTabSwitched(int index);
}
