/*
 * Holds how a diamond price is shown: a unit type, an icon as a resource id or image model, and
 * full, short and lowercase suffix strings. The companion builds two presets whose strings are
 * read through ResUtil on each call. The no-argument constructor gives a blank instance with unit
 * type 1 and icon resource 0.
 */
package app.gift.config

import app.common.util.ResUtil
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.gift.R

class DiamondCost(
    val unitType: Int,
    val iconRes: Int,
    val icon: ImageModel?,
    val diamondSuffix: String,
    val diamondSuffixShort: String,
    val lowerDiamondSuffix: String,
) {
    companion object {
        @JvmStatic
        fun getDefault(): DiamondCost {
            return DiamondCost(
                unitType = 1,
                iconRes = R.drawable.garvinia_ic_coin,
                icon = null,
                diamondSuffix = ResUtil.getString(R.string.garvinia_diamond),
                diamondSuffixShort = ResUtil.getString(R.string.garvinia_diamond),
                lowerDiamondSuffix = ""
            )
        }

        fun getDefaultV1(): DiamondCost {
            return DiamondCost(
                unitType = 1,
                iconRes = R.drawable.garvinia_ic_live_profile_diamond,
                icon = null,
                diamondSuffix = ResUtil.getString(R.string.garvinia_cost_diamond),
                diamondSuffixShort = "",
                lowerDiamondSuffix = ResUtil.getString(R.string.garvinia_cost_gold_coins)
            )
        }
    }

    constructor() : this(1, 0, null, "", "", "")
}
