package live.gift.level.config

import app.gift.config.ConfigStrategy

/**
 * How a gift's price maps to its level in the gift effects: the level's background icons, how long
 * its combo shows, and its tier value.
 */
interface GiftLevelProvider : ConfigStrategy {
    fun getIconRes(diamondCount: Int): Int

    fun getRotatedIconRes(diamondCount: Int): Int

    fun getDurationByLevel(diamondCount: Int): Long

    fun getTierValue(diamondCount: Int): Long

    fun getLevelIndex(diamondCount: Int): Int
}
