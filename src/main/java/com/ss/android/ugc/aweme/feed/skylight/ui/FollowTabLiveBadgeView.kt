/*
 * Inflates the follow tab layout and shows a live badge on it at most once per check. On attach it
 * observes the nearest lifecycle owner; only the first onResume runs tryShowBadge and registers a
 * live-status observer that re-runs it. tryShowBadge asks LiveBadgeManager.needShow on the IO
 * dispatcher inside a cancellable job, and showBadge schedules hideBadge after 60 seconds.
 */
package com.ss.android.ugc.aweme.feed.skylight.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import live.skylight.FollowMobHelper
import app.feed.skylight.ui.LiveBadgeViewProvider
import app.feed.skylight.ui.TitleViewProvider
import app.feed.skylight.viewmodel.LiveSkyLightViewModel
import app.follow.badge.LiveBadgeManager
import app.follow.badge.SourceType
import app.login.monitor.ScanLoginMonitor
import app.thread2.AppDispatchers
import com.bytedance.common.utility.Logger
import com.bytedance.dux.badge.DuxBadgeView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.profile.api.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.android.view.lifecycle.ViewLifecycleHelper

// The attribute set and the last argument are not passed on to FrameLayout.
class FollowTabLiveBadgeView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    reserved: Float
) : FrameLayout(context, null, defStyleAttr), DefaultLifecycleObserver {
    val view: View = LayoutInflater.from(context).inflate(R.layout.view_tab_feed_follow, this, true)
    /**
     * Counts onResume calls; once it exceeds 1, sourceType switches to the hot start-up source for
     * later observer-driven checks.
     */
    private var resumeCount = 0
    private val textLazy = lazy(TitleViewProvider(this))
    private val badgeLazy = lazy(LiveBadgeViewProvider(this, context))
    private var tryShowJob: Job? = null
    /**
     * Keeps the live-status observer from being registered more than once.
     */
    private var refreshObserved = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach; adding the same observer again to one lifecycle has no effect.
        ViewLifecycleHelper.findLifecycleOwner(this)?.lifecycle?.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Pre-increment: the first resume gives 1 and continues, the second gives 2 and returns.
        if (++resumeCount > 1) {
            return
        }
        tryShowBadge(owner)
        setupRefreshObservable(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Only a badge that is showing updates LiveBadgeManager; removing the observer stops
        // further callbacks.
        if (isBadgeVisible) {
            LiveBadgeManager.hide()
        }
        owner.lifecycle.removeObserver(this)
    }

    fun hideBadge() {
        if (!isBadgeVisible) {
            return
        }
        badge.visibility = GONE
        LiveBadgeManager.hide()
        // Cancels any pending check so it cannot show the badge again after hiding.
        tryShowJob?.cancel()
    }

    val isBadgeVisible: Boolean
        get() = badge.visibility == VISIBLE

    private val sourceType
        get() = if (resumeCount > 1) SourceType.SOURCE_NOTICE_HOT_START_UP else SourceType.SOURCE_START_UP

    private val badge: DuxBadgeView get() = badgeLazy.value
    private val textView: TextView get() = textLazy.value

    fun showBadge() {
        if (isBadgeVisible) return
        badge.show()
        FollowMobHelper.mobFollowLiveBadgeShow()
        LiveBadgeManager.hide()
        // If the badge is already gone after 60,000 ms, hideBadge returns early.
        badge.postDelayed({
            hideBadge()
        }, 60_000L)
    }

    fun tryShowBadge(owner: LifecycleOwner) {
        // Returns if the manager is not hidden, the interval has not passed, this tab is selected,
        // or the user is not logged in.
        if (!LiveBadgeManager.isHidden || !LiveBadgeManager.isIntervalReached() || isSelected || UserManager.inst().isLogin == false) return
        // Only one needShow check runs at a time.
        tryShowJob?.cancel()
        tryShowJob = owner.lifecycleScope.launch(FollowTabLiveBadgeExceptionHandler()) {
            val needShow = withContext(AppDispatchers.ioDispatcher) {
                LiveBadgeManager.needShow(sourceType)
            }
            Logger.d("wtj", "needShow: $needShow")
            if (needShow) {
                showBadge()
            }
            // Reported whether or not the badge was shown, but skipped if the job is cancelled or
            // throws.
            ScanLoginMonitor.reportResult("follow_live_badge", "success")
        }
    }

    private fun setupRefreshObservable(owner: LifecycleOwner) {
        // The flag is set even when the context is not a FragmentActivity and nothing was
        // registered.
        if (refreshObserved || !LiveBadgeManager.isHidden) return

        (context as? FragmentActivity)?.let {
            LiveSkyLightViewModel.get(it).liveStatus.observe(it) { changed ->
                if (!changed) return@observe
                Logger.d("wtj", "recommendFeedRefreshObservable changed:$changed")
                tryShowBadge(owner)
            }
        }
        refreshObserved = true
    }

    fun setText(text: String) {
        textView.text = text
    }

    /**
     * ColorStateList uses the first matching state set, so selected comes before the empty set,
     * which matches any state.
     */
    fun applyTextColors(normalColor: Int, selectedColor: Int) {
        val textView = textView
        textView.setTextColor(
            ColorStateList(
                arrayOf(SELECTED_STATE_SET, EMPTY_STATE_SET),
                intArrayOf(selectedColor, normalColor)
            )
        )
    }
}
