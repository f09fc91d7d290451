/*
 * Carries the barrage style posted on the EventBus when defaults are restored.
 */
package live.vs.barrage.filter

import app.live.config2.BarrageStyle

class BarrageSettingEvent(val setting: BarrageStyle)
