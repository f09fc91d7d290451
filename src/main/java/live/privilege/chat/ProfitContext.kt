package live.privilege.chat

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.ViewModel
import app.live.room.RoomValue
import app.live.vote.di.VoteExtraSource
import app.lottery.state.LotteryContext
import app.lottery.widget.WidgetHost
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

open class ProfitContext {
    val panelRegistry = PanelRegistry()

    val voteContextCell = AtomicReference<VoteExtraSource?>(null)

    val lotteryStates: PublishSubject<LotteryContext> = PublishSubject.create()

    val lotteryStateEvents: Observable<LotteryContext>
        get() = lotteryStates

    /** The room's plugin host (app.widget.plugin.PluginHost); the full-screen and config layers show its main and sub widgets. */
    val pluginHost = RoomValue<app.widget.plugin.PluginHost?>(null)

    val dialogProvider = RoomValue<DialogProvider?>(null)

    /**
     * Where the room's widget area offers its loader to the profit widgets: each WidgetHost posted
     * here lets ProfitEventProvider's LotteryWidgetLoader load the lottery helper widget.
     */
    val eventSource = WidgetHostSource()

    class WidgetHostSource {
        private val subject: PublishSubject<WidgetHost> = PublishSubject.create()

        fun onEvent(): Observable<WidgetHost> = subject

        fun post(host: WidgetHost) {
            subject.onNext(host)
        }
    }

    class PanelRegistry {
        private val factories = CopyOnWriteArrayList<() -> ViewModel>()

        /** Keeps the panel's factory and makes its view model at once (a CompletableViewModel shares itself, as CyvaLiaViewModel does under CyvaLiaViewContract). */
        fun register(factory: () -> ViewModel) {
            factories.add(factory)
            factory()
        }

        fun unregister(factory: () -> ViewModel) {
            factories.remove(factory)
        }

        fun getFactories(): List<() -> ViewModel> = factories
    }

    interface DialogProvider {
        fun createDialog(context: Context): Dialog?
    }
}
