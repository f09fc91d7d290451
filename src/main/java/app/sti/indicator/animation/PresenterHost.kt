package app.sti.indicator.animation

import android.content.Context
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.PresenterRegistry
import app.lifecycle.ViewModelBase
import app.live.room.VsPlayerContext
import app.rx.ext.observeOnUi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PresenterHost(
        private val context: Context,
        private val dataContext: VsPlayerContext
) : ViewModelBase(), PresenterRegistry {

    /**
     * Keyed by the id passed to registerInstance; a second registration with the same id is
     * ignored.
     */
    private val modelDisposables = mutableMapOf<Any, StiStatePresenter<*>>()
    private val disposables = CompositeDisposable()

    /**
     * The factory only runs when the class is not yet registered, so an instance is never built
     * just to be thrown away.
     */
    override fun <M : Presenter<*>> registerFactory(modelClass: Class<M>, factory: () -> M) {
        if (canAddModel(modelClass)) {
            registerInstance(factory(), modelClass)
        }
    }

    fun canAddModel(uniqueId: Any): Boolean {
        return !isCleared && !modelDisposables.containsKey(uniqueId)
    }

    override fun <M : Presenter<*>> registerInstance(model: M, uniqueId: Any) {
        val initialize = StateInitializer(this, uniqueId, model)

        // Initialize now if the first frame is already shown or the optimization is off.
        if (dataContext.isFirstFrameShown.isDone() || !LiveConfigSettingKeys.STI_FIRST_FRAME_OPTIMIZATION.value) {
            initialize()
            return
        }

        // 首帧未出现时先排队, 等首帧或超时后再统一初始化
        val firstFrameWaited = pendingActions.isEmpty()
        pendingActions.add(initialize)

        // Only the first queued registration subscribes; later ones wait on that same
        // subscription.
        if (!firstFrameWaited) {
            return
        }

        // Fires once on whichever comes first, the first frame or 5 seconds, then runs the queue
        // on the UI thread.
        val disposable = Observable
                .merge(dataContext.isFirstFrameShown.awaitDone().toObservable(), Observable.timer(5, TimeUnit.SECONDS))
                .take(1)
                .observeOnUi()
                .subscribe(StateEventConsumer(this))

        disposables.add(disposable)
    }

    private val pendingActions = ArrayList<(() -> Unit)>()

    override fun onCleared() {
        // Set first so queued initializers that still run see the host as cleared.
        isCleared = true
        disposables.dispose()
        pendingActions.clear()

        // 遍历 values 的副本再 dispose
        modelDisposables.values.toList().forEach {
            it.dispose()
        }
    }

    private var isCleared = false

    override fun onPause() {
    }

    override fun onResume() {
    }

    private class StateInitializer<M : Presenter<*>>(
            val host: PresenterHost,
            val uniqueId: Any,
            val model: M
    ) : () -> Unit {
        override fun invoke() {
            // Checked again because the host may have been cleared, or the id taken, while this
            // waited in the queue.
            if (!host.canAddModel(uniqueId)) {
                return
            }

            host.modelDisposables[uniqueId] = StiStatePresenter(host.context, host.dataContext, model)
        }
    }

    class StateEventConsumer(private val host: PresenterHost) : (Any) -> Unit {
        override fun invoke(it: Any) {
            host.pendingActions.forEach { it.invoke() }
        }
    }

}
