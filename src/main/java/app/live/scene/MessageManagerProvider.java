/*
 * Supplies the IMessageManager through a single getter.
 */
package app.live.scene;

import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

public interface MessageManagerProvider {
    IMessageManager get();
}
