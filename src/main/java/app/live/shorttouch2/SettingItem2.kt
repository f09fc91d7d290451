package app.live.shorttouch2

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The short-touch entry of a plugin host (RedPacketWidget names it as its view class and makes it
 * as its presenter from the room's data center). No code reads more from
 * it than the data center it was made with.
 */
class SettingItem2(val dataCenter: DataCenter) {

    /** Handed to the entry's authorize step (AuthResultCallback); no member of it is called. */
    interface Callback
}
