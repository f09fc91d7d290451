package live.publish.rx

import app.common.util.ResUtil
import app.download.callback.DownloadManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Bridges one download task into an Observable that emits progress values and completes when the
 * download finishes.
 */
class DownloadOnSubscribe(
 val api: RxDownloadApi
 , val url: String
 , val localPath: String
): ObservableOnSubscribe<Int> {

 override fun subscribe(emitter: ObservableEmitter<Int>) {
  try {
   val taskId = api.download(url, localPath) {
    setOnProgress {
     emitter.onNext(it)
    }
    setOnFinish {
     emitter.onComplete()
    }
    setOnFail {
     // A failure without a cause is still reported as an error, so the stream never hangs.
     emitter.onError(it ?: Throwable())
    }
   }
   // Disposing the subscription cancels the task unless its status is -3.
   emitter.setCancellable {
    val status = DownloadManager.getDownloader(ResUtil.context).getStatus(taskId)
    if (status != -3) {
     DownloadManager.getDownloader(ResUtil.context).cancel(taskId)
    }
   }
  } catch (e: Exception) {
   emitter.onError(e)
  }
 }
}
