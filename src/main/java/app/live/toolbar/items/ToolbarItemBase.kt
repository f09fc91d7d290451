/*
 * Common base for the toolbar loaders. It takes the data center from env and snapshots the live
 * mode, anchor flag, orientation and room at construction time. It provides no-op lifecycle hooks,
 * is always ready, and names itself after its runtime class for debugging.
 */
package app.live.toolbar.items

import app.live.broadcast.toolbar.DebugNamed
import app.live.model3.LiveMode
import audience.morepanel.MorePanelDataManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import k.o.y_2

abstract class ToolbarItemBase(val env: LoaderEnv) : MorePanelDataManager.Loader<DebugNamed>, y_2<KVData>, DebugNamed {


    val dataCenter: DataCenter = env.dataCenter
    /**
     * These fields are read once at construction, so later data center changes do not reach them
     * unless a subclass reassigns them. Defaults are VIDEO, not anchor, portrait, and a null room.
     */
    var liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
    var isAnchor: Boolean = dataCenter.get("data_is_anchor", false)
    var isPortrait: Boolean = dataCenter.get("data_is_portrait", true)
    var room: Room? = dataCenter.get<Room>("data_room")



    override fun prepare() {
    }

    override fun resume() {
    }

    override fun pause() {
        // Subclasses that observe keys depend on this call to stop receiving callbacks.
        dataCenter.removeObserver(this)
    }

    override val isReady: Boolean get() {
        return true
    }

    override fun onChanged(data: KVData?) {
    }

    override fun debugName(): String {
        // Uses the runtime class, so each subclass reports its own name, such as "CastScreenItem".
        return javaClass.simpleName
    }


}
