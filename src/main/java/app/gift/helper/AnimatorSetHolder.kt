/*
 * Holds an optional AnimatorSet so it can be cancelled later; cancel does nothing while none has
 * been assigned.
 */
package app.gift.helper

import android.animation.AnimatorSet
import com.meituan.robust.ChangeQuickRedirect

class AnimatorSetHolder {
  // 动画集合
  var animatorSet: AnimatorSet? = null

  fun cancel() {
    animatorSet?.cancel()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
