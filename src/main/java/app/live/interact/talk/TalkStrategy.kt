/*
 * Contract every link-mic strategy fulfils: identity values, a settable target and a resolver for
 * the default target.
 */
package app.live.interact.talk

import app.live.flag.FrameSaver

/**
 * 策略模式接口：不同语音/视频连麦的差异化逻辑。
 */
interface TalkStrategy {
    fun getTypeCode(): Int
    fun isFollowOnly(): Boolean
    fun getDefaultLevel(): Int
    fun getDescription(): String?
    fun resolveDefaultTarget(): FrameSaver?
    fun getTarget(): FrameSaver?
    fun setTarget(target: FrameSaver?)
    fun getLevel(): Int
    fun getTargetOrDefault(preferTarget: Boolean): FrameSaver?
}
