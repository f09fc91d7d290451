/*
 * Task group named p2_widgets_load, with its timeout read from the interaction switch config,
 * handing widgetsLoadDone to TaskGroupScheduler.
 */
package app.room.widget

import live.preload.interaction.InteractionOpt

class P2WidgetLoadTask(widgetsLoadDone: () -> Unit) : TaskGroupScheduler("p2_widgets_load", widgetsLoadDone) {
    override val timeout: Long = InteractionOpt.getSwitchConfig().p1WidgetLoadTimeout
}
