/*
 * Handles the outcome of an image download: failure shows a toast, and success starts an
 * ImageSaveTask that copies the downloaded file on an IO thread.
 */
package app.annie.web.image

import android.content.Context
import android.text.TextUtils
import com.bytedance.android.annie.R
import app.download.model.AdContext
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class ImageDownloadCallback(
    private val context: Context,
    private val url: String,
    private val directory: String,
    private val fileName: String
) : BaseDownloadListener() {

    override fun onFailed(info: AdContext?, exception: DownloadException?) {
        ToastHelper.showToastOnMain(context, R.string.annie_web_save_image_failed)
    }

    override fun onSuccessed(adContext: AdContext?) {
        // A null context or null path returns with no toast, while an empty path below counts as a
        // failure.
        if (adContext == null || adContext.filePath == null) {
            return
        }
        if (TextUtils.isEmpty(adContext.filePath)) {
            ToastHelper.showToastOnMain(context, R.string.annie_web_save_image_failed)
        } else {
            // The copy reads directory plus fileName, not the reported path, so directory must end
            // with a separator, as in cacheDir/webview/long_click_img.tmp.
            val savedPath = directory + fileName
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(savedPath)) {
                Observable.create(ImageSaveTask<Any>(context, url, savedPath))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            }
        }
    }
}
