package gift.position

/**
 * Which anchor's video a gift effect is laid out over (GiftPositionLayout): the big anchor's
 * (the room's own host, on the left of a multi-anchor layout) or the linked anchor's (right-aligned).
 */
enum class GiftAnchor {
    BIG_ANCHOR, LINK_ANCHOR
}
