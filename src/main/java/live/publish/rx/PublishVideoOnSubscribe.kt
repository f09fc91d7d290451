/*
 * Publishes a draft as one Observable step: it converts the draft to a room, calls the host
 * publish service, and emits 100 and then completion when the callback fires. Synchronous
 * exceptions become errors.
 */
package live.publish.rx

import android.content.Context
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PublishVideoOnSubscribe(
 val api: RxHostBusinessApi
 , val draft: DraftInfo
 , val context: Context
): ObservableOnSubscribe<Int> {

 override fun subscribe(emitter: ObservableEmitter<Int>) {
  try {
   val converter = DraftConverter(draft)
   val room = converter.getRoom()
   api.hostBusiness.publishVideo(
    context
    , room
   ) {
    emitter.onNext(100)
    emitter.onComplete()
   }
  } catch (e: Exception) {
   emitter.onError(e)
  }
 }
}
