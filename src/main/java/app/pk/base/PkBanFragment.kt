/*
 * Base view for PK ban screens whose reply, failure and countdown hooks do nothing by default;
 * after the view is destroyed it calls refreshState.
 */
package app.pk.base

abstract class PkBanFragment : BaseView<PkBanPresenter>() {

    override fun onDestroyView() {
        super.onDestroyView()
        refreshState()
    }

    open fun refreshState() {}

    open fun onReplyProcess(optionState: Int) {}

    open fun onReplyFailed(throwable: Throwable) {}

    open fun showCountdown(remaining: Long) {}
}
