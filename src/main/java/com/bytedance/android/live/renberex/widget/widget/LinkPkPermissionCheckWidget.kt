/*
 * Watches microphone-permission state during link PK, but only when the local test flag and the
 * permission-check setting are both true. On create, it attaches an interceptor with a shared
 * permission view model to the monitor and subscribes to the audio-recording key; each change
 * becomes a new checkState value. On destroy, the same two gates guard the detach and unsubscribe.
 */
package com.bytedance.android.live.renberex.widget.widget

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.common.util.LocalTestUtils
import app.permission.data.CheckData
import app.permission.data.PermissionViewModel
import app.permission.base.PkAndMultiAnchorInterceptor
import app.permission.monitor.PermissionMonitor
import live.util.lazy
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 连麦PK麦克风权限检测.
 *
 */
class LinkPkPermissionCheckWidget(view: View?, group: ViewGroup?) :
    LinkCrossRoomWidget.SubWidget(null, null),
    Observer<KVData> {

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built on first read of viewModel, and only if context is a FragmentActivity; otherwise the
     * cast throws.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(context as FragmentActivity).get(PermissionViewModel::class.java).apply { initialize() }
    }

    /**
     * Only assigned when both gates in onCreate pass, so onDestroy must see the same gate results
     * before reading it.
     */
    private lateinit var mPkAndMultiAnchorInterceptor: PkAndMultiAnchorInterceptor

    override fun onChanged(kvData: KVData?) {
        // If the proxy reports the call as supported, the method body is skipped.
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 26992).isSupported) {
            return
        }
        // A null KVData or an empty key is ignored.
        if (kvData == null || TextUtils.isEmpty(kvData.key)) {
            return
        }
        when (kvData.key) {
            "data_room_comment_is_audio_recording" -> {
                // A missing value counts as recording, so true is pushed.
                val isRecording = kvData.getData(true) ?: true
                viewModel.checkState.value = CheckData(isRecording)
            }
        }
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26993).isSupported) {
            return
        }
        super.onCreate()
        // Both gates must hold; otherwise nothing is attached or observed.
        if (LocalTestUtils.isLocalTest2().not()) return
        if (LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_ENABLED.value.not()) return

        // 权限托管
        mPkAndMultiAnchorInterceptor = PkAndMultiAnchorInterceptor()
        PermissionMonitor.attach(mPkAndMultiAnchorInterceptor, viewModel)
        // 监听是否在录音的状态
        dataCenter.observe("data_room_comment_is_audio_recording", this)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 26994).isSupported) {
            return
        }
        super.onDestroy()
        if (LocalTestUtils.isLocalTest2().not()) return
        if (LiveConfigSettingKeys.LIVE_CHECK_PERMISSION_ENABLED.value.not()) return
        // Detach and unsubscribe mirror the attach and observe in onCreate.
        PermissionMonitor.detach(mPkAndMultiAnchorInterceptor)
        dataCenter.removeObserver(this)
    }

    private val viewModel: PermissionViewModel by viewModelLazy
}
