/*
 * Passes each observed buffer to the player widget's data source as SEI data, but only while an
 * in-room link whose link type is not 2 is active, a cross-room link exists, or LIVE_PK_OPT_ENABLE
 * is on; link state is re-read from shared singletons on every change.
 */
package app.live.interaction

import androidx.lifecycle.Observer
import live.base.robust.link.LinkCrossRoomDataHolder
import live.base.robust.LinkInRoomDataHolder
import app.live.player.state2.LinkPlayerState
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.nio.ByteBuffer

class PkBufferObserver<T : ByteBuffer>(private val playerWidget: LivePlayerWidget) :
    Observer<T> {

    override fun onChanged(t: T?) {
        // When the patch proxy reports the call as supported, the patch handled it and this body
        // is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 42453).isSupported) {
            return
        }
        val input = t
        val isInRoomLink: Boolean = LinkInRoomDataHolder.inst().data
        var isLocalAv = false
        if (isInRoomLink) {
            val playStateHolder = LinkPlayerState.inst()
            val linkType: Int? = playStateHolder.value
            // An unset link type counts like any value other than 2.
            if (linkType == null || 2 != linkType) {
                isLocalAv = true
            }
        }
        val isCrossRoomLink: Boolean = LinkCrossRoomDataHolder.getInstance().crossRoomInfo != null
        if (isLocalAv || isCrossRoomLink || LiveConfigSettingKeys.LIVE_PK_OPT_ENABLE.value) {
            // With no data source, the buffer is dropped.
            playerWidget.dataSource?.onSeiData(input)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
