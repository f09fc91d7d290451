/*
 * Lists three special timer choices, each with a fixed int value from 0 to 2.
 */
package app.redpacket

import com.meituan.robust.ChangeQuickRedirect

enum class SpecialTimerType(val value: Int) {

  AnimatorAsSpecialTimer(0),

  NoSpecialTimer(1),

  CountDownTimerAsSpecialTimer(2),

  ;

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
