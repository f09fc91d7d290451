/*
 * Starts the async inflate manager and the launch view pool instead of filling caches itself, and
 * does so only when async inflate is enabled.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2

import android.app.Activity
import android.content.Context
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.LegoInflateViewPoolManager
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

class ViewPoolInitTaskInflate : ViewPoolInflate() {

    /**
     * Never inflated here, because inflate() is overridden without calling super.
     */
    override fun layoutResId(): IntArray {
        return intArrayOf(0)
    }

    override fun inflate(context: Context, activity: Activity?) {
        if (ViewPoolUtils.isAsyncInflate()) {
            ViewPoolUtils.preInitAsyncInflateManager(context)
            LegoInflateViewPoolManager.preCreateLaunchViews()
        }
    }

}
