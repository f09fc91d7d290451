/*
 * Moves a LiveVerticalViewPager to the next page on its own when a named reason such as an enter
 * failure or a finished live occurs. Each reason maps to an AutoPageStrategy that decides whether
 * to skip, tracks limits and receives an outcome code for every request. scrollForReason returns
 * that code: 0 for no move, 1 or 2 for a move from the first or a later page, and 3 once the
 * strategy's limit is reached. The manager observes its lifecycle owner and, on destroy, resets
 * all strategies and drops the adapter.
 */
package com.bytedance.android.livesdk.chatroom

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager.widget.PagerAdapter
import app.live.autopage.AutoPageStrategy
import app.live.autopage.CountingAutoPageStrategy
import app.live.autopage.LiveFinishAutoPageStrategy
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AutoPageChangeManager(
    lifecycleOwner: LifecycleOwner,
    private val viewPager: LiveVerticalViewPager?,
    private var pagerAdapter: PagerAdapter?
) : LifecycleObserver {

    /**
     * Keys must match the reason strings passed to scrollForReason; an unknown reason returns 0
     * before any strategy is called.
     */
    private var strategies: Map<String, AutoPageStrategy> = mapOf(
        Pair("reason_enter_failed", CountingAutoPageStrategy()),
        Pair("reason_live_finish", LiveFinishAutoPageStrategy()),
    )//其它类型自行实现并添加
    var isFirst = true

    /**
     * scrolling and reason record the auto scroll in progress; they are set just before the page
     * change and cleared only by reset().
     */
    var scrolling = false
    var reason: String? = null


    /**
     * Registering in init is what makes onDestroy run when the owner is destroyed.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * When PatchProxy reports the call as supported, the body is skipped; otherwise the flags are
     * cleared and every strategy resets its own state.
     */
    fun reset() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                35829
            ).isSupported
        ) {
            scrolling = false
            reason = null
            strategies.forEach { (_, strategy) ->
                strategy.reset()
            }
        }
    }

    fun scrollForReason(context: Context?, bundle: Bundle?, reason: String): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(context, bundle, reason),
            this,
            changeQuickRedirect,
            false,
            35830
        )
        // A supported PatchProxy result replaces the whole method and is cast straight to Int.
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Auto paging is only done in portrait
        if (context is Activity && context.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return 0
        }
        val strategy = strategies[reason] ?: return 0
        val adapter = pagerAdapter
        // Without an adapter, the strategy is still told about the event, with code 0.
        if (adapter == null) {
            strategy.onPageEvent(bundle, 0)
            return 0
        }
        // The page moves only when the strategy's shouldSkip returns true; a false result or a
        // missing pager reports 0.
        if (viewPager == null || !strategy.shouldSkip(bundle, isFirst)) {
            strategy.onPageEvent(bundle, 0)
            return 0
        }
        // 3: the strategy's limit is reached, no scroll
        if (strategy.isLimitReached()) {
            strategy.onPageEvent(bundle, 3)
            return 3
        }
        val current = viewPager.currentItem
        // Requires room below and a next item. With 5 items and current 4 nothing moves and 0 is
        // reported; with current 2 the pager goes to 3.
        return if (viewPager.canScrollVertically(1) && current < adapter.count - 1) {
            this.reason = reason
            scrolling = true
            // Manual scrolling is turned off before the page change starts.
            viewPager.setCanScroll(false)
            // 1: scrolled on the first page, 2: scrolled on a later page
            val result = if (isFirst) {
                1
            } else {
                2
            }
            strategy.onPageEvent(bundle, result)
            // A positive priority is passed as the duration of the page change; zero or less jumps
            // to the next page without animation.
            if (strategy.getPriority() > 0) {
                viewPager.setCurrentItemWithDuration(current + 1, strategy.getPriority())
            } else {
                viewPager.setCurrentItem(current + 1, false)
            }
            result
        } else {
            strategy.onPageEvent(bundle, 0)
            0
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                35827
            ).isSupported
        ) {
            // reset() runs first so the strategies are cleared before the adapter reference is
            // released.
            reset()
            pagerAdapter = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
