/*
 * Starts a download whose listener forwards to the callbacks set in the caller's block, saving
 * under the name and directory derived from localPath, and returns the task id.
 */
package live.publish.rx

import app.common.util.ResUtil
import app.download.callback.DownloadRequestBuilder

class RxDownloadApi {

 fun download(
  url: String,
  localPath: String,
  l: DraftCallbacks.() -> Unit
 ): Int {
  val drafCallback = DefaultDraftCallbacks()
  l?.invoke(drafCallback)
  return DownloadRequestBuilder.with(ResUtil.context)
   .url(url)
   .name(localPath.fileName())
   .savePath(localPath.filePath())
   .listener(
    DraftUploadListener(
     drafCallback
    )
   ).download()
 }
}
