/*
 * Holds the rival tag lists and display text for a battle, filled from a RivalItem by
 * bindBattleRival; cover and subtitle are never set here, so they keep whatever a caller assigned.
 */
package app.interact.model

import app.pk.model.dto.RivalItem
import app.live.model3.TagInfo
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BattleRivalState {
    var rivals: List<TagInfo>? = null
    var recommendedRivals: List<TagInfo>? = null
    var title: String? = null
    var cover: ImageModel? = null
    var subtitle: String? = null

    fun bindBattleRival(battleRival: RivalItem) {
        // When a hot patch reports isSupported, the method returns at once and leaves every field
        // untouched.
        if (PatchProxy.proxy(arrayOf(battleRival), this, changeQuickRedirect, false, 39051).isSupported) return
        rivals = battleRival.roomTags
        recommendedRivals = battleRival.userTags
        title = battleRival.recommendReason
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
