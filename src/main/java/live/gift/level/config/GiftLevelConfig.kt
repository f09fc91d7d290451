/*
 * Maps a gift's diamond count to a level index, and that index to a background drawable, a display
 * duration in ms and a queue limit; a tier value is read from the count directly. getLevelIndex is
 * the shared step: it compares the count with levelThresholds in order and returns a value from 0
 * to 4. Each lookup checks the index against its array and falls back to a level-1 drawable, 1000
 * ms or 0.
 */
package live.gift.level.config

import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * 礼物等级配置实现类
 *
 *
 * 负责根据礼物价值计算等级、获取等级对应的图标、时长、队列限制等配置
 */
class GiftLevelConfig : GiftLevelProvider {
    /**
     * For example, 650 diamonds gives index 1 and the level-2 v2 drawable.
     */
    override fun getIconRes(diamondCount: Int): Int {
        val index = getLevelIndex(diamondCount)
        return if (index < levelIconsV2.size) levelIconsV2[index] else R.drawable.garvinia_bg_new_normal_gift_level_1_v2
    }

    override fun getRotatedIconRes(diamondCount: Int): Int {
        val index = getLevelIndex(diamondCount)
        return if (index < levelIconsV3Rotated.size) levelIconsV3Rotated[index] else R.drawable.garvinia_bg_new_normal_gift_level_1_v3_rotation_0
    }

    /**
     * The index here comes from getLevelIndex, as in getIconRes. Any index outside levelDurations
     * falls back to 1000 ms.
     */
    override fun getDurationByLevel(diamondCount: Int): Long {
        val index = getLevelIndex(diamondCount)
        // Index 0 maps to 1000 ms, 1 to 3 map to 1500 ms, and 4 maps to 2000 ms.
        return (if (index < levelDurations.size) levelDurations[index] else null) ?: 1000L
    }

    /**
     * Tests the bounds top to bottom and returns the first match; for example, 500 diamonds gives
     * 3975 and 66 gives 2975.
     */
    override fun getTierValue(diamondCount: Int): Long {
        return when {
            diamondCount >= 28888 -> 7975L
            diamondCount >= 100001 -> 6975L
            diamondCount >= 3000 -> 5975L
            diamondCount >= 399 -> 3975L
            diamondCount >= 66 -> 2975L
            else -> 1975L
        }
    }

    companion object {
        /**
         * Ascending lower bounds of levels 2 to 5. getLevelIndex depends on this order, and the
         * five-entry icon and duration arrays match four thresholds plus one.
         */
        @JvmField
        val levelThresholds
                : Array<Int> =
            arrayOf(200, 700, 6000, 10000)

        @JvmField
        val levelIconsV2 = arrayOf<Int>(
            R.drawable.garvinia_bg_new_normal_gift_level_1_v2,
            R.drawable.garvinia_bg_new_normal_gift_level_2_v2,
            R.drawable.garvinia_bg_new_normal_gift_level_3_v2,
            R.drawable.garvinia_bg_new_normal_gift_level_4_v2,
            R.drawable.garvinia_bg_new_normal_gift_level_5_v2
        )

        @JvmField
        val levelIconsV3 = arrayOf(
            R.drawable.garvinia_bg_new_normal_gift_level_1_v3,
            R.drawable.garvinia_bg_new_normal_gift_level_2_v3,
            R.drawable.garvinia_bg_new_normal_gift_level_3_v3,
            R.drawable.garvinia_bg_new_normal_gift_level_4_v3,
            R.drawable.garvinia_bg_new_normal_gift_level_5_v3
        )

        @JvmField
        val levelIconsV3Rotated = arrayOf<Int>(
            R.drawable.garvinia_bg_new_normal_gift_level_1_v3_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_2_v3_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_3_v3_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_4_v3_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_5_v3_rotation_0
        )

        @JvmField
        val levelIconsV2Rotated = arrayOf<Int>(
            R.drawable.garvinia_bg_new_normal_gift_level_1_v2_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_2_v2_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_3_v2_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_4_v2_rotation_0,
            R.drawable.garvinia_bg_new_normal_gift_level_5_v2_rotation_0
        )

        @JvmField
        val levelDurations = arrayOf<Long>(1000L, 1500L, 1500L, 1500L, 2000L)

    }

    fun getQueueLimit(diamondCount: Int): Int {
        val index = getLevelIndex(diamondCount)
        // Reads levelMap from the queue config, and getOrNull turns an index equal to its size
        // into 0; for example, with three entries, index 3 gives 0.
        return if (index <= LiveConfigSettingKeys.LIVE_GIFT_QUEUE_CONFIG.value.levelMap.size) {
            LiveConfigSettingKeys.LIVE_GIFT_QUEUE_CONFIG.value.levelMap.getOrNull(index) ?: 0
        } else {
            0
        }
    }

    /**
     * Returns the first threshold the count is below, otherwise the array size: 199 gives 0, 200
     * gives 1, 700 gives 2, 9999 gives 3 and 10000 gives 4; negative counts give 0.
     */
    override fun getLevelIndex(diamondCount: Int): Int {
        if (!levelThresholds.isNullOrEmpty()) {
            if (diamondCount < levelThresholds[0]) return 0
        }
        for (i in levelThresholds.indices) {
            if (diamondCount < levelThresholds[i]) return i
        }
        return levelThresholds.size
    }
}
