/*
 * Subscribes at construction to the KTV mode and overall-state streams of the KtvComponent
 * instance and to the live room's video sub-scene stream, then passes each value to every enabled
 * trigger. The trigger list is built once from a map whose key is the enabled flag, and only the
 * entries with key true are kept. Every subscription that is actually created goes into one
 * CompositeDisposable, which destroy releases. When the component instance or any link of the
 * sub-scene lookup is null, that subscription is skipped without an error.
 */
package app.ktv.conflict

import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.DataCenter
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import live.interact.scene.SceneWithPlayMode
import io.reactivex.disposables.Disposable

/**
 * Forwards KTV mode, KTV state and video sub-scene changes to the enabled triggers.
 */
class TrigglerManager(
    val loader: AbsKtvControlWidget.Loader,
    widget: AbsKtvControlWidget,
    val dataCenter: DataCenter
) {

    /**
     * If this is null, init subscribes to neither KTV stream, and only sub-scene changes reach the
     * triggers.
     */
    private val viewModel = KtvComponent.getInstance()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    // Each trigger keyed by whether it is enabled.
    private val triggersMap: Map<Boolean, Triggler> = mapOf(
        (ServiceLocator.getService(IKtvService::class.java)?.isChallengeAbEnable() ?: false) to
                VideoChallengeTrigger(this)
    )

    /**
     * With the single entry, the list ends up empty when the KTV service is missing or
     * isChallengeAbEnable returns false; the callbacks then loop over nothing.
     */
    private val triggers = triggersMap.let {
        if (it.isNullOrEmpty()) {
            kotlin.collections.ArrayList<Triggler>()
        } else {
            kotlin.collections.ArrayList<Triggler>().apply {
                it.forEach { (isEnabled, triggler) ->
                    if (isEnabled) add(triggler)
                }
            }
        }
    }

    init {

        val disposable: Disposable? =
            viewModel?.curKtvMode2?.asObservable()?.subscribe(FunctionConsumer(::onKtvModeChange))
        if (disposable != null) {
            disposables.add(disposable)
        }

        // Each safe call can end the chain, so no sub-scene subscription is made when the room
        // view model, its sub-scene cell or that cell's value is null.
        val subSceneValueCell =
            LiveRoomViewModel.getOrCreate()
                ?.evroNexRoomSubScene

        val subSceneProvider =
            subSceneValueCell?.value

        val sceneWithPlayRuleStream =
            subSceneProvider?.sceneStream

        val scene2Disposable =
            sceneWithPlayRuleStream?.subscribe(FunctionConsumer(::onVideoSubSceneChange))

        if (scene2Disposable != null) {
            disposables.add(scene2Disposable)
        }

        val disposable3 =
            viewModel?.ktvAllState2?.asObservable()?.subscribe(FunctionConsumer(::handleKtvAllStateChanged))

        if (disposable3 != null) {
            disposables.add(disposable3)
        }

    }

    /** Ends the subscriptions made in init; the triggers get no more KTV events. */
    fun destroy() {
        // A disposed CompositeDisposable stays disposed, so the manager cannot be resubscribed; a
        // new instance is needed.
        disposables.dispose()
    }

    /**
     * A null mode is passed on unchanged, whereas null sub-scene events are dropped before
     * reaching any trigger.
     */
    private fun onKtvModeChange(curMode: Int?) {
        triggers.forEach { triggler ->
            triggler.onKtvModeChange(curMode)
        }
    }

    private fun onVideoSubSceneChange(event: SceneWithPlayMode?) {
        if (event == null) return
        triggers.forEach { triggler ->
            triggler.onVideoSubSceneChange(event)
        }
    }

    private fun handleKtvAllStateChanged(state: Int) {
        triggers.forEach { triggler ->
            triggler.onKtvAllStateChange(state)
        }
    }

    /**
     * The manager argument is not stored; triggers read KtvComponent.getInstance() themselves, which
     * may be null.
     */
    abstract class Triggler(trigglerManager: TrigglerManager) {

        val viewModel = KtvComponent.getInstance()

        // The callbacks do nothing by default; a trigger overrides the ones it reacts to.
        open fun onKtvModeChange(curMode: Int?) {}

        open fun onVideoSubSceneChange(curSubScene: SceneWithPlayMode) {}

        open fun onKtvAllStateChange(curState: Int) {}

    }

}
