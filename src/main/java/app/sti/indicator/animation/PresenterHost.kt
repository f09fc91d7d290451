/*
 * ViewModel that registers presenters. When the first-frame optimization setting is on, it delays
 * their initialization until the player's first frame is shown or five seconds pass. Delayed
 * initializers wait in pendingActions, and a subscription kept in disposables is started only when
 * the queue was empty. onCleared stops that subscription, drops queued initializers and disposes
 * every presenter in modelDisposables.
 */
package app.sti.indicator.animation

import android.content.Context
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.PresenterRegistry
import androidx.lifecycle.ViewModel
import app.live.room.VsPlayerContext
import shared.live.sdk.base.common.utils.rx.observeOnUi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class PresenterHost(
        internal val context: Context,
        internal val dataContext: VsPlayerContext
) : ViewModel(), PresenterRegistry {

    /**
     * Keyed by unique id; canAddModel checks it to refuse duplicates.
     */
    internal val modelDisposables = mutableMapOf<Any, StiStatePresenter<*>>()
    private val disposables = CompositeDisposable()

    override fun <M : Presenter<*>> registerFactory(modelClass: Class<M>, factory: () -> M) {
        // The class serves as the id, and the factory only runs when registration is allowed, so a
        // duplicate call or a call after clearing builds nothing.
        if (canAddModel(modelClass)) {
            registerInstance(factory(), modelClass)
        }
    }

    fun canAddModel(uniqueId: Any): Boolean {
        return !isCleared && !modelDisposables.containsKey(uniqueId)
    }

    override fun <M : Presenter<*>> registerInstance(model: M, uniqueId: Any) {
        @Suppress("UNCHECKED_CAST")
        val initialize = StateInitializer(this, uniqueId, model as Presenter<Any>)

        if (dataContext.isFirstFrameShown.isDone() || !LiveConfigSettingKeys.STI_FIRST_FRAME_OPTIMIZATION.value) {
            initialize()
            return
        }

        // 首帧未出现时先排队, 等首帧或超时后再统一初始化
        val firstFrameWaited = pendingActions.isEmpty()
        pendingActions.add(initialize)

        if (!firstFrameWaited) {
            return
        }

        // take(1) keeps only whichever comes first: the first-frame signal or the 5-second timer.
        val disposable = Observable
                .merge(dataContext.isFirstFrameShown.awaitDone().toObservable(), Observable.timer(5, TimeUnit.SECONDS))
                .take(1)
                .observeOnUi()
                .subscribe(StateEventConsumer<Any>(this))

        disposables.add(disposable)
    }

    internal val pendingActions = ArrayList<(() -> Unit)>()

    override fun onCleared() {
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

}
