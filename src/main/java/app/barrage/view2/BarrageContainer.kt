/*
 * Lets a host switch touch handling on or off and add or remove barrage controllers.
 */
package app.barrage.view2

import app.barrage.controller.BarrageController

interface BarrageContainer {

  fun setEnableTouch(enable: Boolean)

  fun addBarrage(barrage: BarrageController?)

  fun removeBarrage(barrage: BarrageController?)
}
