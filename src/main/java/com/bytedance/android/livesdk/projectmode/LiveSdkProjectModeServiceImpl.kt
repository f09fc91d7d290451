/*
 * A project-mode service backed by real debug tooling. Like the dummy, it registers itself in its
 * init block. Each method then either returns concrete debug widget classes or forwards to a
 * singleton or helper. Most forwards are gated by a flag such as local-test mode, the API-check
 * setting or PerfDataReporter.isEnabled.
 */
package com.bytedance.android.livesdk.projectmode

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.debug.DebugTestInfoWidget
import com.bytedance.android.livesdk.chatroom.debug.SandboxWatermarkWidget
import com.bytedance.android.livesdk.config.LiveInitSettingKeys

import app.core.ServiceLocator
import app.livecore.network.interceptor.apicheck.ApiCheckInterceptor
import app.common.util.LocalTestUtils
import app.live.ui2.ApiCheckDialogHelper
import app.livesdk.door.AnyWhereDoorManager
import app.perf.tools.PerfDataReporter
import app.debug.panel.DebugPanelDialog
import app.debug.panel.GarviNiaDebugReport
import app.livesdk.setting.ui.LiveSettingFragment
import g.a.f0.r_2

@Keep
class LiveSdkProjectModeServiceImpl : ILiveSdkProjectModeService {

    init {
        ServiceLocator.register(ILiveSdkProjectModeService::class.java, this)
    }

    override fun addLocalTestInterceptor(builder: r_2.b) {
        // The interceptor is passed to the builder only when local-test mode and the API-check
        // setting are both on. If either is false, the builder is left untouched.
        if (LocalTestUtils.isLocalTest2()) {
            if (LiveInitSettingKeys.get_LIVE_API_CHECK_ENABLE()) {
                // A new ApiCheckInterceptor is created on each call, so calling this twice on one
                // builder passes two instances.
                builder.c(ApiCheckInterceptor())
            }
        }

        //anywhere door
        if (AnyWhereDoorManager.getInstance().enableAndChannelCheck) {
            AnyWhereDoorManager.getInstance()
        }
    }

    override fun createLiveSettingFragment(): Fragment? {
        return LiveSettingFragment()
    }

    override fun getDebugTestInfoElementClass(): Class<out LiveRecyclableWidget> {
        return DebugTestInfoWidget::class.java
    }

    override fun getSandBoxElementClass(): Class<out LiveRecyclableWidget> {
        return SandboxWatermarkWidget::class.java
    }

    override fun initAndShowPerfTools(activity: Activity) {
        // The enabled check runs before getInstance, so with reporting off no reporter instance is
        // requested. isPerfToolsDebug returns this same flag.
        if (PerfDataReporter.isEnabled()) {
            PerfDataReporter.getInstance().initAndShowPerfTools(activity)
        }
    }

    override fun initUgDebugTools(context: Context, bundle: Bundle) {
        // Callers should match this with unRegisterUgDebugTools on the same Context, which calls
        // the matching cleanup.
        GarviNiaDebugReport
                .registerBroadAndSendLoadingTime(context, bundle)
    }

    override fun unRegisterUgDebugTools(context: Context) {
        GarviNiaDebugReport
                .unRegisterAndCleanBroadcast(context)
    }

    override fun showLiveDebugDialog(activity: Activity?) {
        // A null activity is ignored. Otherwise a new DebugPanelDialog is built and shown on every
        // call.
        activity?.let {
            DebugPanelDialog(it).show()
        }
    }

    override fun startApiCheckPrompt() {
        ApiCheckDialogHelper.getInstance().startDialogPromptApiCheckResult()
    }

    override fun isPerfToolsDebug(): Boolean {
        // This is the same flag that gates initAndShowPerfTools, so true means that call would
        // have shown the tools.
        return PerfDataReporter.isEnabled()
    }
}
