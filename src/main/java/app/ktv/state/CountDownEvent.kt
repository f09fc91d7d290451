/*
 * Immutable countdown snapshot compared by value. The empty instance has a total of 1 and 0 left,
 * so it reads as already finished.
 */
package app.ktv.state

class CountDownEvent(
  val totalTime: Long,
  val leftTime: Long
) {

  companion object {
    /**
     * JvmStatic lets Java code read empty as a static getter.
     */
    @JvmStatic
    val empty = CountDownEvent(1, 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CountDownEvent) return false
    return totalTime == other.totalTime && leftTime == other.leftTime
  }

  override fun hashCode(): Int {
    var result = totalTime.hashCode()
    result = 31 * result + leftTime.hashCode()
    return result
  }


  override fun toString(): String {
    return "CountDownEvent(totalTime=$totalTime, leftTime=$leftTime)"
  }
}
