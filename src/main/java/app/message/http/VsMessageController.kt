/*
 * Holds the shared state for switching message fetch modes and relays episode playback events to
 * the registered LiveEventListeners. A private EpisodeHighLightListener turns expand, start, load,
 * dismiss, collapse, progress and refresh events into listener calls stamped with the value of
 * getServerTime. BufferWatcher reads switchDiffTimeMs and listeners and flips bufferLow, so these
 * fields are shared with it.
 */
package app.message.http

import android.content.Context
import app.core.LiveEventListener
import app.live.episode2.getCurrentPlaybackPosition
import app.live.room.LiveRoomViewModel
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.Disposable

class VsMessageController(
    context: Context,
    private val dataCenter: DataCenter,
) {
    // Setting value scaled by 1000
    val switchDiffTimeMs: Long =
        (LiveConfigSettingKeys.VS_MESSAGE_FETCH_SWITCH_DIFF_TIME.value.toLong()) * 1000
    var vsPlayerService: IVSPlayerService? = null
    var player: LiveRoomViewModel? = null
    var subscription: Disposable? = null
    /**
     * The last buffer state sent through onMessageFetchModeSwitch, kept so that listeners hear
     * only the changes.
     */
    var bufferLow: Boolean = false
    /**
     * Iterated on every relayed event, so with an empty list each event does nothing.
     */
    val listeners = ArrayList<LiveEventListener>()

    private val listener = object : EpisodeHighLightListener {
        // Server time from the previous non-user seekToProgress call, used to drop repeated
        // progress updates. Starts at -1.
        private var lastServerTime = -1L

        override fun onEpisodeExpand() {
            for (l in listeners) {
                l.onBackToLatestStart(getServerTime(this@VsMessageController))
            }
        }

        override fun onEpisodeStart() {
            val p = player
            // Start, dismiss, collapse and refresh relay only in episode stage two, while expand
            // and load relay regardless of the player.
            if (p != null && p.isEpisodeStageTwo) {
                for (l in listeners) {
                    l.onPlayResume(getServerTime(this@VsMessageController))
                }
            }
        }

        override fun onEpisodeLoaded() {
            for (l in listeners) {
                l.onBackToLatestSuccess(getServerTime(this@VsMessageController))
            }
        }

        override fun showHighLight(highlight: EpisodeHighLight, b: Boolean) {
        }

        override fun onEpisodeEnd() {
        }

        override fun onEpisodeDismiss() {
            val p = player
            if (p != null && p.isEpisodeStageTwo) {
                for (l in listeners) {
                    l.onSeekStart(getServerTime(this@VsMessageController))
                }
            }
        }

        override fun onEpisodeCollapse() {
            val p = player
            if (p != null && p.isEpisodeStageTwo) {
                for (l in listeners) {
                    l.onPlayPause(getServerTime(this@VsMessageController))
                }
            }
        }

        override fun hideEpisode() {
        }

        override fun setEpisodeVisible(b: Boolean) {
        }

        override fun setHighLightEnabled(b: Boolean) {
        }

        override fun seekToProgress(p: Float, fromUser: Boolean) {
            // User-driven seeks return here before lastServerTime is read or updated.
            if (fromUser) {
                return
            }

            val player = player
            if (player != null) {
                val serverTime = getServerTime(this@VsMessageController)
                // For example, if two calls read the same server time, such as 12 and 12, the
                // second one notifies nobody. A call reading 13 then notifies everyone.
                // lastServerTime is updated on both branches, including outside stage two, so
                // moving back into stage two still needs a new time before anything fires.
                if (lastServerTime != serverTime && player.isEpisodeStageTwo) {
                    for (l in listeners) {
                        l.onProgressUpdate(getServerTime(this@VsMessageController))
                    }
                    lastServerTime = serverTime
                } else {
                    lastServerTime = serverTime
                }
            }
        }

        override fun refreshEpisode() {
            val p = player
            if (p != null && p.isEpisodeStageTwo) {
                for (l in listeners) {
                    l.onSeekSuccess(getServerTime(this@VsMessageController))
                }
            }
        }
    }

    companion object {
        // Current playback position divided by 1000
        fun getServerTime(b: VsMessageController) =
            getCurrentPlaybackPosition(b.dataCenter) / 1000
    }
}
