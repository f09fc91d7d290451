package app.live.player.k3

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.live.scene.PlayerControl
import app.overlay.ui.PlayerView
import app.player.api.PlayerEventHub
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger
import live.room.core.LiveRoomConfig

// Only the player builder is kept; the texture, surface, session and control
// arguments are not stored, those properties start out empty.
class PlayerHost(
    context: Context,
    val playerBuilder: PlayerBuilder,
    texture: SurfaceTexture?,
    surface: Surface?,
    sessionInfo: LiveRoomConfig?,
    playerControl: PlayerControl?
) : LifecycleOwner {

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventHub: PlayerEventHub

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * The registry is created with this host as owner, and the lifecycle property above hands out
     * this same instance.
     */
    val lifecycleRegistry = LifecycleRegistry(this)


    /** The player that every call of the client and its state handlers goes to, built from the kept builder. */
    var listener: VideoPlayer? = LivePlayer(playerBuilder)

    var surfaceHolder: SurfaceHolder? = null

    var config: PlayerView? = null

    /**
     * Starts muted, so a freshly built host carries a muted flag until something clears it.
     */
    var muted = true

    var tag: String = ""

    var playerClient: ILivePlayerClient? = null
    var logger: IPlayerLogger? = null

    var surface: Surface? = null

    var surfaceCallback: SurfaceHolder.Callback? = null

    var surfaceTexture: SurfaceTexture? = null
    var sessionInfo: LiveRoomConfig? = null
    var playerControl: PlayerControl? = null

    var paused = false
    var released = false
    var prepared = false

    var lastMessage: String = ""

    /**
     * Does nothing while logger is null, so messages logged before a logger is set are dropped.
     */
    fun log(msg: String) {
        logger?.logPlayerClient(msg)
    }
}
