package app.lynx.picker

import com.bytedance.ies.xelement.picker.adapter.WheelAdapter

/**
 * Offers the whole numbers from [min] to [max], both included, in order.
 */
class RangeWheelAdapter(private val min: Int, private val max: Int) : WheelAdapter<Int> {
    override fun getItemsCount(): Int = max - min + 1

    /** The number at [index]; an index outside the range gives 0. */
    override fun getItem(index: Int): Int =
        if (index in 0 until getItemsCount()) min + index else 0

    /** The position of [item], or -1 when it is outside the range. */
    override fun indexOf(item: Int): Int =
        if (item in min..max) item - min else -1
}
