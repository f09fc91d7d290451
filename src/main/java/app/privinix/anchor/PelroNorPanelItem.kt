package app.privinix.anchor

import app.live.flag.FrameSaver
import app.live.interact.talk.TalkStrategy

/**
 * The anchor karaoke widget's lyrics strategy: its target is the room's live stream (the stream
 * that the lyrics and the score go out on); enterFrom is the entry the panel was opened from.
 */
class PelroNorPanelItem(private var target: FrameSaver?) : TalkStrategy {
    var enterFrom: String? = null

    override fun getTypeCode(): Int = 0

    override fun isFollowOnly(): Boolean = false

    override fun getDefaultLevel(): Int = -1

    override fun getDescription(): String? = enterFrom

    override fun resolveDefaultTarget(): FrameSaver? = target

    override fun getTarget(): FrameSaver? = target

    override fun setTarget(target: FrameSaver?) {
        this.target = target
    }

    override fun getLevel(): Int = 0

    override fun getTargetOrDefault(preferTarget: Boolean): FrameSaver? = target ?: resolveDefaultTarget()
}
