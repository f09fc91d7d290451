/*
 * Coroutine exception handler for the follow-tab badge check that reports any uncaught failure to
 * ScanLoginMonitor under follow_live_badge with status fail.
 */
package com.ss.android.ugc.aweme.feed.skylight.ui

import app.login.monitor.ScanLoginMonitor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FollowTabLiveBadgeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A Throwable that is not an Exception is passed on as null.
        ScanLoginMonitor.reportException("follow_live_badge", "fail", exception as? Exception)
    }
}
