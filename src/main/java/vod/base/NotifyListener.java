/*
 * Callback interface that receives a name and an integer delay on each notification.
 */
package vod.base;

public interface NotifyListener {
    void onNotify(String name, int delay);
}
