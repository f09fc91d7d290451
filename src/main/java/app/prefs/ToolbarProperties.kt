package app.prefs

import com.bytedance.android.live.base.model.ImageModel

/**
 * The anchor's locally kept gift-cycle release, written by the toolbar's More button when a cycle
 * release message comes in and read by the gift button and the toolbar bubble.
 */
object ToolbarProperties {
    /** The release id of the current gift cycle; negative when there is none (or it expired). */
    @JvmField
    val GIFT_CYCLE_RELEASE_ID = PluginProperty("gift_cycle_release_id", -1L)

    /** The id of the released gift the gift panel locates (-1 when the message had no icon). */
    @JvmField
    val GIFT_CYCLE_RELEASE_GIFT_ID = PluginProperty("gift_cycle_release_gift_id", -1L)

    /** The released gift's icon shown on the More button. */
    @JvmField
    val GIFT_CYCLE_RELEASE_IMAGE = PluginProperty("gift_cycle_release_image", ImageModel::class.java)

    /** The gift ids that the release covers. */
    @JvmField
    val GIFT_CYCLE_RELEASE_GIFT_IDS = PluginProperty<List<Long>>("gift_cycle_release_gift_ids", ArrayList<Long>())

    /** When the release was last shown (seconds); the More button drops it after seven days. */
    @JvmField
    val GIFT_CYCLE_RELEASE_SHOW_TIME = PluginProperty("gift_cycle_release_show_time", 0L)
}
