/*
 * Task group named p0_widgets_load, with its timeout read from p0WidgetLoadTimeout in the switch
 * config, handing widgetsLoadDone to TaskGroupScheduler.
 */
package app.room.widget

import live.preload.interaction.InteractionOpt

class P0WidgetLoadTask(widgetsLoadDone: () -> Unit) : TaskGroupScheduler("p0_widgets_load", widgetsLoadDone) {
    override val timeout: Long = InteractionOpt.getSwitchConfig().p0WidgetLoadTimeout
}
