/*
 * Shows a bottom picker for choosing how the KTV avatar is recognised: from a photo, from the
 * camera, or the default. showModeDialog builds three option items and three listeners in matching
 * order, plus a cancel listener, then shows the picker and logs that it was shown. Each option
 * listener refuses while the current user is singing. Otherwise it reports the choice, posts a
 * launch of the avatar dialog with the matching InteractMode to the main thread, and runs the
 * optional callback.
 */
package app.live.avatar

import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import app.common.util.ToastUtils
import app.common.util.isAnchor
import app.core.ServiceLocator
import app.ui.picker.BottomPickerDialog
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers

object AvatarRecognitionDialog {
  /**
   * If context, fragmentManager or center is null, the method returns at once, so no picker is
   * shown and nothing is logged. isReset and the anchor flag reach every listener and the show
   * log, so all reports from one picker share the same values.
   */
  fun showModeDialog(context: Context?, fragmentManager: FragmentManager?, center: DataCenter?, isReset: Boolean, recognitionScene: InteractType = InteractType.VOICE_TALK_KTV, callback:(() -> Unit)? = null) {
    if (context == null || fragmentManager == null || center == null) {
      return
    }
    val modeItems = listOf(
        BottomPickerDialog.ActionMenuItem(R.string.garvinia_ktv_avatar_recognition_photo),
        BottomPickerDialog.ActionMenuItem(R.string.garvinia_ktv_avatar_recognition_camera),
        BottomPickerDialog.ActionMenuItem(R.string.garvinia_ktv_avatar_recognition_default)
    )
    // Computed once and shared by all four listeners.
    val isAnchor = center.isAnchor(false)
    // Kept in the same order as modeItems: photo, camera, default.
    val modeListeners = listOf(
        PhotoMenuListener(isAnchor, isReset, recognitionScene, fragmentManager, center, callback),
        CameraMenuListener(isAnchor, isReset, recognitionScene, fragmentManager, center, callback),
        DefaultMenuListener(isAnchor, isReset, recognitionScene, fragmentManager, center, callback))
    // The cancel listener gets no fragmentManager, center or callback because it only reports the
    // cancel.
    val cancelListener = CancelMenuListener(isAnchor, isReset)
    BottomPickerDialog(
        context,
        R.string.garvinia_ktv_avatar_recognition_mode_title,
        modeItems,
        modeListeners,
        R.string.garvinia_cancel,
        cancelListener
    ).show()
    KtvAnalytics.logModeShow(center.isAnchor(false), isReset)
  }


  /**
   * Handles the photo option. The camera and default listeners below differ only in the reported
   * label and the InteractMode they pass.
   */
  private class PhotoMenuListener(
      private val isAnchor: Boolean,
      private val isReset: Boolean,
      private val interactType: InteractType,
      private val fragmentManager: FragmentManager,
      private val center: DataCenter,
      private val callback: (() -> Unit)?) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
      val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
      // A null result or a false value lets the choice go ahead. A true value shows a toast and
      // returns true without reporting, opening a dialog or running callback.
      if (currentIsSinger != null && currentIsSinger.value) {
        ToastUtils.showResToast(R.string.garvinia_ktv_avatar_no_support_recognition_when_sing)
        return true
      }
      KtvAnalytics.reportAvatarSelection(isAnchor, isReset, "photo")
      // scheduleDirect posts the launch to the main thread, so it runs after this method returns
      // and after callback has already run.
      AndroidSchedulers.mainThread().scheduleDirect {
        DigitAvatarDialogLauncher.createDialog(interactType, fragmentManager, BaseInteractFragment.InteractMode.PHOTO, center)
      }
      callback?.invoke()
      return true
    }
  }

  /**
   * Same flow as the photo listener, reporting "camera" and opening the dialog in CAMERA mode.
   */
  private class CameraMenuListener(
      private val isAnchor: Boolean,
      private val isReset: Boolean,
      private val interactType: InteractType,
      private val fragmentManager: FragmentManager,
      private val center: DataCenter,
      private val callback: (() -> Unit)?) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
      val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
      if (currentIsSinger != null && currentIsSinger.value) {
        ToastUtils.showResToast(R.string.garvinia_ktv_avatar_no_support_recognition_when_sing)
        return true
      }
      KtvAnalytics.reportAvatarSelection(isAnchor, isReset, "camera")
      AndroidSchedulers.mainThread().scheduleDirect {
        DigitAvatarDialogLauncher.createDialog(interactType, fragmentManager, BaseInteractFragment.InteractMode.CAMERA, center)
      }
      callback?.invoke()
      return true
    }
  }

  /**
   * Same flow as the photo listener, reporting "default" and opening the dialog in DEFAULT mode.
   */
  private class DefaultMenuListener(
      private val isAnchor: Boolean,
      private val isReset: Boolean,
      private val interactType: InteractType,
      private val fragmentManager: FragmentManager,
      private val center: DataCenter,
      private val callback: (() -> Unit)?) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
      val currentIsSinger = ServiceLocator.getService(IKtvService::class.java).getCurrentIsSinger()
      if (currentIsSinger != null && currentIsSinger.value) {
        ToastUtils.showResToast(R.string.garvinia_ktv_avatar_no_support_recognition_when_sing)
        return true
      }
      KtvAnalytics.reportAvatarSelection(isAnchor, isReset, "default")
      AndroidSchedulers.mainThread().scheduleDirect {
        DigitAvatarDialogLauncher.createDialog(interactType, fragmentManager, BaseInteractFragment.InteractMode.DEFAULT, center)
      }
      callback?.invoke()
      return true
    }
  }

  /**
   * Only reports "cancel". It skips the singer check and never runs callback.
   */
  private class CancelMenuListener(
      private val isAnchor: Boolean,
      private val isReset: Boolean) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
      KtvAnalytics.reportAvatarSelection(isAnchor, isReset, "cancel")
      return true
    }
  }
}
