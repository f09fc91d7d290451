/*
 * A bridge handler that has the host fragment take a photo into the "ocr" cache directory and
 * answers the page with the photo's path. handle picks a time-stamped file name and starts the
 * capture. The host must pass its activity results to onActivityResult, which finishes with code 1
 * and the path, or with code 0. The photo field links the two calls.
 */
package app.bridge.handler

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.common.util.ChallengeManager
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject
import java.io.File

class OcrTakePhotoHandler(private val fragment: Fragment) : BaseHybridHandler<JSONObject, JSONObject>() {
    private var photo: File? = null

    override fun handle(params: JSONObject, context: BridgeContext) {
        val activity = fragment.activity
        if (activity == null) {
            finishWithResult(JSONObject().put("code", 0))
            return
        }
        val dir = ChallengeManager.getCacheDirectory(activity, "ocr")
        val name = "ocr_${System.currentTimeMillis()}.jpg"
        photo = File(dir, name)
        ChallengeManager.takePhoto(activity, fragment, REQUEST_CODE, dir.absolutePath, name)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes, or results that arrive after the call has finished, are
        // ignored so the page gets only one answer.
        if (requestCode != REQUEST_CODE || isFinished) {
            return
        }
        val file = photo
        if (resultCode == Activity.RESULT_OK && file != null && file.exists()) {
            finishWithResult(JSONObject().put("code", 1).put("path", file.absolutePath))
        } else {
            finishWithResult(JSONObject().put("code", 0))
        }
    }

    companion object {
        const val REQUEST_CODE = 4097
    }
}
