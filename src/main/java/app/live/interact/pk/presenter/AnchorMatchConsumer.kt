/*
 * Handles a battle-settings response by passing its precision match settings to the presenter's
 * view; a null response, data, settings or view stops it silently.
 */
package app.live.interact.pk.presenter

import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.BattleSettingsHolder
import io.reactivex.functions.Consumer

class AnchorMatchConsumer<T> constructor(private val presenter : PkPresenter2) : Consumer<Any> {
    override fun accept(t: Any?) {
        val body = t as ApiResponse<BattleSettingsHolder>? ?: return
        val settings = body.data?.precisionMatchSettings ?: return
        presenter.view?.updateSettingViews(settings)
    }
}
