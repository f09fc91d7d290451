package app.interact.fennevan

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.live.flag.FrameSaver
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The KTV window manager of a room whose layout enlarges one guest (talk-room version 12): the KTV
 * seats, and the guest the online list marks enlarged. Each time the enlarged guest changes
 * (another one, or none), onEnlargePlayerSet hears it; hasEnlargePlayer says whether one is
 * enlarged. The guest widget builds it for version 12 (the same nine
 * arguments as KtvRoomWindowManager), and KtvChallengeRoomWindowManager extends it, overriding
 * onEnlargePlayerSet and reading hasEnlargePlayer.
 */
open class KtvGuestEnlargeWindowManager(
    mRoom: Room,
    inverse: Boolean,
    contentView: ConstraintLayout,
    mContext: Context,
    mDataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
    callBack: EvroNexView.EvroNexProvider,
    frameSaver: FrameSaver?,
    interactEmojiLayout: View,
) : KtvRoomWindowManager(
    mRoom, inverse, contentView, mContext, mDataCenter, lifecycleOwner, callBack, frameSaver, interactEmojiLayout
) {
    /** The guest shown enlarged, or null. */
    @JvmField
    var enlargePlayer: LinkPlayerInfo? = null

    /** Whether a guest is enlarged now. */
    @JvmField
    var hasEnlargePlayer: Boolean = false

    /** The enlarged guest is now [linkPlayerInfo] (null: none). */
    open fun onEnlargePlayerSet(linkPlayerInfo: LinkPlayerInfo?) {
        enlargePlayer = linkPlayerInfo
        hasEnlargePlayer = linkPlayerInfo != null
    }

    /** Looks for the enlarged guest in the online list before the seats are shown again. */
    override fun updateWindows() {
        val enlarged = callBack.getOnlineList().firstOrNull { it.enlarged }
        if (enlarged?.interactId != enlargePlayer?.interactId || (enlarged == null) == hasEnlargePlayer) {
            onEnlargePlayerSet(enlarged)
        }
        super.updateWindows()
    }
}
