/*
 * Wraps a download task as an Observable that forwards its progress values, completes when it
 * finishes and fails with its error; disposing the subscription cancels the task.
 */
package live.publish.rx

import app.common.util.ResUtil
import app.download.callback.DownloadService
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DownloadOnSubscribe(
 val api: RxDownloadApi
 , val url: String
 , val localPath: String
): ObservableOnSubscribe<Int> {

 override fun subscribe(emitter: ObservableEmitter<Int>) {
  try {
   val taskId = api.download(url, localPath) {
    onProgress = {
     emitter.onNext(it)
    }
    onFinish = {
     emitter.onComplete()
    }
    onFail = {
     emitter.onError(it)
    }
   }
   // Runs on dispose, which also happens after normal completion or error; a status of -3 skips
   // the cancel call.
   emitter.setCancellable {
    val status = DownloadService.getInstance(ResUtil.context).getStatus(taskId)
    if (status != -3) {
     DownloadService.getInstance(ResUtil.context).cancel(taskId)
    }
   }
  } catch (e: Exception) {
   emitter.onError(e)
  }
 }
}
