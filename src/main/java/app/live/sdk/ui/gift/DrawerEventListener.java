/*
 * Its constructor takes a timeout but stores nothing and does nothing with it.
 */
package app.live.sdk.ui.gift;

public class DrawerEventListener {
    public DrawerEventListener(long timeout) {
    }
}
