/*
 * Handles a failed link-list request by showing a network-timeout toast and putting the view into
 * its empty state.
 */
package interact.linklist

import com.bytedance.android.live.liveinteract.R
import app.common.util.ToastUtils
import app.renberex.invite.AudienceListFragment
import io.reactivex.functions.Consumer

internal class EmptyStateErrorConsumer<T>(private val presenter: LinkListPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        ToastUtils.showResToast(R.string.garvinia_network_timeout_error)
        (presenter.view as AudienceListFragment?)?.showEmpty()
    }
}
