/*
 * Shows a loading cover over the video area while a cast-screen session loads. It mirrors the
 * live-room loading widget, but is driven by the session event hub's loadingChanged instead of a
 * scene-card event. onBind locates the VSLoadingView, lays it out from the data center's
 * render-view params, hides it, and subscribes to param changes, the player's control-animation
 * end and loadingChanged. Orientation changes restyle the cover and can reveal it again, and
 * onReleaseData disposes the animation subscription.
 */
package com.bytedance.android.livesdk.chatroom.vs.castscreen.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.view.VSLoadingView
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.logging.LogUtils
import app.common.util.dpToPxInt
import app.common.util.isAnyOf
import app.core.ServiceLocator
import app.live.interaction.VideoViewParams
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.feed.empty.PlaybackUtils
import app.live.vs.tasks.ValvoDorSession
import app.live.castscreen.CastScreenViewModel
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil

class CastScreenVideoLoadingWidget(private val session: ValvoDorSession) : RoomRecyclableWidget(), KeyPredicate {

    /**
     * Holds the requestedOrientation last accepted; onBind seeds it, defaulting to portrait when
     * there is no Activity.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private val logTag = "CastScreenVideoLoadingWidget[${hashCode()}]"

    private lateinit var loadingView: VSLoadingView

    /**
     * Only one controlAnimEndEvent subscription is kept: the old one is disposed before
     * resubscribing and again on release.
     */
    private var animEndDisposable: Disposable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Lets lambdas reach the private view and layout code; when PatchProxy reports the call as
         * supported, its result replaces the normal path.
         */
        private fun loadingViewOf(widget:CastScreenVideoLoadingWidget ):VSLoadingView {
            
            val result = PatchProxy.proxy(arrayOf<Any?>(widget),null,changeQuickRedirect,true,48547)
            if(result.isSupported){
                return (result.result as VSLoadingView) }
            
            return widget.loadingView
            
        }

        private fun updateLayoutParamsOf(widget:CastScreenVideoLoadingWidget ) {
            
            if(PatchProxy.proxy(arrayOf<Any?>(widget),null,changeQuickRedirect,true,48549).isSupported){
                return
            }
            
            widget.updateLayoutParams()
            
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if(PatchProxy.proxy(arrayOf<Any?>(newConfig),this,changeQuickRedirect,false,48544).isSupported){
            return
        }
        super.onConfigurationChanged(newConfig)
        updateLoadingStyle()
        val requested = (context as? Activity)?.requestedOrientation
        // A change counts only if the Activity requests a landscape variant or portrait that
        // differs from the stored value. For example, stored portrait followed by
        // SCREEN_ORIENTATION_SENSOR_LANDSCAPE is a change; a repeated portrait request, or any
        // other orientation, is not.
        val orientationChanged = requested?.takeIf {
            it.isAnyOf(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }?.takeIf {
            it != orientation
        } != null
        if (orientationChanged) {
            orientation = requested!!
        }
        // The cover reappears only in cast-screen mode after an accepted change; otherwise its
        // visibility is untouched.
        if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true && orientationChanged) {
            contentView.visibility = View.VISIBLE
        }
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key),this,changeQuickRedirect,false,48542)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Returns false only once the view-control service says it is ready; if the service is
        // absent, the key is allowed.
        return ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.isReady() != true
    }

    override fun onBind(args: Array<out Any>?) {
        if(PatchProxy.proxy(arrayOf<Any?>(args),this,changeQuickRedirect,false,48543).isSupported){
            return
        }
        val requested = (context as? Activity)?.requestedOrientation
        orientation = requested ?: Configuration.ORIENTATION_PORTRAIT
        // A layout without the loading view ends binding here, so no observers are attached.
        loadingView = contentView.findViewById<VSLoadingView>(R.id.cast_screen_loading_view) ?: return
        
        initLoadingView()
        contentView?.visibility = View.GONE
        // Keeps the cover's size and offset in step with later render-view param updates.
        dataCenter.observe("live_render_view_params", Observer<KVData>{updateLayoutParamsOf(this)})
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter)
            ?.let { service ->
                animEndDisposable?.dispose()
                animEndDisposable = service.getWidgetParams()?.controlAnimEndEvent?.onEvent()?.subscribe(Consumer{
                    LogUtils.debug(logTag, "receive controlAnimEndEvent:$it")
                    // Only false hides the cover and switches it to its background; other values
                    // are just logged.
                    if (it == false) {
                        contentView?.visibility = View.GONE
                        loadingViewOf(this).showBackground()
                    }
                })
            }
        session.eventHub.loadingChanged.observe(this, Observer<Boolean>{
            // Acts only on true while cast-screen mode is on; layout is refreshed first so the
            // spinner is placed over the current video area.
            if (it != true || CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value != true) {
                return@Observer
            }
            updateLayoutParamsOf(this)
            contentView?.visibility = View.VISIBLE
            loadingViewOf(this).showLoading()
        })
    }

    private fun initLoadingView() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48548).isSupported){
            return
        }
        updateLayoutParams()
        // Empty listener keeps clicks from passing through the loading view
        loadingView.setOnClickListener { }
        updateLoadingStyle()
    }

    private fun updateLoadingStyle() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48540).isSupported){
            return
        }
        // Background colour is applied on every call, so configuration changes restyle the view
        // too.
        loadingView.setBackgroundResource(R.color.garvinia_std_bg_inverse)
        loadingView.updateBackground()
        // Outside portrait the background is shown immediately.
        if (!isPortrait) {
            loadingView.showBackground()
        }
    }

    private fun updateLayoutParams() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48546).isSupported){
            return
        }
        // topMargin sums the interaction-layer offset and the params' marginTop. Fallback params:
        // width -1 (match parent) and height = screen width / 16 * 9, e.g. 720 px gives 405. Its
        // marginTop is PlaybackUtils.getErrorCode() passed through dpToPxInt.
        val interactionLayerMargin = dataCenter.get("interaction_layer_margin_top", 0)
        val loadingViewPlaceLayoutParams = dataCenter.get<VideoViewParams>("live_render_view_params") ?: VideoViewParams(
            width = -1,
            height = (ScreenUtil.getSystemScreenWidth() / 16f * 9f).toInt(),
            marginTop = PlaybackUtils.getErrorCode().dpToPxInt(),
            0f
        )
        val layoutParams = android.widget.FrameLayout.LayoutParams(loadingViewPlaceLayoutParams.width, loadingViewPlaceLayoutParams.height).apply {
            topMargin = interactionLayerMargin + loadingViewPlaceLayoutParams.marginTop
        }
        val gravity = Gravity.NO_GRAVITY
        // Centred only on a pad with an Activity context; every other case keeps NO_GRAVITY, so
        // the cover sits at the top-start with its margin.
        layoutParams.gravity = if(context!=null && context is Activity) {
            if(DeviceUtils.isPad()){
                Gravity.CENTER
            }else{
                gravity
            }
        }else{
            gravity
        }
        contentView.layoutParams = layoutParams

    }

    @get:JvmName("isPortraitOrientation")
    private val isPortrait: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48541)
            if(result.isSupported){
                return result.result as Boolean
            }
            // A context that is not an Activity makes this false, so updateLoadingStyle then shows
            // the background.
            return (context as? Activity)?.requestedOrientation == Configuration.ORIENTATION_PORTRAIT
            
        }

    override fun getLayoutId(): Int = R.layout.garvinia_cast_screen_loading_widget_layout

    override fun onInit(args: Array<out Any>?) {
        // do nothing
    }

    override fun onReleaseData() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48545).isSupported){
            return
        }
        animEndDisposable?.dispose()
    }
}
