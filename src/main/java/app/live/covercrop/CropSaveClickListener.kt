/*
 * Handles the save tap for a CoverCropFragment. It shows loading and runs cropAndSaveBitmap
 * through l.f.d. In the continuation it resets loading, then either hands the saved file to the
 * callback and closes the page, or reports an error.
 */
package app.live.covercrop

import android.view.View
import app.common.util.ToastUtils
import app.logging.LogUtils
import java.io.File

internal class CropSaveClickListener(private val cropFragment: CoverCropFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Repeat taps while isSaving is true, the flag ShowLoadingRunnable sets, only show a
        // toast.
        if (cropFragment.isSaving) {
            ToastUtils.showToast("文件保存中，请耐心等待")
            return
        }

        val imageView = cropFragment.coverImage
        if (imageView != null && imageView.pinchMode == 0) {
            cropFragment.showLoading()
            l.f.d({
                CoverCropFragment.cropAndSaveBitmap(cropFragment)
            }).f(object : l.d<Pair<String?, Int>, Void?> {
                override fun a(task: l.f<Pair<String?, Int>>): Void? {
                    CoverCropFragment.scheduleLoadingReset(cropFragment)
                    // Success needs m() to be true and a non-empty path in first. Otherwise,
                    // second is shown as a resource toast only when m() is true, and onError is
                    // reported either way.
                    if (task.m() && !task.k().first.isNullOrEmpty()) {
                        cropFragment.callback?.onSaved(File(task.k().first!!))
                        cropFragment.closePage(urlChanged = false, isSetBackgroundSuccess = false)
                        return null
                    }

                    if (task.m()) {
                        ToastUtils.showResToast(task.k().second)
                    } else {
                        LogUtils.info("CropFragment", "saveToFile task failed")
                    }

                    cropFragment.callback?.onError(Exception("saveToFile task failed,task complete status:" + task.m()))
                    return null
                }

            }, l.f.k, null)
        }
    }
}
