/*
 * Marker interface whose nested RedirectHolder carries only a static patch redirect slot.
 */
package app.live.degrade

import com.meituan.robust.ChangeQuickRedirect

interface VoiceChatRedirectHolder {

    class RedirectHolder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
