/*
 * TalkStrategy flavor with type code 2 and level 4 that never restricts calls to followers. Its
 * default target comes from the interact service's EvroNex player controller. It keeps a settable
 * target and resolves the default anew on every call that needs one.
 */
package app.live.interact.talk

import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.flag.FrameSaver

class EvroNexStrategy : TalkStrategy {
    private val typeCode = 2
    /** 视频连麦当前目标，仅在缺省回退时才走 resolveDefaultTarget() */
    private var target: FrameSaver? = null
    private var level = 4

    override fun getTypeCode(): Int = typeCode
    override fun isFollowOnly(): Boolean = false
    override fun getDefaultLevel(): Int = -1
    override fun getDescription(): String? = null

    override fun resolveDefaultTarget(): FrameSaver? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77706)
        if (result.isSupported) {
            return result.result as FrameSaver?
        }
        // The chain is null-safe, so a missing interact service or EvroNex service yields null
        // instead of a controller.
        val ret = ServiceLocator.getService(IInteractService::class.java)?.getEvroNexService()?.getPlayerController()
        return ret
    }

    override fun getTarget(): FrameSaver? = target

    override fun setTarget(target: FrameSaver?) {
        this.target = target
    }

    override fun getLevel(): Int = level

    override fun getTargetOrDefault(preferTarget: Boolean): FrameSaver? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>((if (preferTarget) 1 else 0).toByte()), this, changeQuickRedirect, false, 77708
        )
        if (result.isSupported) {
            return result.result as FrameSaver?
        }
        // preferTarget true returns the stored target as it is, even null; false always performs a
        // fresh default lookup.
        return if (preferTarget) target else resolveDefaultTarget()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
