/*
 * Picks the dialog fragment for an interaction scene: VIDEO_TALK builds a VideoAvatarFragment and
 * VOICE_TALK_KTV builds a KtvDigitAvatarFragment, each through its create method with the same
 * FragmentManager, mode and shared DataCenter.
 */
package app.live.avatar

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import live.digitavatar.VideoAvatarFragment
import app.renberex.ktv.videomode.KtvDigitAvatarFragment
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 数字人弹窗启动器
 *
 * 根据 InteractType 创建对应的弹窗 Fragment。
 */
object DigitAvatarDialogLauncher {

    /**
     * 创建并显示数字人弹窗
     * @param recognitionScene 识别场景
     * @param fm FragmentManager
     * @param type 识别类型
     * @param dataCenter 共享的数据中心
     * @return 弹窗实例
     */
    fun createDialog(
        recognitionScene: InteractType,
        fm: FragmentManager,
        type: BaseInteractFragment.InteractMode,
        dataCenter: DataCenter
    ): BaseInteractFragment {
        // When PatchProxy handles the call, its result is cast to BaseInteractFragment and
        // returned instead of creating a fragment here.
        val result = PatchProxy.proxy(arrayOf<Any?>(recognitionScene, fm, type, dataCenter), this, changeQuickRedirect, false, 16712)
        if (result.isSupported) {
            return result.result as BaseInteractFragment
        }
        // Each enum value has its own branch that returns a fragment, so a new InteractType needs
        // a branch here.
        when (recognitionScene) {
            InteractType.VIDEO_TALK -> {
                return VideoAvatarFragment.create(fm, type, dataCenter)
            }

            InteractType.VOICE_TALK_KTV -> {
                return KtvDigitAvatarFragment.create(fm, type, dataCenter)
            }
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
}
