package app.live.degrade

import app.event3.findViewModel
import app.live.flag.FrameSaver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface AudioTalkContext : VoiceChatAdminContext {

    companion object AudioTalkContextHolder {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null when the registry has no entry, the entry is not a SecondaryStateService,
         * or its link service or value is null.
         */
        fun getInstance(): AudioTalkContext? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 23993)
            if (result.isSupported) {
                return result.result as AudioTalkContext?
            }
            val context = findViewModel("audio_talk_context")
            val holder = context as? SecondaryStateService
            // Throws if a non-null value is not an AudioTalkContext.
            return holder?.getLinkService()?.value as AudioTalkContext?
        }
    }

    fun onSceneChanged(source: String, scene: Int, type: Int, extra: String)

    /**
     * getCurrentScene is also declared in VoiceChatGuestContext, so a class implementing both
     * interfaces supplies a single implementation for it.
     */
    fun getSceneType(): Int

    fun getStartTime(): Long

    fun getCurrentScene(): Int

    fun getTalkManager(): FrameSaver

    fun resetTalk()

    /** Ends the talk's link. */
    fun finishLink()

    /**
     * A big-event message switched the play mode inside the current audio scene 5; [withPlayMode]
     * is set for target mode 15.
     */
    fun switchPlayMode(withPlayMode: Boolean)

    /** A big-event message moves the audio talk from scene [fromScene] (0: unknown) to [toScene]. */
    fun switchScene(fromScene: Int, toScene: Int, from: String)

    fun setTalkId(talkId: Long)

    fun setTalking(talking: Boolean)

    fun updateTalkState(state: Int, type: Int, source: String)
}
