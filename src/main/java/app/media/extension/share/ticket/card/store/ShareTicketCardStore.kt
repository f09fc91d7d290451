package app.media.extension.share.ticket.card.store

/**
 * The investor URLs of the share-ticket cards known to this app run. RoomPaidLiveObserver puts the
 * share-ticket panel up only for an investor URL held here.
 */
object ShareTicketCardStore {
    @JvmStatic
    val records: MutableSet<String> = LinkedHashSet()
}
