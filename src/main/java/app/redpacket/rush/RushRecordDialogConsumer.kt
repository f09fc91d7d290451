/*
 * Runs on the card's first trigger. It signals clickSubject, then builds and shows the grab record
 * dialog in the card's context.
 */
package app.redpacket.rush

import io.reactivex.functions.Consumer

/** show lucky record*/
internal class RushRecordDialogConsumer<T>
constructor(
  private val card: RedPacketResultCard,
  private val presenter: RedPacketRushViewModel,
) :
  Consumer<Any> {
  override fun accept(t: Any) {
    presenter.clickSubject.onNext(Unit)

    val rushDialog = RushRecordDialog(presenter, card.context)
    
    rushDialog.show()
  }
}
