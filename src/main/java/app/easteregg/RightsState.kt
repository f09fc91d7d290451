package app.easteregg

/**
 * @param type 1：海报；2：拍摄道具
 * @param posterId poster_id
 * @param assetId asset_id
 */
class RightsState (
    val type: Int,
    val posterId: Long,
    val assetId: Long
)
