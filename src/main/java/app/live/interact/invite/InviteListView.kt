/*
 * Runs the overridable releaseResources hook right after the base view's onDestroyView completes.
 */
package app.live.interact.invite

import app.pk.base.BaseView

/**
 *
 * view
 */

abstract class InviteListView : BaseView<InviteListPresenter>() {

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    open fun releaseResources() {}
}
