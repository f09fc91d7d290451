/*
 * Participation states of a rank; value is the integer that ParticipateAction sends to
 * updateStatus.
 */
package app.live.rank.setting

import com.meituan.robust.ChangeQuickRedirect

enum class RankStatus(val value: Int) {
    Normal(0),
    Exited(1),
    Rejoin(2),
    Banned(3);
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
