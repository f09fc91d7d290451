package app.live.player.log

import com.bytedance.android.livesdk.player.LivePlayerClient
import com.meituan.robust.ChangeQuickRedirect
import java.lang.ref.WeakReference

// The player client is only required here, it is not kept.
class PlayerClientHolder(playerClient: WeakReference<LivePlayerClient>) {

    /**
     * Hook checked by PatchProxy; while it stays null, no patch intercepts calls.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
