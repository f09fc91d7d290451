package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect

// The club name is accepted but not kept.
class XtCyvaLiaProfile(
    currentClubName: String? = null,
    var currentClubLevel: Int = 0,
    var clubStatus: ClubStatus = ClubStatus.Default,
    var hasJoinWelfare: Boolean = false
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
