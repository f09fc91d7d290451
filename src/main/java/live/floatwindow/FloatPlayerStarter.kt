/*
 * Builds and starts the floating window's live player. It creates a LivePlayerPresenter for the
 * room, attaches it to the video container and prepares the stream from the room's data. It then
 * starts playback in background mode and reapplies the mute button's state. The new presenter is
 * stored in holder.player, which the mute, close and host-playing handlers then use.
 */
package live.floatwindow

import android.view.View
import android.widget.RelativeLayout
import app.patch.player.LivePlayerPresenter
import app.live.room3.StreamUrlResolver
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FloatPlayerStarter(@JvmField val holder: FloatView) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 60897).isSupported) {
            return
        }
        val targetContainer = holder.containContext
        val hasRoomBg: Boolean = targetContainer?.state?.flag ?: false
        // The room id falls back to -1 without a room; hasRoomBg is false when the container or
        // its state is missing.
        holder.player = LivePlayerPresenter(
            holder.context, holder.room?.id ?: -1L, hasRoomBg
        )
        holder.player?.attachView(holder.findViewById<RelativeLayout?>(R.id.float_video_view_container))
        holder.player?.setListener(holder.playerListener)
        holder.player?.prepare(
            holder.room?.multiStreamData,
            holder.room?.let { StreamUrlResolver.getRoomStreamKey(it) },
            holder.room?.streamType
        )
        holder.player?.start()
        holder.player?.onBackground()
        val mute = holder.findViewById<View?>(R.id.float_mute)
        // Carries over a mute already selected on the button to the new player.
        if (mute.isSelected) {
            holder.player?.setMute(true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
