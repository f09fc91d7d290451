/*
 * Describes one rank entry whose fields are fixed, except status, which ParticipateAction and
 * StatusUpdateAction change in place.
 */
package app.live.rank.setting

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankItem constructor(val rankId: String, val rankName: String, val description: String, val rank: Int, status: RankStatus, val rankLevel1: String, val rankLevel2: String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var status: RankStatus = status
        set(value) {
            if(PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 84090).isSupported)
                return
            field = value
        }
}
