/*
 * Process-wide mutable holder for banner debug values, which the debug dialog reads. Each
 * condition function formats a boolean derived from those values together with the raw values
 * behind it. Condition D names the URL type.
 */
package g.a.a.a.dynamic.debug

object DebugState {

    var banner: Int = 0

    var bannerListSize: Int = 0

    var containerUrl: String? = null

    var predictorBannerCanShow: Boolean = false

    var dataActivityBannerNumber: Int = 0

    /**
     * url类型：0 H5，1 Lynx，2 Host_H5
     */
    var urlType: Int = 0

    /**
     * Condition A holds for any banner value except 2.
     */
    fun conditionA(): String =
        "condition A = ${2 != banner},\n banner = $banner"

    fun conditionB(): String =
        "condition B = ${bannerListSize > 0 && containerUrl != null},\n bannerListSize = $bannerListSize,\n containerUrl = $containerUrl"

    fun conditionC(): String =
        "condition C = ${predictorBannerCanShow && dataActivityBannerNumber > 0},\n predictorBannerCanShow = $predictorBannerCanShow,\n dataActivityBannerNumber = $dataActivityBannerNumber"

    /**
     * Any urlType outside 0 to 2 shows the error label instead of a type name.
     */
    fun conditionD(): String {
        val typeName = when (urlType) {
            0 -> "H5"
            1 -> "Lynx"
            2 -> "Host_H5"
            else -> "类型错误"
        }
        return "url类型：$typeName, \nurl = $containerUrl"
    }
}
