/*
 * Orders IntervalInfo values by intervalStartMs through CoroutineUtils.compareValues; any other
 * argument throws ClassCastException.
 */
package app.atmosphere.segments

import app.common.util.CoroutineUtils
class InfoComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        return CoroutineUtils.compareValues((first as IntervalInfo).intervalStartMs, (second as IntervalInfo).intervalStartMs)
    }
}
