/*
 * Provides a light-feedback variant that uses a Type9CardCondition card, with strings from the
 * bottomRightCard fields of LIVE_LIGHT_FEEDBACK_V2. Unlike the sibling presenters, it remembers
 * the last non-null DataCenter. hasAnyOtherCardVisible uses that DataCenter to ask a
 * BottomRightCardTrigger whether some element is visible. The card receives this presenter, so it
 * can reach that check. bindDataCenter fills a per-instance FeedbackConfigStore, which
 * getFeedbackConfigs returns. Overridden methods other than getFeedbackConfigs run the PatchProxy
 * check first.
 */
package app.feedback.light

import app.common.util.isRoomValid
import app.common.util.room
import app.common.util.CoroutineUtils
import app.feedback.condition.Type9CardCondition
import app.live.slide.BottomRightCardTrigger
import g.a.a.a.v1.l.feedbackconfig.FeedbackConfigStore
import g.a.a.a.v1.l.feedbackconfig.FeedbackConfigs
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.IConstantNonNull
import com.bytedance.live.datacontext.constantNonNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LightFeedbackV2ExtraPresenter : LightFeedbackManager() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A new FeedbackConfigStore is made for each instance.
     */
    private val _feedbackConfigService: IConstantNonNull<FeedbackConfigs> by constantNonNull(
        FeedbackConfigStore()
    )

    /**
     * This is the same object as _feedbackConfigService, and here it is public rather than
     * private.
     */
    val feedbackConfigsHolder = _feedbackConfigService

    /**
     * Set by every non-null bind, even when the room is invalid. It is null until the first such
     * bind.
     */
    private var dataCenter: DataCenter? = null

    /**
     * Builds a new BottomRightCardTrigger over the stored DataCenter on each call. It returns
     * false while no DataCenter has been stored.
     */
    fun hasAnyOtherCardVisible(): Boolean = dataCenter?.let { BottomRightCardTrigger(it).hasVisibleElement() } ?: false

    override fun getFeedbackTitle(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60140)
        if (result.isSupported) {
            return result.result as String
        }
        // A null bottomRightCardLynxUrl becomes an empty string.
        return LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.bottomRightCardLynxUrl
            ?: ""
    }

    override fun bindDataCenter(dataCenter: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 60137).isSupported) {
            return
        }
        if (dataCenter !== null) {
            // Stored before the room check, so hasAnyOtherCardVisible works even when no card gets
            // set.
            this.dataCenter = dataCenter
            if (dataCenter.isRoomValid()) {
                // The store's list is replaced by one Type9CardCondition, built from this
                // presenter, a FeedbackSession of the room's roomId and ownerUserId, and the
                // DataCenter.
                _feedbackConfigService.value.setCards(
                    CoroutineUtils.singletonListOf(
                        Type9CardCondition(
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
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 60139)
        if (result.isSupported) {
            return result.result as String
        }
        // A null bottomRightCardWebUrl becomes an empty string.
        return LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.bottomRightCardWebUrl
            ?: ""
    }

    override fun getFeedbackConfigs(): IConstantNonNull<FeedbackConfigs> {
        // Has no PatchProxy check. The returned holder wraps an empty card list until a valid
        // bind.
        return feedbackConfigsHolder
    }

}
