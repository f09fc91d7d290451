/*
 * Shows a non-cancelable share sheet that crops a rectangle from the bridge's view, or from the
 * activity window, writes it as a JPEG and hands it to a chosen channel. onCreate adds one item
 * per installed target plus a save item. onClick maps an item's tag to a channel string and goes
 * through saveWithPermission, which checks storage permissions before captureScreen. captureScreen
 * writes the crop once to a temp file whose path is kept in imagePath; shareImage then inserts it
 * into media, and onShared reports to ShareCallback and dismisses. The saving flag blocks a second
 * capture while one is running.
 */
package app.live.ui2

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.bytedance.common.utility.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ActivityUtils
import app.common.util.ResUtil
import app.permission.callback.PermissionResultListener
import app.permission.util.PermissionRequester
import app.permission.util.PermissionUtils
import app.ui.toast2.Toaster
import app.ui.util.ShareImageUtils
import app.live.recordpreview.PackageUtils
import jsbridge.permission.BridgeContext
import java.io.FileOutputStream

/**
 * Offsets and capture size are in pixels of the captured view's drawing cache; results go only
 * through callback.
 */
class SharePictureDialog(
  private val callContext: BridgeContext,
  private val offsetX: Int,
  private val offsetY: Int,
  private val captureWidth: Int,
  private val captureHeight: Int,
  private val callback: ShareCallback,
) : Dialog(callContext.context, R.style.garvinia_anchor_list_fragment), View.OnClickListener {

  /**
   * True only while captureScreen is capturing and writing; every exit path of that branch resets
   * it, so later taps still work.
   */
  private var saving = false
  /**
   * Empty until a capture succeeds; after that captureScreen skips capturing, so every later
   * channel chosen in this dialog reuses the first image.
   */
  private var imagePath = ""

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * 需要动态申请权限的执行操作
   */
  fun saveWithPermission(channel: String) {
    // As in every method here, when PatchProxy reports the call as supported it has handled it,
    // and this method returns at once.
    if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87379).isSupported) return
    // Both storage permissions must already be held to capture directly; otherwise both are
    // requested, and only the granted callback continues to captureScreen with the same channel.
    if (PermissionUtils.hasPermissions(
        context,
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
      )
    ) {
      captureScreen(channel)
    } else {
      PermissionRequester.with(ActivityUtils.getActivity(this.context))
        .request(object : PermissionResultListener {
          override fun onDeniedPermissions(vararg permissions: String) {
            if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 87364).isSupported) return
            // Denial ends this attempt with a failure toast; the dialog stays open, so the user
            // can choose again.
            Toaster
              .showStringResource(this@SharePictureDialog.context, R.string.garvinia_save_image_failed, 0, true)
          }

          override fun onGrantedPermissions(vararg permissions: String) {
            if (PatchProxy.proxy(arrayOf<Any>(permissions), this, changeQuickRedirect, false, 87365).isSupported) return
            captureScreen(channel)
          }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    }
  }

  private  fun createShareItem(flag: Int): View {
    val stringResourceId: Int
    val drawableResourceId: Int

    // When supported, the proxied result is returned as the item view and nothing is inflated.
    val result = PatchProxy.proxy(arrayOf<Any>(flag), this, changeQuickRedirect, false, 87372)
    if (result.isSupported) {
      return result.result as View
    } else {
      val itemView = layoutInflater.inflate(R.layout.garvinia_view_share_item, null)
      // The flag is kept as the tag so onClick can tell which item was tapped; the dialog listens
      // to every item.
      itemView.tag = flag
      itemView.setOnClickListener(this)
      val imageView = itemView.findViewById<ImageView>(R.id.image)
      val textView = itemView.findViewById<TextView>(R.id.text)

      // Flags 1 to 5 match the tags onClick maps to channels; any other flag leaves -1 markers, so
      // the layout's own image and text stay.
      when (flag) {
        5 -> {
          drawableResourceId = R.drawable.garvinia_ic_live_save
          stringResourceId = R.string.garvinia_live_name_share_save
        }
        4 -> {
          drawableResourceId = R.drawable.garvinia_icon_share_qzone
          stringResourceId = R.string.garvinia_live_name_share_qzone
        }
        3 -> {
          drawableResourceId = R.drawable.garvinia_icon_share_qq
          stringResourceId = R.string.garvinia_live_name_share_qq
        }
        1 -> {
          drawableResourceId = R.drawable.garvinia_icon_share_weixin
          stringResourceId = R.string.garvinia_live_name_share_wechat
        }
        2 -> {
          drawableResourceId = R.drawable.garvinia_icon_share_weixin_circle
          stringResourceId = R.string.garvinia_live_name_share_moments
        }

        else -> {
          drawableResourceId = -1
          stringResourceId = -1
        }
      }

      if (drawableResourceId != -1) {
        imageView.setImageResource(drawableResourceId)
      }

      if (stringResourceId != -1) {
        textView.setText(stringResourceId)
      }

      return itemView
    }
  }

  private fun shareImage(channel: String) {
    if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87374).isSupported) return
    // The name carries the current time in milliseconds, so each insert gets its own name; the
    // source is always the single temp file at imagePath.
    val fileName = "douyin_${System.currentTimeMillis()}.jpeg"
    ShareImageUtils.insertMedia(context, imagePath, fileName)
    onShared(channel)
  }

  private fun onShared(channel: String) {
    if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87371).isSupported) return

    // An empty channel or the save channel only confirms the save; the callback gets empty text,
    // action and package.
    if (StringUtils.isEmpty(channel) || "picture_save" == channel) {
      Toaster.showStringResource(this.context, R.string.garvinia_save_image_success, 0, true)
      this.callback.onShared(channel, "", "", "")
    }else{
      var packageName = ""
      var entryActivityLauncher = ""
      var toastString = ResUtil.getString(R.string.garvinia_save_image_success)

      // Known channels get a package and an open-action label for the callback; any other channel
      // gets empty ones but still the success text.
      if ("weixin" == channel || "weixin_moment" == channel) {
        packageName = "com.tencent.mm"
        entryActivityLauncher = ResUtil.getString(R.string.garvinia_open_wechat)
      } else if ("qq" == channel || "qzone" == channel) {
        packageName = "com.tencent.mobileqq"
        entryActivityLauncher = ResUtil.getString(R.string.garvinia_open_qq)
      }
      this.callback.onShared(channel, toastString, entryActivityLauncher, packageName)
    }

    // Runs on both branches, so every finished share or save closes the dialog.
    this.dismiss()
  }

  fun captureScreen(channel: String) {
    if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87373).isSupported) return
    if (StringUtils.isEmpty(imagePath)) {
      if (!PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87377).isSupported && saving.not()) {
        saving = true
        val activity = ActivityUtils.getActivity(this.context)
        // Without a live activity there is no window to draw, so the flag is reset and failure
        // shown.
        if (activity == null || activity.isFinishing) {
          this.saving = false
          Toaster.showStringResource(context, R.string.garvinia_save_image_failed, 0, true)
        } else {
          // The bridge's own view is preferred; the decor view captures the whole window.
          val container = callContext.view ?: activity.window.decorView
          container.isDrawingCacheEnabled = true
          container.buildDrawingCache()
          val cache = container.drawingCache
          if (cache != null) {

            val queryWidth = cache.width
            val queryHeight = cache.height

            val realOffsetX = offsetX
            val realOffsetY = offsetY

            // Size is clamped to the cache. Example: cache width 1080, offsetX 200, captureWidth
            // 1000 gives 1200 > 1080, so realWidth becomes 880. Offsets are not clamped, hence the
            // check below.
            val realWidth = if (captureWidth + realOffsetX > queryWidth) queryWidth - realOffsetX else captureWidth
            val realHeight = if (captureHeight + realOffsetY > queryHeight) queryHeight - realOffsetY else captureHeight

            // A negative offset, or one at or past the cache edge (giving zero or negative size),
            // would make createBitmap throw, so the cache is released and failure shown.
            if (realOffsetX < 0 || realOffsetY < 0 || realWidth <= 0 || realHeight <= 0) {
              container.destroyDrawingCache()
              container.isDrawingCacheEnabled = false
              this.saving = false
              Toaster.showStringResource(context, R.string.garvinia_save_image_failed, 0, true)
              return
            }
            val dstBitmap = Bitmap.createBitmap(cache, realOffsetX, realOffsetY, realWidth, realHeight)
            // The cropped bitmap is its own copy, so the cache can be released before writing.
            container.destroyDrawingCache()
            container.isDrawingCacheEnabled = false


            var fileName: String
            try {
              val dir = ShareImageUtils.getImageDir(activity)
              if (StringUtils.isEmpty(dir)) {
                Toaster
                  .showStringResource(context, R.string.garvinia_save_image_failed, 0, true)
                this.saving = false
                return
              }

              // The name is fixed, so each new capture overwrites the previous temp file in that
              // directory.
              fileName = "$dir/temp_screen.jpeg"
              val fos = FileOutputStream(fileName)
              // JPEG quality is 50 on a 0 to 100 scale.
              dstBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
              fos.close()
            } catch (e: Exception) {
              // Any failure while writing leaves fileName empty, which the check below turns into
              // a failure toast.
              fileName = ""
            } finally {
              cache?.recycle()
              dstBitmap?.recycle()
            }

            // Cleared before the result is reported, so shareImage and onShared run with the guard
            // already reset.
            this.saving = false
            if (StringUtils.isEmpty(fileName)) {
              Toaster.showStringResource(context, R.string.garvinia_save_image_failed, 0, true)
            } else {
              // Stored so later taps in this dialog skip the capture.
              imagePath = fileName

              shareImage(channel)
            }
          }else{
            this.saving = false
            Toaster.showStringResource(context, R.string.garvinia_save_image_failed, 0, true)
          }
        }
      }
    } else {
      // The image is already on disk, so it is shared again as is.
      shareImage(channel)
    }
  }

  private fun shareTo(channel: String) {
    if (PatchProxy.proxy(arrayOf<Any>(channel), this, changeQuickRedirect, false, 87378).isSupported) return
    this.saveWithPermission(channel)
  }

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 87375).isSupported) return
    // The cancel button reports onCancel and closes; every other clickable view carries an item
    // flag as its tag.
    if (v != null && R.id.cancel == v.id) {
      this.callback.onCancel()
      this.dismiss()
    } else {
      // Views without an Int tag are ignored.
      val ctx = v?.tag as? Int ?: return
      if (3 == ctx) {
        this.shareTo("qq")
      } else if (4 == ctx) {
        this.shareTo("qzone")
      } else if (1 == ctx) {
        this.shareTo("weixin")
      } else if (2 == ctx) {
        this.shareTo("weixin_moment")
      } else if (5 == ctx) {
        // The save item skips shareTo but reaches the same permission check.
        saveWithPermission("picture_save")
      }
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 87369).isSupported) return
    super.onCreate(savedInstanceState)
    this.setContentView(R.layout.garvinia_simple_share_picture_dialog)
    // Back presses and outside touches never close the dialog; only the cancel button or a
    // finished share does.
    this.setCancelable(false)
    this.setCanceledOnTouchOutside(false)

    // Each pair of target items is added only when its package is installed; the save item (flag
    // 5) is always added last.
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 87368).isSupported) {
      val parent = this.findViewById<LinearLayout>(R.id.action_container)
      if (PackageUtils.isPackageInstalled(this.context, "com.tencent.mobileqq")) {
        parent.addView(this.createShareItem(3))
        parent.addView(this.createShareItem(4))
      }

      if (PackageUtils.isPackageInstalled(this.context, "com.tencent.mm")) {
        parent.addView(this.createShareItem(1))
        parent.addView(this.createShareItem(2))
      }
      parent.addView(this.createShareItem(5))
    }

    val cancel: View = this.findViewById<View>(R.id.cancel)
    cancel.setOnClickListener(this)
  }

  /**
   * onCancel fires only from the cancel button; onShared fires once per finished share, with the
   * channel key and the texts built in onShared.
   */
  interface ShareCallback {
    fun onCancel()

    fun onShared(key: String, successText: String, actionText: String, packageName: String)
  }
}
