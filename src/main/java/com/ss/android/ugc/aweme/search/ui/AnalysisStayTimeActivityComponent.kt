package com.ss.android.ugc.aweme.search.ui

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import pagestats.PageTracker

/**
 * Observes a page's lifecycle and reports how long it stayed in front, under its page name, each
 * time it leaves the front (resume to pause).
 */
class AnalysisStayTimeActivityComponent : DefaultLifecycleObserver {
    var pageName: String = ""
    private var resumedAt = -1L

    override fun onResume(owner: LifecycleOwner) {
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (resumedAt >= 0) {
            PageTracker.reportStayTime(pageName, SystemClock.elapsedRealtime() - resumedAt, null)
            resumedAt = -1L
        }
    }
}
