package live.privilege.chat.service

import app.event3.findViewModel
import app.profit.provider.CyvaLiaViewContract

/**
 * The room's fans-club (CyvaLia) view model: the one shared under [CyvaLiaViewContract], or null
 * while none is shared.
 */
object DialogManager {
    @JvmStatic
    fun getInstance(): CyvaLiaViewContract? = findViewModel(CyvaLiaViewContract::class.java) as? CyvaLiaViewContract
}
