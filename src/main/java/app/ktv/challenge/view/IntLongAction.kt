/*
 * Adapts a two-argument (state, userId) callback into a presenter update: each call fetches the
 * presenter from the held scheduler and forwards both values to updateSingerState2.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class IntLongAction(@JvmField val scheduler: KtvRoomPresenter.Scheduler2) : Lambda<Unit>(2), Function2<Int, Long, Unit> {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
  override fun invoke(state: Int, userId: Long) {

    // A patch installed in changeQuickRedirect can answer first and skip the forward.
    if(PatchProxy.proxy(arrayOf<Any?>(state, userId), this, IntLongAction.changeQuickRedirect, false, 79375).isSupported) {
      return Unit
    }
    app.ktv.challenge.view.KtvRoomPresenter.updateSingerState2(this@IntLongAction.scheduler.getPresenter(), state, userId)
  }}
