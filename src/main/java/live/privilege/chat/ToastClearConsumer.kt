/*
 * Shows a user's pending toast, blanks the entry and saves the whole map back to settings.
 */
package live.privilege.chat

import app.common.util.ToastUtils
import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

class ToastClearConsumer(
    private val texts: MutableMap<String, String>,
    private val key: String,
) : Consumer<Any> {

    override fun accept(t: Any) {

        ToastUtils.showToast(texts[key])
        texts[key] = ""

        LiveSettingKeys2.LIVE_PRIVILEGE_TOAST_TEXT.setValue(texts)
    }
}
