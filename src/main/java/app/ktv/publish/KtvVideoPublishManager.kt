/*
 * Downloads a KTV video into a cache folder, then hands the local file to the host app to publish
 * it or to save it as a draft. publishVideo and saveVideoDraft go straight to the host when the
 * file exists. Otherwise they start a download tagged with the wanted action, and DownloadCallback
 * calls them again when it succeeds, and this time they find the file. publishingTasks and
 * pendingAction are state shared by these calls and the callbacks.
 */
package app.ktv.publish

import app.common.util.FileUtils2
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.download.callback.DownloadRequestBuilder
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import app.ktv.conflict.KtvFeatures
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.ktvimpl.R
import live.publish.ActionCallback
import live.publish.CompletionCallback
import live.publish.LiveQuickPublishModel
import live.util2.LiveUtils
import java.io.File

object KtvVideoPublishManager {
  /**
   * Action set from outside, with the same codes as a task's action. On success it is checked
   * after the task's own action of the same code, and it is reset to 0 after a failure, a finished
   * download or a saved draft.
   */
  var pendingAction = 0

  /**
   * Downloads in progress, at most one per URL; an entry lives from the start of a download until
   * its success or failure callback.
   */
  private val publishingTasks = HashMap<String, PendingTask>()

  fun getVideoFilePath(url: String) = getVideoDir() + getFileKey(url)

  /**
   * The file name is the URL's hash code as decimal text, so a hash of -42 gives the name -42.
   */
  fun getFileKey(url: String) = url.hashCode().toString()

  fun getVideoDir() = KtvFeatures.cachePath + File.separator + "publish" + File.separator + "video" + File.separator

  fun isVideoDownloaded(url: String): Boolean {
    val file = File(getVideoDir() + getFileKey(url))
    return file.exists()
  }

  fun publishVideo(url: String) {
    if (isVideoDownloaded(url)) {
      val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
      val hostApp = ServiceLocator.getService(IHostApp::class.java)
      hostBusiness.quickPublishVideo(hostApp.currentActivity, LiveQuickPublishModel(getVideoFilePath(url), ""), PublishCallback(url))
    } else {
      downloadVideo(url, 2)
    }
  }

  fun saveVideoDraft(url: String) {
    if (isVideoDownloaded(url)) {
      val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
      val hostApp = ServiceLocator.getService(IHostApp::class.java)
      hostBusiness.quickSaveVideoDraft(hostApp.currentActivity, LiveQuickPublishModel(getVideoFilePath(url), ""), DraftSaveCallback(url))
    } else {
      downloadVideo(url, 1)
    }
  }

  //0:哪边都不要 1：要存草稿箱 2：要直接发
  fun downloadVideo(url: String, action: Int) {
    if (url.isBlank()) {
      return
    }
    if (isVideoDownloaded(url)) {
      return
    }
    // A second request for a URL that is already downloading starts no new download. It only
    // replaces the stored action, so the latest request wins.
    if (publishingTasks.containsKey(url)) {
      publishingTasks[url]?.action = action
      return
    } else {
      publishingTasks[url] = PendingTask(url, action)
    }
    DownloadRequestBuilder
      .with(ScreenUtils2.getContext())
      .url(url)
      .name(getFileKey(url))
      .savePath(getVideoDir())
      .listener(DownloadCallback(url))
      .download()
  }

  class PublishCallback(val url: String) : ActionCallback {
    override fun onAction() {
      // After a publish succeeds, the whole video folder is deleted, not just this file.
      FileUtils2.deleteRecursively(File(getVideoDir()))
      ToastUtils.showResToast(R.string.garvinia_ktv_video_publish_success)
    }
  }

  class DraftSaveCallback(val url: String) : CompletionCallback {
    override fun onComplete() {
      ToastUtils.showResToast(R.string.garvinia_ktv_save_video_draft_success)
      resetAction()
    }
  }

  class DownloadCallback(val url: String) : BaseDownloadListener() {
    override fun onFailed(adContext: AdContext?, exception: DownloadException?) {
      super.onFailed(adContext, exception)
      LiveUtils.logWithTag("download ktv video error:", url, "KtvVideoPublishManager")
      adContext?.url?.let {
        if (publishingTasks.containsKey(it)) {
          publishingTasks.remove(it)
        }
      }
      resetAction()
    }

    override fun onSuccessed(adContext: AdContext?) {
      super.onSuccessed(adContext)
      adContext?.url?.let {
        if (publishingTasks.containsKey(it)) {
          val task = publishingTasks[it]
          // Order matters: a draft request from either the task or pendingAction beats a publish.
          // For example, task action 2 with pendingAction 1 saves a draft. Action 0 with
          // pendingAction 0 does nothing.
          when {
            task?.action == 1 -> {
              saveVideoDraft(it)
            }
            pendingAction == 1 -> {
              saveVideoDraft(it)
            }
            task?.action == 2 -> {
              publishVideo(it)
            }
            pendingAction == 2 -> {
              publishVideo(it)
            }
          }
          publishingTasks.remove(it)
          resetAction()
        }
      }
    }
  }

  private fun resetAction() {
    pendingAction = 0
  }

  class PendingTask(val url: String, var action: Int)
}
