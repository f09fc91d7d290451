/*
 * Player event of type 500 that carries the network type it was constructed with.
 */
package app.video.event;

import com.bytedance.common.utility.NetworkUtils;

public class NetworkChangeEvent extends PlayerEvent {

    public NetworkUtils.NetworkType networkType;

    public NetworkChangeEvent(NetworkUtils.NetworkType networkType) {
        super(500);
        this.networkType = networkType;
    }
}
