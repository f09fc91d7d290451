/*
 * Chooses which fragment opens a live room and which object backs the live play dialog. At
 * construction the instance registers itself in ServiceLocator as the ICalraVioSDKService. Room
 * creation first applies the host's dex-loading setting, then branches on the item type read from
 * the bundle.
 */
package com.bytedance.android.livesdk.chatroom

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.live.room.callback.DialogManager
import app.core.ServiceLocator
import live.host.config.HostConfig
import com.bytedance.android.livesdk.chatroom.vs_api.VSService
import com.bytedance.android.livesdkapi.service.ICalraVioSDKService

@Keep
class AudienceSDKServiceImpl : ICalraVioSDKService {

    init {
        // Registration happens in init, so each new instance replaces or adds the locator entry
        // for this interface as soon as it is built.
        ServiceLocator.register(ICalraVioSDKService::class.java, this)
    }

    override fun createLiveRoomFragment(roomId: Long, bundle: Bundle?): Fragment? {

        // Apply the class loading optimization settings before entering the room
        HostConfig.applyDexLoadOptimizeConfigIfNeed()

        // A null bundle makes the subject null, which falls to the else branch; a bundle without
        // the key yields 1, which also goes to LiveRoomFragment.
        return when (bundle?.getInt("live.intent.extra.ITEM_TYPE", 1)) {
            // Item types 15 and 16 may be served by the VS room fragment
            15, 16 -> {
                // The non-null assertion cannot fail here, because a null bundle never produces 15
                // or 16.
                val roomType =
                    bundle!!.getInt("live.intent.extra.vs.room.type", 2)
                // A missing room-type key defaults to 2, so item type 15 with no room type is
                // handed to VSService; any other value, such as 1, gets LiveRoomFragment.
                if (roomType == 2) {
                    ServiceLocator.getService(VSService::class.java)
                        .createLiveRoomFragment(roomId, bundle)
                } else {
                    LiveRoomFragment.newInstance(roomId, bundle)
                }
            }
            else -> {
                LiveRoomFragment.newInstance(roomId, bundle)
            }
        }
    }

    /**
     * The bundle is ignored and a new LivePlayFragment is returned on every call.
     */
    override fun createLivePlayFragment(bundle: Bundle?): DialogManager {
        return LivePlayFragment()
    }
}
