package app.live.interaction

import android.content.res.Configuration
import android.view.Gravity
import android.widget.FrameLayout
import app.live.model3.EnterExtra
import app.ui.util.DeviceUtils
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.AbsLivePlayerView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import live.room.enter.RoomSession
import org.json.JSONException
import org.json.JSONObject

/**
 * Lays out the live player's render view for PK / multi-anchor streams from the stream's SEI:
 * keeps the latest SEI as JSON (its "app_data" carries the grid layout, "live_crop" the crop),
 * tells the callback when the PK layout changes, and centres or fills the render view.
 */
class PkStreamLayoutManager(private val callback: PkLayoutCallback) {

    /** What the player widget does when the PK layout changes. */
    interface PkLayoutCallback {
        fun onLayoutReset()

        fun updateRoomBackground(room: Room, enterExtra: EnterExtra) {}
    }

    /** The player view the last SEI was received for. */
    var livePlayerView: AbsLivePlayerView? = null

    /** The last SEI, parsed; null until a well-formed SEI arrives. */
    var jsonObject: JSONObject? = null

    /** Set once the first SEI arrives; reading it before fails fast. */
    lateinit var session: RoomSession

    var dataCenter: DataCenter? = null

    /** A PK background is placed behind the render view. */
    var isAddedPkBackground: Boolean = false

    /** The grid layout in the SEI changed since the last layout. */
    var isPkStateChanged: Boolean = false

    /** Margins kept clear above and below the PK canvas, in dp. */
    var topMarginDp: Float = 0f
    var bottomMarginDp: Float = 0f

    private var lastAppData: String? = null

    fun bindDataCenter(dataCenter: DataCenter?) {
        this.dataCenter = dataCenter
    }

    fun onSeiUpdate(sei: String, videoView: AbsLivePlayerView, session: RoomSession, config: Configuration?) {
        this.livePlayerView = videoView
        this.session = session
        val json = try {
            JSONObject(sei)
        } catch (e: JSONException) {
            return
        }
        jsonObject = json
        val appData = json.optString("app_data", "")
        // Only a change of the grid layout resets the player's layout.
        if (appData != lastAppData) {
            lastAppData = appData
            isPkStateChanged = true
            refreshLayout()
        }
    }

    fun refreshLayout() {
        callback.onLayoutReset()
    }

    /** The render view fills its container. */
    fun fillRenderView() {
        val renderView = livePlayerView?.renderView ?: return
        renderView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    /** The render view keeps its size and is centred in its container. */
    fun centerRenderView() {
        val renderView = livePlayerView?.renderView ?: return
        val params = renderView.layoutParams as? FrameLayout.LayoutParams ?: return
        params.gravity = Gravity.CENTER
        renderView.layoutParams = params
    }

    /** On a pad, a multi-anchor stream is centred rather than top-aligned. */
    fun layoutMultiAnchorForPad(params: FrameLayout.LayoutParams?, index: Int) {
        if (params == null || !DeviceUtils.isPad()) return
        params.gravity = Gravity.CENTER
    }

    /** The crop's canvas differs from the size the player decodes. */
    fun isCropMismatch(crop: app.live.room.config.CropSeiData): Boolean {
        val size = livePlayerView?.client?.getVideoSize() ?: return false
        if (size.first == 0 || size.second == 0) return false
        return crop.strideW != size.first || crop.strideH != size.second
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
