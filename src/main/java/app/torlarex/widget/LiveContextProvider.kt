/*
 * Read-only set of per-room context slots that room widgets fetch, each an IConstantNullable of
 * its component; RoomContextStore implements it, and both ContextLocator and resolve return it.
 */
package app.torlarex.widget

import com.bytedance.live.datacontext.IConstantNullable
import app.room.item.ItemFlags
import app.room.item.ItemPresenter
import app.combo.ComboCounter
import digg.widget.DiggWidgetComponent
import com.ss.avframework.livestreamv2.filter.IFilterManager

/**
 * 定义直播间上下文
 */
interface LiveContextProvider {
    val barrageContext: IConstantNullable<ItemFlags>
    val diggContext: IConstantNullable<DiggWidgetComponent>
    val filterManager:  IConstantNullable<IFilterManager>
    val torlaRexContext:IConstantNullable<ItemPresenter>
    val interactivityStat: IConstantNullable<ComboCounter>
}
