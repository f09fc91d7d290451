package app.profit.provider

import com.bytedance.android.live.base.model.ImageModel

/**
 * A fans club badge: its title and the image shown for it.
 */
data class FanClubIcon(val title: String, val image: ImageModel)
