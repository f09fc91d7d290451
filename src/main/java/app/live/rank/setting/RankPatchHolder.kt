/*
 * Holds only the static patch redirect slot and has no behaviour.
 */
package app.live.rank.setting

import com.meituan.robust.ChangeQuickRedirect

class RankPatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
