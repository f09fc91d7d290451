/*
 * Handles the bridge call that shows or hides the interactive widget view. It replies with code 0
 * unless the params contain "show" and the player context has enableInteractive set. During a VS
 * live on a camera other than the episode's default camera, the request is forced to hide. If the
 * interactive area is shown and the banner is not hidden, the area helper gets the request.
 * Otherwise the view is either made visible and faded in, or hidden through hideHybrid. Showing
 * the view also publishes its height, and may publish its screen region, to the data center, and
 * sends a height event through the cast state dispatcher.
 */
package app.vs.widget.bridge

import android.view.View
import app.common.util.ScreenUtils2
import app.live.list.model.TorlaRexHeightEvent
import app.live.room.VsPlayerContext
import app.live.vs.VideoStyleChecker
import app.core.ServiceLocator
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import com.bytedance.android.live.core.tetris.layer.core.event.CastStateObserver
import app.helper.CommonHelper

class SetWidgetShownMethod(
    private val context: FlowContract,
    private val view: View
) : CommandMethod<Any, Any>() {

    override fun invoke(params: Any, bridgeContext: BridgeContext): Any {
        val json = params as JSONObject
        val isSuccess = if (json.has("show")) {
            val vsContext = VsPlayerContext.findByCenter(context.dataCenter)
            val enableInteractive = vsContext?.enableInteractive
            if (enableInteractive != null && enableInteractive.value) {
                // getBoolean throws a JSONException if "show" holds something other than a boolean
                // or a "true"/"false" string.
                var enable = json.getBoolean("show")
                val isVsLive = VsPlayerContext.findByCenter(context.dataCenter)?.isVSLive
                if (isVsLive != null && isVsLive.value) {
                    // During a VS live the widget is only shown on the default camera
                    val cameraContext = VsPlayerContext.findByCenter(context.dataCenter)
                    // A camera id of 0 skips the check, so the request stands. For example, camera
                    // 5 with default camera 3 turns a show request into a hide.
                    if (cameraContext != null && cameraContext.cameraId.value != 0L) {
                        val cameraId = cameraContext.cameraId.value
                        val episodeExtra = cameraContext.room.value.episodeExtra
                        if (episodeExtra == null || cameraId != episodeExtra.defaultCameraId) {
                            enable = false
                        }
                    }
                }
                // The area helper is only used while the interactive area is shown and the banner
                // is not hidden; in that case the view itself is left untouched.
                val rightHelper = if (FlowContract.isInteractiveShown(context) && !FlowContract.isBannerHidden(context)) {
                    VsPlayerContext.findByCenter(context.dataCenter)?.vsInteractiveAreaHelper?.value
                } else {
                    null
                }
                if (rightHelper != null) {
                    val helper = VsPlayerContext.findByCenter(context.dataCenter)?.vsInteractiveAreaHelper?.value
                    if (helper != null) {
                        // Task id 2 is enabled for a show request and passed to setTaskVisible for
                        // a hide request.
                        if (enable) {
                            helper.setTaskEnabled(2)
                        } else {
                            helper.setTaskVisible(2)
                        }
                    }
                } else if (enable) {
                    val dataCenter = context.dataCenter
                    // Without a data center, a show request changes nothing but still replies with
                    // code 1.
                    if (dataCenter != null) {
                        view.visibility = View.VISIBLE
                        val hybridView = context.hybridView?.getHybridView()
                        if (hybridView != null) {
                            UIUtils.setViewVisibility(hybridView, View.VISIBLE)
                        }
                        // Publishes the pair (true, layoutParams height) so readers of
                        // "data_vs_interactive_widget_shown" get the widget's height.
                        dataCenter.put("data_vs_interactive_widget_shown", Pair(true, view.layoutParams.height))
                        // The screen region is recorded only when the interactive area is not
                        // shown. It is posted to the view's message queue instead of being read
                        // synchronously here.
                        if (!FlowContract.isInteractiveShown(context)) {
                            view.post(RecordWidgetRegion(context, view))
                        }
                        // The dispatcher is looked up by the data center's hashCode. The offset is
                        // the height plus 15dp converted to pixels; for example, height 200 at
                        // density 3 gives 200 + 45 = 245.
                        val dispatcher = CastStateObserver.getDispatcher(dataCenter.hashCode())
                        if (dispatcher != null) {
                            val height = view.layoutParams.height
                            val offset = ScreenUtils2.dpToPx(15f) + height
                            dispatcher.dispatch(TorlaRexHeightEvent(offset, "key_interactive_widget"))
                        }
                        // Dim the widget when the player view asks for it
                        val alpha = Ref.FloatRef()
                        alpha.element = 1f
                        val playerContext = VsPlayerContext.findByCenter(dataCenter)
                        if (playerContext != null) {
                            val dimEnabled = playerContext.widgetDimEnabled
                            if (dimEnabled != null && dimEnabled.value
                                    && playerContext.widgetDimAllowed.value
                                    && !(playerContext.widgetDimBlocked.value)
                                    && VideoStyleChecker.isStyle2()) {
                                // The widget dims to 0.3 only when all four player-context
                                // conditions hold and the player view control service reports
                                // shouldDim as true. Any null along that chain leaves alpha at 1.
                                var shouldDim: Boolean? = null
                                val controlService = ServiceLocator.getService(IVSPlayerService::class.java)
                                        .provideVSPlayerViewControlService(dataCenter)
                                val dimState = controlService?.getPlayerViewState()?.getShouldDimWidget()
                                if (dimState != null) {
                                    shouldDim = dimState.getValue() as Boolean?
                                }
                                if (shouldDim == true) {
                                    alpha.element = 0.3f
                                }
                            }
                        }
                        // The fade takes 200 ms while the interactive area is shown, and 300 ms
                        // otherwise.
                        view.animate().alpha(alpha.element).setDuration(if (FlowContract.isInteractiveShown(context)) 200L else 300L)
                                .setListener(VisibilityAnimatorListener(view, alpha))
                    }
                } else {
                    // For a hide request, the hybrid view is hidden first, and then the lock-view
                    // guide popup command is put into the data center.
                    context.hideHybrid(true, view)
                    context.dataCenter?.put("cmd_try_show_lock_view_guide_pop", true)
                }
                // Any request that passes the "show" and enableInteractive checks replies with
                // code 1, whichever branch ran.
                true
            } else {
                false
            }
        } else {
            false
        }
        return CommonHelper.jsonWithInt("code", if (isSuccess) 1 else 0)
    }
}
