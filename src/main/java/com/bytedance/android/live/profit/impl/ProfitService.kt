package com.bytedance.android.live.profit.impl

import android.content.Context
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.profit.api.IProfitService
import com.bytedance.ies.sdk.widgets.DataCenter
import live.privilege.chat.ProfitComponent
import live.privilege.chat.ProfitContext

/**
 * The profit module's service ("liveprofitimpl"): for each room it makes a ProfitContext and
 * builds the profit component on it, whose contributions (fans-club panel, vote, lottery, dialog,
 * red packet) register themselves with that context.
 */
class ProfitService : IProfitService {

    init {
        ServiceLocator.register(IProfitService::class.java, this)
    }

    override fun createProfitContext(context: Context, viewModel: LiveRoomViewModel, dataCenter: DataCenter): ProfitContext {
        val profitContext = ProfitContext()
        ProfitComponent.ProfitComponentBuilder()
            .context(context)
            .roomContext(viewModel)
            .profitContext(profitContext)
            .dataCenter(dataCenter)
            .build()
            .contributions()
        return profitContext
    }
}
