/*
 * Resolves avatar cache folders under the app's external cache directory, creating the per-user
 * capture folder and the video background folder on access when they are missing;
 * latestCaptureFile reads the capture folder's listing.
 */
package app.live.avatar

import app.common.util.ResUtil
import app.common.util.CoroutineUtils
import app.live.ktv.linkutil.KtvLinkHelper
import java.io.File

object AvatarFiles {
  fun getCaptureDir(): File {
    // For example, user id 42 gives digitAvatar/avatarCapture/42, so each user's captures stay in
    // a separate folder.
    val path = CAPTURE_DIR + File.separator + KtvLinkHelper.getCurrentUserId()
    return File(ResUtil.context.externalCacheDir, path)
        .apply {
          if (!exists()) {
            mkdirs()
          }
        }
  }

  val latestCaptureFile: File?
    get() {
      val dir = getCaptureDir()
      val files = dir.listFiles()
      // A null from listFiles (the path is not a folder, or it cannot be read) and an empty folder
      // both yield null.
      return if (files != null && !files.isEmpty()) {
        CoroutineUtils.pickElement(files)
      }else {
        null
      }
    }

  val videoBgDir: File
    get() {
      return File(ResUtil.context.externalCacheDir, VIDEO_AVATAR_BG_DIR).apply {
        if (!exists()) {
          mkdirs()
        }
      }
    }

  @JvmField
  val CAPTURE_DIR: String = "digitAvatar" + File.separator + "avatarCapture" //KTV形象采集缓存目录
  @JvmField
  val CAPTURE_TMP_DIR: String  = "digitAvatar" + File.separator + "avatarCapture_tmp"
  @JvmField
  val STAGE_SNIPPET_DIR: String  = "digitAvatar" + File.separator + "stage_snippet"
  @JvmField
  val VIDEO_AVATAR_BG_DIR: String  = "digitAvatar" + File.separator + "videoAvatarBg"
}
