package app.live.sdk.browser.bridge.jsb.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.common.util.rx.RxTransformers
import app.lynx.jsb.result.ActivityResultHandler
import app.network.api.NetworkManager
import app.user.model2.UriInfo
import com.bytedance.android.live.browser.api.UploadApi
import com.bytedance.android.live.network.response.ApiResponse
import g.a.f0.e0.d
import g.a.f0.e0.f
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import java.io.File

/**
 * Lets the user pick an image and uploads it for the page: the picked image is copied to the
 * cache and sent to the room image upload, and the call answers with the server's "uri" and the
 * "local_img" path. A cancelled pick or a failed upload fails the call.
 */
class ImageUploadPresenter(private val fragment: Fragment) :
    BaseHybridHandler<JSONObject, JSONObject>(), ActivityResultHandler {

    private var disposable: Disposable? = null

    override fun handle(params: JSONObject, context: BridgeContext) {
        if (!fragment.isAdded) {
            finishWithFailure()
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: Exception) {
            finishWithFailure(e)
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        val uri = data?.data
        val file = if (resultCode == Activity.RESULT_OK && uri != null) copyToCache(uri) else null
        if (file == null) {
            finishWithFailure()
            return
        }
        val body = d()
        body.e("data", f("multipart/form-data", file))
        disposable = NetworkManager.getInstance()
            .getService(UploadApi::class.java)
            .upload(body)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response: ApiResponse<UriInfo> ->
                val serverUri = response.data?.uri
                if (serverUri.isNullOrEmpty()) {
                    finishWithFailure()
                } else {
                    finishWithResult(JSONObject().put("uri", serverUri).put("local_img", file.absolutePath))
                }
            }, { error -> finishWithFailure(error) })
    }

    private fun copyToCache(uri: Uri): File? {
        val context = fragment.context ?: return null
        return try {
            val target = File(context.cacheDir, "upload_" + System.currentTimeMillis() + ".img")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
    }

    companion object {
        const val REQUEST_CODE = 0x4c02
    }
}
