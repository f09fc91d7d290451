package app.live.toolbar.items

import android.content.Context
import app.core.ServiceManager
import app.live.broadcast.toolbar.DebugNamed
import app.live.broadcast.toolbar.ToolbarItem2.NetworkIconItem
import app.live.broadcast.toolbar.ToolbarManager
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import app.toolbar.behavior.ToolbarBehaviorRegistry
import com.bytedance.android.live.renberex.api.IInteractService
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable

/**
 * The more panel's temporary area (AudienceMorePanelPresenter adds it as a loader): the interaction
 * elements that the server lists for the room (temp items) and the games the user collected (extra
 * items), as network icon items. prepare() fetches both lists; the fetched temp area goes through
 * ResourceListMapper and SquadEntranceConsumer (ErrorLogConsumer on failure), the collect list
 * through CollectItemMapper and CollectListConsumer (CollectErrorConsumer on failure), and each of
 * them calls onUpdate, which hands the reason to the panel's update callback so it reloads.
 */
class TempAreaLoader(
    env: LoaderEnv,
    val toolbarManager: ToolbarManager,
    val context: Context,
    private val updateCallback: (String) -> Unit
) : ToolbarItemBase(env) {

    val tag = "TempAreaLoader"

    /** True while the temp-area request runs; the temp-area consumers reset it. */
    @JvmField
    var requesting = false

    /** The room's interaction elements, replaced on each successful fetch. */
    val tempItems = ArrayList<NetworkIconItem>()

    /** The collected games that support the current scene. */
    var extraItems: List<NetworkIconItem> = emptyList()

    /** The behaviors of the temp items, one per element (ResourceListMapper attaches them). */
    val behaviorRegistry = ToolbarBehaviorRegistry()

    private val disposables = CompositeDisposable()

    override fun prepare() {
        val roomId = room?.id ?: 0L
        val api = NetworkManager.getInstance().getService(TempAreaApi::class.java)
        if (!requesting) {
            requesting = true
            disposables.add(
                api.fetchTempArea(roomId)
                    .map(ResourceListMapper<Any, List<NetworkIconItem>>(this))
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(SquadEntranceConsumer(this), ErrorLogConsumer(this))
            )
        }
        disposables.add(
            api.fetchCollectList(roomId)
                .map(CollectItemMapper<Any, List<Result<NetworkIconItem?>>>(this))
                .compose(RxTransformers.applySchedulers())
                .subscribe(CollectListConsumer(this), CollectErrorConsumer(this))
        )
    }

    override fun pause() {
        super.pause()
        disposables.clear()
        requesting = false
    }

    override fun loadData(): List<DebugNamed> {
        val items = ArrayList<DebugNamed>(tempItems)
        items.addAll(extraItems)
        return items
    }

    /** Asks the panel to reload its items; the reason is what the panel logs. */
    fun onUpdate(reason: String) {
        updateCallback(reason)
    }

    /** Whether one of the scenes a collected game supports is the room's current interact scene. */
    fun isSceneSupported(scenes: List<Int>): Boolean {
        return scenes.contains(ServiceManager.getService(IInteractService::class.java).currentScene)
    }

    /**
     * An icon item for one element or game: the element type goes to endTime (SquadEntranceConsumer
     * finds the squad entrance by endTime) and the description to the extra text.
     */
    fun createItem(icon: String?, name: String?, description: String?, id: String?, type: Long, elemId: Long): NetworkIconItem {
        val item = NetworkIconItem(listOf(icon ?: ""), name ?: "", false, id ?: elemId.toString())
        item.endTime = type
        item.extraText = description ?: ""
        return item
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
