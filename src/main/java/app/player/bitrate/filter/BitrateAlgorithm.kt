/*
 * Maps integer setting values to bitrate selection modes. fromValue returns UNDEFINED for any
 * value without a matching constant, such as 5.
 */
package app.player.bitrate.filter

/**
 * 算法类型
 * 0: 最低码率优先算法
 * 1: 动态算法(根据预判网速选择码率)
 * 2: 最高码率优先算法
 */
enum class BitrateAlgorithm(val value: Int) {
    UNDEFINED(-1),
    LOWEST(0),
    DYNAMIC(1),
    HIGHEST(2);

    companion object {

        private val valueMap = BitrateAlgorithm.values().associateBy(BitrateAlgorithm::value)

        @JvmStatic
        fun fromValue(type: Int): BitrateAlgorithm {
            return valueMap[type] ?: UNDEFINED
        }
    }
}
