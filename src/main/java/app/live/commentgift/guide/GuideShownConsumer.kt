/*
 * Success callback that casts the result to an ApiResponse, posts its data on the EventBus as a
 * ModelEvent with code 0, and then resets the total guide display time setting to zero.
 */
package app.live.commentgift.guide

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.events.EventBus
import app.gift.message2.GiftActionResult
import app.live.events.ModelEvent
import com.bytedance.android.live.network.response.ApiResponse
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import io.reactivex.functions.Consumer

object GuideShownConsumer : Consumer<Any> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(result: Any) {
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 61783).isSupported) {
            return
        }
        // Any result that is not an ApiResponse makes this cast throw, and then the setting is not
        // reset.
        EventBus.getInstance().post(ModelEvent(0, (result as ApiResponse<GiftActionResult>).data))
        LiveSettingKeys2.COMMENT_GIFT_GUIDE_DISPLAY_TIME_TOTAL.setValue(0)
    }
}
