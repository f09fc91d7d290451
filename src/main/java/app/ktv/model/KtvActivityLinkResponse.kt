package app.ktv.model

import app.common.util.CoroutineUtils
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.google.gson.annotations.SerializedName

/**
 * Maps Long keys to LabelBanner URLs from activity_links, defaulting to the map returned by
 * CoroutineUtils.newMap.
 */
public data class KtvActivityLinkResponse(
    @SerializedName("activity_links")
    public val bannerUrl_links: Map<Long, LabelBannerUrl> = CoroutineUtils.newMap()
)
