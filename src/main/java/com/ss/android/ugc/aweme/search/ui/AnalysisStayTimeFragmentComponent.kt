package com.ss.android.ugc.aweme.search.ui

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import pagestats.PageTracker

/**
 * Reports how long a fragment's page stayed in front, under pageName, each time it leaves the
 * front (resume to pause). With observe set it follows the fragment's lifecycle by itself; a page
 * without a name reports nothing.
 */
class AnalysisStayTimeFragmentComponent(fragment: Fragment, observe: Boolean) : DefaultLifecycleObserver {
    var pageName: String = ""
    private var resumedAt = -1L

    init {
        if (observe) {
            fragment.lifecycle.addObserver(this)
        }
    }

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
