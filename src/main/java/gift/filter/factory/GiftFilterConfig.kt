package gift.filter.factory

/**
 * Declares no members.
 */
class GiftFilterConfig
