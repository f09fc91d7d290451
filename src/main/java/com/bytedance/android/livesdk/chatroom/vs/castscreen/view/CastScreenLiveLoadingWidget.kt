/*
 * Covers the live video area with a loading view while the room is in cast-screen mode. onBind
 * finds the VSLoadingView, sizes it from the render-view params in the data center, and hides it.
 * It then keeps the size in sync with those params. It also hides the cover when the player's
 * control animation ends with false, and shows it with a spinner when the session's
 * hide-scene-card event fires true in cast mode. onConfigurationChanged restyles the cover and
 * re-shows it on an accepted orientation change, and onReleaseData ends the animation
 * subscription.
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
import live.room.enter.RoomSession
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.castscreen.CastScreenViewModel
import app.ui.util.DeviceUtils
import app.ui.util.ScreenUtil

class CastScreenLiveLoadingWidget(private val session: RoomSession) : RoomRecyclableWidget(),
    KeyPredicate {

    private lateinit var loadingView: VSLoadingView
    /**
     * Last accepted requestedOrientation value; seeded in onBind and replaced only when a new
     * request is a landscape variant or portrait and differs from it.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    private val logTag = "CastScreenLiveLoadingWidget[${hashCode()}]"

    /**
     * Disposed before each resubscribe in onBind and in onReleaseData, so only one
     * controlAnimEndEvent subscription is live at a time.
     */
    private var animEndDisposable: Disposable? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static accessors used by the observer lambdas in onBind; like most methods here, each
         * first offers the call to PatchProxy and returns its result when it reports the call as
         * supported.
         */
        private fun loadingViewOf(widget:CastScreenLiveLoadingWidget ):VSLoadingView {
            
            val result = PatchProxy.proxy(arrayOf<Any?>(widget),null,changeQuickRedirect,true,48535)
            if(result.isSupported){
                return (result.result as VSLoadingView) }
            
            return widget.loadingView
            
        }

        private fun updateLayoutParamsOf(widget:CastScreenLiveLoadingWidget ) {
            
            if(PatchProxy.proxy(arrayOf<Any?>(widget),null,changeQuickRedirect,true,48534).isSupported){
                return
            }
            
            widget.updateLayoutParams()
            
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        if(PatchProxy.proxy(arrayOf<Any?>(newConfig),this,changeQuickRedirect,false,48530).isSupported){
            return
        }
        super.onConfigurationChanged(newConfig)
        updateLoadingStyle()
        
        // Example: stored SCREEN_ORIENTATION_PORTRAIT and a new request for
        // SCREEN_ORIENTATION_LANDSCAPE pass both takeIf checks, so orientationChanged is true and
        // landscape is stored; SCREEN_ORIENTATION_UNSPECIFIED or a non-Activity context yields
        // null and counts as no change.
        val requested = (context as? Activity)?.requestedOrientation
        val orientationChanged = requested?.takeIf {
            it.isAnyOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }?.takeIf {
            it != orientation
        } != null
        if (orientationChanged) {
            orientation = requested!!
        }
        // Forces the cover visible only in cast-screen mode and only on a real orientation change,
        // so other configuration changes leave visibility alone.
        if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true && orientationChanged) {
            contentView.visibility = View.VISIBLE
        }
    }

    override fun onReleaseData() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48531).isSupported){
            return
        }
        animEndDisposable?.dispose()
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(key),this,changeQuickRedirect,false,48528)
        if(result.isSupported){
            return result.result as Boolean
        }
        // Allows every key until the player's view-control service reports ready; a missing
        // service or null readiness also returns true.
        return ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.isReady() != true
    }

    override fun onBind(args: Array<out Any>?) {
        if(PatchProxy.proxy(arrayOf<Any?>(args),this,changeQuickRedirect,false,48529).isSupported){
            return
        }
        val requested = (context as? Activity)?.requestedOrientation
        orientation = requested ?: Configuration.ORIENTATION_PORTRAIT
        // Without the loading view in the layout, binding stops here and none of the observers
        // below are registered.
        loadingView = contentView.findViewById<VSLoadingView>(R.id.cast_screen_loading_view) ?: return
        
        initLoadingView()
        contentView?.visibility = View.GONE
        // Re-applies layout whenever the render-view params change, so the cover keeps tracking
        // the video area.
        dataCenter.observe("live_render_view_params", Observer<KVData>{updateLayoutParamsOf(this)})
        ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter)
            ?.let { service ->
                animEndDisposable?.dispose()
                animEndDisposable = service.getWidgetParams()?.controlAnimEndEvent?.onEvent()?.subscribe(Consumer{
                    LogUtils.debug(logTag, "receive controlAnimEndEvent:$it")
                    // A false end-of-animation event hides the cover and leaves it in its
                    // background state; true is only logged.
                    if (it == false) {
                        contentView?.visibility = View.GONE
                        loadingViewOf(this).showBackground()
                    }
                })
            }
        session.events.hideSceneCardEvent.observe(this, Observer<Boolean>{
            // Skips false or null events and anything outside cast-screen mode; otherwise lays out
            // again before showing, so the spinner appears over the current video position.
            if (it != true || CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value != true) {
                return@Observer
            }
            updateLayoutParamsOf(this)
            contentView.visibility = View.VISIBLE
            loadingViewOf(this).showLoading()
        })
    }

    private fun initLoadingView() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48533).isSupported){
            return
        }
        updateLayoutParams()
        // Empty listener keeps clicks from passing through the loading view
        loadingView.setOnClickListener { }
        updateLoadingStyle()
    }

    private fun updateLoadingStyle() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48526).isSupported){
            return
        }
        loadingView.setBackgroundResource(R.color.garvinia_std_bg_inverse)
        loadingView.updateBackground()
        // Landscape shows the background at once; portrait keeps whatever updateBackground set.
        if (!isPortrait) {
            loadingView.showBackground()
        }
    }

    private fun updateLayoutParams() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48532).isSupported){
            return
        }
        // Top margin = interaction-layer offset + the video's marginTop. With no render params, a
        // 16:9 box is assumed: on a 1080 px wide screen, height = 1080 / 16 * 9 = 607.5, truncated
        // to 607. Width is -1 (match parent) and marginTop is 94 dp, which is 282 px at density 3.
        val interactionLayerMargin = dataCenter.get("interaction_layer_margin_top", 0)
        val loadingViewPlaceLayoutParams = dataCenter.get<VideoViewParams>("live_render_view_params") ?: VideoViewParams(
            width = -1,
            height = (ScreenUtil.getSystemScreenWidth() / 16f * 9f).toInt(),
            marginTop = 94.dpToPxInt(),
            0f
        )
        val layoutParams = android.widget.FrameLayout.LayoutParams(loadingViewPlaceLayoutParams.width, loadingViewPlaceLayoutParams.height).apply {
            topMargin = interactionLayerMargin + loadingViewPlaceLayoutParams.marginTop
        }
        // On a pad hosted by an Activity the cover is centred; otherwise it sits at the top-start,
        // offset by the margin.
        layoutParams.gravity = if (context is Activity && DeviceUtils.isPad()) {
            Gravity.CENTER
        } else {
            Gravity.NO_GRAVITY
        }
        contentView.layoutParams = layoutParams
    }

    @get:JvmName("isPortraitOrientation")
    private val isPortrait: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,48527)
            if(result.isSupported){
                return result.result as Boolean
            }
            // True only when the host Activity's requested orientation equals this constant; a
            // non-Activity context gives false.
            return (context as? Activity)?.requestedOrientation == Configuration.ORIENTATION_PORTRAIT
            
        }

    override fun onInit(args: Array<out Any>?) {
        // do nothing
    }

    override fun getLayoutId(): Int = R.layout.garvinia_cast_screen_loading_widget_layout
}
