package app.pk.base

abstract class PkPanelFragment : BaseView<PkPanelPresenter>() {

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, so subclasses resetting state here must not assume the
        // view still exists.
        refreshState()
    }

    /**
     * Empty by default; subclasses opt in to cleanup after view destruction.
     */
    open fun refreshState() {}
}
