package live.android.sdk.impl.ktv.base.helper

import app.ktv.conflict.KtvComponent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton

/** The audience side of the voice KTV room. */
object AudioKtvHelper {

    /**
     * The voice KTV room opened for a viewer: the KTV group button goes into the toolbar (from the
     * "more" entry, as the group view model registers it); the control widget takes it out again
     * when the room closes.
     */
    @JvmStatic
    fun onAudioKtvOpened() {
        KtvComponent.getInstance()?.ktvToolbarBehaviorManager?.value?.registerBehavior(ToolbarButton.KTV_GROUP, "more", "")
    }
}
