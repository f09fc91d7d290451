/*
 * Puts one explore tag card into the layout and, when it is tapped, starts that card's live room.
 * The init block inflates a layout chosen by the card-type setting, binds the name and image, and
 * registers the view with the tab's animation controller. It also hooks the click to
 * startLiveFromTag and reports a show event each time the tab's select event emits true. The
 * per-tab ExploreRoomContext can be null, so every use of it is null-safe.
 */
package app.live.explore.tab

import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.live.common2.RoomBundleFactory
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import live.explore.room.DrawRoomListProvider
import live.explore.room.ExploreRoomContext
import app.live.listeners.HostService
import app.live.room.getEnterLiveExtra
import app.common.image.ImageLoader
import app.live.stats.EventTracker
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.explore.ExploreTagRoom
import com.bytedance.android.live.base.service.ILiveDrawerFeed
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.search.api.ILiveSearchService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils
import java.util.LinkedHashMap

class ExploreTagView @JvmOverloads constructor(
    private val tabIndex: Int,
    private val tagRoom: ExploreTagRoom,
    val owner: LifecycleOwner,
    val activity: FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(activity, null, defStyleAttr) {

    /**
     * Taken from tagRoom once, at construction; it may be null, and startLiveFromTag then passes
     * room id 0L.
     */
    private var room = tagRoom.room
    /**
     * The context is looked up by tabIndex only on first use, and the lookup may give null.
     */
    private val exploreContextLazy = lazy {
        ExploreRoomContext.of(tabIndex)
    }
    private val exploreContext by exploreContextLazy
    private lateinit var animView: View
    private lateinit var tagNameView: TextView
    private lateinit var iconView: HSImageView

    /**
     * A card type of exactly 2 selects the v1 layout; any other value selects the default one.
     * getImage applies the same test, so the image always matches the layout.
     */
    private fun getLayoutId(): Int {
        return if (LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreCardType != 2) R.layout.garvinia_view_live_explore_tab_view else R.layout.garvinia_view_live_explore_view_v1
    }

    private fun getImage(): ImageModel? {
        return if (LiveConfigSettingKeys.LIVE_INTEREST_EXPLORE_CONFIG.value.exploreCardType != 2) tagRoom.icon else tagRoom.cover
    }

    init {
        // Inflating must run before the findViewById calls below, because the lateinit fields are
        // only assigned from the inflated children.
        View.inflate(context, getLayoutId(), this)
        animView = findViewById(R.id.anim_view)
        tagNameView = findViewById(R.id.tag_name)
        iconView = findViewById(R.id.icon)
        UIUtils.setText(tagNameView, tagRoom.cardName)
        getImage()?.let { ImageLoader.showModelHS(iconView, it) }
        exploreContext?.animController?.value?.addView(this)
        exploreContext?.animController?.value?.clickBinderOf(this)?.bindClick { startLiveFromTag() }
        // The subscription is disposed through owner's lifecycle. Only a true emission reports the
        // show event.
        exploreContext?.selectEvent?.onEvent()?.`as`(AutoDisposeHelper.bind(owner))?.subscribe {
            if (it) reportTabShow(this)
        }
    }

    private fun startLiveFromTag() {
        // The drawer data and search cache are cleared, and this room is removed from the tab's
        // unread list before the list is collected again.
        ServiceLocator.getService(ILiveDrawerFeed::class.java)?.clearDrawerData(activity)
        ServiceLocator.getService(ILiveSearchService::class.java)?.clearCache()
        DrawRoomListProvider.of(tabIndex)?.apply {
            removeUnreadRoom(room?.roomId)
            collectUnreadRooms()
        }
        val bundle = RoomBundleFactory.createBundle(room).apply {
            putString("enter_from_merge", ExploreRoomContext.of(tabIndex)?.enterFromMerge ?: "")
            putString("enter_method", ExploreRoomContext.of(tabIndex)?.enterMethod ?: "")
        }
        (bundle.getEnterLiveExtra() ?: Bundle()).apply {
            putString("enter_from_merge", ExploreRoomContext.of(tabIndex)?.enterFromMerge ?: "")
            putString("enter_method", ExploreRoomContext.of(tabIndex)?.enterMethod ?: "")
        }.also { bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", it) }
        bundle.putFeedExtra()
        bundle.putBoolean("extra_live_enter_from_explore_card", true)
        // A null tagId stores a null string rather than omitting the key.
        bundle.putString("tag_id", tagRoom.tagId?.toString())
        bundle.putString("tag_name", tagRoom.cardName ?: "")
        bundle.putString("live.intent.extra.REQUEST_ID", exploreContext?.extraInfo)
        (GarviNiaSDKContext.getHostService() as HostService).getHostAction().startLive(context, room?.roomId ?: 0L, bundle)
    }

    // Marks the entry as coming from the new explore style, with its feed url.
    private fun Bundle.putFeedExtra(): Bundle {
        // The flags are added only when a context exists and isFromExplore is true; position is
        // sent as the feed URL.
        exploreContext?.takeIf { it.isFromExplore }?.let {
            putBoolean("live.intent.extra.FROM_NEW_STYLE", true)
            putString("live.intent.extra.FEED_URL", exploreContext?.position)
        }
        return this
    }

    companion object {

        /**
         * Keys keep their insertion order, and any missing context or name becomes an empty
         * string.
         */
        @JvmStatic
        fun reportTabShow(tagView: ExploreTagView) {
            val map = LinkedHashMap<String, String>()
            map["enter_from_merge"] = ExploreRoomContext.of(tagView.tabIndex)?.enterFromMerge ?: ""
            map["enter_method"] = ExploreRoomContext.of(tagView.tabIndex)?.enterMethod ?: ""
            map["tab_name"] = tagView.tagRoom.cardName ?: ""
            EventTracker.getInstance().track("livesdk_interest_tab_show", map)
        }

    }

}
