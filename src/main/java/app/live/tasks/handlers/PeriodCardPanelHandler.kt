/*
 * Handles the period-card route by posting a RechargePlaceholder event on the EventBus and
 * reporting success, without reading any query parameter.
 */
package app.live.tasks.handlers

import android.os.Bundle
import app.events.EventBus
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import app.recharge.model.RechargePlaceholder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief 打开周期卡面板
 */
@SchemaRoute("webcast_inroom_periodcardpanel")
class PeriodCardPanelHandler : SchemaHandler<Void>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34168).isSupported) {
            val bundle = Bundle()
            // The event carries no data, so every request on this route posts the same event
            // regardless of its query.
            EventBus.getInstance().post(RechargePlaceholder())
            onSuccess(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
