package app.live.interact.pk.presenter

import app.network.api.n.ApiResponse2
import app.pk.model.dto.BattleSettingsHolder
import io.reactivex.functions.Consumer

class AnchorMatchConsumer<T> constructor(private val presenter : PkPresenter2) : Consumer<Any> {
    override fun accept(t: Any?) {
        // A null response or wrong payload returns silently; no view update happens without
        // precision match settings.
        val body = t as ApiResponse2<BattleSettingsHolder>? ?: return
        val settings = body.data?.precisionMatchSettings ?: return
        presenter.view?.updateSettingViews(settings)
    }
}
