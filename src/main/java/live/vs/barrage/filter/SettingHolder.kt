/*
 * Wraps one BarrageStyle value in a read-only property.
 */
package live.vs.barrage.filter

import app.live.config2.BarrageStyle

class SettingHolder(val setting: BarrageStyle)
