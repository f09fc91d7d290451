/*
 * Callback interface with one method that is notified with a BaseMessage.
 */
package app.live.overlay;

import app.live.message.BaseMessage;

public interface Listener {

    void onNotify(BaseMessage message);
}
