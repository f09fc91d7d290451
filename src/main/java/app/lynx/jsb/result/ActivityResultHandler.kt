package app.lynx.jsb.result

import android.content.Intent

/** A bridge method that waits for an activity's result; the page's fragment hands it each result it gets. */
interface ActivityResultHandler {
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
