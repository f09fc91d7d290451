package live.ktv.seat

/**
 * The model that a KTV room's feed card is bound to (IMimeTorFeedView.bind); no caller reads its
 * members yet.
 */
open class FeedModel
