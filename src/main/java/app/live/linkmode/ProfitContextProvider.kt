/*
 * Function object that, on each call, creates a ProfitContext through the located IProfitService
 * for the held view model, context and DataCenter. It registers that context with DialogManager
 * and then returns it.
 */
package app.live.linkmode

import android.content.Context
import app.core.ServiceLocator
import app.live.room.DialogManager
import app.live.room.InteractionViewModel
import live.privilege.chat.ProfitContext
import com.bytedance.android.live.profit.api.IProfitService
import com.bytedance.ies.sdk.widgets.DataCenter
import kotlin.jvm.internal.Lambda

class ProfitContextProvider(
    private val viewModel: InteractionViewModel,
    private val context: Context,
    private val dataCenter: DataCenter
) : () -> ProfitContext, Lambda<ProfitContext>(0) {

    override fun invoke(): ProfitContext {
        val service = ServiceLocator.getService(IProfitService::class.java)
        val profitContext = service.createProfitContext(context, viewModel, dataCenter)
        // Registration comes before the return, so every context this provider creates is already
        // registered.
        DialogManager.register(profitContext)
        return profitContext
    }
}
