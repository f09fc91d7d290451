/*
 * Shows one explore interest card inside a parent fragment. On view creation it seeds and shares
 * the card's room context and unread-room list, registers card views for animation, prepares a
 * looping video, loads animated images and fills a grid with tag rooms. The video starts when the
 * card is shown and pauses when it is hidden or destroyed. Skip and dislike are logged as tracking
 * events tagged with entry data from the room context. Views are found through an id cache that is
 * emptied when the view is destroyed, and most methods first let PatchProxy run a replacement
 * body, returning early when it does.
 */
package app.live.explore.lynx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import live.explore.room.DrawRoomListProvider
import live.explore.room.ExploreRoomContext
import app.live.explore.tab.BaseExploreFragment
import app.live.explore.tab.ExploreTagView
import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.feed.model.FeedPageInfo
import com.bytedance.android.live.base.model.explore.ExploreTagRoom
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.explore.ExploreContextLifecycleObserver
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.videoshop.mediaview.SimpleMediaView
import app.event3.fragmentViewModel
import app.event3.share
import app.live.model3.VoiceLiveTheme
import app.video.model.VideoSource

class LiveExploreFragment : BaseExploreFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The card's room context, which the parent's lifecycle observer releases. */
        @JvmStatic
        fun getExploreContext(fragment: LiveExploreFragment): ExploreRoomContext = fragment.roomContext
    }

    /**
     * These public fields are read when the view is created, and videoUrl on first play, so they
     * must be set before then to take effect.
     */
    var sourceInfo: FeedPageInfo? = null
    var feedItem: FeedItem? = null
    var videoUrl: String? = null
    var exploreTagRooms: List<ExploreTagRoom?>? = null
    private var mediaView: SimpleMediaView? = null
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Provided once, on first use, by the fragment-scoped view model; the roomContext getter only
     * adds the patch check in front of it.
     */
    private val roomContextProvider = lazy {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57645)
        if (proxy.isSupported) (proxy.result as ExploreRoomContext) else fragmentViewModel(this).provide(
            ExploreRoomContext::class.java
        )
    }

    val roomContext: ExploreRoomContext
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57656)
            return if (proxy.isSupported) (proxy.result as ExploreRoomContext) else roomContextProvider.value
        }

    /**
     * Obtained the same way as the room context and cached for the fragment's life, so every
     * caller shares one unread-room list.
     */
    private val unreadContextProvider = lazy {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57646)
        if (proxy.isSupported) (proxy.result as DrawRoomListProvider) else fragmentViewModel(this).provide(
            DrawRoomListProvider::class.java
        )
    }

    val unreadContext: DrawRoomListProvider
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57674)
            return if (proxy.isSupported) (proxy.result as DrawRoomListProvider) else unreadContextProvider.value
        }

    /**
     * Built once from videoUrl on first access; a null videoUrl yields a null entity, and later
     * changes to videoUrl do not alter the cached value.
     */
    private val playEntityProvider = lazy {
        val proxy =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57648)
        if (proxy.isSupported) (proxy.result as VideoSource?) else videoUrl?.let { url ->
            VideoSource().also { it.playUrl = url }
        }
    }

    private val playEntity: VideoSource?
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57660)
            return if (proxy.isSupported) (proxy.result as VideoSource?) else playEntityProvider.value
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57657
        )
        return if (proxy.isSupported) {
            proxy.result as View?
        } else inflater.inflate(R.layout.garvinia_fragment_live_explore, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val proxy =
            PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 57669)
        if (proxy.isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The contexts are seeded and shared first, so they exist before ExploreTagView instances,
        // which receive this fragment's hashCode(), are created in initTagRooms.
        configExploreContext()
        initCardViews()
        initMediaPlayer()
        initImages()
        initTagRooms()
    }

    override fun onShow() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57651)
        if (proxy.isSupported) {
            return
        }
        super.onShow()
        val mv = mediaView
        // Skipped while already playing; after onHide or onFragmentHidden pauses the view,
        // isPlaying is false, so the entity is set again and playback restarts with looping.
        if (mv != null && !mv.isPlaying()) {
            mv.setPlayEntity(playEntity)
            mv.start()
            mv.setLoop(true)
        }
    }

    override fun onHide() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57672)
        if (proxy.isSupported) {
            return
        }
        super.onHide()
        mediaView?.pause()
    }

    override fun onFragmentHidden() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57673)
        if (proxy.isSupported) {
            return
        }
        mediaView?.pause()
    }

    override fun onDestroy() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57662)
        if (proxy.isSupported) {
            return
        }
        super.onDestroy()
        mediaView?.pause()
    }

    override fun onSkip() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57664)
        if (proxy.isSupported) {
            return
        }
        // Sends false on the room context's select event before the skip is logged.
        roomContext.selectEvent.send(false)
        reportOnSkip()
    }

    override fun onFeedbackEvent(liveTheme: VoiceLiveTheme) {}

    fun reportDislike() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57655).isSupported) {
            return
        }
        // Each parameter falls back to an empty string when no room context is found for this
        // fragment's hashCode() or the field is null; reportOnSkip follows the same rule under a
        // different event name.
        val map: HashMap<String, String> = LinkedHashMap()
        map["enter_from_merge"] = ExploreRoomContext.of(hashCode())?.enterFromMerge ?: ""
        map["enter_method"] = ExploreRoomContext.of(hashCode())?.enterMethod ?: ""
        EventTracker.getInstance().sendLog("livesdk_interest_card_dislike", map)
    }

    private fun reportOnSkip() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57658).isSupported) {
            return
        }
        val map: HashMap<String, String> = LinkedHashMap()
        map["enter_from_merge"] = ExploreRoomContext.of(hashCode())?.enterFromMerge ?: ""
        map["enter_method"] = ExploreRoomContext.of(hashCode())?.enterMethod ?: ""
        EventTracker.getInstance().sendLog("livesdk_interest_card_skip", map)
    }

    private fun configExploreContext() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57650).isSupported) {
            return
        }
        val roomContext = roomContext
        // The context is set up from the parent fragment's arguments, so a card with no parent
        // passes null here.
        roomContext.init(parentFragment?.arguments)
        roomContext.extraInfo = feedItem?.resId
        // Both objects are shared under keys ending in this fragment's hashCode(), the number
        // reportDislike and DislikeClickListener pass to of() to find them again.
        share<ExploreRoomContext>(roomContext, "ExploreRoomContext" + hashCode())
        share<DrawRoomListProvider>(
            unreadContext,
            "explore_unread_context" + hashCode()
        )
        val unreadContext = unreadContext
        val exploreCard = feedItem?.exploreCard
        // Seeds the unread list with the card's rooms; the card is null when feedItem or its
        // exploreCard is missing.
        unreadContext.addUnreadRoomIds(exploreCard)
        unreadContext.extra = sourceInfo?.unreadExtra
        // With no parent fragment, no lifecycle observer is registered.
        parentFragment?.lifecycle?.addObserver(ExploreContextLifecycleObserver(this))
    }

    private fun initMediaPlayer() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57671)
        if (proxy.isSupported) {
            return
        }
        // The cast is nullable, so a layout without this id leaves mediaView null and every play
        // and pause call becomes a no-op.
        val mv = getCachedView(R.id.media_play) as SimpleMediaView?
        mediaView = mv
        mv?.setReleaseEngineEnabled(true)
    }

    private fun initImages() {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57659)
        if (proxy.isSupported) {
            return
        }
        // Each animated image is loaded only if its view exists; setAutoPlayAnimations(true) makes
        // the animation run once the image has loaded.
        val liveLineView = getCachedView(R.id.live_line) as SimpleDraweeView?
        if (liveLineView != null) {
            liveLineView.controller =
                Fresco.newDraweeControllerBuilder().setUri("http://cdn.example/obj/webcast/explore_live_icon.webp")
                    .setAutoPlayAnimations(true).build()
        }
        val bgView = getCachedView(R.id.bg_anim)
        (bgView as SimpleDraweeView?)?.let {
            it.controller =
                Fresco.newDraweeControllerBuilder().setUri("http://cdn.example/obj/webcast/explore_bg_motion.webp")
                    .setAutoPlayAnimations(true).build()
        }
        val guideView = getCachedView(R.id.guide_layout)
        (guideView as SimpleDraweeView?)?.let {
            it.controller =
                Fresco.newDraweeControllerBuilder().setUri("http://cdn.example/obj/webcast/explore_slide_motion.webp")
                    .setAutoPlayAnimations(true).build()
        }
        val titleView = getCachedView(R.id.live_explore_title) as TextView?
        titleView?.let {
            it.text = ResUtil.getString(uiTextId)
        }
    }

    private val uiTextId: Int
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 57663)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            // The no_personal title is chosen when personal recommendation is off or no
            // IHostBusiness service is found; DislikeClickListener picks its toast with the same
            // check.
            return if (ServiceLocator.getService(
                    IHostBusiness::class.java
                )?.isEnablePersonalRecommend() == true
            ) {
                R.string.garvinia_live_explore_title
            } else {
                R.string.garvinia_live_explore_title_no_personal
            }
        }

    private fun initCardViews() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57665
            ).isSupported
        ) {
            return
        }
        // The title, the dislike area and the guide animation are handed to the animation
        // controller in this order, and any of them missing from the layout is skipped.
        val title = getCachedView(R.id.title_container) as LinearLayout?
        title?.let { addCardView(it) }
        val dislikeLayout = getCachedView(R.id.dislike_layout) as LinearLayout?
        dislikeLayout?.let { addCardView(it) }
        (getCachedView(R.id.guide_layout) as SimpleDraweeView?)?.let {
            addCardView(
                it
            )
        }
    }

    private fun initTagRooms() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57668
            ).isSupported
        ) {
            return
        }
        // Without an attached activity, the method returns before adding tag views and before the
        // dislike listener is attached.
        val activity = activity ?: return
        val tagRooms = exploreTagRooms
        if (tagRooms != null) {
            // Each non-null tag room becomes one ExploreTagView appended to the grid in list
            // order, so a list of four with one null adds three views; a null list adds none.
            for (tagRoom in tagRooms) {
                if (tagRoom != null) {
                    (getCachedView(R.id.grid_layout) as GridLayout).addView(
                        ExploreTagView(
                            hashCode(),
                            tagRoom,
                            this@LiveExploreFragment,
                            activity
                        )
                    )
                }
            }
        }
        val dislikeLayout = getCachedView(R.id.dislike_layout) as LinearLayout?
        dislikeLayout?.setOnClickListener(DislikeClickListener(this))
    }

    override fun resetState() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57667
            ).isSupported
        ) {
            return
        }
        // The map itself is kept and refilled by getCachedView; if no view was ever looked up,
        // viewCache is still null and nothing happens.
        viewCache?.clear()
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                57678
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        // Emptying the cache here keeps getCachedView from returning views of the destroyed
        // hierarchy once onCreateView builds a new one.
        resetState()
    }

    fun addCardView(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                57670
            ).isSupported
        ) {
            return
        }
        // Every view added here joins the animation controller owned by this card's shared room
        // context.
        roomContext.animController.value.addView(view)
    }

    // Looks views up by id once and keeps them until resetState()
    fun getCachedView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 57661)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        // The map is created on the first lookup.
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view: View? = cache[id]
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call. When getView() is null, for example before onCreateView or after
        // onDestroyView, null is returned and nothing is cached.
        if (view == null) {
            val contentView = getView() ?: return null
            view = contentView.findViewById<View>(id)
            cache[id] = view
        }
        return view
    }

}
