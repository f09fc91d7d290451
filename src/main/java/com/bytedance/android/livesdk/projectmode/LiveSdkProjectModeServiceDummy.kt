/*
 * A no-op ILiveSdkProjectModeService. It registers itself with ServiceLocator when constructed,
 * returns a bare Fragment and EmptyDebugWidget for both widget classes, reports perf tools as off,
 * and leaves every other hook empty.
 */
package com.bytedance.android.livesdk.projectmode

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

import app.core.ServiceLocator
import g.a.f0.r_2

@Keep
class LiveSdkProjectModeServiceDummy : ILiveSdkProjectModeService {

    init {
        // Registration runs in init, so just constructing the object installs it. The Impl
        // registers under the same key, and which instance is returned depends on ServiceLocator.
        ServiceLocator.register(ILiveSdkProjectModeService::class.java, this)
    }

    override fun createLiveSettingFragment(): Fragment? {
        // Returns a plain Fragment rather than null, so callers get a non-null but empty page even
        // though the type allows null.
        return Fragment()
    }

    override fun getDebugTestInfoElementClass(): Class<out LiveRecyclableWidget> {
        return EmptyDebugWidget::class.java
    }

    override fun getSandBoxElementClass(): Class<out LiveRecyclableWidget> {
        return EmptyDebugWidget::class.java
    }

    override fun addLocalTestInterceptor(builder: r_2.b) {
    }

    override fun initAndShowPerfTools(activity: Activity) {
    }

    override fun initUgDebugTools(context: Context, bundle: Bundle) {

    }

    override fun unRegisterUgDebugTools(context: Context) {

    }

    override fun showLiveDebugDialog(activity: Activity?) {
    }

    override fun startApiCheckPrompt() {
    }

    override fun isPerfToolsDebug(): Boolean {
        // Always false, which matches initAndShowPerfTools doing nothing here.
        return false
    }
}
