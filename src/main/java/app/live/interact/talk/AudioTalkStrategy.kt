/*
 * Audio link-mic flavor of TalkStrategy, with type code 1 and level 2. Its follow-only flag is
 * read from LivePluginProperties, and its default target comes from the interact service's audio
 * talk player controller. The target given to setTarget is stored here, and getTargetOrDefault
 * chooses between that target and a fresh default lookup.
 */
package app.live.interact.talk

import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.prefs.LivePluginProperties

class AudioTalkStrategy : TalkStrategy {
    private val typeCode = 1
    private var target: FrameSaver? = null
    /**
     * Returned by getLevel; this is distinct from getDefaultLevel, which always gives -1.
     */
    private var level = 2

    override fun getTypeCode(): Int = typeCode

    override fun isFollowOnly(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77709)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Read on every call, so a change to the property takes effect without recreating the
        // strategy.
        return LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value as Boolean
    }

    override fun getDefaultLevel(): Int = -1
    override fun getDescription(): String? = null

    override fun resolveDefaultTarget(): FrameSaver? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77710)
        if (result.isSupported) {
            return result.result as FrameSaver?
        }
        return ServiceLocator.getService(IInteractService::class.java).getAudioTalkService().getPlayerController()
    }

    override fun getTarget(): FrameSaver? = target

    override fun setTarget(target: FrameSaver?) {
        this.target = target
    }

    override fun getLevel(): Int = level

    /**
     * With preferTarget true, the stored target is returned even when null, with no fallback to
     * the default. The flag reaches PatchProxy as byte 1 or 0.
     */
    override fun getTargetOrDefault(preferTarget: Boolean): FrameSaver? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>((if (preferTarget) 1 else 0).toByte()), this, changeQuickRedirect, false, 77712
        )
        if (result.isSupported) {
            return result.result as FrameSaver?
        }
        return if (preferTarget) target else resolveDefaultTarget()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
