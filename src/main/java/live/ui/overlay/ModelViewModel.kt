/*
 * Holds the overlay presenters of a live room, keyed by a unique id, and passes pause and resume
 * on to each presenter's model. Registering a presenter builds a PresenterAttachAction. The action
 * runs at once, unless the first frame has not yet been shown and the optimization setting is on.
 * In that case it waits in pendingActions until either the first frame appears or a five second
 * timer fires, whichever comes first. onCleared marks the view model destroyed, which makes
 * registerFactory refuse any later registration, and disposes every presenter.
 */
package live.ui.overlay

import android.content.Context
import androidx.lifecycle.ViewModel
import app.common.util.rx.RxUtils
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.PresenterRegistry
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ModelViewModel(internal val context: Context, internal val dataContext: LiveRoomViewModel) : ViewModel(),
    PresenterRegistry {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var destroyed = false
        private set

    /**
     * Keyed by the uniqueId given at registration, and registerFactory uses the model class as
     * that key.
     */
    internal val models = mutableMapOf<Any, AnimatedOverlayPresenter<*>>()
    private val disposables = CompositeDisposable()

    /**
     * A non-empty list means a wait is already subscribed, so any later action is only appended.
     */
    internal val pendingActions = mutableListOf<() -> Unit>()

    override fun <M : Presenter<*>> registerFactory(modelClass: Class<M>, factory: () -> M) {
        if (PatchProxy.proxy(arrayOf<Any>(modelClass, factory), this, changeQuickRedirect, false, 38498).isSupported) {
            return
        }
        // If the class is already present or the view model is destroyed, the factory is never
        // invoked, so no presenter is built.
        if (!canRegister(modelClass)) return
        registerInstance(factory.invoke(), modelClass)
    }

    fun canRegister(uniqueId: Any): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(uniqueId), this, changeQuickRedirect, false, 38494)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !destroyed && !models.contains(uniqueId)
    }

    override fun <M : Presenter<*>> registerInstance(model: M, uniqueId: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(model, uniqueId), this, changeQuickRedirect, false, 38493).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any>(uniqueId, model), this, changeQuickRedirect, false, 38495).isSupported) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val action = PresenterAttachAction(this, uniqueId, model as Presenter<Any?>)
        // Attaching waits for the first frame (or a 5 second timeout) when the optimization is on.
        if (dataContext.firstFrameShown.isDone() || !LiveConfigSettingKeys.STI_FIRST_FRAME_OPTIMIZATION.value) {
            action.invoke()
        } else {
            // Only the first queued action subscribes. With two calls before the first frame, the
            // first finds the list empty and subscribes, and the second only appends. Because of
            // take(1), one emission then goes to PendingActionsConsumer.
            val shouldSubscribe = pendingActions.isEmpty()
            pendingActions += action
            if (shouldSubscribe) {
                disposables.add(
                    RxUtils.observeOnMain(
                        Observable
                            .merge(
                                dataContext.firstFrameShown.whenDone().toObservable(),
                                Observable.timer(5, TimeUnit.SECONDS)
                            )
                            .take(1)
                    ).subscribe(PendingActionsConsumer(this))
                )
            }
        }
    }

    override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38496).isSupported) {
            return
        }
        // Set first, so canRegister refuses anything that arrives during teardown. Disposing the
        // wait before the list is cleared keeps the consumer from being called.
        destroyed = true
        disposables.dispose()
        pendingActions.clear()
        // Iterates over a copy, so changes made to models while presenters are disposed do not
        // disturb the loop.
        models.values.toList().forEach { it.dispose() }
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38501).isSupported) {
            return
        }
        models.values.toList().forEach {
            if (PatchProxy.proxy(arrayOf<Any>(), it, AnimatedOverlayPresenter.changeQuickRedirect, false, 38485).isSupported) {
                return@forEach
            }
            it.model.onPause()
        }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38499).isSupported) {
            return
        }
        models.values.toList().forEach {
            if (PatchProxy.proxy(arrayOf<Any>(), it, AnimatedOverlayPresenter.changeQuickRedirect, false, 38481).isSupported) {
                return@forEach
            }
            it.model.onResume()
        }
    }
}
