/*
 * Connects one toolbar element to a delegate chosen by its element type and passes the toolbar's
 * lifecycle calls on to it. On construction it takes the manager from ToolbarManager2 and builds
 * the delegate: the manager's open-platform game listener for OPEN_GAME, a new predictor behavior
 * for PREDICTOR, a play-together behavior read from extraJson for PLAY_TOGETHER, and none
 * otherwise. attach registers this object as the button's listener and detach removes it. In
 * between, onLoad, onShow, onClick, onCommand and onUnload reach the delegate. A click counts only
 * while the delegate is active, and after a counted click the DataCenter is asked to dismiss the
 * toolbar-more dialog.
 */
package app.toolbar.behavior

import app.live.broadcast.toolbar.ToolbarManager3
import android.content.Context
import android.view.View
import app.fenrazo.monitor.GameStateHelper
import app.live.broadcast.toolbar.ShowCallback
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarMoreItemListener
import app.live.message.TempStateAreaMessage.InteractionType
import app.logging.LogUtils
import app.playtogether.toolbar.PlayTogetherToolbarBehavior
import app.predictor.toolbar.ToolbarPredictorBehavior
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils
import org.json.JSONException
import org.json.JSONObject

class ToolbarBehavior(
    val elemType: Long,
    context: Context,
    private val isTemporary: Boolean,
    val behaviourId: Long,
    private val gameId: Long,
    private val elemName: String,
    private val extraJson: String?
) : ToolbarManager3.ToolbarListener, ShowCallback {
    /**
     * Set once in init. It is null when ToolbarManager2's instance is not a ToolbarManager; then
     * attach, detach and the OPEN_GAME listener lookup do nothing.
     */
    private var toolbarArea: ToolbarManager? = null
    private var toolbarButton: ToolbarItem2? = null
    /**
     * Null when elemType matches no handled type or building the delegate fails; every forwarded
     * call then does nothing and isSelectable is false.
     */
    private var delegate: ToolbarMoreItemListener?
    private var dataCenter: DataCenter? = null

    init {
        // Must run before the delegate line, because toolbarListenerDelegate reads toolbarArea for
        // the OPEN_GAME lookup.
        toolbarArea = currentToolbarArea
        // A listener that is not a ToolbarMoreItemListener is turned into null here, so its
        // methods are never forwarded.
        delegate = toolbarListenerDelegate as? ToolbarMoreItemListener?
    }

    private val currentToolbarArea: ToolbarManager?
        get() {
            // If a Robust patch in changeQuickRedirect handles this call, its result is used
            // instead; every member here opens with this guard under its own number.
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84339
            )
            if (result.isSupported) {
                return result.result as ToolbarManager?
            }
            if (!isTemporary) {
                return ToolbarManager2.getInstance() as? ToolbarManager
            }
            val manager = ToolbarManager2.getInstance()
            return manager as? ToolbarManager
        }

    private val toolbarListenerDelegate: ToolbarManager3.ToolbarListener?
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84342
            )
            if (result.isSupported) {
                return result.result as ToolbarManager3.ToolbarListener?
            }
            // Element types are compared as Long through toLong(). OPEN_GAME reuses whatever
            // listener the manager holds for the extended OPEN_PLATFORM_LYNX_GAME button rather
            // than building a new one.
            return if (elemType == InteractionType.OPEN_GAME.type.toLong()) {
                toolbarArea?.getListener(
                    ToolbarButton.OPEN_PLATFORM_LYNX_GAME.extended()
                )
            } else if (elemType == InteractionType.PREDICTOR.type.toLong()) {
                ToolbarPredictorBehavior()
            } else if (elemType == InteractionType.PLAY_TOGETHER.type.toLong()) {
                try {
                    // Malformed extraJson is logged and gives a null delegate; without a play_id
                    // key the behavior keeps its default playId.
                    val jsonObject = JSONObject(extraJson)
                    val behavior = PlayTogetherToolbarBehavior()
                    if (jsonObject.has("play_id")) {
                        behavior.playId = jsonObject.getLong("play_id")
                    }
                    behavior
                } catch (e: JSONException) {
                    LogUtils.error("ToolbarTempStateAreaItemBehavior", e.message)
                    null
                }
            } else {
                null
            }
        }

    fun attach(toolbarButton: ToolbarItem2) {
        if (PatchProxy.proxy(arrayOf<Any?>(toolbarButton), this, changeQuickRedirect, false, 84333)
                .isSupported
        ) return
        // The button is stored even when toolbarArea is null; detach needs it to unregister the
        // same button-listener pair.
        toolbarArea?.registerListener(toolbarButton, this)
        this.toolbarButton = toolbarButton
    }

    fun detach() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 84334)
                .isSupported
        ) return
        // Copied to a local so the null check smart-casts on the mutable property.
        val toolbarButton = this.toolbarButton
        if (toolbarButton != null) {
            toolbarArea?.unregisterListener(toolbarButton, this)
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 84335
            ).isSupported
        ) {
            return
        }
        // Kept for onClick's dialog-dismiss command; it stays null until the first onLoad.
        this.dataCenter = dataCenter
        delegate?.onLoad(view, dataCenter)
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 84340)
                .isSupported
        ) return
        // With no delegate or an inactive one, the click only calls onHidden; nothing is reported,
        // forwarded or dismissed.
        if (!isSelectable) {
            delegate?.onHidden()
            return
        }
        // The game click is reported only for OPEN_GAME elements, before the delegate sees the
        // click; a patch under 84338 can suppress just this report.
        if (!PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                84338
            ).isSupported && elemType == InteractionType.OPEN_GAME.type.toLong()
        ) {
            GameStateHelper.onGameClicked(elemName, gameId)
        }
        delegate?.onClick(view)
        val dataCenter = this.dataCenter
        if (dataCenter != null) {
            // A click that arrives before onLoad finds no DataCenter, so no dismiss command is
            // sent.
            LiveUtils.putEmptyObject(
                dataCenter,
                "cmd_live_toolbarmore_dialog_dismiss"
            )
        }
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 84336).isSupported) return
        delegate?.onShow()
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, dataCenter), this, changeQuickRedirect, false, 84337
            ).isSupported
        ) {
            return
        }
        delegate?.onUnload(view, dataCenter)
    }

    val isSelectable: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                84343
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // A missing delegate counts as not selectable, which sends every click down the
            // onHidden path.
            return delegate?.isActive() ?: false
        }

    override fun onCommand(command: ToolbarEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(command), this, changeQuickRedirect, false, 84341)
                .isSupported
        ) return
        delegate?.onCommand(command)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
