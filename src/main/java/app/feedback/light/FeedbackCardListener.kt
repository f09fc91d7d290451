/*
 * Declares callbacks for a card action, which carry a feedback card, its room and an int id, and a
 * release call.
 */
package app.feedback.light

import com.bytedance.android.live.base.model.feedback.FeedbackCard
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface FeedbackCardListener {

    fun onCardAction(feedBackCard: FeedbackCard, room: Room, id: Int);

    fun release()

}
