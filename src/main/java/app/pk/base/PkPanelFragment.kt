/*
 * Base view for the PK panel whose hooks for records, fetch and invite failures, and invite
 * acceptance do nothing by default; refreshState runs after onDestroyView.
 */
package app.pk.base

import app.pk.model.dto.WinStreakRecords

abstract class PkPanelFragment : BaseView<PkPanelPresenter>() {

    override fun onDestroyView() {
        super.onDestroyView()
        refreshState()
    }

    open fun refreshState() {}

    /**
     * Records may be null, so overrides must handle a missing WinStreakRecords.
     */
    open fun showRecords(records: WinStreakRecords?) {}

    open fun onFetchFailed(throwable: Throwable) {}

    open fun onInviteFailed(throwable: Throwable) {}

    open fun onInviteAccepted() {}
}
