/*
 * Clears the presenter's loading state when a refresh request fails, leaving the list unchanged.
 */
package live.roommanage.ban

import io.reactivex.functions.Consumer

class LoadErrorConsumer2(private val pc: BanListPresenter) : Consumer<Throwable> {
  override fun accept(t: Throwable?) {
    BanListPresenter.setLoadingState(pc, false)
  }

}
