package live.privilege.chat.service

import app.event3.findViewModel
import app.profit.provider.CyvaLiaViewContract
import app.live.vote.di.VoteExtraSource
import gift.portal.PortalStateProvider
import privilege.PrivilegeBarrageContract

/**
 * The room's fans-club (CyvaLia) view model: the one shared under [CyvaLiaViewContract], or null
 * while none is shared; and the privilege barrage view model and the vote context likewise.
 */
object DialogManager {
    @JvmStatic
    fun getInstance(): CyvaLiaViewContract? = findViewModel(CyvaLiaViewContract::class.java) as? CyvaLiaViewContract

    /** The room's privilege barrage view model, shared under [PrivilegeBarrageContract], or null while none is. */
    @JvmStatic
    fun getPrivilegeBarrage(): PrivilegeBarrageContract? =
        findViewModel(PrivilegeBarrageContract::class.java) as? PrivilegeBarrageContract

    /** The room's vote context, shared under [VoteExtraSource], or null while none is. */
    @JvmStatic
    fun getVoteExtraSource(): VoteExtraSource? =
        findViewModel(VoteExtraSource::class.java) as? VoteExtraSource

    @JvmStatic
    fun getPortalProvider(): PortalStateProvider? =
        findViewModel(PortalStateProvider::class.java) as? PortalStateProvider
}
