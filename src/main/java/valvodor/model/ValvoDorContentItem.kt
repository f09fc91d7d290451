package valvodor.model

import com.bytedance.android.live.base.model.ImageModel

/**
 * One content item of a VS room (ValvoDorInfo.contentItems): its type and its images for landscape
 * (image) and portrait (portraitImage). VSDanmakuInputWidget shows the type 6 item's image behind
 * its input hint.
 */
class ValvoDorContentItem(
    val type: Int = 0,
    val image: ImageModel? = null,
    val portraitImage: ImageModel? = null
)
