/*
 * A static FeedItemStore holder; getStore returns it, or null while unset.
 */
package live.feedback.card

import app.feedback.ui.FeedItemStore

class LightFeedbackManager {

    companion object {
        private var store: FeedItemStore? = null

        @JvmStatic
        fun getStore(): FeedItemStore? = store
    }
}
