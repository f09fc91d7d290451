package live.barrage

import app.live.message.EggItem
import app.live.message.FlexBubbleStyle
import java.util.ArrayList

class BarrageRandomPicker {

    val maxCount = 10
    val minCount = 7
    var lastTime = 0L
    var windowTime = 0L
    val pendingIds = ArrayList<Long>()
    val sentIds = ArrayList<Long>()

    /** Weights (use_rate) of the comment bubble styles, in list order. */
    private val bubbleRates = ArrayList<Long>()

    /** Weights (use_rate) of the egg styles, in list order. */
    private val eggRates = ArrayList<Long>()

    fun initEggStyle(eggs: List<EggItem>?) {
        eggRates.clear()
        eggs?.forEach { eggRates.add(it.useRate) }
    }

    fun initAudioBubbleStyle(styles: List<FlexBubbleStyle>?) {
        bubbleRates.clear()
        styles?.forEach { bubbleRates.add(it.useRate) }
    }

    /**
     * Index of a bubble style picked at random, weighted by its use rate; 0 when no style or no
     * positive weight is known.
     */
    fun getRandomIndex(): Int = pickWeighted(bubbleRates)

    /** Index of an egg style picked at random, weighted by its use rate; 0 when none is known. */
    fun pickEgg(): Int = pickWeighted(eggRates)

    private fun pickWeighted(rates: List<Long>): Int {
        val total = rates.sumOf { if (it > 0) it else 0L }
        if (total <= 0L) return 0
        var pick = (0 until total).random()
        rates.forEachIndexed { index, rate ->
            if (rate > 0) {
                if (pick < rate) return index
                pick -= rate
            }
        }
        return 0
    }

    fun pickCount(): Int {
        // The range is inclusive, giving 7 to 10, each equally likely.
        return (minCount..maxCount).random()
    }
}
