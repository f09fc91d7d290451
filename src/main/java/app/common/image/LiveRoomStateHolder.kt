package app.common.image

import com.meituan.robust.ChangeQuickRedirect

/**
 * The live player widget's SEI filter slot: the SEI observer keeps the last SEI that came from a
 * known streaming source, and routes its two checks through this holder's patch hooks.
 */
class LiveRoomStateHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
