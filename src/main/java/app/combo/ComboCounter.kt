package app.combo

import app.torlarex.widget.ContextLocator

class ComboCounter {
    var showCount = 0
    var comboCount = 0

    var displayCount = 0
    var sendCount = 0
    var totalGifts = 0
    var pendingCount = 0
    var maxStreak = 0
    var peakCount = 0

    // What the viewer did in the room, read when the drawer opens (LiveDrawerUtils): the
    // interaction count, and the comments, likes, shares and follows that make up the total.
    var interactCount = 0
    var commentCount = 0
    var likeCount = 0
    var shareCount = 0
    var followCount = 0

    companion object {
        /** The current room's interactivity stat, or null when there is no room context or no stat. */
        fun ContextLocator.getInteractivityStat(): ComboCounter? =
            ContextLocator.getProvider()?.interactivityStat?.value

        /**
         * Adds count to the pending count of the current interactivity stat; does nothing if the
         * service or value is null.
         */
        fun ContextLocator.onDigg(count: Int) {
            ContextLocator.getProvider()?.interactivityStat?.value?.also {
                it.pendingCount += count
            }
        }

        /** The viewer followed the anchor: one more follow in the current interactivity stat. */
        @JvmStatic
        fun ContextLocator.onFollowAnchor() {
            ContextLocator.getProvider()?.interactivityStat?.value?.also {
                it.followCount += 1
            }
        }

        /** The viewer unfollowed the anchor: one follow fewer in the current interactivity stat. */
        @JvmStatic
        fun ContextLocator.onUnfollowAnchor() {
            ContextLocator.getProvider()?.interactivityStat?.value?.also {
                it.followCount -= 1
            }
        }
    }
}
