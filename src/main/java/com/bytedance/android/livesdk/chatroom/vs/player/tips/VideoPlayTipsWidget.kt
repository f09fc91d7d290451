/*
 * Shows player tips in a bar under the video, either as a line of text or as a custom view, driven
 * by show and hide events from the tip view model of the player tip service. Binding registers the
 * container with the view control service. Only when the data center instance has changed does
 * binding reset the tip state and resubscribe to those events. `currentTipKey` and the view
 * model's `tipVisibility` map track which tip is on screen, and showing a tip marks the previous
 * key hidden. Binding also shows a "play from" hint taken from the data center and hides it five
 * seconds later.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.tips

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService

import app.live.room.VsPlayerContext
import app.live.vs.progress.VSUIConfig
import app.widget.host.TipDisplayer
import app.toolbar.registry.PlayerTipViewModel
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.prefs.LiveSettingKeys2
import app.player.tips.TipAlphaUpdater
import app.player.tips.TipHideConsumer
import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.common.util.setLayoutGravity
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.common.util.rx.addTo
import app.core.ServiceLocator
import app.logging.LogUtils
import live.util2.LiveUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class VideoPlayTipsWidget : LiveRecyclableWidget() {

    /**
     * Widget的标识，用于生命周期的打印
     */
    private val logTag = "VideoPlayTipsWidget[${hashCode()}]"
    /**
     * Hash of the data center that the current subscriptions belong to. It is null before the
     * first bind, so the first bind always subscribes.
     */
    private var lastDataCenterHash: Int? = null
    private var tipView: TextView? = null
    private var customTipHolder: FrameLayout? = null
    private var tipService: TipDisplayer? = null
    /**
     * Holds the last fade-in or fade-out started here. `hideTips` fades out only while this is
     * set, otherwise it hides the text at once, so text shown without alpha vanishes instantly.
     */
    internal var tipAnimator: Animator? = null
    private var tipState: PlayerTipViewModel? = null
    private var disposables = CompositeDisposable()
    private var currentTipKey = ""
    /**
     * Auto-hide timer for the "play from" hint, disposed in `onReleaseData`.
     */
    private var hintTimer: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_widget_video_player_tip
    }

    override fun onInit(vararg args: Any) {

    }

    override fun onBind(vararg args: Any) {
        LogUtils.info(logTag, "tipWidget start to load, dataCenter:${dataCenter.hashCode()}")
        VsPlayerContext.findByCenter(dataCenter)
        tipService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)
        tipState = tipService?.getTipStyle()
        tipView = findViewById(R.id.tv_tip_default)
        customTipHolder = findViewById(R.id.custom_tip_holder)
        // Attaches this widget's container at the bottom of the player, offset by the bottom
        // offset from `VSUIConfig` for this data center.
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.showWidget(
                WidgetKey.PlayTip,
                AttachPosition.BOTTOM,
                DisplayStyle.ATTACH,
                containerView,
                VSUIConfig.of(dataCenter).getBottomOffset().toFloat()
        )

        val hash = dataCenter.hashCode()
        // A recycled widget may be rebound to the same data center. In that case the existing
        // subscriptions are kept so events are not handled twice. On a new data center the old tip
        // is cleared and the subscriptions are replaced.
        if (lastDataCenterHash == null || lastDataCenterHash != hash) {
            LogUtils.warn(logTag, "dataCenter has change from [$lastDataCenterHash] to [$hash]," +
                    "tipWidget dispose")
            currentTipKey = ""
            hideTips()
            lastDataCenterHash = hash
            disposables.dispose()
            // A disposed `CompositeDisposable` disposes anything added to it afterwards, so a
            // fresh one is needed for the new subscriptions.
            disposables = CompositeDisposable()
            tipState?.mShowPlayerTipEvent?.onEvent()?.subscribe {
                LiveUtils.logWithTag(StringBuilder("receive show event for "), it.key, logTag)
                // Type 0 carries text and type 1 a view. Other types, and a null content or view,
                // are ignored.
                when (it.type) {
                    // 文本提示
                    0 -> {
                        it.content?.let { content -> showText(it.key, content, it.needAlpha) }
                    }
                    // 自定义视图提示
                    1 -> {
                        it.customView?.let { view -> showCustomView(it.key, view) }
                    }
                }
            }?.addTo(disposables)
            tipState?.mHidePlayerTipEvent?.onEvent()?.subscribe { key ->
                LogUtils.warn(logTag, "receive hide event for $key")
                hideTipText(key)
            }?.addTo(disposables)
        }
        // Defaults to -1, the value `showHint` treats as "no hint".
        val firstShowPlayFrom = dataCenter?.get("data_first_show_play_from", -1)
        showHint(firstShowPlayFrom)
        // Set last, after the event subscriptions exist.
        VsPlayerContext.findByCenter(dataCenter)?.playerTipsReady?.value = true
    }

    override fun onReleaseData() {
        // Stops a pending hint auto-hide from firing after release. Event subscriptions survive so
        // a rebind to the same data center reuses them.
        hintTimer?.dispose()
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.removeWidget(WidgetKey.PlayTip)
    }

    /**
     * Hides both the text tip and the custom holder. A view already `GONE` is left alone, while an
     * invisible one is processed again. The fade runs 100 ms from alpha 1 to 0.
     */
    private fun hideTips() {
        val view = this.tipView
        if (view != null && view.visibility != View.GONE) {
            if (tipAnimator != null) {
                val animator = ValueAnimator.ofFloat(1f, 0f).setDuration(100)
                animator.addUpdateListener(TipAlphaListener(view, this))
                animator.addListener(TipHideListener(view, this))
                tipAnimator = animator
                animator.start()
            } else {
                view.setVisibilityInvisible()
            }
        }

        val customTipHolder = this.customTipHolder
        if (customTipHolder != null && customTipHolder.visibility != View.GONE) {
            customTipHolder.removeAllViews()
            customTipHolder.setVisibilityInvisible()
        }
    }

    private fun showHint(firstShowPlayFrom: Int?) {
        // The flag is reset before it is checked, so a value set once produces at most one hint.
        dataCenter?.put("data_first_show_play_from", -1)
        if (firstShowPlayFrom == null || firstShowPlayFrom == -1) {
            return
        }
        // Value 1 shows the highlight hint only while the persisted setting is not true. The first
        // time, the setting is set to true, so later binds with value 1 return here.
        if (firstShowPlayFrom == 1 && LiveSettingKeys2.VS_FIRST_SHOW_LATEST_HINT.get() == true) {
            return
        }

        var hintText = ""
        var tipKey = ""
        if (firstShowPlayFrom == 2) {
            tipKey = "from_history"
            hintText = ResUtil.getString(com.bytedance.android.livesdk.R.string.garvinia_vs_play_from_history)
        } else if (firstShowPlayFrom == 1) {
            LiveSettingKeys2.VS_FIRST_SHOW_LATEST_HINT.set(true)
            tipKey = "from_highlight"
            dataCenter?.let {
                EventTracker.of(it).track("reach_the_latest_word_show", null)
            }
            hintText = ResUtil.getString(com.bytedance.android.livesdk.R.string.garvinia_vs_play_start_highlight)
        }
        // For value 2 the key is "from_history". For value 1 the key is "from_highlight" and an
        // impression event is tracked.
        val service = ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)
        service?.hideTip(tipKey)
        service?.showTipText(tipKey, hintText)

        // After 5000 ms, delivered on the main thread, `TipHideConsumer` receives this widget and
        // the hint's key.
        hintTimer = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TipHideConsumer(this, tipKey))
    }

    /**
     * Hides only when this key is still marked visible. A late hide for a tip already replaced by
     * another is skipped, because showing a tip marks the previous key false. Afterwards it
     * publishes whether any tip remains visible.
     */
    private fun hideTipText(tipId: String) {
        if (tipState?.tipVisibility?.get(tipId) == true) {
            // 仅当该提示处于展示状态时进行隐藏
            hideTips()
            tipState?.tipVisibility?.set(tipId, false)
            tipState?.isTipsShowing?.send(tipState?.hasVisibleTip() ?: false)
        } else {
            LogUtils.warn(logTag, "[$tipId] has already hide,skip")
        }
    }

    /**
     * Only one tip occupies the view: the previous key is marked hidden and the custom holder is
     * set `GONE`. With `needAlpha` the text fades in from alpha 0 to 1 over 100 ms. Otherwise it
     * appears at full alpha and, since `tipAnimator` is null, a later `hideTips` hides it without
     * fading.
     */
    private fun showText(tipId: String, content: CharSequence, needAlpha: Boolean) {
        // Cancels any running fade-out and drops the reference to it.
        tipAnimator?.cancel()
        tipAnimator = null
        val view =  this.tipView
        if (view != null) {
            if (tipState?.tipVisibility?.get(currentTipKey) == true) {
                tipState?.tipVisibility?.set(currentTipKey, false)
            }
            view.setVisibilityVisible()
            view.text = content
            if (needAlpha) {
                val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(100)
                animator.addUpdateListener(TipAlphaUpdater(view))
                tipAnimator = animator
                animator.start()
            } else {
                view.alpha = 1f
            }
            tipState?.tipVisibility?.set(tipId, true)
            currentTipKey = tipId
        }
        customTipHolder?.setVisibilityGone()
    }

    private fun showCustomView(tipId: String, customView: View) {
        LogUtils.debug(logTag, "show custom view visibility is ${customView.visibility}")
        // Text and custom tips are exclusive, so the text view is set `GONE` here.
        tipView?.setVisibilityGone()
        val holder = this.customTipHolder ?: return
        try {
            if (tipState?.tipVisibility?.get(currentTipKey) == true) {
                tipState?.tipVisibility?.set(currentTipKey, false)
            }
            holder.removeAllViews()
            holder.removeView(customView)
            // Places the view at the start of the holder, centred vertically.
            customView.setLayoutGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            holder.addView(customView)
            holder.setVisibilityVisible()
            tipState?.tipVisibility?.set(tipId, true)
            currentTipKey = tipId
        } catch (error: IllegalStateException) {
            LogUtils.errorWithThrowable(logTag, "showCustomView", error)
        }
    }
}
