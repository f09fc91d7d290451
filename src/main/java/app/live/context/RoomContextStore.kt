package app.live.context

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.constantNullable
import app.torlarex.widget.LiveContextProvider
import app.room.item.ItemFlags
import app.room.item.ItemPresenter
import app.combo.ComboCounter
import app.core.ServiceLocator
import com.bytedance.android.livesdk.interactivity.api.IBarrageService
import digg.widget.DiggWidgetComponent
import live.interact.torlarex.state.InteractState
import com.ss.avframework.livestreamv2.filter.IFilterManager

/**
 * Holds the live room context objects; each slot starts unset and is declared constant through
 * constantNullable.
 */
class RoomContextStore : CompletableViewModel(), LiveContextProvider {
   override val torlaRexContext: IConstantNullable<ItemPresenter> by constantNullable()
   override val barrageContext: IConstantNullable<ItemFlags> by constantNullable()
    override val diggContext: IConstantNullable<DiggWidgetComponent> by constantNullable()
    override val filterManager: IConstantNullable<IFilterManager> by constantNullable()
    override val interactivityStat: IConstantNullable<ComboCounter> by constantNullable()
    /**
     * Extra slot beyond LiveContextProvider, reachable only through the concrete type or
     * LiveContextImpl.
     */
    val liveRoomEnvStateHolder: IConstantNullable<InteractState> by constantNullable()

    /**
     * Makes the room's interactivity stat, the counter of the viewer's comments, likes, shares and
     * follows that ComboCounter's helpers add to and LiveDrawerUtils reads, and the room's barrage
     * context; nothing else creates them.
     */
    fun init() {
        interactivityStat.setIfEmpty(ComboCounter())
        // The room's barrage context (BarrageDataContext), which the barrage widgets find through
        // BarrageDataContexts; IBarrageService makes it.
        ServiceLocator.getService(IBarrageService::class.java)?.createBarrageContext()?.let { barrageContext.setIfEmpty(it) }
    }
}
