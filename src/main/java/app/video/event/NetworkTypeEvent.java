/*
 * Player event of type 103 carrying a network type, shaped like the type-500 network change event.
 */
package app.video.event;

import com.bytedance.common.utility.NetworkUtils;

public class NetworkTypeEvent extends PlayerEvent {
    
    public NetworkUtils.NetworkType networkType;

    public NetworkTypeEvent(NetworkUtils.NetworkType networkType) {
        super(103);
        this.networkType = networkType;
    }
}
