/*
 * Receives the result of a screen-image upload for UploadScreenMethod and turns it into a success
 * or failure reply. Both onSuccess and onError hide the progress dialog last.
 */
package app.bridge.handler

import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.user.model2.UriInfo
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class UploadObserver(
    val method: UploadScreenMethod,
    val imagePath: String,
) : SingleObserver<Any> {

    override fun onError(e: Throwable) {
        method.sendFailure(UploadScreenMethod.UploadData())
        LogUtils.errorWithThrowable("UploadScreenMethod", "upload error", e)
        UploadScreenMethod.hideProgressDialog(method)
    }

    override fun onSubscribe(d: Disposable) {
        // Kept on the method so the upload can be disposed from there.
        method.subscription = d
    }

    override fun onSuccess(value: Any) {
        val response = value as ApiResponse3<*>
        val uri = (response.data as UriInfo?)?.uri
        val uploadData = UploadScreenMethod.UploadData()
        // A response that arrives but has a null or empty uri is still reported as a failure, with
        // an empty UploadData.
        if (uri.isNullOrEmpty()) {
            method.sendFailure(uploadData)
        } else {
            // On success the reply pairs the server uri with the local path that was uploaded.
            uploadData.uri = uri
            uploadData.localImg = imagePath
            method.sendSuccess(uploadData)
        }
        LogUtils.info("UploadScreenMethod", "upload success,uri is ${(response.data as UriInfo?)?.uri}")
        UploadScreenMethod.hideProgressDialog(method)
    }
}
