/*
 * A static FeedItemStore holder whose getter returns null while no store is set.
 */
package live.feedback.card

import app.feedback.ui.FeedItemStore

class LiveFeedbackManager {

    companion object {
        private var feedItemStore: FeedItemStore? = null

        @JvmStatic
        fun getFeedItemStore(): FeedItemStore? = feedItemStore
    }
}
