/*
 * Gives TalkBack users a focusable digg area whose taps form a counted streak that is spoken back.
 * onTouchExplorationStateChanged, run from onBind and on touch-exploration changes, shows or hides
 * the area and sets digEnabled. It also builds or drops the subscription that buffers tapSubject
 * into one-second windows and speaks each window's last count. A click, allowed only while
 * digEnabled, goes to resetDigCountWithCheck: if handleTap accepts the tap, diggCount is bumped
 * and emitted and a gap timer restarts, while a rejected tap emits the count and zeroes it.
 * onReleaseData undoes what onBind registers and creates.
 */
package com.bytedance.android.livesdk.interactivity.like

import app.prefs.LiveSettingKeys2
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.common.util.ErrorToaster
import app.common.util.room
import live.sdk.base.common.ext.widget.isVerticalRoom
import app.core.ServiceLocator
import app.accessibility.widget.addTouchExplorationStateChangeListener
import app.accessibility.widget.isTalkBackEnabled
import app.accessibility.widget.removeTouchExplorationStateChangeListener
import app.accessibility.widget.reportToTalkBack
import app.accessibility.widget.setAccessibilityDelegate
import app.digg.subscriber.DigErrorToastConsumer
import app.digg.subscriber.DigRefreshConsumer
import digg.widget.DiggWidgetComponent
import digg.config.DiggSettings
import app.prefs.LivePluginProperties
import app.ui.util.ScreenUtil

/**
 *  Desc: 残障点赞tab
 */
class DigAccessibilityWidget : RoomRecyclableWidget(), AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    var digArea: View? = null
    var accessibleRoot: FrameLayout? = null
    /**
     * Length of the current tap streak; 0 means no streak, and generateDigInfo then gives the
     * prompt text.
     */
    var diggCount = 0
    var touchEvent: MotionEvent? = null
    var digEnabled = false

    /**
     * Carries the running count after each accepted tap and the final count at each reset.
     */
    var tapSubject: PublishSubject<Int> = PublishSubject.create()
    var timerDisposable: Disposable? = null
    var feedbackDisposable: Disposable? = null
    /**
     * Length in seconds of each buffer window, not a debounce: every count in a window is
     * collected and only the last is spoken.
     */
    val debounceSeconds = 1L
    /**
     * Read once when the widget is built, in milliseconds, and used both as the gap passed to
     * handleTap and as the timer length.
     */
    val tapGapInvalidInterval = LiveConfigSettingKeys.DIGG_TAP_MAX_INTERVAL_ACCESSIBILITY_MS.value

    override fun onInit(vararg objects: Any?) {
        digArea = findViewById<View>(R.id.dig_area)?.apply {
            setOnClickListener {
                if (!digEnabled) return@setOnClickListener
                resetDigCountWithCheck()
            }
        }
        accessibleRoot = findViewById(R.id.dig_accessible_root) as FrameLayout?
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_dig_accessiblilty
    }

    override fun onBind(vararg objects: Any?) {
        onTouchExplorationStateChanged(isTalkBackEnabled(context))
        // A fixed synthetic touch at the screen centre is handed to handleTap on every tap; it is
        // recycled in onReleaseData.
        touchEvent = MotionEvent.obtain(0, 0, 0, (ScreenUtil.getSystemScreenWidth() / 2).toFloat(), (ScreenUtil.getSystemScreenHeight() / 2).toFloat(), 0)
        addTouchExplorationStateChangeListener(context, this)

        setAccessibilityDelegate(digArea, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(view: View?, info: AccessibilityNodeInfoCompat?) {
                super.onInitializeAccessibilityNodeInfo(view, info)
                // Rebuilt whenever node info is requested, so the description follows diggCount;
                // after 4 taps it is the name string, 4, then the times string.
                info?.contentDescription = generateDigInfo()
            }

            override fun onPopulateAccessibilityEvent(view: View?, event: AccessibilityEvent?) {
                super.onPopulateAccessibilityEvent(view, event)
            }

            override fun onRequestSendAccessibilityEvent(group: ViewGroup?, view: View?, event: AccessibilityEvent?): Boolean {
                return super.onRequestSendAccessibilityEvent(group, view, event)
            }

            override fun performAccessibilityAction(view: View?, action: Int, args: Bundle?): Boolean {
                return super.performAccessibilityAction(view, action, args)
            }

            override fun sendAccessibilityEvent(view: View?, eventType: Int) {
                super.sendAccessibilityEvent(view, eventType)
            }

            override fun sendAccessibilityEventUnchecked(view: View?, event: AccessibilityEvent?) {
                super.sendAccessibilityEventUnchecked(view, event)
            }
        })

        // Runs the update again with the value the first pass stored, so visibility, focus and the
        // feedback subscription are set after the delegate exists; if digg was disabled this
        // passes false.
        onTouchExplorationStateChanged(digEnabled)
    }

    override fun onReleaseData() {
        removeTouchExplorationStateChangeListener(context, this)
        touchEvent?.recycle()
        timerDisposable?.dispose()
        timerDisposable = null
        feedbackDisposable?.dispose()
        feedbackDisposable = null
        // The feedback subscription is already disposed here, so the count this reset emits
        // reaches no subscriber and is not spoken.
        resetDigCount()
    }

    override fun onTouchExplorationStateChanged(isEnabled: Boolean) {
        if (isEnabled && !isDiggDisabled()) {
            digArea?.apply {
                visibility = View.VISIBLE
                isClickable = true
                requestFocus()
                postDelayed(Runnable {
                    digArea?.requestFocus() ?: return@Runnable
                }, 1000L)
            }
            // Dropping the old subscription keeps repeated enables, such as the two calls in
            // onBind, from stacking subscribers that would speak each window twice.
            feedbackDisposable?.dispose()
            feedbackDisposable = tapSubject
                .buffer(debounceSeconds, TimeUnit.SECONDS)
                .filter(NonEmptyListPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn {
                    ErrorToaster.showError(context, it)
                    emptyList()
                }
                .subscribe {
                    // onErrorReturn emits an empty list after the filter and then completes, so
                    // this check drops that list, and speech stops until the next enable.
                    if (it.isNullOrEmpty()) return@subscribe

                    // Only a window's last count is spoken: taps giving 1, 2 and 3 within one
                    // second are announced once, as 3.
                    reportToTalkBack(
                        context,
                        "点赞" + it.last() + '次'
                    )
                }
        } else {
            digArea?.apply {
                visibility = View.GONE
                isClickable = false
            }
            feedbackDisposable?.dispose()
            feedbackDisposable = null
        }
        digEnabled = isEnabled && !isDiggDisabled()
    }

    /**
     * Digg is off for a logged-out user or when the room's auth status disables it. Otherwise it
     * is on only when the audience digg setting is on and either both landscape flags are off, the
     * screen is portrait, or the room is vertical.
     */
    fun isDiggDisabled() = with(ServiceLocator.getService(IUserService::class.java).user()) {
        when {
            !isLogin -> true
            // Comparing with false means a missing room or auth status does not disable digg; only
            // an explicit false does.
            dataCenter?.room()?.roomAuthStatus?.enableDigg == false -> true
            DiggSettings.isAudienceDiggAbTestEnabled() && ((!LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.value && !LiveSettingKeys2.LANDSCAPE_LOCK_ENABLE.value) || isPortrait() || dataCenter.isVerticalRoom()) -> false
            else -> true
        }
    }

    private fun generateDigInfo(): String =
        when {
            diggCount == 0 -> context.getString(R.string.garvinia_dig_twice_enbale_dig)
            else -> context.getString(R.string.garvinia_dig_name) + diggCount + context.getString(R.string.garvinia_count_times)
        }

    private fun resetDigCountWithCheck() {
        // Without the synthetic event or the digg widget the tap counts as a break and the streak
        // resets.
        val localEvent = touchEvent ?: return resetDigCount()
        val widgetService = DiggWidgetComponent.getInstance()?.diggWidget?.value ?: return resetDigCount()
        // on the first tap the check is run once beforehand and its result ignored
        if (diggCount == 0) widgetService.handleTap(localEvent, tapGapInvalidInterval)
        // A tap rejected by handleTap ends the streak; the reset announces the old count first.
        if (!widgetService.handleTap(localEvent, tapGapInvalidInterval)) {
            resetDigCount()
            return
        }
        diggCount += 1
        tapSubject.onNext(diggCount)
        timerDisposable?.dispose()
        // Each accepted tap cancels the pending timer and starts a new one, so it fires only after
        // a full gap with no accepted tap: with 500 ms and taps at 0 and 300 ms it fires at 800
        // ms.
        timerDisposable = Observable.timer(tapGapInvalidInterval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(
                DigRefreshConsumer(this),
                DigErrorToastConsumer(this)
            )
    }

    fun resetDigCount() {
        // Emitted before zeroing so the count passed on is the one the streak reached; after 3
        // taps a reset emits 3 and counting restarts from 0.
        tapSubject.onNext(diggCount)
        diggCount = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
