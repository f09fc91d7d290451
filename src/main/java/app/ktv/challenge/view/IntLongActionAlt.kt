/*
 * Forwards a (state, userId) pair to KtvRoomPresenter.updateSingerState2, asking the scheduler for
 * the presenter afresh on every call rather than keeping one itself.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class IntLongActionAlt(@JvmField val scheduler: KtvRoomPresenter.Scheduler2) : Lambda<Unit>(2), Function2<Int, Long, Unit> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  override fun invoke(state: Int, userId: Long) {

    // When a Robust patch claims this call, the presenter is never reached.
    if(PatchProxy.proxy(arrayOf<Any?>(state, userId), this, IntLongActionAlt.changeQuickRedirect, false, 79376).isSupported) {
      return Unit
    }
    app.ktv.challenge.view.KtvRoomPresenter.updateSingerState2(scheduler.getPresenter(), state, userId)
  }
}
