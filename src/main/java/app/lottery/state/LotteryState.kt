/*
 * Sealed set of lottery phases: Initial and Ended are singletons, while Waiting, Drawing, Finished
 * and Rejected carry data. The data-carrying states define equals and hashCode over their fields,
 * so two instances with equal contents compare equal and hash alike, for example two Waiting
 * states built from equal LocalLotteryInfo values.
 */
package app.lottery.state

sealed class LotteryState {
  object Initial : LotteryState()

  class Waiting constructor(val info: LocalLotteryInfo) : LotteryState() {
    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Waiting) && info == other.info
    }

    override fun hashCode(): Int {
      return info.hashCode()
    }


    override fun toString(): String {
      return "Waiting(info=$info)"
    }
  }

  class Drawing(val info: LocalLotteryInfo) : LotteryState()
  {
    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Drawing) && info == other.info
    }

    override fun hashCode(): Int {
      return info.hashCode()
    }

    override fun toString(): String {
      return "Drawing(info=$info)"
    }
  }


  class Finished(val info: LocalLotteryInfo, val finishInfo: LotteryFinishInfo)
          : LotteryState() {

    /**
     * Equality needs both info and finishInfo to match, so one lottery with different finish
     * details gives distinct states.
     */
    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Finished) && info == other.info &&
              finishInfo == other.finishInfo
    }

    override fun hashCode(): Int {
      return info.hashCode() * 31 + finishInfo.hashCode()
    }

    override fun toString(): String {
      return "Finished(info=$info, finishInfo=$finishInfo)"
    }
  }

  object Ended : LotteryState()

  /**
   * Holds only the reject details and no LocalLotteryInfo.
   */
  class Rejected(val rejectInfo: LotteryRejectInfo) : LotteryState()
  {
    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is Rejected) && rejectInfo == other.rejectInfo
    }

    override fun hashCode(): Int {
      return rejectInfo.hashCode()
    }

    override fun toString(): String {
      return "Rejected(rejectInfo=$rejectInfo)"
    }
  }
}
