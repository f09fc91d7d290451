/*
 * Task group named p1_widgets_load, with its timeout read from p1WidgetLoadTimeout in the switch
 * config, handing widgetsLoadDone to TaskGroupScheduler.
 */
package app.room.widget

import live.preload.interaction.InteractionOpt

class P1WidgetLoadTask(widgetsLoadDone: () -> Unit) : TaskGroupScheduler("p1_widgets_load", widgetsLoadDone) {
    override val timeout: Long = InteractionOpt.getSwitchConfig().p1WidgetLoadTimeout
}
