/*
 * Shows a timed, optionally animated inspector banner when a type-0 OfficialInspectorData arrives
 * in the data center under "cmd_official_inspector", and hides it again afterwards. onBind places
 * the container below the user-info widget and subscribes to that key. showWidget resets the
 * views, then starts an icon load and a displayDuration countdown whose consumers call back into
 * the companion functions. The showing flag allows one display at a time; hideWidget and
 * onReleaseData clear it and cancel the animators, and onReleaseData also disposes both
 * subscriptions. Clicks replay the fold animation, deferring the replay while it is already
 * running.
 */
package com.bytedance.android.live.room.discovery.inspector

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.common.image.ImageLoader
import app.common.util.setLayoutMarginTop
import app.core.ServiceLocator
import app.live.discovery.inspector.FunctionClickListener
import app.live.discovery.inspector.FunctionObserver
import app.live.discovery.inspector.InspectorAnimationStarter
import app.live.discovery.inspector.InspectorWidgetConfig
import app.live.discovery.inspector.OfficialInspectorBitmapConsumer
import app.live.discovery.inspector.OfficialInspectorData
import app.live.discovery.inspector.OfficialInspectorExitConsumer
import app.live.discovery.inspector.OfficialInspectorIconErrorConsumer
import app.live.discovery.inspector.OfficialInspectorPlayClickFunction
import app.logging.LogUtils

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.impl.R
import com.bytedance.ies.sdk.widgets.KVData
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class OfficialInspectorWidget: LiveRecyclableWidget() {

    var inspectorContainer: LinearLayout? = null

    var iconView: ImageView? = null

    var animTextView: TextView? = null

    var suffixTextView: TextView? = null

    /**
     * True from showWidget until hideWidget or onReleaseData; a second show request while it is
     * true is logged and dropped.
     */
    var showing = false

    var iconDisposable: Disposable? = null

    var countdownDisposable: Disposable? = null

    var counter = 0

    var foldAnimator: AnimatorSet? = null

    var displayAnimator: AnimatorSet? = null

    var folded = false

    var titleWidth = 0

    /**
     * Records a click that arrived while the fold animator was running; replayAnimation clears it.
     */
    var shouldReplay = false

    override fun getLayoutId(): Int = R.layout.garvinia_widget_official_inspector

    override fun onInit(vararg objects: Any?) {
        inspectorContainer = findViewById<View>(R.id.inspector_container) as LinearLayout?
        iconView = findViewById<View>(R.id.inspector_icon_hsiv) as ImageView?
        animTextView = findViewById<View>(R.id.inspector_anim_tv) as TextView?
        suffixTextView = findViewById<View>(R.id.inspector_suffix_tv) as TextView?
    }

    override fun onBind(vararg objects: Any?) {
        val inspectorView = containerView
        inspectorView?.let {
            val userInfoWidget = ServiceLocator.getService(INavigationService::class.java).userInfoWidget
            val widgetViewInfo = getWidgetInfo(userInfoWidget)
            // Falls back to 156 when the user-info widget info or its content height is
            // unavailable.
            val top = widgetViewInfo?.contentViewHeight ?: 156
            it.setLayoutMarginTop(top)
        }

        // The cast adapts the FunctionObserver to the Observer<KVData> type that observe expects;
        // each change is routed to onChange.
        @Suppress("UNCHECKED_CAST")
        dataCenter?.observe("cmd_official_inspector", FunctionObserver { onChange(it as KVData?) } as Observer<KVData>)
    }

    /**
     * Disposing both subscriptions stops a late icon result or countdown from reaching the
     * recycled widget, and clearing the flags lets a later bind show the banner again.
     */
    override fun onReleaseData() {
        if (iconDisposable?.isDisposed == false) {
            iconDisposable?.dispose()
        }
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
        showing = false
        folded = false
        cancelAnimators()
        inspectorContainer?.setOnClickListener(null)
    }

    private fun onChange(data: KVData?) {
        if (data == null) return
        when (data.key) {
            "cmd_official_inspector" -> {
                val inspectorData = data.getData<OfficialInspectorData?>()
                if (inspectorData != null) {
                    // Only type 0 shows the banner; other types, including the type 2 that
                    // hideWidget posts under the same key, have no effect here.
                    when (inspectorData.type) {
                        0 -> {
                            showWidget(inspectorData.config)
                        }
                    }
                }
            }
        }
    }

    private fun showWidget(config: InspectorWidgetConfig?) {
        if (config == null) return
        if (!isViewValid) return
        if (showing) {
            LogUtils.error("OfficialInspectorWidget", "widget is showing when onShowStart")
            return
        }
        showing = true
        // Cancelling first drops any animator left from an earlier show before resetPosition
        // restores the views.
        cancelAnimators()

        // resetPosition makes every child visible and sets the container to alpha 0, so the branch
        // below must hide the animated text again when isAnimation is false.
        resetPosition()

        if (config.isAnimation) {//播动画
            animTextView?.visibility = View.VISIBLE
            animTextView?.text = config.animTitle
        } else {
            animTextView?.visibility = View.GONE
        }
        suffixTextView?.text = config.suffixTitle

        iconDisposable = ImageLoader.loadBitmap(config.actionIcon)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OfficialInspectorBitmapConsumer<Any>(this, config), OfficialInspectorIconErrorConsumer<Any>(this, config))

        // The timer emits once after displayDuration seconds, so a value of 5 fires after 5
        // seconds; onErrorReturnItem(-1L) turns an error into an item, so
        // OfficialInspectorExitConsumer still receives a value.
        countdownDisposable = Observable.timer(config.displayDuration.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(-1L)
                .subscribe(OfficialInspectorExitConsumer<Any>(this))

        inspectorContainer?.setOnClickListener(FunctionClickListener(OfficialInspectorPlayClickFunction(this)))
    }

    private fun resetPosition() {
        inspectorContainer?.alpha = 0f
        inspectorContainer?.visibility = View.VISIBLE
        iconView?.visibility = View.VISIBLE
        animTextView?.visibility = View.VISIBLE
        suffixTextView?.visibility = View.VISIBLE
        iconView?.setImageBitmap(null)
        resetAnimText()
    }

    /**
     * Nulling the references after cancelling makes a later replayAnimation a no-op until new
     * animators are assigned.
     */
    fun cancelAnimators() {
        foldAnimator?.cancel()
        displayAnimator?.cancel()
        foldAnimator = null
        displayAnimator = null
    }

    /**
     * Starts whatever foldAnimator currently holds and does nothing once cancelAnimators has
     * cleared it.
     */
    fun replayAnimation() {
        shouldReplay = false
        foldAnimator?.start()
    }

    companion object {
        @JvmStatic
        fun onIconLoadDone(widget: OfficialInspectorWidget, config: InspectorWidgetConfig) {
            // Without animation the container becomes fully opaque as soon as the icon is ready,
            // and playAnimation then returns early.
            if (!config.isAnimation) {
                widget.inspectorContainer?.alpha = 1f
            }
            playAnimation(widget, config)
        }

        @JvmStatic
        fun onShowDurationFinished(widget: OfficialInspectorWidget) {
            widget.hideWidget()
        }

        @JvmStatic
        fun onClickToEnterRoom(widget: OfficialInspectorWidget, view: View?) {
            // A click while the fold animator runs only sets shouldReplay; otherwise the fold
            // animation restarts at once.
            if (widget.foldAnimator?.isRunning == true) {
                widget.shouldReplay = true
            } else {
                widget.replayAnimation()
            }
        }

        @JvmStatic
        fun playAnimation(widget: OfficialInspectorWidget, config: InspectorWidgetConfig?) {
            // The !! throws if config is null; configs without animation return without posting
            // anything.
            if (!config!!.isAnimation) return
            // post queues the starter on the animTextView's message queue, so it runs after the
            // current main-thread work rather than inside this call.
            widget.animTextView?.post(InspectorAnimationStarter(widget, config))
        }
    }

    fun hideWidget() {
        resetAnimText()
        inspectorContainer?.alpha = 0f
        inspectorContainer?.visibility = View.GONE
        folded = false
        showing = false
        cancelAnimators()
        // Publishes type 2 with no config under the same key; this widget's own onChange ignores
        // it, because only type 0 is handled.
        dataCenter.put("cmd_official_inspector", OfficialInspectorData(2, null))
    }

    /**
     * Restores the animated text to WRAP_CONTENT size, empty text, full opacity and no view
     * animation, so each show starts from the same state.
     */
    fun resetAnimText() {
        val layoutParams = animTextView?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        animTextView?.layoutParams = layoutParams
        animTextView?.text = ""
        animTextView?.alpha = 1f
        animTextView?.clearAnimation()
    }

}
