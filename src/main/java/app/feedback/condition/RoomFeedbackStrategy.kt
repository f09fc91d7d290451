/*
 * Drives the in-room feedback card. show fetches the room's feed item and posts a card event to
 * the room's live data hub, and hide loads the item and posts a dismiss event. show is throttled
 * by comparing a stored last show time with an interval from config. Cards marked fromPreview are
 * filtered out, so the observer is built only for non-preview cards.
 */
package app.feedback.condition

import app.prefs.LiveSettingKeys2
import android.os.Bundle
import app.common.util.CoroutineUtils
import app.feedback.event.FeedItemDismissEvent
import app.feedback.event.FeedbackCardEvent
import g.a.a.a.v1.feedback.session.FeedbackSession
import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.feedback.card.LiveFeedbackManager
import live.room.enter.RoomSession
import live.util2.LiveUtils

class RoomFeedbackStrategy(
    val roomSession: RoomSession,
    val dataCenter: DataCenter
) : FeedbackConfig {

    /**
     * Null when getFeedbackCardById returns null, which includes preview cards.
     */
    val controller = CoroutineUtils.createLazy {
        if (getFeedbackCardById(roomSession.roomId) != null) {
            FeedbackConditionObserver(
                this,
                FeedbackSession(roomSession.roomId, roomSession.ownerId),
                dataCenter
            )
        } else {
            null
        }
    }

    override fun show() {
        val currTime = System.currentTimeMillis()
        // Compared directly with currentTimeMillis, so this setting must hold epoch milliseconds;
        // the cast to Number accepts any numeric boxed type.
        val showTime = (LiveUtils.getPluginValue(
            LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME,
            "LiveSettingKeys2.LIVE_FEEDBACK_CARD_SHOW_TIME",
            "LivePluginProperties.LIV\u2026BACK_CARD_SHOW_TIME.value"
        ) as Number).toLong()
        // Example: a config value of 60 becomes 60000 ms.
        val showIntervalInMilliSecond = (LiveConfigSettingKeys.FEEDBACK_SHOW_INTERVAL_LENGHTH.value as Number).toLong() * 1000 // 配置为秒，所以转换成毫秒
        // Example: last shown at 1000000, interval 60000, now 1030000 gives 30000 < 60000, so
        // nothing is fetched; this method never updates the stored show time.
        if (currTime - showTime < showIntervalInMilliSecond) {
            //距离上次展示未超过间隔时不再展示
            return
        }
        val roomId = roomSession.roomId


        // The callback's item may be null, and the event is delivered through postValue on
        // sytaToState.
        LiveFeedbackManager.getFeedItemStore()?.fetchFeedItem(roomId) { item ->
            roomSession.liveDataHub?.sytaToState?.postValue(
                FeedbackCardEvent(
                    item,
                    Room().also {
                        // A missing item or card makes the Room id and the ROOM_ID extra 0 and the
                        // last argument null; these use the card's feedbackId, not the session
                        // room id.
                        it.id = item?.feedbackCard?.feedbackId ?: 0L
                    },
                    Bundle().also {
                        it.putLong(
                            "live.intent.extra.ROOM_ID",
                            item?.feedbackCard?.feedbackId ?: 0L
                        )
                    },
                    item?.feedbackCard?.roomId
                )
            )
        }
    }

    override fun hide() {
        val roomId = roomSession.roomId

        // The dismiss event carries whatever item loadFeedItem supplies, possibly null.
        LiveFeedbackManager.getFeedItemStore()?.loadFeedItem(roomId) { item ->
            roomSession.liveDataHub?.sytaToInfo?.postValue(FeedItemDismissEvent(item))
        }
    }

    override fun getObserver(): TriggerObserver? {
        return controller.value
    }

    override fun getFeedbackCardById(feedbackId: Long): FeedbackCard? {
        // feedbackId is ignored; the card comes from the session's room and is returned as null
        // when fromPreview is true.
        return LiveFeedbackManager.getFeedItemStore()?.getFeedItem(roomSession.roomId)?.feedbackCard?.takeUnless {
            it.fromPreview
        }
    }

    /**
     * Empty: show here writes no preview flag, so nothing needs resetting.
     */
    override fun clearConfig() {
    }
}
