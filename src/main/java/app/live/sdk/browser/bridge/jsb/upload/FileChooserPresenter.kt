package app.live.sdk.browser.bridge.jsb.upload

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.lynx.jsb.result.ActivityResultHandler
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Lets the user pick a file for the page: opens the system picker for the "accept" type (any file
 * when none) from the fragment, and answers with the picked file's "uri"; a cancelled pick fails
 * the call.
 */
class FileChooserPresenter(private val fragment: Fragment) :
    BaseHybridHandler<JSONObject, JSONObject>(), ActivityResultHandler {

    override fun handle(params: JSONObject, context: BridgeContext) {
        if (!fragment.isAdded) {
            finishWithFailure()
            return
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(params.optString("accept").ifBlank { "*/*" })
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
        if (resultCode == Activity.RESULT_OK && uri != null) {
            finishWithResult(JSONObject().put("uri", uri.toString()))
        } else {
            finishWithFailure()
        }
    }

    companion object {
        const val REQUEST_CODE = 0x4c01
    }
}
