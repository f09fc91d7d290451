/*
 * Provides a light-feedback variant whose single card is a TopDialogFeedbackController. Its
 * strings are the feedbackDialog fields of LIVE_LIGHT_FEEDBACK_V2, with null turned into an empty
 * string. A per-instance FeedbackConfigStore receives that card in bindDataCenter, and
 * getFeedbackConfigs exposes the same store. Overridden methods other than getFeedbackConfigs
 * first call PatchProxy. When the proxy reports support, they return its result and skip their own
 * code.
 */
package app.feedback.light

import app.common.util.isRoomValid
import app.common.util.room
import app.common.util.CoroutineUtils
import app.feedback.condition.TopDialogFeedbackController
import g.a.a.a.v1.l.feedbackconfig.FeedbackConfigStore
import g.a.a.a.v1.l.feedbackconfig.FeedbackConfigs
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.IConstantNonNull
import com.bytedance.live.datacontext.constantNonNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LightFeedbackV2RepeatPresenter : LightFeedbackManager() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each instance builds its own FeedbackConfigStore here.
     */
    private val _feedbackConfigService: IConstantNonNull<FeedbackConfigs> by constantNonNull(
        FeedbackConfigStore()
    )

    /**
     * Holds the same reference as _feedbackConfigService.
     */
    private val feedbackConfigsHolder = _feedbackConfigService

    override fun getFeedbackTitle(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60156)
        if (result.isSupported) {
            return result.result as String
        }
        // If feedbackDialogLynxUrl is null, an empty string is returned instead.
        return LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.feedbackDialogLynxUrl
            ?: ""
    }

    override fun bindDataCenter(dataCenter: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 60153).isSupported) {
            return
        }
        // Returns without changes when the DataCenter is null or its room fails isRoomValid. Cards
        // from an earlier bind remain.
        if (dataCenter !== null) {
            if (dataCenter.isRoomValid()) {
                // Replaces the whole list with one TopDialogFeedbackController. Its
                // FeedbackSession comes from the room's roomId and ownerUserId, so rebinding to
                // another room gives a new session.
                _feedbackConfigService.value.setCards(
                    CoroutineUtils.singletonListOf(
                        TopDialogFeedbackController(
                            this,
                            FeedbackSession(dataCenter.room().roomId, dataCenter.room().ownerUserId),
                            dataCenter
                        )
                    )
                )
            }
        }
    }

    override fun getFeedbackSubtitle(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60155)
        if (result.isSupported) {
            return result.result as String
        }
        // If feedbackDialogWebUrl is null, an empty string is returned instead.
        return LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.feedbackDialogWebUrl
            ?: ""
    }

    override fun getFeedbackConfigs(): IConstantNonNull<FeedbackConfigs> {
        // No PatchProxy check. Before a valid bind, the holder's list is empty.
        return feedbackConfigsHolder
    }

}
