/*
 * Declares the project-mode service: a settings fragment, debug and sandbox widget classes, an
 * interceptor hook, perf and debug tool setup, a debug dialog and an API-check prompt. Both
 * implementations register themselves under this interface with ServiceLocator when constructed.
 */
package com.bytedance.android.livesdk.projectmode

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget

import app.live.Marker
import g.a.f0.r_2

@Keep
interface ILiveSdkProjectModeService : Marker {

    /**
     * 获取直播间设置fragment
     */
    fun createLiveSettingFragment(): Fragment?

    /**
     * 获取直播间D态panel
     */
    fun getDebugTestInfoElementClass(): Class<out LiveRecyclableWidget>

    /**
     * Returns a class, not an instance, so the caller creates the widget itself.
     */
    fun getSandBoxElementClass(): Class<out LiveRecyclableWidget>

    /**
     * 本地测试使用，给retrofit添加拦截器
     */
    fun addLocalTestInterceptor(builder: r_2.b)

    fun initAndShowPerfTools(activity: Activity)

    /**
     * Paired with unRegisterUgDebugTools, which takes the same Context.
     */
    fun initUgDebugTools(context: Context, bundle: Bundle)

    fun unRegisterUgDebugTools(context: Context)

    /**
     * The activity may be null; the implementations decide how to handle that.
     */
    fun showLiveDebugDialog(activity: Activity?)

    fun startApiCheckPrompt()

    fun isPerfToolsDebug(): Boolean
}
