/*
 * Base view for the bell settings screen: refreshState runs after onDestroyView, and
 * updateSettingViews receives PrecisionMatchSettings; both do nothing by default.
 */
package app.pk.base

import app.pk.model.dto.PrecisionMatchSettings

abstract class PkBellFragment : BaseView<PkBellPresenter>() {

    override fun onDestroyView() {
        super.onDestroyView()
        refreshState()
    }

    open fun refreshState() {}

    open fun updateSettingViews(settings: PrecisionMatchSettings) {}
}
