/*
 * Abstract MVI presenter base that leaves start, stop, destroy and context binding as no-ops, and
 * on view attach registers itself as a message listener for each message type from
 * getMessageTypeList.
 */
package app.live.mvi.base

import app.event3.CompletableViewModel
import app.live.banner.LiveWidgetHost
import app.live.message.presenter.BasePresenter2
import app.live.mvi.MviContext
import app.live.mvi.MviDelegate
import app.live.mvi.MviState
import app.live.torlarex.text.TextMessagePresenter
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

/**
 * Mvi 基础实现
 */
abstract class BaseMviPresenter<STATE : MviState, ACTION : Any, IView : LiveWidgetHost> : BasePresenter2<IView>(), MviDelegate<STATE, ACTION>, OnMessageListener {

    override fun onStart() {
        // no op
    }

    override fun onStop() {
        // no op
    }

    /**
     * Empty body, so the given MviContext is not stored.
     */
    override fun <IDataContext : CompletableViewModel> bindContext(mviContext: MviContext<IDataContext>) {

    }

    override fun attachView(host: IView) {
        super.attachView(host)
        // Read once into a local so the null check and the loop use one instance; with no manager,
        // nothing is registered.
        val manager = messageManager
        if (manager != null) {
            (this as TextMessagePresenter).getMessageTypeList().forEach { messageType ->
                manager.addMessageListener(messageType.intType, this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
