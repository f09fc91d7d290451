package app.live.interact.talk

import com.bytedance.android.live.renberex.api.IInteractService
import app.core.ServiceLocator
import app.live.flag.FrameSaver
import app.prefs.LivePluginProperties

/**
 * The KTV room's strategy (the voice room's KTV card): type code 3, which the KTV presenter reads as
 * the KTV room mode; the rest as the audio strategy (the KTV room sings over the voice room's audio
 * talk): follow-only from the audio setting, the audio talk's player as the default target.
 */
class KtvTalkStrategyImpl : TalkStrategy {
    private val typeCode = 3
    private var target: FrameSaver? = null
    private var level = 2

    override fun getTypeCode(): Int = typeCode

    override fun isFollowOnly(): Boolean = LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value as Boolean

    override fun getDefaultLevel(): Int = -1
    override fun getDescription(): String? = null

    override fun resolveDefaultTarget(): FrameSaver? =
        ServiceLocator.getService(IInteractService::class.java).getAudioTalkService().getPlayerController()

    override fun getTarget(): FrameSaver? = target

    override fun setTarget(target: FrameSaver?) {
        this.target = target
    }

    override fun getLevel(): Int = level

    override fun getTargetOrDefault(preferTarget: Boolean): FrameSaver? =
        if (preferTarget) target else resolveDefaultTarget()
}
