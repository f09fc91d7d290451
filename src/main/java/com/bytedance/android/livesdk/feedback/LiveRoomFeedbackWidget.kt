/*
 * Keeps a lazily built list of two feedback configurations for one room session and resets their
 * observers on demand or when the widget's data is released. Release also disposes the held
 * subscription and drops the dialog callback, while init and bind do nothing.
 */
package com.bytedance.android.livesdk.feedback

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import app.live.room.callback.DialogManager
import app.feedback.condition.FeedbackConfig
import app.feedback.condition.FeedbackViewStrategy
import app.feedback.condition.RoomFeedbackStrategy
import app.feedback.context.FeedbackContext
import live.room.enter.RoomSession
import io.reactivex.disposables.Disposable

class LiveRoomFeedbackWidget(val roomSession: RoomSession) : LiveRecyclableWidget() {

    /**
     * Built on first access, so dataCenter is read then, not at construction; the room strategy
     * comes first, then the view strategy.
     */
    val cards by lazy {
        mutableListOf<FeedbackConfig>().also {
            it.add(RoomFeedbackStrategy(roomSession, dataCenter))
            it.add(FeedbackViewStrategy(roomSession, dataCenter))
        }
    }

    var feedbackPresenter: FeedbackContext? = null
    var feedbackDisposable: Disposable? = null
    var dialogCallback: DialogManager.RoomListener? = null

    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
    }

    /** Resets each strategy's observer, so the feedback conditions are counted afresh. */
    fun resetFeedbackEvents() {
        cards.forEach { it.getObserver()?.reset() }
    }

    override fun onReleaseData() {
        // Touching cards here builds the list even if it was never used before.
        cards.forEach { it.getObserver()?.reset() }
        // Disposing before nulling ends the subscription, and a second release finds null and does
        // nothing.
        feedbackDisposable?.dispose()
        feedbackDisposable = null
        dialogCallback = null
    }
}
