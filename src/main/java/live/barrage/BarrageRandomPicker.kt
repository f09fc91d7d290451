package live.barrage

import java.util.ArrayList

class BarrageRandomPicker {

    val maxCount = 10
    val minCount = 7
    var lastTime = 0L
    var windowTime = 0L
    val pendingIds = ArrayList<Long>()
    val sentIds = ArrayList<Long>()

    fun pickRandomCount(): Int {
        // The range is inclusive, giving 7 to 10, each equally likely.
        return (minCount..maxCount).random()
    }
}
