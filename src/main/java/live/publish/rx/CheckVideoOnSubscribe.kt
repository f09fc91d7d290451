/*
 * Checks a draft's local video through the host business service as one Observable step that emits
 * a single 100 and then completes on success, or fails with an error.
 */
package live.publish.rx

import android.content.Context
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import live.publish.LivePublishModel

class CheckVideoOnSubscribe(
 val api: RxHostBusinessApi
 , val draft: DraftInfo
 , val context: Context
): ObservableOnSubscribe<Int> {

 override fun subscribe(emitter: ObservableEmitter<Int>) {
  try {
   val model = LivePublishModel().apply {
    // A null path throws here and reaches onError through the catch below.
    videoPath = checkNotNull(draft.videoPath)
    maxDuration = 6 * 60 * 1000
   }
   api.hostBusiness.checkImportVideo(
    context
    , model
   ) {
    if (!it) {
     emitter.onError(Throwable("check file fail"))
    } else {
     emitter.onNext(100)
     emitter.onComplete()
    }
   }
  } catch (e: Exception) {
   emitter.onError(e)
  }
 }
}
